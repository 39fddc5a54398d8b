package ru.norlemex.android.utils;

import androidx.fragment.app.Fragment;

import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;

/**
 * Turns failures of API requests into messages for the user.
 */
public final class ApiUtils {

    private static final String LOG_TAG = ApiUtils.class.getSimpleName();

    private ApiUtils() {
    }

    /**
     * Tells the user that the server answered with an HTTP status other than 200: a 5xx status
     * means the server is unavailable, any other status that the data could not be loaded. The
     * status is part of the message. Nothing is shown once the fragment has left its activity.
     */
    public static void handleHTTPErrorCode(Fragment fragment, int code) {
        DLog.d(LOG_TAG, "HTTP code " + code);

        if (fragment == null || fragment.getContext() == null) return;

        String message = code >= 500
                ? "Сервер временно недоступен (код " + code + ")"
                : "Ошибка загрузки данных (код " + code + ")";

        ToastExtKt.showToast(fragment, message);
    }
}
