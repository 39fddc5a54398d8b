package ru.norlemex.android.interfaces;

/**
 * Интерфейс, добавляющий возможность обработки ошибки от API о некорректном токене.
 * Например, для настройки видимости ресайклера или TextView'ов с сообщением о некорректном токене.
 */
public interface TokenApiErrorHandler {

    /**
     * Takes no arguments, so the implementer must already hold any state that decides visibility.
     */
    void setupViewsVisibility();
}
