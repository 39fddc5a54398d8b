/*
 * Declares the app's Room database: the entity classes stored as tables, the type converters
 * applied to them, and one accessor for each DAO. Callers get a single process-wide instance
 * through getInstance. That instance is built lazily under a class lock, seeded from a bundled
 * SQLite asset, and upgraded through the migrations listed in Migrations. destroyInstance closes
 * the instance so the next getInstance builds a new one, and isTableExists asks a DAO whether a
 * named table is present.
 */
package ru.norlemex.android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import kotlinx.coroutines.CoroutineScope
import ru.norlemex.android.db.dao.AdsListDao
import ru.norlemex.android.db.dao.AdsViewedDao
import ru.norlemex.android.db.dao.BaseDao
import ru.norlemex.android.db.dao.ColorsDao
import ru.norlemex.android.db.dao.DraftsDao
import ru.norlemex.android.db.dao.FavoriteCategoryDao
import ru.norlemex.android.db.dao.FavoritesDao
import ru.norlemex.android.db.dao.FavoritesPrevDao
import ru.norlemex.android.db.dao.HandbookCategoryDao
import ru.norlemex.android.db.dao.HandbookMarksDao
import ru.norlemex.android.db.dao.HandbookModelsDao
import ru.norlemex.android.db.dao.HandbookPlaceDao
import ru.norlemex.android.db.dao.HandbookRegionDao
import ru.norlemex.android.db.dao.HandbookSellersDao
import ru.norlemex.android.db.dao.HandbookSoundSizeDao
import ru.norlemex.android.db.dao.HandbookSynonymDao
import ru.norlemex.android.db.dao.HandbookTownDao
import ru.norlemex.android.db.dao.HandbookTuningTypeDao
import ru.norlemex.android.db.dao.HandbookTypeDao
import ru.norlemex.android.db.dao.HandbookTyreDiameterDao
import ru.norlemex.android.db.dao.HandbookTyreHeightDao
import ru.norlemex.android.db.dao.HandbookTyreWeatherDao
import ru.norlemex.android.db.dao.HandbookTyreWidthDao
import ru.norlemex.android.db.dao.HandbookWheelDiameterDao
import ru.norlemex.android.db.dao.HandbookWheelPcdDao
import ru.norlemex.android.db.dao.HandbookWheelWidthDao
import ru.norlemex.android.db.dao.HistoryBodiesDao
import ru.norlemex.android.db.dao.HistoryEnginesDao
import ru.norlemex.android.db.dao.HistoryMarksModelsDao
import ru.norlemex.android.db.dao.PhonesDao
import ru.norlemex.android.db.dao.SearchDao
import ru.norlemex.android.db.converters.Converters
import ru.norlemex.android.db.entities.*
import ru.norlemex.android.db.entities.favorite.*
import ru.norlemex.android.db.entities.handbook.*
import ru.norlemex.android.db.migrations.Migrations
import ru.norlemex.android.fragments.handbooks.HandbookSoundClassDao
import ru.braremex.utils.DLog

/**
 * Each listed class becomes a table; a change to this list or to an entity's schema needs
 * DB_VERSION raised and a matching migration, since Room throws when it opens a database with no
 * migration path to the current version.
 */
@Database(entities = [SearchEntity::class, HandbookMarkEntity::class, HandbookModelEntity::class,
		TypeEntity::class, CategoryEntity::class, TownEntity::class,
		RegionEntity::class, PhoneEntity::class, DraftEntity::class, HandbookTyreDiameterEntity::class,
		HandbookTyreWidthEntity::class, HandbookTyreHeightEntity::class, TyreWeatherEntity::class, AdsViewedEntity::class,
		HandbookWheelDiameterEntity::class, HandbookWheelPCDEntity::class, HandbookWheelWidthEntity::class, SoundClassEntity::class,
		SoundSizeEntity::class, ColorEntity::class, TuningTypeEntity::class, HandbookSellerEntity::class,
		AdsListEntity::class, FavoriteEntity::class, FavoriteCategoryEntity::class, FavoritePrevEntity::class, HistoryBodyEntity::class,
		HistoryEngineEntity::class, HistoryMarkModelEntity::class, HandbookSynonymEntity::class], version = Migrations.DB_VERSION)
/**
 * The converters apply to the whole database, so every entity and DAO can use their type mappings.
 */
@TypeConverters(Converters::class)
abstract class JrDatabase : RoomDatabase() {
	/**
	 * Room generates the bodies of these abstract accessors at build time; callers reach every DAO
	 * through the shared instance.
	 */
	abstract fun searchDao(): SearchDao
	abstract fun handbookMarksDao(): HandbookMarksDao
	abstract fun handbookModelsDao(): HandbookModelsDao
	abstract fun handbookTypeDao(): HandbookTypeDao
	abstract fun handbookCategoryDao(): HandbookCategoryDao
	abstract fun handbookPlaceDao(): HandbookPlaceDao
	abstract fun handbookTownDao(): HandbookTownDao
	abstract fun handbookRegionDao(): HandbookRegionDao
	abstract fun phonesDao(): PhonesDao
	abstract fun draftsDao(): DraftsDao
	abstract fun handbookTyreDiameterDao(): HandbookTyreDiameterDao
	abstract fun handbookTyreWidthDao(): HandbookTyreWidthDao
	abstract fun handbookTyreHeightDao(): HandbookTyreHeightDao
	abstract fun handbookTyreWeatherDao(): HandbookTyreWeatherDao
	abstract fun adsViewedDao(): AdsViewedDao
	abstract fun handbookWheelDiameterDao(): HandbookWheelDiameterDao
	abstract fun handbookWheelPcdDao(): HandbookWheelPcdDao
	abstract fun handbookWheelWidthDao(): HandbookWheelWidthDao
	abstract fun handbookSoundClassDao(): HandbookSoundClassDao
	abstract fun handbookSoundSizeDao(): HandbookSoundSizeDao
	abstract fun colorsDao(): ColorsDao
	abstract fun handbookTuningTypeDao(): HandbookTuningTypeDao
	abstract fun handbookSellersDao(): HandbookSellersDao
	abstract fun adsListDao(): AdsListDao
	abstract fun favoritesDao(): FavoritesDao
	abstract fun favoriteCategoryDao(): FavoriteCategoryDao
	abstract fun favoritesPrevDao(): FavoritesPrevDao
	abstract fun historyBodiesDao(): HistoryBodiesDao
	abstract fun historyEnginesDao(): HistoryEnginesDao
	abstract fun historyMarksModelsDao(): HistoryMarksModelsDao
	abstract fun handbookSynonymDao(): HandbookSynonymDao

	companion object {
		/**
		 * One shared instance per process. destroyInstance closes it and drops the reference, so the next
		 * getInstance builds a new one.
		 */
		@Volatile
		private var instance: JrDatabase? = null

		fun destroyInstance() {
			// Locks on the same class object as getInstance, so a close cannot interleave with a
			// build.
			synchronized(JrDatabase::class) {
				// When no instance has been built, the close is skipped.
				instance?.close()
				instance = null
			}
		}

		@JvmStatic
		fun getInstance(context: Context): JrDatabase {
			// The first check runs without the lock, so once the database exists the common path
			// takes no lock; @Volatile makes a write from another thread visible here.
			if (instance == null) {
				synchronized(JrDatabase::class) {
					// Second check under the lock: a thread that waited while another one built
					// the database returns that instance instead of building a second one.
					if (instance != null) return instance!!
					// The application context keeps the process-wide instance from holding a
					// shorter-lived context such as an Activity. createFromAsset copies the
					// bundled file only when no database file exists yet. allowMainThreadQueries
					// lifts Room's default ban on queries from the main thread, and the listed
					// migrations run when the stored version is older than DB_VERSION.
					instance = Room.databaseBuilder(context.applicationContext, JrDatabase::class.java, "norlemex.sqlite")
						.createFromAsset("databases/norlemex.sqlite")
						.allowMainThreadQueries()
						.addMigrations(*Migrations.migrations.toTypedArray())
						.build()
				}
			}
			return instance!!
		}

		@JvmStatic
		fun <T, U : BaseDao<T>> isTableExists(scope: CoroutineScope, dao: U, tableName: String): Boolean {
			// The DAO call is not a suspend call, so it runs on the caller's thread; the builder
			// allows that thread to be the main thread.
			val list: List<String> = dao.isTableExist(tableName)
			DLog.d("Utils", "list $list")
			// True when the DAO query returned at least one row for the given table name.
			return list.isNotEmpty()
		}
	}
}
