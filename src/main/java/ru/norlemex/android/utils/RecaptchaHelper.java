/*
 * Runs a reCAPTCHA check and acts on its outcome. verifyUser asks JrRequestHelper for a token on
 * the UI thread, passing the activity, listener and handler along. updateReCaptchaStatus takes the
 * resulting details. A cancel or a service error shows a retry dialog whose positive button calls
 * verifyUser again with the same arguments, so the cycle repeats until a token arrives or the user
 * declines. A received token calls handler.onCompleted.
 */
package ru.norlemex.android.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.common.api.ApiException;

import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.handlers.ReCaptchaStatus;
import ru.norlemex.android.models.ReCaptchaDetails;
import ru.norlemex.android.network.JrRequestHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public class RecaptchaHelper {

    protected static final String LOG_TAG = RecaptchaHelper.class.getSimpleName();

    /**
     * Posts the token request through ThreadUtils.runOnUiThread instead of running it on the
     * caller's thread; these three arguments are what every retry reuses.
     */
    public static void verifyUser(final Activity activity, final ReCaptchaStatus listener, final CustomHandler handler) {
        DLog.d(LOG_TAG, "verifyUser");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JrRequestHelper.getRecaptchaToken(activity, listener, handler);
            }
        });

    }

    /**
     * The status argument is only logged; the branch is chosen from reCaptchaDetails, which must
     * be non-null. Cancel is checked first, and details that are neither canceled nor stopped with
     * a task cause no action.
     */
    public static void updateReCaptchaStatus(Activity activity,
                                             ReCaptchaStatus listener,
                                             ReCaptchaDetails reCaptchaDetails,
                                             ReCaptchaDetails.Status status,
                                             CustomHandler handler) {
        DLog.d(LOG_TAG, "updateReCaptchaStatus");
        DLog.d(LOG_TAG, "status " + status);
        if (reCaptchaDetails.isCanceled()) {
            //Token wasn't received.
            DialogUtils.showAlertDialog(activity,
                    "Проверка не пройдена",
                    null,
                    "Повторить",
                    "Отмена",
                    (dialog, which) -> {
                        // Only the positive button retries; any other button does nothing here.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            DLog.d(LOG_TAG, "handler " + String.valueOf(handler));
                            RecaptchaHelper.verifyUser(activity, listener, handler);
                        }
                    });
        } else if (reCaptchaDetails.isStopped() && reCaptchaDetails.getTask() != null) {
            if (reCaptchaDetails.getTask().getException() != null) {
                // An error occurred when communicating with the
                // reCAPTCHA service.
                final String message = reCaptchaDetails.getTask().getException().getMessage();
                DialogUtils.showAlertDialog(activity,
                        "Проверка не пройдена",
                        reCaptchaDetails.getTask().getException() instanceof ApiException ?
                                ((ApiException) reCaptchaDetails.getTask().getException()).getStatus().getStatusMessage() : message,
                        "Повторить",
                        "Отмена",
                        (dialog, which) -> {
                            if(which == DialogInterface.BUTTON_POSITIVE) {
                                RecaptchaHelper.verifyUser(activity, listener, handler);
                            }
                        });
            } else {
                //Token was received successfully
                DLog.d(LOG_TAG, "handler " + String.valueOf(handler));
                // With a null handler, a successful check ends silently.
                if(handler != null) {
                    DLog.d(LOG_TAG, "handler " + String.valueOf(handler));
                    handler.onCompleted();
                }
            }
        }
    }
}
