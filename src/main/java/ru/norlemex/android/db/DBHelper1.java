/*
 * Opens the app's single SQLite database through SQLiteAssetHelper, which supplies the database
 * and applies version upgrades, and keeps one lazily created helper with one shared writable
 * connection in static fields. It also defines the table and column name constants that other code
 * uses in queries. The onUpgrade and onOpen hooks only log how many favorites rows exist, split by
 * type, and then hand the work to the library. renameDatabaseIfNeeded moves database files stored
 * under the old name to the new one. It takes effect only if it runs before the helper opens the
 * file under the new name.
 */
package ru.norlemex.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;

import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.RegionEntity;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.braremex.utils.DLog;

/**
 * Extends SQLiteAssetHelper, so creating the database and moving it between versions is done by
 * the library. The overridden hooks add logging around the library calls and do not change the
 * schema themselves.
 */
@SuppressWarnings("deprecation")
public class DBHelper1 extends SQLiteAssetHelper {

    /**
     * renameDatabaseIfNeeded uses this name as the source. It renames the main file and its -shm,
     * -wal and -journal companions to the matching files under DATABASE_NAME.
     */
    public static final String DATABASE_NAME_OLD = "ru.norlemex.db2";
    public static final String DATABASE_NAME = "norlemex.sqlite";

    public static final String DATABASE_PATH = "";

    /**
     * Passed to the superclass constructor. When the version stored in the opened database is
     * lower than this, the library calls onUpgrade with both numbers before onOpen.
     */
    private static final int DATABASE_VERSION = 39;

    public static final String TABLE_ADS_LIST = "ads_list";
    public static final String TABLE_ADS_VIEWED = "ads_viewed";
    public static final String TABLE_FAVORITES = "favorites";
    public static final String TABLE_FAVORITES_PREV = "favorites_prev";
    public static final String TABLE_FAVORITES_CATEGORIES = "favorites_categories";
    public static final String TABLE_SEARCH = "search";
    public static final String TABLE_DRAFTS = "drafts";
    public static final String TABLE_REGIONS = "regions";
    public static final String TABLE_TOWNS = "towns";
    public static final String TABLE_PHONES = "phones";
    public static final String TABLE_SELLERS = "sellers";
    public static final String TABLE_SYNONYMS = "synonyms";
    public static final String TABLE_HISTORY_MARKS_MODELS = "history_marks_models";
    public static final String TABLE_HISTORY_BODIES = "history_bodies";
    public static final String TABLE_HISTORY_ENGINES = "history_engines";
    public static final String TABLE_CATEGORIES = "categories";
    public static final String TABLE_TYPES = "types";
    public static final String TABLE_MARKS = "marks";
    public static final String TABLE_MODELS = "models";
    public static final String TABLE_COLORS = "colors";
    public static final String TABLE_TUNING_TYPES = "tuning_types";
    public static final String TABLE_WHEEL_DIAMETERS = "wheel_diameters";
    public static final String TABLE_TYRE_DIAMETERS = "tyre_diameters";
    public static final String TABLE_TYRE_WIDTHS = "tyre_widths";
    public static final String TABLE_TYRE_HEIGHTS = "tyre_heights";
    public static final String TABLE_TYRE_WEATHER = "tyre_weather";
    public static final String TABLE_WHEEL_WIDTHS = "wheel_widths";
    public static final String TABLE_WHEEL_PCD = "wheel_pcd";
    public static final String TABLE_SOUND_CLASSES = "sound_classes";
    public static final String TABLE_SOUND_SIZES = "sound_sizes";

    //Веду общий список полей.
    public static final String COLUMN_ROW_ID = "_id";
    /**
     * This business identifier is a different column from the "_id" row id above. Queries such as
     * findRegionByIdInDB match on the region_id column, not on this one.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_PARAMS = "params";
    public static final String COLUMN_IMAGE_LOCAL_PATH = "image_local_path";
    public static final String COLUMN_ADS_LIST = "ads_list";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_AD = "ad";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_SEARCH_MODE = "search_mode";
    public static final String COLUMN_PHONE_NUMBER_FORMATTED = "phone_number_formatted";
    public static final String COLUMN_PHONE_NUMBER = "phone_number";
    public static final String COLUMN_SELLER_NAME = "seller_name";
    public static final String COLUMN_SELLER_ID = "seller_id";
    public static final String COLUMN_TOWN_NAME = "town_name";
    public static final String COLUMN_TOWN_ID = "town_id";
    public static final String COLUMN_REGION_ID = "region_id";
    public static final String COLUMN_REGION_NAME = "region_name";
    public static final String COLUMN_MARK_NAME = "mark_name";
    public static final String COLUMN_MODEL_NAME = "model_name";
    public static final String COLUMN_COLOR_NAME = "color_name";
    public static final String COLUMN_DIAMETER_NAME = "diameter_name";
    public static final String COLUMN_TYRE_WEATHER_NAME = "weather_name";
    public static final String COLUMN_SYNONYM_ID = "synonym_id";
    public static final String COLUMN_SYNONYM_NAME = "synonym_name";
    public static final String COLUMN_SOUND_CLASS_NAME = "class_name";
    public static final String COLUMN_SOUND_SIZE_NAME = "size_name";
    public static final String COLUMN_TYRE_WEATHER_ID = "weather_id";
    public static final String COLUMN_WIDTH_ID = "width_id";
    public static final String COLUMN_WIDTH_NAME = "width_name";
    public static final String COLUMN_TYRE_HEIGHT_ID = "height_id";
    public static final String COLUMN_TYRE_HEIGHT_NAME = "height_name";
    public static final String COLUMN_MARK_ID = "mark_id";
    public static final String COLUMN_MODEL_ID = "model_id";
    public static final String COLUMN_DIAMETER_ID = "diameter_id";
    public static final String COLUMN_SOUND_CLASS_ID = "class_id";
    public static final String COLUMN_SOUND_SIZE_ID = "size_id";
    public static final String COLUMN_COLOR_ID = "color_id";
    public static final String COLUMN_OEM = "oem";
    public static final String COLUMN_PERMANENT = "permanent";
    public static final String COLUMN_MAIN = "main";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TYPE_ID = "type_id";
    public static final String COLUMN_TYPE_NAME = "type_name";
    public static final String COLUMN_CATEGORY_NAME = "category_name";
    public static final String COLUMN_CATEGORY_ID = "category_id";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_CURRENCY_TYPE = "currency_type";
    public static final String COLUMN_PRESENCE = "presence";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_ENGINE = "engine";
    public static final String COLUMN_SYSTEM_MEASUREMENT = "system_measurement";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_PROMO_QX9 = "promo_qx9";
    public static final String COLUMN_SMALL_IMAGE_URL = "small_image_url";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_LOGIN = "login";
    public static final String COLUMN_SMS = "sms";
    public static final String COLUMN_PHOTOS_COUNT = "photos_count";
    public static final String COLUMN_PHOTO = "photo";
    public static final String COLUMN_DRAFT_ID = "draft_id";
    public static final String COLUMN_FAVORITE_ID = "favorite_id";
    public static final String COLUMN_AD_ID = "ad_id";
    public static final String COLUMN_PHONE_ID = "phone_id";
    public static final String COLUMN_PARAMS_HASH = "params_hash";
    public static final String COLUMN_WHEEL_PCD_NAME = "pcd_name";
    public static final String COLUMN_STATE_ID = "state_id";

    /**
     * Shared state for the whole process. sInstance is created once, while sDB is replaced
     * whenever getInstance finds it null or closed. Every helper method that reads sDB directly
     * depends on getInstance having run first.
     */
    private static DBHelper1 sInstance;
    private static SQLiteDatabase sDB;

    protected static final String LOG_TAG = DBHelper1.class.getSimpleName();

    /**
     * Private, so getInstance is the only way to create the helper. The null argument selects the
     * default cursor factory.
     */
    private DBHelper1(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the static connection rather than calling getWritableDatabase. It is current only
     * right after getInstance has refreshed sDB.
     */
    private SQLiteDatabase getDatabase() {
        return sDB;
    }

    /**
     * Uses the application singleton as the context, so static callers need no Context of their
     * own.
     */
    private static DBHelper1 getInstance() {
        return getInstance(App.getInstance());
    }

    /**
     * The helper is built from the application context, so the long-lived singleton keeps no
     * reference to a shorter-lived context.
     */
    private static DBHelper1 getInstance(Context context) {
        if (sInstance == null) {
            DLog.d(LOG_TAG, "getInstance");
            sInstance = new DBHelper1(context.getApplicationContext());
        }

        // Checked on every call, not only when the helper is created, so a connection closed
        // elsewhere is reopened here.
        if (sDB == null || !sDB.isOpen()) {
            DLog.d(LOG_TAG, "!sDB.isOpen()");
            sDB = sInstance.getWritableDatabase();
        }

        return sInstance;
    }

    /**
     * Only reports the state of the legacy favorites table. The real schema change happens in the
     * superclass call at the end.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DLog.d(LOG_TAG, "onUpgrade");
        DLog.d(LOG_TAG, "oldVersion " + oldVersion + " , newVersion " + newVersion);

        // Guarded because queryNumEntries on a table that does not exist throws SQLiteException,
        // which would abort the upgrade.
        if (isTableExists(db, "favorite")) {
            // type 1 - filters, type 2 - ads
            long allCount = DatabaseUtils.queryNumEntries(db, "favorite", null, null);
            long filtersCount = DatabaseUtils.queryNumEntries(db, "favorite", "type = ?", new String[]{ String.valueOf(1) });
            long adsCount = DatabaseUtils.queryNumEntries(db, "favorite", "type = ?", new String[]{ String.valueOf(2) });
            DLog.d(LOG_TAG, "full " + allCount);
            DLog.d(LOG_TAG, "filters " + filtersCount);
            DLog.d(LOG_TAG, "ads " + adsCount);
        }

        // Must stay, because without it the library would not apply its upgrade and the stored
        // version would not advance.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    private void printTablesWithColumns(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        int counter;
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            String[] tables = new String[c.getColumnCount()];
            counter = 0;
            while (counter < tables.length) {
                tables[counter] = c.getString(counter);
                System.out.println("TABLE - " + tables[counter]);
                Cursor cur = db.rawQuery("SELECT * FROM " + tables[counter], null);
                String[] columnName = null;
                int columnLength = 0;
                cur.moveToFirst();
                columnName = cur.getColumnNames();
                columnLength = columnName.length;
                for (int i = 0; i < columnLength; i++) {
                    cur.move(i);
                    System.out.println("    COLUMN - " + columnName[i]);
                }
                cur.close();
                counter++;
            }
            c.moveToNext();
        }
        c.close();

    }

    /**
     * Calls the superclass first, so the debug counts below are taken from the database as the
     * library has opened and prepared it.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        DLog.d(LOG_TAG, "onOpen");
        DLog.d(LOG_TAG, "db.getVersion() " + db.getVersion());

        super.onOpen(db);

        //для отладки
        if (isTableExists(db, TABLE_FAVORITES_PREV)) {
            // Uses the same type split as the legacy table in onUpgrade. For example, five rows
            // with type 1 and three with type 2 log full 8, filters 5 and ads 3.
            long allCount = DatabaseUtils.queryNumEntries(db, TABLE_FAVORITES_PREV, null, null);
            long filtersCount = DatabaseUtils.queryNumEntries(db, TABLE_FAVORITES_PREV, "type = ?", new String[]{ String.valueOf(1) });
            long adsCount = DatabaseUtils.queryNumEntries(db, TABLE_FAVORITES_PREV, "type = ?", new String[]{ String.valueOf(2) });

            DLog.d(LOG_TAG, "full " + allCount);
            DLog.d(LOG_TAG, "filters " + filtersCount);
            DLog.d(LOG_TAG, "ads " + adsCount);
        }
    }

    @Deprecated
    private static long getCountRowsInDB(String table, String selection, String[] selectionArgs) {
        DBHelper1 instance = getInstance();
        SQLiteDatabase db = instance.getWritableDatabase();
        return DatabaseUtils.queryNumEntries(db, table,selection, selectionArgs);
    }

    @Deprecated
    private static long getCountRowsInDB(Uri uri, String selection, String[] selectionArgs) {
        String table = JrProvider.getTableNameForUri(uri);
        return getCountRowsInDB(table, selection, selectionArgs);
    }

    @Deprecated
    private static String createStringForSqlQueryIN(Iterable<String> idsList) {
        String value = "(" + TextUtils.join(",", idsList) + ")";
        DLog.d(LOG_TAG, "values = " + value);
        return value;
    }

    @Deprecated
    public static TownEntity findTownInDB1(String name) {
        TownEntity townEntity = null;
        if (!TextUtils.isEmpty(name)) {
            SQLiteDatabase db = getInstance().getDatabase();
            Cursor cursor = db.query(DBHelper1.TABLE_TOWNS, null, DBHelper1.COLUMN_TOWN_NAME + " = ?", new String[] { name }, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }

        }
        return townEntity;
    }

    @Deprecated
    public static RegionEntity findRegionByIdInDB(long id) {
        RegionEntity region = null;
        SQLiteDatabase db = getInstance().getDatabase();
        Cursor cursor = db.query(DBHelper1.TABLE_REGIONS, null, DBHelper1.COLUMN_REGION_ID + " = ?", new String[] { String.valueOf(id) }, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            cursor.close();
        }
        return region;
    }

    /**
     * Does nothing when context is null. The directory is the app's data directory plus
     * "/databases", which is where Android keeps database files.
     */
    public static void renameDatabaseIfNeeded(Context context) {
        if (context != null) {
            String dbPath = context.getApplicationInfo().dataDir + "/databases";
            DLog.d(LOG_TAG, "dbPath " + dbPath);
            File newDb = null;
            File oldDb = null;
            File directory = new File(dbPath);
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                newDb = new File(dbPath, DATABASE_NAME);
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().contains(DATABASE_NAME_OLD)) {
                        oldDb = files[i];
                        break;
                    }
                }
            }

            // Each rename is independent. A file that does not exist is skipped and reports false,
            // so a device that never had the old database passes through all four calls with no
            // change.
            renameFile(dbPath, DATABASE_NAME_OLD, DATABASE_NAME);
            // The companion files are moved together with the main file, so uncommitted
            // write-ahead or rollback data stays paired with the database it belongs to.
            renameFile(dbPath, DATABASE_NAME_OLD + "-shm", DATABASE_NAME + "-shm");
            renameFile(dbPath, DATABASE_NAME_OLD + "-wal", DATABASE_NAME + "-wal");
            renameFile(dbPath, DATABASE_NAME_OLD + "-journal", DATABASE_NAME + "-journal");
        }
    }

    /**
     * Returns true only when the old file exists and File.renameTo succeeds. A missing source and
     * a failed rename both give false, so callers cannot tell the two cases apart from the result.
     */
    private static boolean renameFile(String path, String oldName, String newName) {
        File oldFile = new File(path, oldName);
        boolean isExists = oldFile.exists();
        DLog.d(LOG_TAG, "file " + oldFile.getName() + " isExists " + isExists);
        if (isExists) {
            File newFile = new File(path, newName);
            boolean isRenamed = oldFile.renameTo(newFile);
            DLog.d(LOG_TAG, "renamed from " + oldFile.getName() + " to " + newFile.getName() + " is " + isRenamed);
            return isRenamed;
        }
        return false;
    }

    /**
     * Counts schema rows whose tbl_name equals the name, with the name passed as a bound argument.
     * A table's own row carries its name in tbl_name, so any existing table gives a count above
     * zero. SQLite compares with the default BINARY collation, so "Towns" does not match "towns".
     */
    private static boolean isTableExists(SQLiteDatabase db, String tableName) {
        boolean bExist = false;
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        Cursor cursor = db.rawQuery(query, new String[] { tableName });
        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0) {
                bExist = true;
            }
            cursor.close();
        }
        return bExist;
    }

    /**
     * Runs against the static sDB, which is set only after getInstance has been called.
     */
    @Deprecated
    private static boolean isTableExists(String tableName) {
        return isTableExists(sDB, tableName);
    }
}
