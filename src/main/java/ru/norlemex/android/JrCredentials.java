/*
 * Stores the user's login string in the private preferences from
 * SharedPrefsManager.getPreferencesC(), under one key "e". The credential methods and the email
 * methods all use that same key, so saving either kind replaces the other. The remove methods are
 * identical, and a saved value is read back as the email. Writes use apply(), so the in-memory
 * value changes at once and the disk write happens in the background.
 */
package ru.norlemex.android;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.norlemex.android.utils.SharedPrefsManager;

public abstract class JrCredentials {

    /**
     * Takes JrToken's simple name, so this class logs under the same tag as JrToken.
     */
    protected static final String LOG_TAG = JrToken.class.getSimpleName();

    /**
     * The one key behind every method below, in the same preferences file that JrToken stores its
     * key in.
     */
    private static final String PREF_EMAIL = "e";

    /**
     * An empty string is ignored and leaves any stored value in place. Within one editor, puts win
     * over removes when the edit is applied, so the net effect is to replace the old value.
     */
    public static void saveCredentials(@NonNull String credentialsData) {
        DLog.d(LOG_TAG, "saveCredentials");

        if (credentialsData.length() > 0) {
            SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesC().edit();
            editor.remove(PREF_EMAIL);
            editor.putString(PREF_EMAIL, credentialsData);
            editor.apply();
        }
    }

    public static void removeCredentialsFromPrefs() {
        SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesC().edit();
        editor.remove(PREF_EMAIL);
        editor.apply();
    }

    /**
     * True after any successful saveCredentials or saveEmailInPrefs call, because both write this
     * key.
     */
    public static boolean hasCredentialsInPrefs() {
        return SharedPrefsManager.getPreferencesC().contains(PREF_EMAIL);
    }

    /**
     * A null or empty email is ignored, leaving the previous value unchanged.
     */
    public static void saveEmailInPrefs(String email) {
        DLog.d(LOG_TAG, "saveEmailInPrefs");

        if (!TextUtils.isEmpty(email)) {
            SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesC().edit();
            editor.remove(PREF_EMAIL);
            editor.putString(PREF_EMAIL, email);
            editor.apply();
        }
    }

    /**
     * Returns "" when nothing is stored, so callers never get null; the save methods reject empty
     * input, so an empty result means nothing has been stored.
     */
    public static String getEmailFromPrefs() {
        if (SharedPrefsManager.getPreferencesC().contains(PREF_EMAIL)) {
            return SharedPrefsManager.getPreferencesC().getString(PREF_EMAIL, "");
        }
        return "";
    }

    public static void removeEmailFromPrefs() {
        SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesC().edit();
        editor.remove(PREF_EMAIL);
        editor.apply();
    }
}
