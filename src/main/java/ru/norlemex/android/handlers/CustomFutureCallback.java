package ru.norlemex.android.handlers;

/**
 * Интерфейс коллбека запроса.
 * Особенностью данного коллбека является то, что он возвращает не только код ответа сервера, но и описание ошибки.
 *
 * @param <T> тип возвращаемых данных
 */
public interface CustomFutureCallback<T> {

    /**
     * Receives the exception, if any, together with the parsed result and the server response
     * code.
     */
    void onCompleted(Exception e, T result, int code);
}
