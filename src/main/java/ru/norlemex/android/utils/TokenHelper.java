/*
 * Stores, reads and deletes a single token string under one key in the credentials preferences
 * file that SharedPrefsManager provides. Reads report a missing token as an empty string.
 */
package ru.norlemex.android.utils;

import android.content.SharedPreferences;

import ru.braremex.utils.DLog;

public abstract class TokenHelper {
    //region CONSTS

    protected static final String LOG_TAG = TokenHelper.class.getSimpleName();

    //Ключ token в SharedPreferences
    private static final String PREF_TOKEN = "t";

    //endregion

    //region METHODS

    //Сохраняем token
    public static void saveTokenInPrefs(String token) {
        DLog.d(LOG_TAG, "saveTokenInPrefs");
        // A null token throws NullPointerException here, before anything is written.
        DLog.d(LOG_TAG, "token length " + token.length());
        // An empty token is ignored, so any previously saved token stays in place.
        if (token.length() > 0) {
            //Insert to SharedPreferences
            SharedPreferences.Editor preferencesEditor = SharedPrefsManager.getPreferencesC().edit();
            preferencesEditor.remove(PREF_TOKEN);
            preferencesEditor.putString(PREF_TOKEN, token);
            // apply() writes to disk asynchronously, but the in-memory value is visible to
            // getTokenFromPrefs immediately.
            preferencesEditor.apply();
        }
    }

    //Извлекаем token
    public static String getTokenFromPrefs() {
        // An absent key yields "", the same result as a stored empty string.
        if (SharedPrefsManager.getPreferencesC().contains(PREF_TOKEN)) {
            return SharedPrefsManager.getPreferencesC().getString(PREF_TOKEN, "");
        } else {
            return "";
        }
    }

    //Удаляем token
    public static void removeTokenFromPrefs() {
        //Remove from SharedPreferences
        SharedPreferences.Editor preferencesEditor = SharedPrefsManager.getPreferencesC().edit();
        // This is a no-op if the key is absent.
        preferencesEditor.remove(PREF_TOKEN);
        preferencesEditor.apply();
    }

    //endregion
}
