/*
 * Holds the signed-in user's profile and mirrors it into SharedPreferences. A User is built from a
 * server JSON object, from explicit values, or read back from preferences. The JSON constructor
 * and update write to preferences at once; the explicit-value constructor does not.
 * createFromPrefs uses the stored email as the marker that a profile exists. reset clears the
 * stored profile, token and credentials.
 */
package ru.norlemex.android.screens.login.domain;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.utils.CredentialsHelper;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.utils.TokenHelper;
import ru.braremex.utils.DLog;

public class User {
    private static final String LOG_TAG = User.class.getSimpleName();
    /**
     * saveDataInPrefs always writes true under this key, whatever the field holds.
     */
    private static final String PREF_IS_AUTHORIZED = "isAuthorized";

    // создать в prefs ключи для данных
    private static final String PREF_USER_EMAIL = "userEmail";
    private static final String PREF_USER_ID_FIRMS = "userFirmId";
    private static final String PREF_USER_NICKNAME = "userNickname";
    private static final String PREF_USER_BALANCE = "userBalance";
    private static final String PREF_USER_PLACE_ID = "userPlaceId";
    private static final String PREF_USER_PLACE_NAME = "userPlaceName";

    // json
    private long idFirms = 0;
    private String login = "";
    private String nickname = "";
    private String balance = "";
    private long placeId = 0;
    private String placeName = "";

    /**
     * Stays false only for the no-argument constructor, a null JSON object, or a preferences read
     * without the flag.
     */
    private boolean isAuthorized = false;

    /**
     * Leaves the defaults: empty strings, zero ids, not authorized; createFromPrefs fills the
     * fields after this.
     */
    public User() {

    }

    /**
     * @param jsonObject from server response
     */
    public User(JsonObject jsonObject) {
        // A null object leaves every default in place, keeps isAuthorized false and saves nothing.
        if (jsonObject != null) {
            JsonElement jsonIdFirms = jsonObject.get("id_firms");
            // A missing or JSON-null field keeps its default; a value that is not a number makes
            // getAsLong throw.
            if (jsonIdFirms != null && !jsonIdFirms.isJsonNull()) {
                idFirms = jsonIdFirms.getAsLong();
            }

            JsonElement jsonEmail = jsonObject.get("login");
            if (jsonEmail != null && !jsonEmail.isJsonNull()) {
                login = jsonEmail.getAsString();
            } else {
                // Falls back to the literal "login" so the stored email is never empty; without
                // it, createFromPrefs would return null for this user on the next read.
                login = "login";
            }

            JsonElement jsonNickname = jsonObject.get("nickname");
            if (jsonNickname != null && !jsonNickname.isJsonNull()) {
                nickname = jsonNickname.getAsString();
            }

            JsonElement jsonBalance = jsonObject.get("balance");
            if (jsonBalance != null && !jsonBalance.isJsonNull()) {
                balance = jsonBalance.getAsString();
            }

            JsonElement jsonPlaceId = jsonObject.get("place_id");
            if (jsonPlaceId != null && !jsonPlaceId.isJsonNull()) {
                placeId = jsonPlaceId.getAsLong();
            }

            JsonElement jsonPlaceName = jsonObject.get("place_name");
            if (jsonPlaceName != null && !jsonPlaceName.isJsonNull()) {
                placeName = jsonPlaceName.getAsString();
            }

            // Any non-null object, even {}, marks the user authorized and persists the fields.
            isAuthorized = true;
            saveDataInPrefs();
        }
    }

    /**
     * Nothing is written to preferences here; call saveDataInPrefs to persist.
     */
    public User(long idFirms, String login, String nickname, String balance, long placeId, String placeName) {
        this.idFirms = idFirms;
        this.login = login;
        this.nickname = nickname;
        this.balance = balance;
        this.placeId = placeId;
        this.placeName = placeName;
        this.isAuthorized = true;
    }

    /**
     * Copies every field from another user, forces authorized and persists; a null argument
     * changes nothing.
     */
    private void update(User user) {
        if (user != null) {
            this.idFirms = user.idFirms;
            this.login = user.login;
            this.nickname = user.nickname;
            this.balance = user.balance;
            this.placeId = user.placeId;
            this.placeName = user.placeName;
            this.isAuthorized = true;
            saveDataInPrefs();
        }
    }

    /**
     * Only stored data is cleared; this object's fields keep their values, so isAuthorized still
     * returns true afterwards.
     */
    public void reset() {
        DLog.d(LOG_TAG, "reset");
        removeDataFromPrefs();
        TokenHelper.removeTokenFromPrefs();
        CredentialsHelper.removeCredentialsFromPrefs();
    }

    /**
     * Returns null when no email or an empty email is stored; string fields that were never stored
     * come back null rather than the empty-string defaults.
     */
    public static User createFromPrefs() {
        User u = null;
        String email = SharedPrefsManager.getPreferencesU().getString(PREF_USER_EMAIL, null);
        if (!TextUtils.isEmpty(email)) {
            u = new User();
            u.login = email;
            u.idFirms = SharedPrefsManager.getPreferencesU().getLong(PREF_USER_ID_FIRMS, 0);
            u.nickname = SharedPrefsManager.getPreferencesU().getString(PREF_USER_NICKNAME, null);
            u.balance = SharedPrefsManager.getPreferencesU().getString(PREF_USER_BALANCE, null);
            u.placeId = SharedPrefsManager.getPreferencesU().getLong(PREF_USER_PLACE_ID, 0);
            u.placeName = SharedPrefsManager.getPreferencesU().getString(PREF_USER_PLACE_NAME, null);
            u.isAuthorized = SharedPrefsManager.getPreferencesU().getBoolean(PREF_IS_AUTHORIZED, false);
        }
        return u;
    }

    /**
     * apply() writes asynchronously, so a read right after this may still see the old values.
     */
    public void saveDataInPrefs() {
        DLog.d(LOG_TAG, "saveDataInPrefs");
        SharedPrefsManager.getPreferencesU().edit()
                .putLong(PREF_USER_ID_FIRMS, getIdFirms())
                .putString(PREF_USER_EMAIL, getEmail())
                .putString(PREF_USER_NICKNAME, getNickname())
                .putString(PREF_USER_BALANCE, getBalance())
                .putLong(PREF_USER_PLACE_ID, getPlaceId())
                .putString(PREF_USER_PLACE_NAME, getPlaceName())
                .putBoolean(PREF_IS_AUTHORIZED, true)
                .apply();
    }

    /**
     * Removes exactly the keys that saveDataInPrefs writes.
     */
    private static void removeDataFromPrefs() {
        DLog.d(LOG_TAG, "removeDataFromPrefs");
        SharedPrefsManager.getPreferencesU().edit()
                .remove(PREF_USER_ID_FIRMS)
                .remove(PREF_USER_EMAIL)
                .remove(PREF_USER_NICKNAME)
                .remove(PREF_USER_BALANCE)
                .remove(PREF_USER_PLACE_ID)
                .remove(PREF_USER_PLACE_NAME)
                .remove(PREF_IS_AUTHORIZED)
                .apply();
    }

    public long getIdFirms() {
        return idFirms;
    }

    /**
     * Returns the server "login" value, which is stored under the email key.
     */
    public String getEmail() {
        return login;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBalance() {
        return balance;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    @Override
    public String toString() {
        // Only the id, login and authorization flag are added to the default object text.
        return super.toString() + ", idFirms = " + idFirms + ", login = " + login + ", isAuthorized = " + isAuthorized;
    }
}
