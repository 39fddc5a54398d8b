/*
 * Stores, reads and clears one email value under a single short key in the SharedPreferences given
 * by SharedPrefsManager.getPreferencesC(). Writes use apply, so they reach memory at once and disk
 * in the background. Both save methods write the same key, and both remove methods clear it.
 */
package ru.norlemex.android.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import ru.braremex.utils.DLog;

public abstract class CredentialsHelper {

    protected static final String LOG_TAG = CredentialsHelper.class.getSimpleName();

    private static final String PREF_EMAIL = "e";


    public static void saveCredentials(String email) {
        DLog.d(LOG_TAG, "saveCredentials");
        // A null email throws NullPointerException here. An empty one is ignored and leaves any
        // stored value unchanged.
        if (email.length() > 0) {
            SharedPreferences.Editor preferencesEditor = SharedPrefsManager.getPreferencesC().edit();

            preferencesEditor.remove(PREF_EMAIL);
            preferencesEditor.putString(PREF_EMAIL, email);

            preferencesEditor.apply();
        }
    }

    public static void removeCredentialsFromPrefs() {

        SharedPreferences.Editor preferencesEditor = SharedPrefsManager.getPreferencesC().edit();

        preferencesEditor.remove(PREF_EMAIL);

        preferencesEditor.apply();
    }

    public static boolean hasCredentialsInPrefs() {

        return SharedPrefsManager.getPreferencesC().contains(PREF_EMAIL);
    }

    public static void saveEmailInPrefs(String email) {
        DLog.d(LOG_TAG, "saveEmailInPrefs");
        // Null or empty input is ignored, so a stored email is never overwritten with a blank.
        if (!TextUtils.isEmpty(email)) {
            SharedPreferences.Editor preferencesEditor = SharedPrefsManager.getPreferencesC().edit();

            preferencesEditor.remove(PREF_EMAIL);
            preferencesEditor.putString(PREF_EMAIL, email);

            preferencesEditor.apply();
        }
    }

    public static String getEmailFromPrefs() {
        // Neither save method stores an empty value, so an empty result means no email is saved.
        if (SharedPrefsManager.getPreferencesC().contains(PREF_EMAIL)) {
            return SharedPrefsManager.getPreferencesC().getString(PREF_EMAIL, "");
        } else {
            return "";
        }
    }

    public static void removeEmailFromPrefs() {

        SharedPreferences.Editor preferencesEditor = SharedPrefsManager.getPreferencesC().edit();

        preferencesEditor.remove(PREF_EMAIL);

        preferencesEditor.apply();
    }
}
