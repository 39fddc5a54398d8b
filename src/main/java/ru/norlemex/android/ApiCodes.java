package ru.norlemex.android;

/**
 * Abstract and holding only static int codes, so it is never instantiated. Each value must equal
 * the number the API sends back; the doc comments say how the app should react.
 */
public abstract class ApiCodes {

    /**
     * Ошибка авторизации. Логин или пароль не верные
     */
    public static final int API_CODE_AUTHORIZATION_ERROR = 1001;

    /**
     * Неверная длина пароля
     */
    public static final int API_CODE_WRONG_PASSWORD_LENGTH = 1103;

    /**
     * Такой логин или никнейм уже зарегистрирован
     */
    public static final int API_CODE_WRONG_LOGIN_OR_NICKNAME = 1105;

    /**
     * Для авторизации нужно сделать: обратиться к методу «user/sendAuthToDevice».
     */
    public static final int API_CODE_TOKEN_SMS_AUTHORIZATION = 1120;

    /**
     * Устройство не найдено, требуется вход.
     */
    public static final int API_CODE_DEVICE_NOT_FOUND = 1017;

    /**
     * Пользователь не авторизован. Нужно выбрасывать пользователя на авторизацию
     */
    public static final int API_CODE_TOKEN_NOT_VALID = 2000;
}
