/*
 * Maps between section keys, chapter titles and favorite type ids, and gates a search migration
 * meant to run on a background thread. Both should-migrate checks fetch favoritesPrevDao and then
 * return false, so migrateSearchFromAppVer3IfNeeded calls completionHandler.onCompleted() on the
 * calling thread and never reaches the background branch.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.text.TextUtils;

import ru.norlemex.android.application.App;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.handlers.CustomHandler;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

@Deprecated
public abstract class FavoritesMigrateUtils_ {

    private static final String LOG_TAG = "FavoritesMigrateUtils";

    /**
     * Known section keys map to their chapter title; any other key falls to default, which yields
     * the parts title even though default is written first. A null section throws, as any switch
     * on a null String does.
     */
    private static String getChapterFromSection(final String section) {
        switch (section) {
            default:
                return "Автозапчасти";
            case "cars":
                return "Автомобили";
            case "tyre":
                return "Шины и диски";
            case "power":
                return "Спецтехника и грузовики";
        }
    }

    /**
     * Reverse of getChapterFromSection for the three named chapters; null, empty or unknown
     * chapters give "parts_auto".
     */
    private static String getSectionFromChapter(final String chapter) {
        if (!TextUtils.isEmpty(chapter)) {
            switch (chapter) {
                case "Автомобили":
                    return "cars";
                case "Шины и диски":
                    return "tyre";
                case "Спецтехника и грузовики":
                    return "power";
                default:
                    return "parts_auto";
            }
        }
        return "parts_auto";
    }

    /**
     * Returns 0 for null, empty or unrecognised titles.
     */
    public static int getFavoriteTypeIdFromChapter(final String key) {
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "Автозапчасти":
                    return 11;
                case "Автомобили":
                    return 2;
                case "Шины и диски":
                    return 3;
                case "Спецтехника и грузовики":
                    return 7;
            }
        }
        return 0;
    }

    public static boolean shouldMigrateFavoritesFromAppVer3() {
        JrDatabase.getInstance(App.getInstance()).favoritesPrevDao();
        return false;
    }

    private static boolean shouldMigrateSearchFromAppVer3(String section) {
        JrDatabase.getInstance(App.getInstance()).favoritesPrevDao();
        return false;
    }

    private static void migrateSearchFromAppVer3__(Context context, String section, String searchMode, CustomHandler completionHandler) {
        DLog.d(LOG_TAG, "migrateSearchFromAppVer3");
        if (context == null) return;
        getChapterFromSection(section);
    }

    /**
     * completionHandler must be non-null, because the else branch calls it directly.
     */
    public static void migrateSearchFromAppVer3IfNeeded(Context context, String section, String searchMode, CustomHandler completionHandler) {
        if (context != null && shouldMigrateSearchFromAppVer3(section)) {
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    migrateSearchFromAppVer3__(context, section, searchMode, completionHandler);
                }
            });
        } else {
            completionHandler.onCompleted();
        }

    }


}
