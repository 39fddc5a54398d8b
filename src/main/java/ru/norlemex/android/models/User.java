/*
 * Keeps the signed-in user as a process-wide singleton mirrored into SharedPreferences, so the
 * user survives restarts. getInstance rebuilds the user lazily from stored preferences. Both init
 * overloads create it once, and update merges server JSON into it and saves it again. reset drops
 * the instance and removes the stored user along with the token and credentials.
 */
package ru.norlemex.android.models;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrCredentials;
import ru.norlemex.android.JrToken;
import ru.norlemex.android.utils.SharedPrefsManager;

@SuppressWarnings("unused")
public class User {
    private static final String LOG_TAG = "User";
    /**
     * These defaults remain for any key that the server JSON leaves out when the user is built by
     * init(JsonObject).
     */
    private long idFirms = 0;
    private String email = "";
    private String nickname = "";
    private String balance = "";
    private long placeId = 0;
    private String placeName = "";
    private boolean isAuthorized = false;

    private static final String PREF_USER_ID_FIRMS = "userFirmId";
    private static final String PREF_USER_EMAIL = "userEmail";
    private static final String PREF_USER_NICKNAME = "userNickname";
    private static final String PREF_USER_BALANCE = "userBalance";
    private static final String PREF_USER_PLACE_ID = "userPlaceId";
    private static final String PREF_USER_PLACE_NAME = "userPlaceName";
    private static final String PREF_IS_AUTHORIZED = "isAuthorized";

    private static User sOurInstance;

    private User() {
    }

    private User(long idFirms, String email, String nickname, String balance
            , long placeId, String placeName) {
        this.idFirms = idFirms;
        this.email = email;
        this.nickname = nickname;
        this.balance = balance;
        this.placeId = placeId;
        this.placeName = placeName;
        this.isAuthorized = true;
    }

    /**
     * Each key overwrites its field only when present and non-null, except login, which falls back
     * to the literal "login". Any non-null object marks the user authorized and persists the
     * singleton's current fields.
     */
    public void update(JsonObject jsonInfo) {
        if (jsonInfo != null) {
            JsonElement elemFirmsId = jsonInfo.get("id_firms");
            if (elemFirmsId != null && !elemFirmsId.isJsonNull()) {
                this.idFirms = elemFirmsId.getAsLong();
            }
            JsonElement elemLogin = jsonInfo.get("login");
            if (elemLogin != null && !elemLogin.isJsonNull()) {
                this.email = elemLogin.getAsString();
            } else {
                this.email = "login";
            }
            JsonElement elemNickname = jsonInfo.get("nickname");
            if (elemNickname != null && !elemNickname.isJsonNull()) {
                this.nickname = elemNickname.getAsString();
            }
            JsonElement elemBalance = jsonInfo.get("balance");
            if (elemBalance != null && !elemBalance.isJsonNull()) {
                this.balance = elemBalance.getAsString();
            }
            JsonElement elemPlaceId = jsonInfo.get("place_id");
            if (elemPlaceId != null && !elemPlaceId.isJsonNull()) {
                placeId = elemPlaceId.getAsLong();
            }
            JsonElement elemPlaceName = jsonInfo.get("place_name");
            if (elemPlaceName != null && !elemPlaceName.isJsonNull()) {
                placeName = elemPlaceName.getAsString();
            }
            isAuthorized = true;
            saveDataInPrefs();
        }
    }

    /**
     * With no stored email the preference read gives null, init creates nothing and this returns
     * null, so callers must check for null before use. This path is not synchronized, but init
     * itself is.
     */
    public static User getInstance() {
        if (sOurInstance == null) {
            User.init(
                    SharedPrefsManager.getPreferencesU().getLong(PREF_USER_ID_FIRMS, 0)
                    , SharedPrefsManager.getPreferencesU().getString(PREF_USER_EMAIL, null)
                    , SharedPrefsManager.getPreferencesU().getString(PREF_USER_NICKNAME, null)
                    , SharedPrefsManager.getPreferencesU().getString(PREF_USER_BALANCE, null)
                    , SharedPrefsManager.getPreferencesU().getLong(PREF_USER_PLACE_ID, 0)
                    , SharedPrefsManager.getPreferencesU().getString(PREF_USER_PLACE_NAME, null)
            );
        }
        return sOurInstance;
    }

    public static synchronized void init(long idFirms, String email, String nickname, String balance
            , long placeId, String placeName) {
        // Later calls are ignored once a user exists, so new data must go through update or follow
        // reset.
        if (sOurInstance != null) {
            return;
        }
        // An empty or null email means nobody is signed in, and no instance is created or saved.
        if (!TextUtils.isEmpty(email)) {
            sOurInstance = new User(idFirms, email, nickname, balance, placeId, placeName);
            saveDataInPrefs();
        }
    }

    /**
     * A null object leaves the singleton null.
     */
    public static synchronized void init(JsonObject jsonUser) {
        if (sOurInstance != null) {
            return;
        }
        if (jsonUser != null) {
            // The instance is assigned before update because saveDataInPrefs reads sOurInstance.
            // Updating a local object first would make the save dereference null.
            sOurInstance = new User();
            sOurInstance.update(jsonUser);
        }
    }

    /**
     * Clears the instance first, so the next getInstance reloads from preferences. Those
     * preferences were just emptied, so it returns null.
     */
    public static synchronized void reset() {
        sOurInstance = null;
        removeDataFromPrefs();
        JrToken.removeTokenFromPrefs();
        JrCredentials.removeCredentialsFromPrefs();
    }

    /**
     * Always writes the singleton's fields, not those of the receiver, and always stores the
     * authorized flag as true.
     */
    private static void saveDataInPrefs() {
        DLog.d(LOG_TAG, "saveDataInPrefs");
        // apply commits in memory at once and writes to disk in the background, so a crash right
        // after may lose the write.
        SharedPrefsManager.getPreferencesU().edit()
                .putLong(PREF_USER_ID_FIRMS, sOurInstance.getIdFirms())
                .putString(PREF_USER_EMAIL, sOurInstance.getEmail())
                .putString(PREF_USER_NICKNAME, sOurInstance.getNickname())
                .putString(PREF_USER_BALANCE, sOurInstance.getBalance())
                .putLong(PREF_USER_PLACE_ID, sOurInstance.getPlaceId())
                .putString(PREF_USER_PLACE_NAME, sOurInstance.getPlaceName())
                .putBoolean(PREF_IS_AUTHORIZED, true)
                .apply();
    }

    private static void removeDataFromPrefs() {
        DLog.d(LOG_TAG, "removeDataFromPrefs");
        // Removes the same seven keys that saveDataInPrefs writes, keeping the two lists in step.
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

    public String getEmail() {
        return email;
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
        return super.toString() +
                ", idFirms = " + idFirms +
                ", email = " + email +
                ", isAuthorized = " + isAuthorized;
    }
}
