package ru.norlemex.android.handlers;

import android.app.Activity;

import ru.norlemex.android.models.ReCaptchaDetails;

/**
 * Single callback reporting a reCAPTCHA status change, together with the activity and the login
 * handler.
 */
public interface  ReCaptchaStatus {
    void updateReCaptchaStatus(Activity activity, ReCaptchaDetails details, ReCaptchaDetails.Status status, CustomHandler loginHandler);
}
