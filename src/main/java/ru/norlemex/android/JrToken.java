/*
 * Persists the session token as a string under key "t" in the same private preferences that
 * JrCredentials uses. An empty token is never stored, and reading returns "" when no token exists,
 * so callers can test with isEmpty instead of null. The two int constants are named codes that
 * other code compares against.
 */
package ru.norlemex.android;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import ru.norlemex.android.utils.SharedPrefsManager;

public abstract class JrToken {

    protected static final String LOG_TAG = JrToken.class.getSimpleName();

    public static final int TOKEN_CODE_SMS_AUTHORIZATION = 1120;

    public static final int TOKEN_CODE_NOT_VALID = 2000;

    private static final String PREF_TOKEN = "t";

    /**
     * An empty token is skipped, so the earlier token stays; otherwise the put replaces it, and
     * apply() updates memory at once and writes to disk later.
     */
    public static void saveTokenInPrefs(@NonNull String token) {
        DLog.d(LOG_TAG, "saveTokenInPrefs");

        if (token.length() > 0) {
            SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesC().edit();
            editor.remove(PREF_TOKEN);
            editor.putString(PREF_TOKEN, token);
            editor.apply();
        }
    }

    /**
     * The contains check means the "" default appears only when the key is absent, and
     * saveTokenInPrefs never stores "".
     */
    public static String getTokenFromPrefs() {
        if (SharedPrefsManager.getPreferencesC().contains(JrToken.PREF_TOKEN)) {
            return SharedPrefsManager.getPreferencesC().getString(JrToken.PREF_TOKEN, "");
        }
        return "";
    }

    public static void removeTokenFromPrefs() {
        SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesC().edit();
        editor.remove(PREF_TOKEN);
        editor.apply();
    }
}
