/*
 * Holds one SharedPreferences handle per private preferences file and offers helpers on top of
 * them. The handles are opened once, when the class is first loaded, and are then shared by every
 * caller through static getters. Town lists are stored as JSON strings. saveTowns only writes into
 * an editor that the caller supplies, while getTowns always reads from the places file. A separate
 * pair of helpers writes a "last sync" timestamp and later compares it against a maximum age to
 * decide whether cached data needs refreshing.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.TownEntity;

/**
 * Abstract and entirely static, so it is used as a holder and never instantiated.
 */
public abstract class SharedPrefsManager {
    //region CONSTS

    private static final String PREFERENCES_FILE_S = "s";
    private static final String PREFERENCES_FILE_C = "c";
    private static final String PREFERENCES_FILE_U = "u";
    private static final String PREFERENCES_FILE_TOWNS_DEFAULT = "towns_default";
    private static final String PREFERENCES_FILE_TOWNS_GEO = "towns_geo";
    private static final String PREFERENCES_FILE_PERMISSIONS = "permissions";
    private static final String PREFERENCES_FILE_P = "p";
    private static final String PREFERENCES_FILE_R = "r";

    //endregion

    //region FIELDS

    private static SharedPreferences sPreferencesSettings = App.getInstance().getSharedPreferences(PREFERENCES_FILE_S, Context.MODE_PRIVATE);
    /**
     * Like every handle in this block, it is opened during static initialisation, so
     * App.getInstance() must already return the application before anything touches this class.
     */
    private static SharedPreferences sPreferencesCredentials = App.getInstance().getSharedPreferences(PREFERENCES_FILE_C, Context.MODE_PRIVATE);
    private static SharedPreferences sPreferencesUser = App.getInstance().getSharedPreferences(PREFERENCES_FILE_U, Context.MODE_PRIVATE);
    private static SharedPreferences sPreferencesTownsDefault = App.getInstance().getSharedPreferences(PREFERENCES_FILE_TOWNS_DEFAULT, Context.MODE_PRIVATE);
    private static SharedPreferences sPreferencesTownsGeo = App.getInstance().getSharedPreferences(PREFERENCES_FILE_TOWNS_GEO, Context.MODE_PRIVATE);
    private static SharedPreferences sPreferencesPermissions = App.getInstance().getSharedPreferences(PREFERENCES_FILE_PERMISSIONS, Context.MODE_PRIVATE);
    private static SharedPreferences sPreferencesPlaces = App.getInstance().getSharedPreferences(PREFERENCES_FILE_P, Context.MODE_PRIVATE);
    private static SharedPreferences sPreferencesRecaptcha = App.getInstance().getSharedPreferences(PREFERENCES_FILE_R, Context.MODE_PRIVATE);

    //endregion

    //region METHODS

    //region GETTERS

    public static SharedPreferences getPreferencesSettings() {
        return sPreferencesSettings;
    }

    public static SharedPreferences getPreferencesC() {
        return sPreferencesCredentials;
    }

    public static SharedPreferences getPreferencesU() {
        return sPreferencesUser;
    }

    public static SharedPreferences getPreferencesTownsDefault() {
        return sPreferencesTownsDefault;
    }

    public static SharedPreferences getPreferencesTownsGeo() {
        return sPreferencesTownsGeo;
    }

    public static SharedPreferences getPreferencesPermissions() {
        return sPreferencesPermissions;
    }

    public static SharedPreferences getPreferencesPlaces() {
        return sPreferencesPlaces;
    }

    public static SharedPreferences getPreferencesRecaptcha() {
        return sPreferencesRecaptcha;
    }

    //endregion

    //region Towns

    //save towns to SharedPreferences
    public static SharedPreferences.Editor saveTowns(SharedPreferences.Editor preferencesEditor, String key, List<TownEntity> towns) {
        // Serialises the list under the given key but neither commits nor applies; the caller must
        // do that on the returned editor. To make the data readable by getTowns, the editor has to
        // come from getPreferencesPlaces().
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<TownEntity> type, which a plain
        // List.class would lose.
        Type listType = new TypeToken<List<TownEntity>>() {
        }.getType();
        String json = gson.toJson(towns, listType);
        preferencesEditor.putString(key, json);
        // Returning the same editor lets the caller chain more puts before a single apply or
        // commit.
        return preferencesEditor;
    }

    //get towns from SharedPreferences
    public static List<TownEntity> getTowns(String key) {
        Gson gson = new Gson();
        // Reads only the places file, whatever file the towns were written to.
        String json = SharedPrefsManager.getPreferencesPlaces().getString(key, "");
        // Both a missing key and an empty stored string return null, not an empty list, so callers
        // must check for null.
        if (TextUtils.isEmpty(json)) {
            //Сохраненных данных нет
            return null;
        }
        Type listType = new TypeToken<List<TownEntity>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    //endregion

    //region Helper Methods

    //Проверяет тухлые ли сохраненные данные (интервал — 14 дней)
    public static boolean isDataOutdated(SharedPreferences sharedPreferences, String preferenceKey) {
        // 1000*3600*24*14 = 1,209,600,000 ms (14 days). This is computed in int arithmetic and
        // still fits below Integer.MAX_VALUE.
        long INTERVAL_FOR_OUTDATED_DATA = 1000 * 3600 * 24 * 14;
        return isDataOutdated(sharedPreferences, preferenceKey, INTERVAL_FOR_OUTDATED_DATA);
    }

    //Проверяет тухлые ли сохраненные данные по определенному интервалу
    public static boolean isDataOutdated(SharedPreferences sharedPreferences, String preferenceKey, long maxDataAge) {
        // A key that was never written reads as 0, so elapsed time equals the current epoch time
        // and the data counts as outdated.
        long lastUpdateTime = sharedPreferences.getLong(preferenceKey, 0);
        // If the stored time lies in the future, for example after a clock change, the difference
        // is negative and the data counts as fresh.
        boolean isNeedUpdateData = (System.currentTimeMillis() - lastUpdateTime) >= maxDataAge;
        return isNeedUpdateData;
    }

    //Сохраняет текущее время в SharedPreferences
    public static void updateDataLastSyncTime(SharedPreferences sharedPreferences, String preferenceKey) {
        // commit() writes synchronously on the calling thread, so the timestamp is on disk before
        // the next isDataOutdated call. Its boolean result is discarded.
        sharedPreferences.edit()
                .putLong(preferenceKey, System.currentTimeMillis())
                .commit();
    }

    //endregion

    //endregion

}
