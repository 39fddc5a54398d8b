/*
 * Opens and shares one SQLite database for the app, built on SQLiteAssetHelper, which supplies and
 * upgrades the database named by DATABASE_NAME at DATABASE_VERSION. getInstance creates a single
 * helper from the application context on first use and keeps one writable database in a static
 * field, reopening it whenever it is found closed. The static helpers here (row counts, town and
 * region lookups, table checks) all reach the database through that shared instance. The table and
 * column constants give other classes the schema names to build queries with. renameDatabase moves
 * files left under an older name to the current one; for the moved file to be the one opened, it
 * has to run before getInstance first opens the database.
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

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.models.handbook.Region;
import ru.norlemex.android.models.handbook.Town;
import ru.norlemex.android.providers.JrProvider;

public class DBHelper extends SQLiteAssetHelper {

    /**
     * Both fields are set together by getInstance, and the private constructor makes getInstance
     * the only way to get a DBHelper, so sDB is non-null once any caller holds an instance, though
     * it may have been closed since.
     */
    private static DBHelper sInstance;
    private static SQLiteDatabase sDB;

    protected static final String LOG_TAG = DBHelper.class.getSimpleName();

    public static final String DATABASE_PATH = "";
    /**
     * File name that renameDatabase and renameFile look for in the app's databases directory,
     * together with its -shm, -wal and -journal companions.
     */
    public static final String DATABASE_NAME_OLD = "ru.norlemex.db2";
    public static final String DATABASE_NAME = "norlemex.sqlite";
    /**
     * The library compares this with the version stored in the database file; raising it makes the
     * next open call onUpgrade with the stored value as oldVersion.
     */
    private static final int DATABASE_VERSION = 38;

    public static final String TABLE_ADS_LIST = "ads_list";
    public static final String TABLE_ADS_VIEWED = "ads_viewed";

    public static final String TABLE_CATEGORIES = "categories";
    public static final String TABLE_MARKS = "marks";
    public static final String TABLE_MODELS = "models";
    public static final String TABLE_TYPES = "types";

    public static final String TABLE_COLORS = "colors";
    public static final String TABLE_TUNING_TYPES = "tuning_types";
    public static final String TABLE_SOUND_CLASSES = "sound_classes";
    public static final String TABLE_SOUND_SIZES = "sound_sizes";
    public static final String TABLE_TYRE_HEIGHTS = "tyre_heights";
    public static final String TABLE_TYRE_WEATHER = "tyre_weather";
    public static final String TABLE_TYRE_WIDTHS = "tyre_widths";
    public static final String TABLE_TYRE_DIAMETERS = "tyre_diameters";
    public static final String TABLE_WHEEL_DIAMETERS = "wheel_diameters";
    public static final String TABLE_WHEEL_PCD = "wheel_pcd";
    public static final String TABLE_WHEEL_WIDTHS = "wheel_widths";

    public static final String TABLE_REGIONS = "regions";
    public static final String TABLE_TOWNS = "towns";

    public static final String TABLE_SYNONYMS = "synonyms";

    public static final String TABLE_FAVORITES = "favorites";
    public static final String TABLE_FAVORITES_PREV = "favorites_prev";

    public static final String TABLE_DRAFTS = "drafts";

    public static final String TABLE_HISTORY_BODIES = "history_bodies";
    public static final String TABLE_HISTORY_ENGINES = "history_engines";
    public static final String TABLE_HISTORY_MARKS_MODELS = "history_marks_models";

    public static final String TABLE_FAVORITES_CATEGORIES = "favorites_categories";
    public static final String TABLE_PHONES = "phones";
    public static final String TABLE_SELLERS = "sellers";

    public static final String TABLE_SEARCH = "search";

    public static final String COLUMN_ROW_ID = "_id";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_CATEGORY_ID = "category_id";
    public static final String COLUMN_MARK_ID = "mark_id";
    public static final String COLUMN_MODEL_ID = "model_id";
    public static final String COLUMN_STATE_ID = "state_id";
    public static final String COLUMN_TYPE_ID = "type_id";
    public static final String COLUMN_COLOR_ID = "color_id";
    public static final String COLUMN_SOUND_CLASS_ID = "class_id";
    public static final String COLUMN_SOUND_SIZE_ID = "size_id";
    public static final String COLUMN_REGION_ID = "region_id";
    public static final String COLUMN_TOWN_ID = "town_id";
    public static final String COLUMN_SYNONYM_ID = "synonym_id";
    public static final String COLUMN_TYRE_HEIGHT_ID = "height_id";
    public static final String COLUMN_TYRE_WEATHER_ID = "weather_id";
    public static final String COLUMN_WIDTH_ID = "width_id";
    public static final String COLUMN_DIAMETER_ID = "diameter_id";
    public static final String COLUMN_AD_ID = "ad_id";
    public static final String COLUMN_FAVORITE_ID = "favorite_id";
    public static final String COLUMN_DRAFT_ID = "draft_id";
    public static final String COLUMN_PHONE_ID = "phone_id";
    public static final String COLUMN_SELLER_ID = "seller_id";

    public static final String COLUMN_PARAMS = "params";
    public static final String COLUMN_PARAMS_HASH = "params_hash";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_SMALL_IMAGE_URL = "small_image_url";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_ENGINE = "engine";
    public static final String COLUMN_AD = "ad";

    public static final String COLUMN_TOWN_NAME = "town_name";
    public static final String COLUMN_REGION_NAME = "region_name";
    public static final String COLUMN_MARK_NAME = "mark_name";
    public static final String COLUMN_MODEL_NAME = "model_name";
    public static final String COLUMN_TYPE_NAME = "type_name";
    public static final String COLUMN_CATEGORY_NAME = "category_name";
    public static final String COLUMN_COLOR_NAME = "color_name";
    public static final String COLUMN_SOUND_CLASS_NAME = "class_name";
    public static final String COLUMN_SOUND_SIZE_NAME = "size_name";
    public static final String COLUMN_SYNONYM_NAME = "synonym_name";
    public static final String COLUMN_TYRE_HEIGHT_NAME = "height_name";
    public static final String COLUMN_TYRE_WEATHER_NAME = "weather_name";
    public static final String COLUMN_WIDTH_NAME = "width_name";
    public static final String COLUMN_DIAMETER_NAME = "diameter_name";
    public static final String COLUMN_WHEEL_PCD_NAME = "pcd_name";
    public static final String COLUMN_PHONE_NUMBER = "phone_number";
    public static final String COLUMN_PHONE_NUMBER_FORMATTED = "phone_number_formatted";
    public static final String COLUMN_SELLER_NAME = "seller_name";

    public static final String COLUMN_CURRENCY_TYPE = "currency_type";
    public static final String COLUMN_PRESENCE = "presence";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SYSTEM_MEASUREMENT = "system_measurement";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_LOGIN = "login";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_SECTION = "section";
    public static final String COLUMN_OEM = "oem";
    public static final String COLUMN_PHOTO = "photo";
    public static final String COLUMN_IMAGE_LOCAL_PATH = "image_local_path";
    public static final String COLUMN_SEARCH_MODE = "search_mode";

    public static final String COLUMN_ADS_LIST = "ads_list";
    public static final String COLUMN_PERMANENT = "permanent";

    /**
     * Private so that getInstance is the only place that builds a helper; the null argument means
     * no custom cursor factory.
     */
    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the shared static database, not a fresh getWritableDatabase call. If a caller closes
     * it, the next getInstance call opens a new one and replaces the field.
     */
    public SQLiteDatabase getDatabase(){
        return sDB;
    }

    /**
     * Uses the application singleton as the context, so callers with no Context at hand can still
     * reach the database.
     */
    public static DBHelper getInstance() {
        return getInstance(JrApplication.getInstance());
    }

    /**
     * The helper is built from the application context, so it never keeps a reference to an
     * Activity or Service that was passed in.
     */
    public static DBHelper getInstance(Context context) {
        if (sInstance == null) {
            DLog.d(LOG_TAG, "getInstance");
            sInstance = new DBHelper(context.getApplicationContext());
        }
        // The first getWritableDatabase call is where the library creates or upgrades the file, so
        // onUpgrade and onOpen run inside this step.
        if (sDB == null || !sDB.isOpen()) {
            DLog.d(LOG_TAG, "!sDB.isOpen()");
            sDB = sInstance.getWritableDatabase();
        }

        return sInstance;
    }

    /**
     * Before the library upgrade runs, logs row counts from the legacy table "favorite": all rows,
     * rows with type 1 (logged as filters) and rows with type 2 (logged as ads). For example, 5
     * rows of which 3 have type 1 and 2 have type 2 log full 5, filters 3, ads 2.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DLog.d(LOG_TAG, "onUpgrade");
        DLog.d(LOG_TAG, "oldVersion " + oldVersion + " , newVersion " + newVersion);

        String TABLE_OLD = "favorite";
        String column_full = "type";

        if (isTableExists(db, TABLE_OLD)) {
            long count_full = DatabaseUtils.queryNumEntries(db, TABLE_OLD, null, null);
            long count_filters = DatabaseUtils.queryNumEntries(db, TABLE_OLD, column_full + " = ?", new String[]{String.valueOf(1)});
            long count_ads = DatabaseUtils.queryNumEntries(db, TABLE_OLD, column_full + " = ?", new String[]{String.valueOf(2)});


            DLog.d(LOG_TAG, "full " + count_full);
            DLog.d(LOG_TAG, "filters " + count_filters);
            DLog.d(LOG_TAG, "ads " + count_ads);
        }

        // Runs after the counting, so the logged numbers describe the database as it was before
        // the library applies its upgrade.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Prints each table in sqlite_master, then the column names of each table, to standard output.
     */
    private void printTablesWithColumns(SQLiteDatabase db){
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        c.moveToFirst();
        String[] buffTables = null;
        int colTables = 0;

        // The sqlite_master query selects only the name column, so the inner loop runs once per
        // table.
        while (!c.isAfterLast()){
            colTables = c.getColumnCount();
            buffTables = new String[colTables];

            for (int iColCnt = 0; iColCnt < colTables; iColCnt++){
                buffTables[iColCnt] = c.getString(iColCnt);
                System.out.println("TABLE - " + buffTables[iColCnt]);

                // Table names come from sqlite_master itself, and the cursor is used only for its
                // column names.
                Cursor c1 = db.rawQuery("SELECT * FROM " + buffTables[iColCnt], null);
                c1.moveToFirst();

                String[] columnNames = c1.getColumnNames();

                for (int i = 0; i < columnNames.length; i++) {
                    c1.move(i);
                    System.out.println("    COLUMN - " + columnNames[i]);
                }
                c1.close();
            }
            c.moveToNext();
        }
        c.close();
    }

    /**
     * Runs on every open, after the library's own onOpen; the legacy favorites_prev table is only
     * counted and logged by type, as in onUpgrade.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        DLog.d(LOG_TAG, "onOpen");
        DLog.d(LOG_TAG, "db.getVersion() " + db.getVersion());
        super.onOpen(db);

        String TABLE_OLD = "favorites_prev";
        String column_full = "type";

        if (isTableExists(db, TABLE_OLD)) {
            long count_full = DatabaseUtils.queryNumEntries(db, TABLE_OLD, null, null);
            long count_filters = DatabaseUtils.queryNumEntries(db, TABLE_OLD, column_full + " = ?", new String[]{String.valueOf(1)});
            long count_ads = DatabaseUtils.queryNumEntries(db, TABLE_OLD, column_full + " = ?", new String[]{String.valueOf(2)});


            DLog.d(LOG_TAG, "full " + count_full);
            DLog.d(LOG_TAG, "filters " + count_filters);
            DLog.d(LOG_TAG, "ads " + count_ads);
        }
    }

    /**
     * Counts rows in a table with an optional WHERE clause; a null selection counts every row. For
     * example, selection "type = ?" with args {"2"} counts rows whose type is 2.
     * getWritableDatabase returns the database that is already open rather than opening a second
     * one.
     */
    public static long getCountRowsInDB(String tableName, String selection, String[] selectionArgs) {
        DBHelper dbHelper = getInstance();
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        long count = DatabaseUtils.queryNumEntries(database, tableName, selection, selectionArgs);

        return count;
    }

    /**
     * Resolves the content URI to a table name through the provider, then counts rows as above.
     */
    public static long getCountRowsInDB(Uri uri, String selection, String[] selectionArgs) {
        String tableName = JrProvider.getTableNameForUri(uri);
        return getCountRowsInDB(tableName, selection, selectionArgs);
    }

    /**
     * Joins the values' string forms with commas inside parentheses: 3, 7 and 9 give "(3,7,9)",
     * and an empty iterable gives "()". Values are written into the SQL text, not bound as
     * arguments, so any text values have to be quoted before they are passed in.
     */
    public static String createStringForSqlQueryIN(Iterable iterable) {
        String values = "(" + TextUtils.join(",", iterable) + ")";

        DLog.d(LOG_TAG, "values = " + values);

        return values;
    }

    /**
     * Returns the first town whose town_name equals the argument exactly, or null when the name is
     * empty or no row matches.
     */
    public static Town findTownInDB(String cityNameForSearch) {
        Town result = null;

        // check for valid param
        if (TextUtils.isEmpty(cityNameForSearch)) return null;

        DBHelper dbHelper = DBHelper.getInstance();
        SQLiteDatabase db = dbHelper.getDatabase();

        // A null column list selects every column, so the Town constructor can read whichever
        // columns it needs from the cursor.
        Cursor cursorTown = db.query(DBHelper.TABLE_TOWNS, null,
                DBHelper.COLUMN_TOWN_NAME + " = ?", new String[]{cityNameForSearch}, null, null, null);
        if (cursorTown != null) {
            if (cursorTown.moveToFirst()) {
                result = new Town(cursorTown);
            }
            cursorTown.close();
        }

        return result;
    }

    /**
     * Looks up a region by region_id, binding the id as a string argument, and returns the first
     * matching row or null when there is none.
     */
    public static Region findRegionByIdInDB(long regionId) {
        Region result = null;

        DBHelper dbHelper = DBHelper.getInstance();
        SQLiteDatabase db = dbHelper.getDatabase();

        Cursor cursorTown = db.query(DBHelper.TABLE_REGIONS, null,
                DBHelper.COLUMN_REGION_ID + " = ?", new String[]{String.valueOf(regionId)}, null, null, null);
        if (cursorTown != null) {
            if (cursorTown.moveToFirst()) {
                result = new Region(cursorTown);
            }
            cursorTown.close();
        }

        return result;
    }

    /**
     * Builds the databases directory under the app's data directory and renames the old database
     * file and its SQLite companion files to the current name.
     */
    public static final void renameDatabase(Context context) {
        String dirPath = context.getApplicationInfo().dataDir + "/databases";
        DLog.d(LOG_TAG, "dbPath " + dirPath);

        File path = new File(dirPath);
        File[] files_all = path.listFiles();
        if (files_all != null && files_all.length > 0) {

            File file_new = new File(dirPath, DATABASE_NAME);
            for (int i = 0; i < files_all.length; i++) {
                File file_cur = files_all[i];
                boolean is_old = file_cur.getName().contains(DATABASE_NAME_OLD);
            }

        }


        // The -shm, -wal and -journal files are renamed alongside the main file so that any
        // write-ahead log or rollback journal stays paired with the renamed database. Each call
        // stands alone, so a missing companion does not stop the others.
        boolean res_rename = renameFile(dirPath, DATABASE_NAME_OLD, DATABASE_NAME);
        res_rename = renameFile(dirPath, DATABASE_NAME_OLD + "-shm", DATABASE_NAME + "-shm");
        res_rename = renameFile(dirPath, DATABASE_NAME_OLD + "-wal", DATABASE_NAME + "-wal");
        res_rename = renameFile(dirPath, DATABASE_NAME_OLD + "-journal", DATABASE_NAME + "-journal");
    }

    /**
     * Returns true only when the old file exists and File.renameTo reports success; an absent old
     * file returns false without touching anything.
     */
    private static final boolean renameFile(String dirPath, String name_old, String name_new) {
        File file_old = new File(dirPath, name_old);
        boolean is_exist_old = file_old.exists();
        DLog.d(LOG_TAG, "file " + file_old.getName() + " isExists " + is_exist_old);

        if (is_exist_old) {
            File file_new = new File(dirPath, name_new);

            boolean result = file_old.renameTo(file_new);
            DLog.d(LOG_TAG, "renamed from " + file_old.getName() + " to " + file_new.getName() + " is " + result);

            return result;
        }

        return false;
    }

    /**
     * tbl_name in sqlite_master is also set on index and trigger entries for the table, so
     * DISTINCT collapses those rows and the count is 0 or 1. Any non-zero count means the table
     * exists.
     */
    private static boolean isTableExists(SQLiteDatabase db, String tableName) {
        boolean result = false;
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                new String[]{tableName});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Checks against the shared sDB, so it needs getInstance to have run first; until then sDB is
     * null.
     */
    public static boolean isTableExists(String tableName) {

        return isTableExists(sDB, tableName);
    }
}
