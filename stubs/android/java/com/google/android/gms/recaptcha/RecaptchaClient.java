/*
 * Stand-in for com.google.android.gms:play-services-recaptcha (interface
 * com.google.android.gms.recaptcha.RecaptchaClient), which no package registry reachable here
 * serves. Its tasks are real com.google.android.gms.tasks tasks (play-services-tasks).
 */
package com.google.android.gms.recaptcha;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface RecaptchaClient {

    /**
     * A task that completes with a handle for siteKey.
     */
    @NonNull
    Task<RecaptchaHandle> init(@NonNull String siteKey);
}
