/*
 * Maps between section keys and the chapter titles stored with older favorites, and maps titles to
 * favorite type ids. It also checks, through DBHelper, whether a favorites_prev table still holds
 * rows to migrate. The first two methods are inverses for three pairs and send anything else to a
 * default pair. So parts_auto and any unknown key both map to Автозапчасти, which maps back to
 * parts_auto.
 */
package ru.norlemex.android.utils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.db.DBHelper;

public abstract class MigrateUtils {

    private static final String LOG_TAG = MigrateUtils.class.getSimpleName();

    /**
     * A null argument throws NullPointerException here and in the other two switches, because a
     * switch on a String calls hashCode.
     */
    public static String getChapterFromSection(String section) {
        switch (section) {
            case "cars":
                return "Автомобили";
            case "tyre":
                return "Шины и диски";
            case "power":
                return "Спецтехника и грузовики";
        }
        return "Автозапчасти";
    }

    public static String getSectionFromChapter(String chapter) {
        switch (chapter) {
            case "Автомобили":
                return "cars";
            case "Шины и диски":
                return "tyre";
            case "Спецтехника и грузовики":
                return "power";
        }
        return "parts_auto";
    }

    /**
     * Titles other than the four listed give 0.
     */
    public static int getFavoriteTypeIdFromChapter(String chapter) {
        switch (chapter) {
            case "Автозапчасти":
                return 11;
            case "Автомобили":
                return 2;
            case "Шины и диски":
                return 3;
            case "Спецтехника и грузовики":
                return 7;
        }
        return 0;
    }

    /**
     * True only when JrApplication.isJrFullApp() is true, favorites_prev exists, and it holds at
     * least one row with type 2.
     */
    public static boolean shouldMigrateFavoritesFromAppVer3() {
        if(JrApplication.isJrFullApp()) {
            if(DBHelper.isTableExists("favorites_prev")) {
                long rowsCount = DBHelper.getCountRowsInDB("favorites_prev",
                        "type = ?",
                        new String[]{String.valueOf(2)});
                DLog.d(LOG_TAG, "rowsCount " + rowsCount);
                if(rowsCount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same checks, but counts type 1 rows whose chapter equals the section's title. For example,
     * section tyre counts rows with chapter Шины и диски, and an unknown section counts the
     * default chapter.
     */
    public static boolean shouldMigrateSearchFromAppVer3(String section) {
        if(JrApplication.isJrFullApp()) {
            if(DBHelper.isTableExists("favorites_prev")) {
                long rowsCount = DBHelper.getCountRowsInDB("favorites_prev",
                        "type = ? AND chapter = ?",
                        new String[]{String.valueOf(1),
                                getChapterFromSection(section)});
                DLog.d(LOG_TAG, "rowsCount " + rowsCount);
                if(rowsCount > 0) {
                    return true;
                }
            }
        }

        return false;
    }
}
