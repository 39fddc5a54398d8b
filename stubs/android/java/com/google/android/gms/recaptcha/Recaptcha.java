/*
 * Stand-in for com.google.android.gms:play-services-recaptcha (class
 * com.google.android.gms.recaptcha.Recaptcha), which no package registry reachable here serves.
 * reCAPTCHA is Google's anti-abuse service and is not rebuilt here: the client hands out a handle
 * at once, so the code that waits for it runs on.
 */
package com.google.android.gms.recaptcha;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    @NonNull
    public static RecaptchaClient getClient(@NonNull Activity activity) {
        return new RecaptchaClient() {
            @NonNull
            @Override
            public Task<RecaptchaHandle> init(@NonNull String siteKey) {
                return Tasks.forResult(new RecaptchaHandle(siteKey));
            }
        };
    }
}
