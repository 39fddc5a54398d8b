/*
 * Wires a Room database of 30 tables to its DAO objects. createOpenHelper builds an open-helper
 * callback whose delegate creates, drops, opens and checks the schema. The delegate compares every
 * table against a column-by-column description and stops at the first table that differs.
 * createInvalidationTracker lists the same 30 table names so that writes can reach observers.
 * clearAllTables empties them in one transaction. Each of the 31 DAO getters builds its
 * implementation on first call and then keeps it in a volatile field.
 */
package ru.norlemex.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.norlemex.android.db.dao.AdsListDao;
import ru.norlemex.android.db.dao.AdsListDao_Impl;
import ru.norlemex.android.db.dao.AdsViewedDao;
import ru.norlemex.android.db.dao.AdsViewedDao_Impl;
import ru.norlemex.android.db.dao.ColorsDao;
import ru.norlemex.android.db.dao.ColorsDao_Impl;
import ru.norlemex.android.db.dao.DraftsDao;
import ru.norlemex.android.db.dao.DraftsDao_Impl;
import ru.norlemex.android.db.dao.FavoriteCategoryDao;
import ru.norlemex.android.db.dao.FavoriteCategoryDao_Impl;
import ru.norlemex.android.db.dao.FavoritesDao;
import ru.norlemex.android.db.dao.FavoritesDao_Impl;
import ru.norlemex.android.db.dao.FavoritesPrevDao;
import ru.norlemex.android.db.dao.FavoritesPrevDao_Impl;
import ru.norlemex.android.db.dao.HandbookCategoryDao;
import ru.norlemex.android.db.dao.HandbookCategoryDao_Impl;
import ru.norlemex.android.db.dao.HandbookMarksDao;
import ru.norlemex.android.db.dao.HandbookMarksDao_Impl;
import ru.norlemex.android.db.dao.HandbookModelsDao;
import ru.norlemex.android.db.dao.HandbookModelsDao_Impl;
import ru.norlemex.android.db.dao.HandbookPlaceDao;
import ru.norlemex.android.db.dao.HandbookPlaceDao_Impl;
import ru.norlemex.android.db.dao.HandbookRegionDao;
import ru.norlemex.android.db.dao.HandbookRegionDao_Impl;
import ru.norlemex.android.db.dao.HandbookSellersDao;
import ru.norlemex.android.db.dao.HandbookSellersDao_Impl;
import ru.norlemex.android.db.dao.HandbookSoundSizeDao;
import ru.norlemex.android.db.dao.HandbookSoundSizeDao_Impl;
import ru.norlemex.android.db.dao.HandbookSynonymDao;
import ru.norlemex.android.db.dao.HandbookSynonymDao_Impl;
import ru.norlemex.android.db.dao.HandbookTownDao;
import ru.norlemex.android.db.dao.HandbookTownDao_Impl;
import ru.norlemex.android.db.dao.HandbookTuningTypeDao;
import ru.norlemex.android.db.dao.HandbookTuningTypeDao_Impl;
import ru.norlemex.android.db.dao.HandbookTypeDao;
import ru.norlemex.android.db.dao.HandbookTypeDao_Impl;
import ru.norlemex.android.db.dao.HandbookTyreDiameterDao;
import ru.norlemex.android.db.dao.HandbookTyreDiameterDao_Impl;
import ru.norlemex.android.db.dao.HandbookTyreHeightDao;
import ru.norlemex.android.db.dao.HandbookTyreHeightDao_Impl;
import ru.norlemex.android.db.dao.HandbookTyreWeatherDao;
import ru.norlemex.android.db.dao.HandbookTyreWeatherDao_Impl;
import ru.norlemex.android.db.dao.HandbookTyreWidthDao;
import ru.norlemex.android.db.dao.HandbookTyreWidthDao_Impl;
import ru.norlemex.android.db.dao.HandbookWheelDiameterDao;
import ru.norlemex.android.db.dao.HandbookWheelDiameterDao_Impl;
import ru.norlemex.android.db.dao.HandbookWheelPcdDao;
import ru.norlemex.android.db.dao.HandbookWheelPcdDao_Impl;
import ru.norlemex.android.db.dao.HandbookWheelWidthDao;
import ru.norlemex.android.db.dao.HandbookWheelWidthDao_Impl;
import ru.norlemex.android.db.dao.HistoryBodiesDao;
import ru.norlemex.android.db.dao.HistoryBodiesDao_Impl;
import ru.norlemex.android.db.dao.HistoryEnginesDao;
import ru.norlemex.android.db.dao.HistoryEnginesDao_Impl;
import ru.norlemex.android.db.dao.HistoryMarksModelsDao;
import ru.norlemex.android.db.dao.HistoryMarksModelsDao_Impl;
import ru.norlemex.android.db.dao.PhonesDao;
import ru.norlemex.android.db.dao.PhonesDao_Impl;
import ru.norlemex.android.db.dao.SearchDao;
import ru.norlemex.android.db.dao.SearchDao_Impl;
import ru.norlemex.android.fragments.handbooks.HandbookSoundClassDao;
import ru.norlemex.android.fragments.handbooks.HandbookSoundClassDao_Impl;

/**
 * Raw and deprecated library types are used throughout, so warnings about them are suppressed for
 * the whole class rather than at each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JrDatabase_Impl extends JrDatabase {
  // Cache for the search DAO. It stays null until searchDao() first runs and then holds the same
  // instance for the life of this object. It is volatile so a thread that skips the lock still
  // sees a fully constructed object.
  private volatile SearchDao _searchDao;

  // Holds the drafts DAO once draftsDao() has built it. Like every DAO field here it is written
  // only inside synchronized(this) and read without the lock.
  private volatile DraftsDao _draftsDao;

  // Lazily filled by favoritesPrevDao(); volatile for the same lock-free read as the other DAO
  // fields.
  private volatile FavoritesPrevDao _favoritesPrevDao;

  // Lazily filled by favoriteCategoryDao(); null until that first call.
  private volatile FavoriteCategoryDao _favoriteCategoryDao;

  // Lazily filled by favoritesDao(); once set, it is never reassigned by the code in this class.
  private volatile FavoritesDao _favoritesDao;

  private volatile AdsListDao _adsListDao;

  private volatile AdsViewedDao _adsViewedDao;

  // Lazily filled by phonesDao(); the same double-checked pattern guards it.
  private volatile PhonesDao _phonesDao;

  private volatile HistoryMarksModelsDao _historyMarksModelsDao;

  private volatile HistoryBodiesDao _historyBodiesDao;

  private volatile HistoryEnginesDao _historyEnginesDao;

  // The handbook DAO fields from here on follow the same rule: null at start, set once under the
  // lock by their getter, then returned directly.
  private volatile HandbookSynonymDao _handbookSynonymDao;

  private volatile HandbookTypeDao _handbookTypeDao;

  private volatile HandbookMarksDao _handbookMarksDao;

  private volatile HandbookModelsDao _handbookModelsDao;

  private volatile HandbookTyreHeightDao _handbookTyreHeightDao;

  private volatile HandbookTyreWidthDao _handbookTyreWidthDao;

  private volatile HandbookTyreDiameterDao _handbookTyreDiameterDao;

  private volatile HandbookTyreWeatherDao _handbookTyreWeatherDao;

  private volatile HandbookWheelWidthDao _handbookWheelWidthDao;

  private volatile HandbookWheelDiameterDao _handbookWheelDiameterDao;

  private volatile HandbookWheelPcdDao _handbookWheelPcdDao;

  private volatile HandbookSoundSizeDao _handbookSoundSizeDao;

  // Holds a DAO whose interface comes from a different package from the others. It is cached and
  // built in the same way as the rest.
  private volatile HandbookSoundClassDao _handbookSoundClassDao;

  private volatile HandbookPlaceDao _handbookPlaceDao;

  private volatile HandbookRegionDao _handbookRegionDao;

  private volatile HandbookTownDao _handbookTownDao;

  private volatile HandbookCategoryDao _handbookCategoryDao;

  private volatile ColorsDao _colorsDao;

  private volatile HandbookSellersDao _handbookSellersDao;

  private volatile HandbookTuningTypeDao _handbookTuningTypeDao;

  // Builds the SQLite open helper for this database. It ties the schema callbacks below to the
  // file name and the factory that come from the configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper is given the configuration, a delegate created with schema version 41, and
    // two hash strings. The first hash must equal the one that createAllTables writes into
    // room_master_table. On later opens Room reads that stored value back and refuses to use a
    // file whose value differs. Changing any table here means updating the version, this hash and
    // the matching validation block together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(41) {
      // Runs when the database file is first created, and again after dropAllTables during a
      // destructive rebuild. Every statement uses IF NOT EXISTS, so a table that is already
      // present is left untouched. Such a table is caught later only by onValidateSchema if its
      // shape differs.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In every table below, each column except _id accepts NULL, and _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT. SQLite therefore hands out increasing ids and does not reuse an id
        // freed by a delete. search has five data columns plus _id, and that same shape is what
        // onValidateSchema expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`section` TEXT, `title` TEXT, `params` TEXT, `params_hash` TEXT, `created_at` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // drafts has the same layout idea as search: text fields, an INTEGER created_at and the
        // _id key, six columns in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`title` TEXT, `ad_id` TEXT, `ad` TEXT, `section` TEXT, `created_at` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // synonyms keeps its own integer synonym_id next to the local _id. The two are separate
        // columns and nothing here ties their values together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `synonyms` (`synonym_id` INTEGER, `synonym_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // types pairs type_id and type_name with a section text. tuning_types further down also
        // has type_id and type_name but is a distinct table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `types` (`type_id` INTEGER, `type_name` TEXT, `section` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // favorites_prev has ten columns. date_updated is declared TEXT, not INTEGER like the
        // created_at columns elsewhere. The validator checks type affinity, so the declared type
        // and the TableInfo entry must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_prev` (`chapter` TEXT, `type` INTEGER, `ad_id` TEXT, `ad` TEXT, `filter` TEXT, `filter_hash` TEXT, `date_updated` TEXT, `new_items_count` INTEGER, `need_notification` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // favorites_categories carries a login text column. phones and favorites have one too, so
        // rows in these tables can be filtered by the same value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_categories` (`category_id` INTEGER, `category_name` TEXT, `login` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // ads_list is both the table name and the name of one of its TEXT columns. The backticks
        // keep each use unambiguous in SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_list` (`section` TEXT, `search_mode` TEXT, `ads_list` TEXT, `created_at` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // ads_viewed stores ad_id as TEXT, matching how drafts, favorites_prev and favorites
        // declare ad_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_viewed` (`section` TEXT, `created_at` INTEGER, `ad_id` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // phones holds permanent, main and sms as INTEGER columns. SQLite has no separate boolean
        // type, so any flag values are stored as integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phones` (`phone_id` INTEGER, `phone_number` TEXT, `phone_number_formatted` TEXT, `permanent` INTEGER, `main` INTEGER, `sms` INTEGER, `login` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // favorites is the widest table, with sixteen data columns plus _id. price is TEXT while
        // currency_type is INTEGER, and promo_qx9 is a plain INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`ad_id` TEXT, `favorite_id` INTEGER, `description` TEXT, `login` TEXT, `town_name` TEXT, `price` TEXT, `currency_type` INTEGER, `currency` TEXT, `note` TEXT, `category_id` INTEGER, `type_id` INTEGER, `state_id` INTEGER, `photo` TEXT, `date` INTEGER, `photos_count` INTEGER, `promo_qx9` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // marks keeps an integer id_country beside mark_id, mark_name and section.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `marks` (`mark_id` INTEGER, `mark_name` TEXT, `section` TEXT, `id_country` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // models refers to marks only through a plain mark_id integer. No FOREIGN KEY clause is
        // declared in any table here, so SQLite does not check that the referenced row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `models` (`mark_id` INTEGER, `model_id` INTEGER, `model_name` TEXT, `section` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The three tyre tables (widths, heights, diameters) share the pattern id, name and a TEXT
        // system_measurement column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tyre_widths` (`width_id` INTEGER, `width_name` TEXT, `system_measurement` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // tyre_heights uses the same four-column layout as tyre_widths, with height_ prefixes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tyre_heights` (`height_id` INTEGER, `height_name` TEXT, `system_measurement` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // tyre_diameters uses the same layout again, with diameter_ prefixes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tyre_diameters` (`diameter_id` INTEGER, `diameter_name` TEXT, `system_measurement` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // tyre_weather has no system_measurement column, only weather_id, weather_name and _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tyre_weather` (`weather_id` INTEGER, `weather_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // wheel_widths has only width_name and _id, with no separate width id, unlike tyre_widths.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wheel_widths` (`width_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // wheel_diameters keeps diameter_id and diameter_name. These are the same column names as
        // in tyre_diameters, but in a different table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wheel_diameters` (`diameter_id` INTEGER, `diameter_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // wheel_pcd is the smallest table, holding a single text pcd_name beside _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wheel_pcd` (`pcd_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // sound_classes and sound_sizes both carry an integer type_id next to their own id and
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sound_classes` (`class_id` INTEGER, `class_name` TEXT, `type_id` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // sound_sizes mirrors sound_classes column for column, apart from the size_ prefix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sound_sizes` (`size_id` INTEGER, `size_name` TEXT, `type_id` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // towns carries region_id, so a town row can be matched to regions by value. That link is
        // not enforced by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `towns` (`region_id` INTEGER, `town_id` INTEGER, `town_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // regions holds region_id and region_name only.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions` (`region_id` INTEGER, `region_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // colors is a plain id and name table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `colors` (`color_id` INTEGER, `color_name` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // categories adds a section text to the id and name pair, like types and marks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` INTEGER, `category_name` TEXT, `section` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // sellers refers to both region_id and town_id as plain integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sellers` (`seller_id` INTEGER, `seller_name` TEXT, `region_id` INTEGER, `town_id` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // tuning_types links to a category through category_id, again without a declared foreign
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tuning_types` (`type_id` INTEGER, `type_name` TEXT, `category_id` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // history_marks_models stores mark_name and model_name next to their ids, so a row can be
        // shown without joining marks or models.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_marks_models` (`title` TEXT, `mark_id` INTEGER, `mark_name` TEXT, `model_id` INTEGER, `model_name` TEXT, `section` TEXT, `created_at` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // history_bodies keeps one text value and its created_at time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_bodies` (`body` TEXT, `created_at` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // history_engines has the same shape as history_bodies, with engine in place of body.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_engines` (`engine` TEXT, `created_at` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // room_master_table is Room's own bookkeeping table, not one of the 30 entity tables. It
        // is absent from dropAllTables, clearAllTables and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 means a rebuild overwrites the single row instead
        // of adding a second one. The stored string equals the first hash passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97e8da1f2fae04af810da04777618b23')");
      }

      // Used by Room when it falls back to rebuilding the schema instead of migrating. Room then
      // calls createAllTables, so this list must name every entity table that createAllTables
      // creates. A table left out here would survive with its old shape.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop run on a file where some tables were never created, with no
        // error.
        _db.execSQL("DROP TABLE IF EXISTS `search`");
        _db.execSQL("DROP TABLE IF EXISTS `drafts`");
        _db.execSQL("DROP TABLE IF EXISTS `synonyms`");
        _db.execSQL("DROP TABLE IF EXISTS `types`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites_prev`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `ads_list`");
        _db.execSQL("DROP TABLE IF EXISTS `ads_viewed`");
        _db.execSQL("DROP TABLE IF EXISTS `phones`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `marks`");
        _db.execSQL("DROP TABLE IF EXISTS `models`");
        _db.execSQL("DROP TABLE IF EXISTS `tyre_widths`");
        _db.execSQL("DROP TABLE IF EXISTS `tyre_heights`");
        _db.execSQL("DROP TABLE IF EXISTS `tyre_diameters`");
        _db.execSQL("DROP TABLE IF EXISTS `tyre_weather`");
        _db.execSQL("DROP TABLE IF EXISTS `wheel_widths`");
        _db.execSQL("DROP TABLE IF EXISTS `wheel_diameters`");
        _db.execSQL("DROP TABLE IF EXISTS `wheel_pcd`");
        _db.execSQL("DROP TABLE IF EXISTS `sound_classes`");
        _db.execSQL("DROP TABLE IF EXISTS `sound_sizes`");
        _db.execSQL("DROP TABLE IF EXISTS `towns`");
        _db.execSQL("DROP TABLE IF EXISTS `regions`");
        _db.execSQL("DROP TABLE IF EXISTS `colors`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `sellers`");
        _db.execSQL("DROP TABLE IF EXISTS `tuning_types`");
        _db.execSQL("DROP TABLE IF EXISTS `history_marks_models`");
        _db.execSQL("DROP TABLE IF EXISTS `history_bodies`");
        _db.execSQL("DROP TABLE IF EXISTS `history_engines`");
        // Registered callbacks hear about the destructive rebuild only after all 30 drops have
        // run. mCallbacks is null when no callback was added, hence the guard.
        if (mCallbacks != null) {
          // The size is read once before the loop. The list is indexed directly rather than walked
          // with an iterator.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a brand-new file. The only work is to pass the event to
      // registered callbacks, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration succeeds.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, so the tracker and any callback
        // below see the open connection.
        mDatabase = _db;
        // Sets up change tracking on this connection. It must come before user callbacks run, so
        // that writes they make can already reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before Room applies migrations. It removes any full-text-search sync triggers so that
      // migration SQL can alter tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no step runs after migrations complete.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the actual schema table by table against the expected one. The first mismatch
      // returns at once with a failed result, so tables after it are not checked in that pass.
      // Room treats a failed result as a migration that did not produce the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, the declared type, the not-null flag, the primary-key
        // position and the default value. Position 0 means the column is not in the key. The map
        // capacity equals the column count: search has 5 data columns plus _id, which gives 6.
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(6);
        _columnsSearch.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("params_hash", new TableInfo.Column("params_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // _id is the only key column, at position 1. It is still flagged nullable, which matches
        // how SQLite reports an INTEGER PRIMARY KEY column with no NOT NULL clause.
        _columnsSearch.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets match the CREATE statement, which declares neither.
        // Adding an index to the table without adding it here would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch = new TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        // Reads the table's real columns, keys and indexes from the open file. A table that does
        // not exist yields an empty description, which then fails the comparison.
        final TableInfo _existingSearch = TableInfo.read(_db, "search");
        // Equality covers the table name, the column map, the foreign keys and the indices. Column
        // order does not matter because columns are keyed by name.
        if (!_infoSearch.equals(_existingSearch)) {
          // The message names the table with its entity class, then prints the expected and found
          // descriptions one after the other for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "search(ru.norlemex.android.db.entities.SearchEntity).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        // drafts is six columns (five data columns plus _id), laid out like search.
        final HashMap<String, TableInfo.Column> _columnsDrafts = new HashMap<String, TableInfo.Column>(6);
        _columnsDrafts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("ad_id", new TableInfo.Column("ad_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("ad", new TableInfo.Column("ad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrafts.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrafts = new TableInfo("drafts", _columnsDrafts, _foreignKeysDrafts, _indicesDrafts);
        final TableInfo _existingDrafts = TableInfo.read(_db, "drafts");
        if (!_infoDrafts.equals(_existingDrafts)) {
          return new RoomOpenHelper.ValidationResult(false, "drafts(ru.norlemex.android.db.entities.DraftEntity).\n"
                  + " Expected:\n" + _infoDrafts + "\n"
                  + " Found:\n" + _existingDrafts);
        }
        // synonyms: three columns, two data columns plus _id.
        final HashMap<String, TableInfo.Column> _columnsSynonyms = new HashMap<String, TableInfo.Column>(3);
        _columnsSynonyms.put("synonym_id", new TableInfo.Column("synonym_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynonyms.put("synonym_name", new TableInfo.Column("synonym_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynonyms.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynonyms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSynonyms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSynonyms = new TableInfo("synonyms", _columnsSynonyms, _foreignKeysSynonyms, _indicesSynonyms);
        final TableInfo _existingSynonyms = TableInfo.read(_db, "synonyms");
        if (!_infoSynonyms.equals(_existingSynonyms)) {
          return new RoomOpenHelper.ValidationResult(false, "synonyms(ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity).\n"
                  + " Expected:\n" + _infoSynonyms + "\n"
                  + " Found:\n" + _existingSynonyms);
        }
        // types: four columns, with section as the third data column.
        final HashMap<String, TableInfo.Column> _columnsTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsTypes.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypes.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypes.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTypes = new TableInfo("types", _columnsTypes, _foreignKeysTypes, _indicesTypes);
        final TableInfo _existingTypes = TableInfo.read(_db, "types");
        if (!_infoTypes.equals(_existingTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "types(ru.norlemex.android.db.entities.handbook.TypeEntity).\n"
                  + " Expected:\n" + _infoTypes + "\n"
                  + " Found:\n" + _existingTypes);
        }
        // favorites_prev: capacity 10, nine data columns plus _id. date_updated must stay TEXT on
        // both sides of the comparison.
        final HashMap<String, TableInfo.Column> _columnsFavoritesPrev = new HashMap<String, TableInfo.Column>(10);
        _columnsFavoritesPrev.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("ad_id", new TableInfo.Column("ad_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("ad", new TableInfo.Column("ad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("filter_hash", new TableInfo.Column("filter_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("date_updated", new TableInfo.Column("date_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("new_items_count", new TableInfo.Column("new_items_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("need_notification", new TableInfo.Column("need_notification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesPrev.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesPrev = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesPrev = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesPrev = new TableInfo("favorites_prev", _columnsFavoritesPrev, _foreignKeysFavoritesPrev, _indicesFavoritesPrev);
        final TableInfo _existingFavoritesPrev = TableInfo.read(_db, "favorites_prev");
        if (!_infoFavoritesPrev.equals(_existingFavoritesPrev)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites_prev(ru.norlemex.android.db.entities.favorite.FavoritePrevEntity).\n"
                  + " Expected:\n" + _infoFavoritesPrev + "\n"
                  + " Found:\n" + _existingFavoritesPrev);
        }
        // favorites_categories: four columns, including login.
        final HashMap<String, TableInfo.Column> _columnsFavoritesCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsFavoritesCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesCategories.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesCategories.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesCategories.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesCategories = new TableInfo("favorites_categories", _columnsFavoritesCategories, _foreignKeysFavoritesCategories, _indicesFavoritesCategories);
        final TableInfo _existingFavoritesCategories = TableInfo.read(_db, "favorites_categories");
        if (!_infoFavoritesCategories.equals(_existingFavoritesCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites_categories(ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity).\n"
                  + " Expected:\n" + _infoFavoritesCategories + "\n"
                  + " Found:\n" + _existingFavoritesCategories);
        }
        // ads_list: five columns. The column map key ads_list is independent of the table name
        // passed to TableInfo.
        final HashMap<String, TableInfo.Column> _columnsAdsList = new HashMap<String, TableInfo.Column>(5);
        _columnsAdsList.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsList.put("search_mode", new TableInfo.Column("search_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsList.put("ads_list", new TableInfo.Column("ads_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsList.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsList.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsList = new TableInfo("ads_list", _columnsAdsList, _foreignKeysAdsList, _indicesAdsList);
        final TableInfo _existingAdsList = TableInfo.read(_db, "ads_list");
        if (!_infoAdsList.equals(_existingAdsList)) {
          return new RoomOpenHelper.ValidationResult(false, "ads_list(ru.norlemex.android.db.entities.AdsListEntity).\n"
                  + " Expected:\n" + _infoAdsList + "\n"
                  + " Found:\n" + _existingAdsList);
        }
        // ads_viewed: four columns. ad_id is TEXT and created_at is INTEGER.
        final HashMap<String, TableInfo.Column> _columnsAdsViewed = new HashMap<String, TableInfo.Column>(4);
        _columnsAdsViewed.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsViewed.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsViewed.put("ad_id", new TableInfo.Column("ad_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdsViewed.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsViewed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsViewed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsViewed = new TableInfo("ads_viewed", _columnsAdsViewed, _foreignKeysAdsViewed, _indicesAdsViewed);
        final TableInfo _existingAdsViewed = TableInfo.read(_db, "ads_viewed");
        if (!_infoAdsViewed.equals(_existingAdsViewed)) {
          return new RoomOpenHelper.ValidationResult(false, "ads_viewed(ru.norlemex.android.db.entities.AdsViewedEntity).\n"
                  + " Expected:\n" + _infoAdsViewed + "\n"
                  + " Found:\n" + _existingAdsViewed);
        }
        // phones: capacity 8, seven data columns plus _id, with three INTEGER flag columns.
        final HashMap<String, TableInfo.Column> _columnsPhones = new HashMap<String, TableInfo.Column>(8);
        _columnsPhones.put("phone_id", new TableInfo.Column("phone_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("phone_number_formatted", new TableInfo.Column("phone_number_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("permanent", new TableInfo.Column("permanent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("main", new TableInfo.Column("main", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("sms", new TableInfo.Column("sms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhones.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhones = new TableInfo("phones", _columnsPhones, _foreignKeysPhones, _indicesPhones);
        final TableInfo _existingPhones = TableInfo.read(_db, "phones");
        if (!_infoPhones.equals(_existingPhones)) {
          return new RoomOpenHelper.ValidationResult(false, "phones(ru.norlemex.android.db.entities.PhoneEntity).\n"
                  + " Expected:\n" + _infoPhones + "\n"
                  + " Found:\n" + _existingPhones);
        }
        // favorites is the largest check. 16 data columns plus _id gives a capacity of 17, and
        // promo_qx9 must stay INTEGER to match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(17);
        _columnsFavorites.put("ad_id", new TableInfo.Column("ad_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("favorite_id", new TableInfo.Column("favorite_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("town_name", new TableInfo.Column("town_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("currency_type", new TableInfo.Column("currency_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("state_id", new TableInfo.Column("state_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("photos_count", new TableInfo.Column("photos_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("promo_qx9", new TableInfo.Column("promo_qx9", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(ru.norlemex.android.db.entities.favorite.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // marks: five columns, id_country among them.
        final HashMap<String, TableInfo.Column> _columnsMarks = new HashMap<String, TableInfo.Column>(5);
        _columnsMarks.put("mark_id", new TableInfo.Column("mark_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarks.put("mark_name", new TableInfo.Column("mark_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarks.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarks.put("id_country", new TableInfo.Column("id_country", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarks.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarks = new TableInfo("marks", _columnsMarks, _foreignKeysMarks, _indicesMarks);
        final TableInfo _existingMarks = TableInfo.read(_db, "marks");
        if (!_infoMarks.equals(_existingMarks)) {
          return new RoomOpenHelper.ValidationResult(false, "marks(ru.norlemex.android.db.entities.handbook.HandbookMarkEntity).\n"
                  + " Expected:\n" + _infoMarks + "\n"
                  + " Found:\n" + _existingMarks);
        }
        // models: five columns. mark_id is listed only as a column, since the foreign-key set
        // stays empty.
        final HashMap<String, TableInfo.Column> _columnsModels = new HashMap<String, TableInfo.Column>(5);
        _columnsModels.put("mark_id", new TableInfo.Column("mark_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModels.put("model_id", new TableInfo.Column("model_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModels.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModels.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModels.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModels = new TableInfo("models", _columnsModels, _foreignKeysModels, _indicesModels);
        final TableInfo _existingModels = TableInfo.read(_db, "models");
        if (!_infoModels.equals(_existingModels)) {
          return new RoomOpenHelper.ValidationResult(false, "models(ru.norlemex.android.db.entities.handbook.HandbookModelEntity).\n"
                  + " Expected:\n" + _infoModels + "\n"
                  + " Found:\n" + _existingModels);
        }
        // tyre_widths: four columns, with system_measurement as TEXT.
        final HashMap<String, TableInfo.Column> _columnsTyreWidths = new HashMap<String, TableInfo.Column>(4);
        _columnsTyreWidths.put("width_id", new TableInfo.Column("width_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreWidths.put("width_name", new TableInfo.Column("width_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreWidths.put("system_measurement", new TableInfo.Column("system_measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreWidths.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTyreWidths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTyreWidths = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTyreWidths = new TableInfo("tyre_widths", _columnsTyreWidths, _foreignKeysTyreWidths, _indicesTyreWidths);
        final TableInfo _existingTyreWidths = TableInfo.read(_db, "tyre_widths");
        if (!_infoTyreWidths.equals(_existingTyreWidths)) {
          return new RoomOpenHelper.ValidationResult(false, "tyre_widths(ru.norlemex.android.db.entities.handbook.HandbookTyreWidthEntity).\n"
                  + " Expected:\n" + _infoTyreWidths + "\n"
                  + " Found:\n" + _existingTyreWidths);
        }
        // tyre_heights: four columns, the same pattern as tyre_widths.
        final HashMap<String, TableInfo.Column> _columnsTyreHeights = new HashMap<String, TableInfo.Column>(4);
        _columnsTyreHeights.put("height_id", new TableInfo.Column("height_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreHeights.put("height_name", new TableInfo.Column("height_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreHeights.put("system_measurement", new TableInfo.Column("system_measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreHeights.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTyreHeights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTyreHeights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTyreHeights = new TableInfo("tyre_heights", _columnsTyreHeights, _foreignKeysTyreHeights, _indicesTyreHeights);
        final TableInfo _existingTyreHeights = TableInfo.read(_db, "tyre_heights");
        if (!_infoTyreHeights.equals(_existingTyreHeights)) {
          return new RoomOpenHelper.ValidationResult(false, "tyre_heights(ru.norlemex.android.db.entities.handbook.HandbookTyreHeightEntity).\n"
                  + " Expected:\n" + _infoTyreHeights + "\n"
                  + " Found:\n" + _existingTyreHeights);
        }
        // tyre_diameters: four columns, the same pattern again.
        final HashMap<String, TableInfo.Column> _columnsTyreDiameters = new HashMap<String, TableInfo.Column>(4);
        _columnsTyreDiameters.put("diameter_id", new TableInfo.Column("diameter_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDiameters.put("diameter_name", new TableInfo.Column("diameter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDiameters.put("system_measurement", new TableInfo.Column("system_measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDiameters.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTyreDiameters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTyreDiameters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTyreDiameters = new TableInfo("tyre_diameters", _columnsTyreDiameters, _foreignKeysTyreDiameters, _indicesTyreDiameters);
        final TableInfo _existingTyreDiameters = TableInfo.read(_db, "tyre_diameters");
        if (!_infoTyreDiameters.equals(_existingTyreDiameters)) {
          return new RoomOpenHelper.ValidationResult(false, "tyre_diameters(ru.norlemex.android.db.entities.handbook.HandbookTyreDiameterEntity).\n"
                  + " Expected:\n" + _infoTyreDiameters + "\n"
                  + " Found:\n" + _existingTyreDiameters);
        }
        // tyre_weather: three columns, with no system_measurement column.
        final HashMap<String, TableInfo.Column> _columnsTyreWeather = new HashMap<String, TableInfo.Column>(3);
        _columnsTyreWeather.put("weather_id", new TableInfo.Column("weather_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreWeather.put("weather_name", new TableInfo.Column("weather_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreWeather.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTyreWeather = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTyreWeather = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTyreWeather = new TableInfo("tyre_weather", _columnsTyreWeather, _foreignKeysTyreWeather, _indicesTyreWeather);
        final TableInfo _existingTyreWeather = TableInfo.read(_db, "tyre_weather");
        if (!_infoTyreWeather.equals(_existingTyreWeather)) {
          return new RoomOpenHelper.ValidationResult(false, "tyre_weather(ru.norlemex.android.db.entities.handbook.TyreWeatherEntity).\n"
                  + " Expected:\n" + _infoTyreWeather + "\n"
                  + " Found:\n" + _existingTyreWeather);
        }
        // wheel_widths: only two columns, width_name and _id.
        final HashMap<String, TableInfo.Column> _columnsWheelWidths = new HashMap<String, TableInfo.Column>(2);
        _columnsWheelWidths.put("width_name", new TableInfo.Column("width_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWheelWidths.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWheelWidths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWheelWidths = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWheelWidths = new TableInfo("wheel_widths", _columnsWheelWidths, _foreignKeysWheelWidths, _indicesWheelWidths);
        final TableInfo _existingWheelWidths = TableInfo.read(_db, "wheel_widths");
        if (!_infoWheelWidths.equals(_existingWheelWidths)) {
          return new RoomOpenHelper.ValidationResult(false, "wheel_widths(ru.norlemex.android.db.entities.handbook.HandbookWheelWidthEntity).\n"
                  + " Expected:\n" + _infoWheelWidths + "\n"
                  + " Found:\n" + _existingWheelWidths);
        }
        // wheel_diameters: three columns.
        final HashMap<String, TableInfo.Column> _columnsWheelDiameters = new HashMap<String, TableInfo.Column>(3);
        _columnsWheelDiameters.put("diameter_id", new TableInfo.Column("diameter_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWheelDiameters.put("diameter_name", new TableInfo.Column("diameter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWheelDiameters.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWheelDiameters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWheelDiameters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWheelDiameters = new TableInfo("wheel_diameters", _columnsWheelDiameters, _foreignKeysWheelDiameters, _indicesWheelDiameters);
        final TableInfo _existingWheelDiameters = TableInfo.read(_db, "wheel_diameters");
        if (!_infoWheelDiameters.equals(_existingWheelDiameters)) {
          return new RoomOpenHelper.ValidationResult(false, "wheel_diameters(ru.norlemex.android.db.entities.handbook.HandbookWheelDiameterEntity).\n"
                  + " Expected:\n" + _infoWheelDiameters + "\n"
                  + " Found:\n" + _existingWheelDiameters);
        }
        // wheel_pcd: two columns, pcd_name and _id.
        final HashMap<String, TableInfo.Column> _columnsWheelPcd = new HashMap<String, TableInfo.Column>(2);
        _columnsWheelPcd.put("pcd_name", new TableInfo.Column("pcd_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWheelPcd.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWheelPcd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWheelPcd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWheelPcd = new TableInfo("wheel_pcd", _columnsWheelPcd, _foreignKeysWheelPcd, _indicesWheelPcd);
        final TableInfo _existingWheelPcd = TableInfo.read(_db, "wheel_pcd");
        if (!_infoWheelPcd.equals(_existingWheelPcd)) {
          return new RoomOpenHelper.ValidationResult(false, "wheel_pcd(ru.norlemex.android.db.entities.handbook.HandbookWheelPCDEntity).\n"
                  + " Expected:\n" + _infoWheelPcd + "\n"
                  + " Found:\n" + _existingWheelPcd);
        }
        // sound_classes: four columns, with type_id as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSoundClasses = new HashMap<String, TableInfo.Column>(4);
        _columnsSoundClasses.put("class_id", new TableInfo.Column("class_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundClasses.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundClasses.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundClasses.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundClasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundClasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundClasses = new TableInfo("sound_classes", _columnsSoundClasses, _foreignKeysSoundClasses, _indicesSoundClasses);
        final TableInfo _existingSoundClasses = TableInfo.read(_db, "sound_classes");
        if (!_infoSoundClasses.equals(_existingSoundClasses)) {
          return new RoomOpenHelper.ValidationResult(false, "sound_classes(ru.norlemex.android.db.entities.handbook.SoundClassEntity).\n"
                  + " Expected:\n" + _infoSoundClasses + "\n"
                  + " Found:\n" + _existingSoundClasses);
        }
        // sound_sizes: four columns, mirroring sound_classes.
        final HashMap<String, TableInfo.Column> _columnsSoundSizes = new HashMap<String, TableInfo.Column>(4);
        _columnsSoundSizes.put("size_id", new TableInfo.Column("size_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSizes.put("size_name", new TableInfo.Column("size_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSizes.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSizes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundSizes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundSizes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundSizes = new TableInfo("sound_sizes", _columnsSoundSizes, _foreignKeysSoundSizes, _indicesSoundSizes);
        final TableInfo _existingSoundSizes = TableInfo.read(_db, "sound_sizes");
        if (!_infoSoundSizes.equals(_existingSoundSizes)) {
          return new RoomOpenHelper.ValidationResult(false, "sound_sizes(ru.norlemex.android.db.entities.handbook.SoundSizeEntity).\n"
                  + " Expected:\n" + _infoSoundSizes + "\n"
                  + " Found:\n" + _existingSoundSizes);
        }
        // towns: four columns, region_id, town_id, town_name and _id.
        final HashMap<String, TableInfo.Column> _columnsTowns = new HashMap<String, TableInfo.Column>(4);
        _columnsTowns.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTowns.put("town_id", new TableInfo.Column("town_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTowns.put("town_name", new TableInfo.Column("town_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTowns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTowns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTowns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTowns = new TableInfo("towns", _columnsTowns, _foreignKeysTowns, _indicesTowns);
        final TableInfo _existingTowns = TableInfo.read(_db, "towns");
        if (!_infoTowns.equals(_existingTowns)) {
          return new RoomOpenHelper.ValidationResult(false, "towns(ru.norlemex.android.db.entities.handbook.TownEntity).\n"
                  + " Expected:\n" + _infoTowns + "\n"
                  + " Found:\n" + _existingTowns);
        }
        // regions: three columns.
        final HashMap<String, TableInfo.Column> _columnsRegions = new HashMap<String, TableInfo.Column>(3);
        _columnsRegions.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions.put("region_name", new TableInfo.Column("region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegions = new TableInfo("regions", _columnsRegions, _foreignKeysRegions, _indicesRegions);
        final TableInfo _existingRegions = TableInfo.read(_db, "regions");
        if (!_infoRegions.equals(_existingRegions)) {
          return new RoomOpenHelper.ValidationResult(false, "regions(ru.norlemex.android.db.entities.handbook.RegionEntity).\n"
                  + " Expected:\n" + _infoRegions + "\n"
                  + " Found:\n" + _existingRegions);
        }
        // colors: three columns.
        final HashMap<String, TableInfo.Column> _columnsColors = new HashMap<String, TableInfo.Column>(3);
        _columnsColors.put("color_id", new TableInfo.Column("color_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("color_name", new TableInfo.Column("color_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoColors = new TableInfo("colors", _columnsColors, _foreignKeysColors, _indicesColors);
        final TableInfo _existingColors = TableInfo.read(_db, "colors");
        if (!_infoColors.equals(_existingColors)) {
          return new RoomOpenHelper.ValidationResult(false, "colors(ru.norlemex.android.db.entities.handbook.ColorEntity).\n"
                  + " Expected:\n" + _infoColors + "\n"
                  + " Found:\n" + _existingColors);
        }
        // categories: four columns, section included.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(ru.norlemex.android.db.entities.handbook.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // sellers: five columns, carrying both region_id and town_id.
        final HashMap<String, TableInfo.Column> _columnsSellers = new HashMap<String, TableInfo.Column>(5);
        _columnsSellers.put("seller_id", new TableInfo.Column("seller_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellers.put("seller_name", new TableInfo.Column("seller_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellers.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellers.put("town_id", new TableInfo.Column("town_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellers.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellers = new TableInfo("sellers", _columnsSellers, _foreignKeysSellers, _indicesSellers);
        final TableInfo _existingSellers = TableInfo.read(_db, "sellers");
        if (!_infoSellers.equals(_existingSellers)) {
          return new RoomOpenHelper.ValidationResult(false, "sellers(ru.norlemex.android.db.entities.handbook.HandbookSellerEntity).\n"
                  + " Expected:\n" + _infoSellers + "\n"
                  + " Found:\n" + _existingSellers);
        }
        // tuning_types: four columns, with category_id in place of section.
        final HashMap<String, TableInfo.Column> _columnsTuningTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsTuningTypes.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuningTypes.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuningTypes.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuningTypes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTuningTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTuningTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTuningTypes = new TableInfo("tuning_types", _columnsTuningTypes, _foreignKeysTuningTypes, _indicesTuningTypes);
        final TableInfo _existingTuningTypes = TableInfo.read(_db, "tuning_types");
        if (!_infoTuningTypes.equals(_existingTuningTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "tuning_types(ru.norlemex.android.db.entities.handbook.TuningTypeEntity).\n"
                  + " Expected:\n" + _infoTuningTypes + "\n"
                  + " Found:\n" + _existingTuningTypes);
        }
        // history_marks_models: eight columns, seven data columns plus _id.
        final HashMap<String, TableInfo.Column> _columnsHistoryMarksModels = new HashMap<String, TableInfo.Column>(8);
        _columnsHistoryMarksModels.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("mark_id", new TableInfo.Column("mark_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("mark_name", new TableInfo.Column("mark_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("model_id", new TableInfo.Column("model_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMarksModels.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryMarksModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryMarksModels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryMarksModels = new TableInfo("history_marks_models", _columnsHistoryMarksModels, _foreignKeysHistoryMarksModels, _indicesHistoryMarksModels);
        final TableInfo _existingHistoryMarksModels = TableInfo.read(_db, "history_marks_models");
        if (!_infoHistoryMarksModels.equals(_existingHistoryMarksModels)) {
          return new RoomOpenHelper.ValidationResult(false, "history_marks_models(ru.norlemex.android.db.entities.HistoryMarkModelEntity).\n"
                  + " Expected:\n" + _infoHistoryMarksModels + "\n"
                  + " Found:\n" + _existingHistoryMarksModels);
        }
        // history_bodies: three columns.
        final HashMap<String, TableInfo.Column> _columnsHistoryBodies = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryBodies.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBodies.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBodies.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryBodies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryBodies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryBodies = new TableInfo("history_bodies", _columnsHistoryBodies, _foreignKeysHistoryBodies, _indicesHistoryBodies);
        final TableInfo _existingHistoryBodies = TableInfo.read(_db, "history_bodies");
        if (!_infoHistoryBodies.equals(_existingHistoryBodies)) {
          return new RoomOpenHelper.ValidationResult(false, "history_bodies(ru.norlemex.android.db.entities.HistoryBodyEntity).\n"
                  + " Expected:\n" + _infoHistoryBodies + "\n"
                  + " Found:\n" + _existingHistoryBodies);
        }
        // history_engines: three columns, the last table checked.
        final HashMap<String, TableInfo.Column> _columnsHistoryEngines = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryEngines.put("engine", new TableInfo.Column("engine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEngines.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEngines.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryEngines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryEngines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryEngines = new TableInfo("history_engines", _columnsHistoryEngines, _foreignKeysHistoryEngines, _indicesHistoryEngines);
        final TableInfo _existingHistoryEngines = TableInfo.read(_db, "history_engines");
        if (!_infoHistoryEngines.equals(_existingHistoryEngines)) {
          return new RoomOpenHelper.ValidationResult(false, "history_engines(ru.norlemex.android.db.entities.HistoryEngineEntity).\n"
                  + " Expected:\n" + _infoHistoryEngines + "\n"
                  + " Found:\n" + _existingHistoryEngines);
        }
        // Reached only when all 30 tables matched. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "97e8da1f2fae04af810da04777618b23", "f57e61ff68598f6da455d2390a606eb9");
    // The file name comes from the configuration. For SupportSQLiteOpenHelper a null name gives an
    // in-memory database. The callback built above is what turns open, create and upgrade events
    // into the delegate calls.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from whichever factory the configuration carries. Room reaches the database
    // through the returned helper, which is also what getOpenHelper() returns in clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker is what lets DAO queries notice writes to these tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no full-text-search table with a shadow content table is declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no database views, so no view has to be mapped to the
    // tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 30 names are the same tables created in createAllTables. A table missing from this
    // list would produce no change notifications to observers of queries on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search","drafts","synonyms","types","favorites_prev","favorites_categories","ads_list","ads_viewed","phones","favorites","marks","models","tyre_widths","tyre_heights","tyre_diameters","tyre_weather","wheel_widths","wheel_diameters","wheel_pcd","sound_classes","sound_sizes","towns","regions","colors","categories","sellers","tuning_types","history_marks_models","history_bodies","history_engines");
  }

  // Deletes every row from every entity table while keeping the tables themselves.
  // room_master_table is not touched, so the identity check still passes on the next open.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and the VACUUM below block.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction starts, so the same handle runs
    // the deletes and the cleanup in finally.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 30 deletes share one transaction: either every table is emptied or, if one statement
      // throws, none are.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters kept in sqlite_sequence. If search last
      // issued _id 57, the next inserted row gets 58, not 1.
      _db.execSQL("DELETE FROM `search`");
      _db.execSQL("DELETE FROM `drafts`");
      _db.execSQL("DELETE FROM `synonyms`");
      _db.execSQL("DELETE FROM `types`");
      _db.execSQL("DELETE FROM `favorites_prev`");
      _db.execSQL("DELETE FROM `favorites_categories`");
      _db.execSQL("DELETE FROM `ads_list`");
      _db.execSQL("DELETE FROM `ads_viewed`");
      _db.execSQL("DELETE FROM `phones`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `marks`");
      _db.execSQL("DELETE FROM `models`");
      _db.execSQL("DELETE FROM `tyre_widths`");
      _db.execSQL("DELETE FROM `tyre_heights`");
      _db.execSQL("DELETE FROM `tyre_diameters`");
      _db.execSQL("DELETE FROM `tyre_weather`");
      _db.execSQL("DELETE FROM `wheel_widths`");
      _db.execSQL("DELETE FROM `wheel_diameters`");
      _db.execSQL("DELETE FROM `wheel_pcd`");
      _db.execSQL("DELETE FROM `sound_classes`");
      _db.execSQL("DELETE FROM `sound_sizes`");
      _db.execSQL("DELETE FROM `towns`");
      _db.execSQL("DELETE FROM `regions`");
      _db.execSQL("DELETE FROM `colors`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `sellers`");
      _db.execSQL("DELETE FROM `tuning_types`");
      _db.execSQL("DELETE FROM `history_marks_models`");
      _db.execSQL("DELETE FROM `history_bodies`");
      _db.execSQL("DELETE FROM `history_engines`");
      // Marks success only after the last delete. An exception before this point leaves the
      // transaction to roll back in endTransaction.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back, depending on whether setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A full WAL checkpoint copies pending pages into the main file before VACUUM runs. It also
      // runs after a failed delete, because it sits in the finally block.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. The check skips it when the caller had already
      // opened an outer transaction that is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room consults
  // this map at initialisation to match DAOs with converter instances supplied through the
  // builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map is created without a size hint, unlike the schema maps above. It ends up with 31
    // entries, one per DAO interface.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftsDao.class, DraftsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesPrevDao.class, FavoritesPrevDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteCategoryDao.class, FavoriteCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdsListDao.class, AdsListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdsViewedDao.class, AdsViewedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhonesDao.class, PhonesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryMarksModelsDao.class, HistoryMarksModelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryBodiesDao.class, HistoryBodiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryEnginesDao.class, HistoryEnginesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookSynonymDao.class, HandbookSynonymDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTypeDao.class, HandbookTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookMarksDao.class, HandbookMarksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookModelsDao.class, HandbookModelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTyreHeightDao.class, HandbookTyreHeightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTyreWidthDao.class, HandbookTyreWidthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTyreDiameterDao.class, HandbookTyreDiameterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTyreWeatherDao.class, HandbookTyreWeatherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookWheelWidthDao.class, HandbookWheelWidthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookWheelDiameterDao.class, HandbookWheelDiameterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookWheelPcdDao.class, HandbookWheelPcdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookSoundSizeDao.class, HandbookSoundSizeDao_Impl.getRequiredConverters());
    // This entry uses the DAO from the handbooks package. Like the others, its list comes from the
    // static method of its implementation class.
    _typeConvertersMap.put(HandbookSoundClassDao.class, HandbookSoundClassDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookPlaceDao.class, HandbookPlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookRegionDao.class, HandbookRegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTownDao.class, HandbookTownDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookCategoryDao.class, HandbookCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ColorsDao.class, ColorsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookSellersDao.class, HandbookSellersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookTuningTypeDao.class, HandbookTuningTypeDao_Impl.getRequiredConverters());
    // The map is returned as built, with no copy taken.
    return _typeConvertersMap;
  }

  // An empty set: none of the migration setup here needs an AutoMigrationSpec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A mutable HashSet is returned even though it stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The spec map argument is not read because no auto-migration is defined.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list means the schema can move between versions only through migrations supplied in
    // the configuration, or by the destructive rebuild in dropAllTables.
    return Arrays.asList();
  }

  // Returns the one search DAO for this database. The first null check avoids the lock once the
  // field is set. The second check, under synchronized(this), stops two racing threads from both
  // constructing an instance.
  @Override
  public SearchDao searchDao() {
    // Fast path: a volatile read with no lock once the DAO exists.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      // Locks on this database object. Every DAO getter here shares that one monitor, so first
      // calls to different getters also wait for each other.
      synchronized(this) {
        // Re-read under the lock, because another thread may have filled the field since the
        // unlocked check.
        if(_searchDao == null) {
          // The implementation receives this database, from which it reaches the open helper and
          // the invalidation tracker.
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  // Same lazy single-instance logic as searchDao, for the drafts DAO.
  @Override
  public DraftsDao draftsDao() {
    if (_draftsDao != null) {
      return _draftsDao;
    } else {
      synchronized(this) {
        // The check repeats inside the lock for the same race as in searchDao.
        if(_draftsDao == null) {
          _draftsDao = new DraftsDao_Impl(this);
        }
        return _draftsDao;
      }
    }
  }

  // Builds the favorites_prev-related DAO once, then returns the cached one.
  @Override
  public FavoritesPrevDao favoritesPrevDao() {
    if (_favoritesPrevDao != null) {
      return _favoritesPrevDao;
    } else {
      synchronized(this) {
        if(_favoritesPrevDao == null) {
          _favoritesPrevDao = new FavoritesPrevDao_Impl(this);
        }
        return _favoritesPrevDao;
      }
    }
  }

  // Lazy getter for the favorite-category DAO, using the shared lock on this.
  @Override
  public FavoriteCategoryDao favoriteCategoryDao() {
    if (_favoriteCategoryDao != null) {
      return _favoriteCategoryDao;
    } else {
      synchronized(this) {
        if(_favoriteCategoryDao == null) {
          _favoriteCategoryDao = new FavoriteCategoryDao_Impl(this);
        }
        return _favoriteCategoryDao;
      }
    }
  }

  // Lazy getter for the favorites DAO. Concurrent first callers all receive the same instance.
  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  // Lazy getter for the ads-list DAO.
  @Override
  public AdsListDao adsListDao() {
    if (_adsListDao != null) {
      return _adsListDao;
    } else {
      synchronized(this) {
        if(_adsListDao == null) {
          _adsListDao = new AdsListDao_Impl(this);
        }
        return _adsListDao;
      }
    }
  }

  // Lazy getter for the ads-viewed DAO.
  @Override
  public AdsViewedDao adsViewedDao() {
    if (_adsViewedDao != null) {
      return _adsViewedDao;
    } else {
      synchronized(this) {
        if(_adsViewedDao == null) {
          _adsViewedDao = new AdsViewedDao_Impl(this);
        }
        return _adsViewedDao;
      }
    }
  }

  // Lazy getter for the phones DAO.
  @Override
  public PhonesDao phonesDao() {
    if (_phonesDao != null) {
      return _phonesDao;
    } else {
      synchronized(this) {
        if(_phonesDao == null) {
          _phonesDao = new PhonesDao_Impl(this);
        }
        return _phonesDao;
      }
    }
  }

  // Lazy getter for the mark and model history DAO.
  @Override
  public HistoryMarksModelsDao historyMarksModelsDao() {
    if (_historyMarksModelsDao != null) {
      return _historyMarksModelsDao;
    } else {
      synchronized(this) {
        if(_historyMarksModelsDao == null) {
          _historyMarksModelsDao = new HistoryMarksModelsDao_Impl(this);
        }
        return _historyMarksModelsDao;
      }
    }
  }

  // Lazy getter for the body history DAO.
  @Override
  public HistoryBodiesDao historyBodiesDao() {
    if (_historyBodiesDao != null) {
      return _historyBodiesDao;
    } else {
      synchronized(this) {
        if(_historyBodiesDao == null) {
          _historyBodiesDao = new HistoryBodiesDao_Impl(this);
        }
        return _historyBodiesDao;
      }
    }
  }

  // Lazy getter for the engine history DAO.
  @Override
  public HistoryEnginesDao historyEnginesDao() {
    if (_historyEnginesDao != null) {
      return _historyEnginesDao;
    } else {
      synchronized(this) {
        if(_historyEnginesDao == null) {
          _historyEnginesDao = new HistoryEnginesDao_Impl(this);
        }
        return _historyEnginesDao;
      }
    }
  }

  // Lazy getter for the synonym handbook DAO. It is built only on first use, not when the database
  // opens.
  @Override
  public HandbookSynonymDao handbookSynonymDao() {
    if (_handbookSynonymDao != null) {
      return _handbookSynonymDao;
    } else {
      synchronized(this) {
        if(_handbookSynonymDao == null) {
          _handbookSynonymDao = new HandbookSynonymDao_Impl(this);
        }
        return _handbookSynonymDao;
      }
    }
  }

  // Lazy getter for the type handbook DAO.
  @Override
  public HandbookTypeDao handbookTypeDao() {
    if (_handbookTypeDao != null) {
      return _handbookTypeDao;
    } else {
      synchronized(this) {
        if(_handbookTypeDao == null) {
          _handbookTypeDao = new HandbookTypeDao_Impl(this);
        }
        return _handbookTypeDao;
      }
    }
  }

  // Lazy getter for the marks handbook DAO.
  @Override
  public HandbookMarksDao handbookMarksDao() {
    if (_handbookMarksDao != null) {
      return _handbookMarksDao;
    } else {
      synchronized(this) {
        if(_handbookMarksDao == null) {
          _handbookMarksDao = new HandbookMarksDao_Impl(this);
        }
        return _handbookMarksDao;
      }
    }
  }

  // Lazy getter for the models handbook DAO.
  @Override
  public HandbookModelsDao handbookModelsDao() {
    if (_handbookModelsDao != null) {
      return _handbookModelsDao;
    } else {
      synchronized(this) {
        if(_handbookModelsDao == null) {
          _handbookModelsDao = new HandbookModelsDao_Impl(this);
        }
        return _handbookModelsDao;
      }
    }
  }

  // Lazy getter for the tyre height handbook DAO.
  @Override
  public HandbookTyreHeightDao handbookTyreHeightDao() {
    if (_handbookTyreHeightDao != null) {
      return _handbookTyreHeightDao;
    } else {
      synchronized(this) {
        if(_handbookTyreHeightDao == null) {
          _handbookTyreHeightDao = new HandbookTyreHeightDao_Impl(this);
        }
        return _handbookTyreHeightDao;
      }
    }
  }

  // Lazy getter for the tyre width handbook DAO.
  @Override
  public HandbookTyreWidthDao handbookTyreWidthDao() {
    if (_handbookTyreWidthDao != null) {
      return _handbookTyreWidthDao;
    } else {
      synchronized(this) {
        if(_handbookTyreWidthDao == null) {
          _handbookTyreWidthDao = new HandbookTyreWidthDao_Impl(this);
        }
        return _handbookTyreWidthDao;
      }
    }
  }

  // Lazy getter for the tyre diameter handbook DAO.
  @Override
  public HandbookTyreDiameterDao handbookTyreDiameterDao() {
    if (_handbookTyreDiameterDao != null) {
      return _handbookTyreDiameterDao;
    } else {
      synchronized(this) {
        if(_handbookTyreDiameterDao == null) {
          _handbookTyreDiameterDao = new HandbookTyreDiameterDao_Impl(this);
        }
        return _handbookTyreDiameterDao;
      }
    }
  }

  // Lazy getter for the tyre weather handbook DAO.
  @Override
  public HandbookTyreWeatherDao handbookTyreWeatherDao() {
    if (_handbookTyreWeatherDao != null) {
      return _handbookTyreWeatherDao;
    } else {
      synchronized(this) {
        if(_handbookTyreWeatherDao == null) {
          _handbookTyreWeatherDao = new HandbookTyreWeatherDao_Impl(this);
        }
        return _handbookTyreWeatherDao;
      }
    }
  }

  // Lazy getter for the wheel width handbook DAO.
  @Override
  public HandbookWheelWidthDao handbookWheelWidthDao() {
    if (_handbookWheelWidthDao != null) {
      return _handbookWheelWidthDao;
    } else {
      synchronized(this) {
        if(_handbookWheelWidthDao == null) {
          _handbookWheelWidthDao = new HandbookWheelWidthDao_Impl(this);
        }
        return _handbookWheelWidthDao;
      }
    }
  }

  // Lazy getter for the wheel diameter handbook DAO.
  @Override
  public HandbookWheelDiameterDao handbookWheelDiameterDao() {
    if (_handbookWheelDiameterDao != null) {
      return _handbookWheelDiameterDao;
    } else {
      synchronized(this) {
        if(_handbookWheelDiameterDao == null) {
          _handbookWheelDiameterDao = new HandbookWheelDiameterDao_Impl(this);
        }
        return _handbookWheelDiameterDao;
      }
    }
  }

  // Lazy getter for the wheel PCD handbook DAO.
  @Override
  public HandbookWheelPcdDao handbookWheelPcdDao() {
    if (_handbookWheelPcdDao != null) {
      return _handbookWheelPcdDao;
    } else {
      synchronized(this) {
        if(_handbookWheelPcdDao == null) {
          _handbookWheelPcdDao = new HandbookWheelPcdDao_Impl(this);
        }
        return _handbookWheelPcdDao;
      }
    }
  }

  // Lazy getter for the sound size handbook DAO.
  @Override
  public HandbookSoundSizeDao handbookSoundSizeDao() {
    if (_handbookSoundSizeDao != null) {
      return _handbookSoundSizeDao;
    } else {
      synchronized(this) {
        if(_handbookSoundSizeDao == null) {
          _handbookSoundSizeDao = new HandbookSoundSizeDao_Impl(this);
        }
        return _handbookSoundSizeDao;
      }
    }
  }

  // Lazy getter for the sound class DAO. Its implementation class sits in the handbooks package,
  // but it is cached the same way.
  @Override
  public HandbookSoundClassDao handbookSoundClassDao() {
    if (_handbookSoundClassDao != null) {
      return _handbookSoundClassDao;
    } else {
      synchronized(this) {
        if(_handbookSoundClassDao == null) {
          _handbookSoundClassDao = new HandbookSoundClassDao_Impl(this);
        }
        return _handbookSoundClassDao;
      }
    }
  }

  // Lazy getter for the place handbook DAO. Like the others, it receives this database in its
  // constructor.
  @Override
  public HandbookPlaceDao handbookPlaceDao() {
    if (_handbookPlaceDao != null) {
      return _handbookPlaceDao;
    } else {
      synchronized(this) {
        if(_handbookPlaceDao == null) {
          _handbookPlaceDao = new HandbookPlaceDao_Impl(this);
        }
        return _handbookPlaceDao;
      }
    }
  }

  // Lazy getter for the region handbook DAO.
  @Override
  public HandbookRegionDao handbookRegionDao() {
    if (_handbookRegionDao != null) {
      return _handbookRegionDao;
    } else {
      synchronized(this) {
        if(_handbookRegionDao == null) {
          _handbookRegionDao = new HandbookRegionDao_Impl(this);
        }
        return _handbookRegionDao;
      }
    }
  }

  // Lazy getter for the town handbook DAO.
  @Override
  public HandbookTownDao handbookTownDao() {
    if (_handbookTownDao != null) {
      return _handbookTownDao;
    } else {
      synchronized(this) {
        if(_handbookTownDao == null) {
          _handbookTownDao = new HandbookTownDao_Impl(this);
        }
        return _handbookTownDao;
      }
    }
  }

  // Lazy getter for the category handbook DAO.
  @Override
  public HandbookCategoryDao handbookCategoryDao() {
    if (_handbookCategoryDao != null) {
      return _handbookCategoryDao;
    } else {
      synchronized(this) {
        if(_handbookCategoryDao == null) {
          _handbookCategoryDao = new HandbookCategoryDao_Impl(this);
        }
        return _handbookCategoryDao;
      }
    }
  }

  // Lazy getter for the colors DAO.
  @Override
  public ColorsDao colorsDao() {
    if (_colorsDao != null) {
      return _colorsDao;
    } else {
      synchronized(this) {
        if(_colorsDao == null) {
          _colorsDao = new ColorsDao_Impl(this);
        }
        return _colorsDao;
      }
    }
  }

  // Lazy getter for the sellers handbook DAO.
  @Override
  public HandbookSellersDao handbookSellersDao() {
    if (_handbookSellersDao != null) {
      return _handbookSellersDao;
    } else {
      synchronized(this) {
        if(_handbookSellersDao == null) {
          _handbookSellersDao = new HandbookSellersDao_Impl(this);
        }
        return _handbookSellersDao;
      }
    }
  }

  // Lazy getter for the tuning-type handbook DAO, the last of the 31. Once built, it is returned
  // on every later call without taking the lock.
  @Override
  public HandbookTuningTypeDao handbookTuningTypeDao() {
    if (_handbookTuningTypeDao != null) {
      return _handbookTuningTypeDao;
    } else {
      synchronized(this) {
        if(_handbookTuningTypeDao == null) {
          _handbookTuningTypeDao = new HandbookTuningTypeDao_Impl(this);
        }
        return _handbookTuningTypeDao;
      }
    }
  }
}
