/*
 * Holds the Room schema migrations that take an existing database from version 34 up to
 * DB_VERSION, and exposes them as the migrations list. Each Migration object runs raw SQL on the
 * open SupportSQLiteDatabase. Room chains them by start and end version, so a database at 38 runs
 * 38_39, then 39_40, then 40_41. Most table changes follow one order: rename the old table to a
 * _TMP name, create the new table, copy rows with INSERT ... SELECT where data is kept, then drop
 * the _TMP table. That order is needed because SQLite ALTER TABLE cannot change column types or
 * add UNIQUE constraints in place.
 */
package ru.norlemex.android.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.braremex.utils.DLog

/**
 * Has no instance members; everything is reached through the companion, as Migrations.migrations.
 */
class Migrations {
    companion object {
        /**
         * The schema version Room opens, the target of the last migration below.
         */
        const val DB_VERSION = 41

        /**
         * Goes from 34 straight to 37 in one step. Every DROP uses IF EXISTS, so an absent table
         * does not stop it. Each RENAME below, however, needs its source table (mark, model,
         * power_type, power_mark, favorite) to exist, or execSQL throws and the upgrade fails.
         */
        private val MIGRATION_34_37: Migration = object : Migration(34, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Logs the migration name and the version the connection reports while it runs,
                // under the tag Utils; the later migrations log the same pair.
                DLog.d("Utils", "MIGRATION_34_37");
                DLog.d("Utils", "database version ${database.version}");

                database.execSQL("DROP TABLE IF EXISTS auto");
                database.execSQL("DROP TABLE IF EXISTS autopart");
                database.execSQL("DROP TABLE IF EXISTS autopart_type");
                database.execSQL("DROP TABLE IF EXISTS moto");
                database.execSQL("DROP TABLE IF EXISTS moto_mark");
                database.execSQL("DROP TABLE IF EXISTS moto_type");
                database.execSQL("DROP TABLE IF EXISTS photo");
                database.execSQL("DROP TABLE IF EXISTS power");
                database.execSQL("DROP TABLE IF EXISTS region");
                database.execSQL("DROP TABLE IF EXISTS town");
                database.execSQL("DROP TABLE IF EXISTS tyres");
                database.execSQL("DROP TABLE IF EXISTS water");
                database.execSQL("DROP TABLE IF EXISTS water_mark");
                database.execSQL("DROP TABLE IF EXISTS water_type");

                // These renames keep the rows of the handbook tables and change only their names,
                // so code reading them must use the new names.
                database.execSQL("ALTER TABLE mark RENAME TO car_marks");
                database.execSQL("ALTER TABLE model RENAME TO car_models");

                database.execSQL("ALTER TABLE power_type RENAME TO power_types");
                database.execSQL("ALTER TABLE power_mark RENAME TO power_marks");

                // The old favorite rows are moved aside and copied into favorites_prev, which adds
                // UNIQUE (ad_id, filter_hash) ON CONFLICT REPLACE. If two old rows share ad_id 'x'
                // and filter_hash 'h', the one the SELECT returns later replaces the earlier,
                // leaving one row. SQLite treats NULLs as distinct in UNIQUE, so rows with a null
                // ad_id or filter_hash are never merged.
                database.execSQL("ALTER TABLE favorite RENAME TO favorites_prev_TMP");
                database.execSQL("CREATE TABLE favorites_prev(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "chapter TEXT, " +
                        "type INTEGER, " +
                        "ad_id TEXT, " +
                        "ad TEXT, " +
                        "filter TEXT, " +
                        "filter_hash TEXT," +
                        "date_updated TEXT, " +
                        "new_items_count INTEGER, " +
                        "need_notification INTEGER, " +
                        "UNIQUE (ad_id, filter_hash) ON CONFLICT REPLACE" +
                        ")");
                // _id is listed explicitly so each copied row keeps its old id; with
                // AUTOINCREMENT, SQLite then records the largest copied id, and new rows get ids
                // above it. The source table must have all ten listed columns, or the SELECT
                // fails.
                database.execSQL("INSERT INTO favorites_prev(_id, chapter, type, ad_id, ad, filter, filter_hash, date_updated, new_items_count, need_notification) " +
                        "SELECT _id, chapter, type, ad_id, ad, filter, filter_hash, date_updated, new_items_count, need_notification FROM favorites_prev_TMP");
                database.execSQL("DROP TABLE favorites_prev_TMP");

                // From here on every table is created without IF NOT EXISTS, so a database that
                // already has any of these names makes execSQL throw.
                database.execSQL("CREATE TABLE ads_viewed(_id INTEGER PRIMARY KEY, ad_id TEXT, section TEXT, created_at DATETIME)");
                // ad_id gets the default 0 whenever an insert leaves it out.
                database.execSQL("CREATE TABLE drafts(_id INTEGER PRIMARY KEY, section TEXT, title TEXT, ad_id TEXT DEFAULT 0, ad TEXT, created_at DATETIME)");

                database.execSQL("CREATE TABLE favorites(_id INTEGER PRIMARY KEY, login TEXT, favorite_id INTEGER, category_id INTEGER, type_id INTEGER, state_id INTEGER, ad_id TEXT, description TEXT, photo TEXT, town_name TEXT, price TEXT, currency TEXT, currency_type INTEGER, note TEXT, date DATETIME)");
                database.execSQL("CREATE TABLE favorites_categories(_id INTEGER PRIMARY KEY, login TEXT, category_id INTEGER, category_name TEXT)");

                // The history tables use ON CONFLICT REPLACE on their key columns. Saving the same
                // body, engine or mark/model/section again deletes the older row and inserts a new
                // one, with a new _id unless the insert supplies one.
                database.execSQL("CREATE TABLE history_bodies(_id INTEGER PRIMARY KEY, body TEXT, created_at DATETIME, UNIQUE (body) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE history_engines(_id INTEGER PRIMARY KEY, engine TEXT, created_at DATETIME, UNIQUE (engine) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE history_marks_models(_id INTEGER PRIMARY KEY, title TEXT, mark_id INTEGER, mark_name TEXT, model_id INTEGER, model_name TEXT, section TEXT, created_at DATETIME, UNIQUE (mark_name, model_name, section) ON CONFLICT REPLACE)");

                // marks and models have no UNIQUE constraint, so inserting the same mark_id or
                // model_id again adds a duplicate row.
                database.execSQL("CREATE TABLE marks(_id INTEGER PRIMARY KEY, mark_id INTEGER, mark_name TEXT, section TEXT)");
                database.execSQL("CREATE TABLE models(_id INTEGER PRIMARY KEY, mark_id INTEGER, model_id INTEGER, model_name TEXT, section TEXT)");

                database.execSQL("CREATE TABLE phones(_id INTEGER PRIMARY KEY, login TEXT, phone_id INTEGER, phone_number TEXT, phone_number_formatted TEXT, permanent INTEGER)");
                database.execSQL("CREATE TABLE regions(_id INTEGER PRIMARY KEY, region_id INTEGER, region_name TEXT)");

                database.execSQL("CREATE TABLE search(_id INTEGER PRIMARY KEY, section TEXT, title TEXT, params TEXT, params_hash TEXT, created_at DATETIME, UNIQUE (section, params_hash) ON CONFLICT REPLACE)");

                database.execSQL("CREATE TABLE sellers(_id INTEGER PRIMARY KEY, seller_id INTEGER, seller_name TEXT, region_id INTEGER, town_id INTEGER)");
                database.execSQL("CREATE TABLE synonyms(_id INTEGER PRIMARY KEY, synonym_id INTEGER, synonym_name TEXT)");
                database.execSQL("CREATE TABLE towns(_id INTEGER PRIMARY KEY, region_id INTEGER, town_id INTEGER, town_name TEXT)");
                // types, categories and most lookup tables below key their UNIQUE constraint on an
                // id plus its scope (section, type_id, category_id or system_measurement). The
                // same id may therefore appear once per scope; for example type_id 5 can exist
                // once for each section value.
                database.execSQL("CREATE TABLE types(_id INTEGER PRIMARY KEY, type_id INTEGER, type_name TEXT, section TEXT, UNIQUE (type_id, section) ON CONFLICT REPLACE)");

                database.execSQL("CREATE TABLE categories(_id INTEGER PRIMARY KEY, category_id INTEGER, category_name TEXT, section TEXT, UNIQUE (category_id, section) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE colors(_id INTEGER PRIMARY KEY, color_id INTEGER, color_name TEXT, UNIQUE (color_id) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE sound_classes(_id INTEGER PRIMARY KEY, type_id INTEGER, class_id INTEGER, class_name TEXT, UNIQUE (type_id, class_id) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE sound_sizes(_id INTEGER PRIMARY KEY, type_id INTEGER, size_id INTEGER, size_name TEXT, UNIQUE (type_id, size_id) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE tuning_types(_id INTEGER PRIMARY KEY, category_id INTEGER, type_id INTEGER, type_name TEXT, UNIQUE (category_id, type_id) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE tyre_widths(_id INTEGER PRIMARY KEY, width_id INTEGER, width_name TEXT, system_measurement TEXT, UNIQUE (width_id, system_measurement) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE tyre_heights(_id INTEGER PRIMARY KEY, height_id INTEGER, height_name TEXT, system_measurement TEXT, UNIQUE (height_id, system_measurement) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE tyre_diameters(_id INTEGER PRIMARY KEY, diameter_id INTEGER, diameter_name TEXT, system_measurement TEXT, UNIQUE (diameter_id, system_measurement) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE tyre_weather(_id INTEGER PRIMARY KEY, weather_id INTEGER, weather_name TEXT, UNIQUE (weather_id) ON CONFLICT REPLACE)");
                // wheel_widths and wheel_pcd have no numeric id; the name text itself is the
                // unique key, and inserting an equal name replaces the old row.
                database.execSQL("CREATE TABLE wheel_widths(_id INTEGER PRIMARY KEY, width_name TEXT, UNIQUE (width_name) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE wheel_pcd(_id INTEGER PRIMARY KEY, pcd_name TEXT, UNIQUE (pcd_name) ON CONFLICT REPLACE)");
                database.execSQL("CREATE TABLE wheel_diameters(_id INTEGER PRIMARY KEY, diameter_id INTEGER, diameter_name TEXT, UNIQUE (diameter_id) ON CONFLICT REPLACE)");
            }
        }

        /**
         * Only adds ads_list; its created_at is INTEGER, unlike the DATETIME columns created in
         * MIGRATION_34_37.
         */
        private val MIGRATION_37_38: Migration = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE ads_list(_id INTEGER PRIMARY KEY, section TEXT, search_mode TEXT, ads_list TEXT, created_at INTEGER)");
            }
        }

        /**
         * Rebuilds phones with the extra main and sms columns.
         */
        private val MIGRATION_38_39: Migration = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DLog.d("Utils", "MIGRATION_38_39")
                DLog.d("Utils", "database version ${database.version}")

                database.execSQL("ALTER TABLE phones RENAME TO phones_TMP");
                database.execSQL("CREATE TABLE phones(_id INTEGER PRIMARY KEY,login TEXT,phone_id INTEGER,phone_number TEXT,phone_number_formatted TEXT,permanent INTEGER,main INTEGER,sms INTEGER)");
                // No INSERT ... SELECT runs between the create and this drop, so the rows of the
                // old phones table are not carried over and phones is empty after this step.
                database.execSQL("DROP TABLE phones_TMP");
            }
        }

        /**
         * Mostly switches created_at and date columns from DATETIME to INTEGER and adds
         * constraints, by rebuilding each table in turn. A declared type change only changes
         * SQLite column affinity. Copied integers stay integers, and text dates that do not look
         * like numbers stay text under INTEGER affinity.
         */
        private val MIGRATION_39_40: Migration = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DLog.d("Utils", "MIGRATION_39_40")
                DLog.d("Utils", "database version ${database.version}")

                database.execSQL("ALTER TABLE ads_viewed RENAME TO ads_viewed_TMP");
                // The new UNIQUE (ad_id, section) ON CONFLICT REPLACE also applies during the copy
                // below. If the old table held ad_id 'a1' in section 's' twice, only the row the
                // SELECT returns last is kept, with its own _id.
                database.execSQL("CREATE TABLE ads_viewed(_id INTEGER PRIMARY KEY, ad_id TEXT, section TEXT, created_at INTEGER, UNIQUE (ad_id, section) ON CONFLICT REPLACE)");
                database.execSQL("INSERT INTO ads_viewed(_id, ad_id, section, created_at)"+
                        "SELECT _id, ad_id, section, created_at FROM ads_viewed_TMP");
                database.execSQL("DROP TABLE ads_viewed_TMP");

                // ads_list is rebuilt with the same columns and types it got in MIGRATION_37_38,
                // and its rows and _id values are copied unchanged.
                database.execSQL("ALTER TABLE ads_list RENAME TO ads_list_TMP");
                database.execSQL("CREATE TABLE ads_list(_id INTEGER PRIMARY KEY, section TEXT, search_mode TEXT, ads_list TEXT, created_at INTEGER)");
                database.execSQL("INSERT INTO ads_list(_id, section, search_mode, ads_list, created_at)"+
                        "SELECT _id, section, search_mode, ads_list, created_at FROM ads_list_TMP");
                database.execSQL("DROP TABLE ads_list_TMP");

                // The old rows are copied back, so existing drafts keep their _id and only the
                // declared type of created_at changes.
                database.execSQL("ALTER TABLE drafts RENAME TO drafts_TMP");
                database.execSQL("CREATE TABLE drafts(_id INTEGER PRIMARY KEY," +
                        "                    section TEXT," +
                        "                    title TEXT," +
                        "                    ad_id TEXT DEFAULT 0," +
                        "                    ad TEXT," +
                        "                    created_at INTEGER)");
                database.execSQL("INSERT INTO drafts(_id, section, title, ad_id, ad, created_at)"+
                        "SELECT _id, section, title, ad_id, ad, created_at FROM drafts_TMP");
                database.execSQL("DROP TABLE drafts_TMP");

                // search keeps UNIQUE (section, params_hash). The old table enforced the same
                // constraint, so the copy keeps every row and only created_at becomes INTEGER.
                database.execSQL("ALTER TABLE search RENAME TO search_TMP");
                database.execSQL("CREATE TABLE search(_id INTEGER PRIMARY KEY, section TEXT, title TEXT, params TEXT, params_hash TEXT, created_at INTEGER, UNIQUE (section, params_hash) ON CONFLICT REPLACE)");
                database.execSQL(
                    "INSERT INTO search(_id, section, title, params, params_hash, created_at)"+
                        "SELECT _id, section, title, params, params_hash, created_at FROM search_TMP");
                database.execSQL("DROP TABLE search_TMP");

                // IF NOT EXISTS makes sure favorites_prev exists, so the RENAME that follows has a
                // source table even on a database that lacks it. When the table is created here it
                // is empty and the copy inserts nothing.
                database.execSQL("CREATE TABLE IF NOT EXISTS favorites_prev(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "chapter TEXT, " +
                        "type INTEGER, " +
                        "ad_id TEXT," +
                        "ad TEXT, " +
                        "filter TEXT, " +
                        "filter_hash TEXT," +
                        "date_updated TEXT, " +
                        "new_items_count INTEGER," +
                        "need_notification INTEGER," +
                        "UNIQUE (ad_id, filter_hash) ON CONFLICT REPLACE)");

                // The rebuild gives favorites_prev the same columns and constraint it already had,
                // with its rows and _id values copied across.
                database.execSQL("ALTER TABLE favorites_prev RENAME TO favorites_prev_TMP");
                database.execSQL("CREATE TABLE favorites_prev(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "chapter TEXT, " +
                        "type INTEGER, " +
                        "ad_id TEXT, " +
                        "ad TEXT, " +
                        "filter TEXT, " +
                        "filter_hash TEXT," +
                        "date_updated TEXT, " +
                        "new_items_count INTEGER, " +
                        "need_notification INTEGER, " +
                        "UNIQUE (ad_id, filter_hash) ON CONFLICT REPLACE" +
                        ")");
                database.execSQL("INSERT INTO favorites_prev(_id, chapter, type, ad_id, ad, filter, filter_hash, date_updated, new_items_count, need_notification) " +
                        "SELECT _id, chapter, type, ad_id, ad, filter, filter_hash, date_updated, new_items_count, need_notification FROM favorites_prev_TMP");
                database.execSQL("DROP TABLE favorites_prev_TMP");

                // favorites changes date from DATETIME to INTEGER. No rows are copied before
                // favorites_TMP is dropped, so favorites is empty afterwards.
                database.execSQL("ALTER TABLE favorites RENAME TO favorites_TMP");
                database.execSQL("CREATE TABLE favorites(_id INTEGER PRIMARY KEY," +
                        " login TEXT, " +
                        "favorite_id INTEGER, " +
                        "category_id INTEGER, " +
                        "type_id INTEGER, " +
                        "state_id INTEGER, " +
                        "ad_id TEXT, " +
                        "description TEXT, " +
                        "photo TEXT, " +
                        "town_name TEXT, " +
                        "price TEXT, " +
                        "currency TEXT, " +
                        "currency_type INTEGER, " +
                        "note TEXT, " +
                        "date INTEGER)");
                database.execSQL("DROP TABLE favorites_TMP");

                // The three history tables keep their UNIQUE ... ON CONFLICT REPLACE keys and
                // their rows; only created_at becomes INTEGER. The old tables had the same keys,
                // so the copies merge nothing.
                database.execSQL("ALTER TABLE history_bodies RENAME TO history_bodies_TMP");
                database.execSQL("CREATE TABLE history_bodies(_id INTEGER PRIMARY KEY, body TEXT, created_at INTEGER, UNIQUE (body) ON CONFLICT REPLACE)");
                database.execSQL("INSERT INTO history_bodies(_id, body, created_at)"+
                        "SELECT _id, body, created_at FROM history_bodies_TMP"
                );
                database.execSQL("DROP TABLE history_bodies_TMP");

                database.execSQL("ALTER TABLE history_engines RENAME TO history_engines_TMP");
                database.execSQL("CREATE TABLE history_engines(_id INTEGER PRIMARY KEY, engine TEXT, created_at INTEGER, UNIQUE (engine) ON CONFLICT REPLACE)");
                database.execSQL("INSERT INTO history_engines(_id, engine, created_at)"+
                        "SELECT _id, engine, created_at FROM history_engines_TMP"
                );
                database.execSQL("DROP TABLE history_engines_TMP");

                database.execSQL("ALTER TABLE history_marks_models RENAME TO history_marks_models_TMP");
                database.execSQL(
                    " CREATE TABLE history_marks_models(_id INTEGER PRIMARY KEY, "+
                        "title TEXT, "+
                        "mark_id INTEGER, "+
                        "mark_name TEXT, "+
                        "model_id INTEGER, "+
                        "model_name TEXT, "+
                        "section TEXT, "+
                        "created_at INTEGER, "+
                        "UNIQUE (mark_name, model_name, section) ON CONFLICT REPLACE)"
                );
                database.execSQL("INSERT INTO history_marks_models(_id, title, mark_id, mark_name, model_id, model_name, section, created_at)"+
                        "SELECT _id, title, mark_id, mark_name, model_id, model_name, section, created_at FROM history_marks_models_TMP"
                );
                database.execSQL("DROP TABLE history_marks_models_TMP");

                // marks gains id_country. As with phones and favorites, its old rows are dropped
                // along with marks_TMP, not copied.
                database.execSQL("ALTER TABLE marks RENAME TO marks_TMP");
                database.execSQL("CREATE TABLE marks(_id INTEGER PRIMARY KEY, mark_id INTEGER, mark_name TEXT, section TEXT, id_country INTEGER)");
                database.execSQL("DROP TABLE marks_TMP");
            }
        }

        /**
         * Adds photos_count and promo_qx9 to favorites by recreating the table. The old favorites
         * rows are not copied, so the table is empty at version 41.
         */
        private val MIGRATION_40_41: Migration = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DLog.d("Utils", "MIGRATION_40_41")
                DLog.d("Utils", "database version ${database.version}")

                database.execSQL("ALTER TABLE favorites RENAME TO favorites_TMP");
                database.execSQL("CREATE TABLE favorites(_id INTEGER PRIMARY KEY," +
                        " login TEXT, " +
                        "favorite_id INTEGER, " +
                        "category_id INTEGER, " +
                        "type_id INTEGER, " +
                        "state_id INTEGER, " +
                        "ad_id TEXT, " +
                        "description TEXT, " +
                        "photo TEXT, " +
                        "photos_count INTEGER, " +
                        "promo_qx9 INTEGER, " +
                        "town_name TEXT, " +
                        "price TEXT, " +
                        "currency TEXT, " +
                        "currency_type INTEGER, " +
                        "note TEXT, " +
                        "date INTEGER)");
                database.execSQL("DROP TABLE favorites_TMP");
            }
        }

        /**
         * Room matches Migration objects by their start and end versions, not by list position. A
         * new schema version needs its migration added here and DB_VERSION raised to that
         * migration's end version, so that databases at the previous version have a path forward.
         */
        val migrations: List<Migration> = listOf(
            MIGRATION_34_37,
            MIGRATION_37_38,
            MIGRATION_38_39,
            MIGRATION_39_40,
            MIGRATION_40_41
        );
    }

}
