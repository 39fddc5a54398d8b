/*
 * Stand-in for com.google.android.gms:play-services-recaptcha (class
 * com.google.android.gms.recaptcha.RecaptchaHandle), which no package registry reachable here
 * serves: the handle that RecaptchaClient.init gives for a site key.
 */
package com.google.android.gms.recaptcha;

import androidx.annotation.NonNull;

public class RecaptchaHandle {

    private final String mSiteKey;

    RecaptchaHandle(@NonNull String siteKey) {
        mSiteKey = siteKey;
    }

    @NonNull
    public String getSiteKey() {
        return mSiteKey;
    }
}
