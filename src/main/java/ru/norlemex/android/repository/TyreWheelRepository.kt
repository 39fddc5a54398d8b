/*
 * Downloads tyre and wheel handbook lists from the network, stores them through Room DAOs and
 * reads them back as cursors, optionally filtered by typed text. Each handbook has the same set of
 * calls: an emptiness check, a suspend fetch that turns a JSON array into entities, a bulk insert,
 * and a cursor read. The class holds only DAO references, so fetched lists reach the database only
 * when a caller passes them to an insert method. Tyre widths, heights and diameters are
 * partitioned by a systemMeasurement string that is stored on each entity and used in every count
 * and query for them; the wheel lists and the weather list are not partitioned.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import androidx.sqlite.db.SimpleSQLiteQuery
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.HandbookTyreDiameterDao
import ru.norlemex.android.db.dao.HandbookTyreHeightDao
import ru.norlemex.android.db.dao.HandbookTyreWeatherDao
import ru.norlemex.android.db.dao.HandbookTyreWidthDao
import ru.norlemex.android.db.dao.HandbookWheelDiameterDao
import ru.norlemex.android.db.dao.HandbookWheelPcdDao
import ru.norlemex.android.db.dao.HandbookWheelWidthDao
import ru.norlemex.android.db.entities.handbook.HandbookTyreDiameterEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreHeightEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreWidthEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelDiameterEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelPCDEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelWidthEntity
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class TyreWheelRepository(application: Application) {

    /**
     * All seven DAOs are assigned in init from a single database object, so they are set before
     * any method of a new instance can run.
     */
    lateinit var tyreHeightsDao: HandbookTyreHeightDao
    lateinit var tyreWidthsDao: HandbookTyreWidthDao
    lateinit var tyreWeatherDao: HandbookTyreWeatherDao
    lateinit var tyreDiametersDao: HandbookTyreDiameterDao
    lateinit var wheelWidthsDao: HandbookWheelWidthDao
    lateinit var wheelPcdDao: HandbookWheelPcdDao
    lateinit var wheelDiametersDao: HandbookWheelDiameterDao

    init {
        val database = JrDatabase.getInstance(application)

        tyreWidthsDao = database.handbookTyreWidthDao()
        tyreHeightsDao = database.handbookTyreHeightDao()
        tyreDiametersDao = database.handbookTyreDiameterDao()
        tyreWeatherDao = database.handbookTyreWeatherDao()

        wheelWidthsDao = database.handbookWheelWidthDao()
        wheelPcdDao = database.handbookWheelPcdDao()
        wheelDiametersDao = database.handbookWheelDiameterDao()
    }

    /**
     * Returns an empty list in three cases: the response is null, it is not a JSON array, or
     * anything throws. A caller therefore cannot tell a failed request from an empty handbook.
     * Each entity is built with systemMeasurement, which is how the rows end up in the right
     * partition for getTyreWidthsCursor and isTyreWidthsTableEmpty.
     */
    suspend fun getTyreWidthsFromApi(context: Context, section: String, systemMeasurement: String): List<HandbookTyreWidthEntity> {
        try {
            val json = JrRequestHelper.getHandbookWidths(context, section, systemMeasurement)
            // Logs the whole response body on every call.
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<HandbookTyreWidthEntity>()
            if (json != null && json.isJsonArray) {
                // The catch wraps this loop too, so if one item makes an entity constructor throw,
                // the items already parsed are dropped and an empty list is returned.
                for (item in json.asJsonArray) {
                    list.add(HandbookTyreWidthEntity(item, systemMeasurement))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * A null, empty or whitespace-only query returns every row of the given system. Otherwise the
     * text becomes a prefix pattern: query "20" binds "20%", which matches a width_name of "205"
     * but not "120". Values are bound as arguments rather than joined into the SQL.
     */
    fun getTyreWidthsCursor(systemMeasurement: String, query: CharSequence?): Cursor {
        val clause: String
        val args: Array<String>
        if (query == null || query.isBlank()) {
            clause = "SELECT * FROM tyre_widths WHERE system_measurement = ? ORDER BY width_name ASC"
            args = arrayOf(systemMeasurement)
        } else {
            clause = "SELECT * FROM tyre_widths WHERE width_name LIKE ? AND system_measurement = ? ORDER BY width_name ASC"
            args = arrayOf("$query%", systemMeasurement)
        }

        val simpleQuery = SimpleSQLiteQuery(clause, args)
        return tyreWidthsDao.getCursor(simpleQuery)
    }

    /**
     * Counts only the rows of the given system, so one system can be empty while another is
     * filled.
     */
    fun isTyreWidthsTableEmpty(systemMeasurement: String) = tyreWidthsDao.getCount(systemMeasurement) == 0L

    fun insertTyreWidthsInDB(entities: List<HandbookTyreWidthEntity>) = tyreWidthsDao.insertMany(entities)



    suspend fun getTyreHeightsFromApi(context: Context, section: String, systemMeasurement: String): List<HandbookTyreHeightEntity> {
        try {
            // Unlike the width and diameter requests, this request is given only the measurement
            // system; the section argument is not passed on.
            val json = JrRequestHelper.getHandbookTyreHeights(context, systemMeasurement)
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<HandbookTyreHeightEntity>()
            if (json != null && json.isJsonArray) {
                for (item in json.asJsonArray) {
                    list.add(HandbookTyreHeightEntity(item, systemMeasurement))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * Same rules as getTyreWidthsCursor: a blank or null query lists the whole system, and other
     * text is matched as a prefix of height_name.
     */
    fun getTyreHeightsCursor(systemMeasurement: String, query: CharSequence?): Cursor {
        val clause: String
        val args: Array<String>
        if (query == null || query.isBlank()) {
            clause = "SELECT * FROM tyre_heights WHERE system_measurement = ? ORDER BY height_name ASC"
            args = arrayOf(systemMeasurement)
        } else {
            clause = "SELECT * FROM tyre_heights WHERE height_name LIKE ? AND system_measurement = ? ORDER BY height_name ASC"
            args = arrayOf("$query%", systemMeasurement)
        }

        val simpleQuery = SimpleSQLiteQuery(clause, args)
        return tyreHeightsDao.getCursor(simpleQuery)
    }

    fun isTyreHeightsTableEmpty(systemMeasurement: String) = tyreHeightsDao.getCount(systemMeasurement) == 0L

    fun insertTyreHeightsInDB(entities: List<HandbookTyreHeightEntity>) = tyreHeightsDao.insertMany(entities)



    suspend fun getTyreDiametersFromApi(context: Context, section: String, systemMeasurement: String): List<HandbookTyreDiameterEntity> {
        try {
            val json = JrRequestHelper.getHandbookDiameters(context, section, systemMeasurement)
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<HandbookTyreDiameterEntity>()
            if (json != null && json.isJsonArray) {
                for (item in json.asJsonArray) {
                    list.add(HandbookTyreDiameterEntity(item, systemMeasurement))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * Unlike widths and heights, the diameter filter matches anywhere in the name: query "6" binds
     * "%6%" and so matches any diameter_name containing a 6, not only names that start with it.
     */
    fun getTyreDiametersCursor(systemMeasurement: String, query: CharSequence?): Cursor {
        val clause: String
        val args: Array<String>
        if (query == null || query.isBlank()) {
            clause = "SELECT * FROM tyre_diameters WHERE system_measurement = ? ORDER BY diameter_name ASC"
            args = arrayOf(systemMeasurement)
        } else {
            clause = "SELECT * FROM tyre_diameters WHERE diameter_name LIKE ? AND system_measurement = ? ORDER BY diameter_name ASC"
            args = arrayOf("%$query%", systemMeasurement)
        }

        val simpleQuery = SimpleSQLiteQuery(clause, args)
        return tyreDiametersDao.getCursor(simpleQuery)
    }

    fun isTyreDiametersTableEmpty(systemMeasurement: String) = tyreDiametersDao.getCount(systemMeasurement) == 0L

    fun insertTyreDiametersInDB(entities: List<HandbookTyreDiameterEntity>) = tyreDiametersDao.insertMany(entities)


    /**
     * Weather has no measurement system or section, so the request and each entity take no extra
     * arguments.
     */
    suspend fun getTyreWeatherFromApi(context: Context): List<TyreWeatherEntity> {
        try {
            val json = JrRequestHelper.getHandbookTyreWeather(context)
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<TyreWeatherEntity>()
            if (json != null && json.isJsonArray) {
                for (item in json.asJsonArray) {
                    list.add(TyreWeatherEntity(item))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * Counts the whole tyre_weather table, since it has no per-system partition.
     */
    fun isTyreWeatherTableEmpty(): Boolean {
        val count = tyreWeatherDao.getCount()
        return count == 0L
    }

    /**
     * Returns the list from the DAO's insertMany unchanged.
     */
    fun insertTyreWeatherInDB(entities: List<TyreWeatherEntity>): List<Long> {
        return tyreWeatherDao.insertMany(entities)
    }

    /**
     * Puts a fixed extra row in front of the database rows, so position 0 of the result is always
     * that row and table rows start at position 1, even when the table is empty.
     */
    fun getTyreWeatherCursor(): Cursor {
        val simpleQuery = SimpleSQLiteQuery("SELECT * FROM tyre_weather ORDER BY weather_name ASC")
        val cursorDefault = getTyreWeatherCursorDefault()
        val cursor = tyreWeatherDao.getCursor(simpleQuery)

        // Array order decides row order in a MergeCursor; when it moves between its cursors, the
        // columns it reports are those of the cursor under the current position.
        return MergeCursor(arrayOf(cursorDefault, cursor))
    }

    /**
     * Builds a single in-memory row with "-1" in both id columns and a fixed label. It is created
     * again on each call and never written to the database, so it does not count toward
     * isTyreWeatherTableEmpty.
     */
    fun getTyreWeatherCursorDefault(): Cursor {
        val cursor = MatrixCursor(arrayOf("_id", "weather_id", "weather_name"))
        cursor.addRow(arrayOf("-1", "-1", "Любая"))
        return cursor
    }

    /**
     * Wheel tables are not split by measurement system, so this counts every row.
     */
    fun isWheelWidthsTableEmpty() = wheelWidthsDao.getCount() == 0L

    fun insertWheelWidthsInDB(entities: List<HandbookWheelWidthEntity>) = wheelWidthsDao.insertMany(entities)

    /**
     * With a blank or null query no arguments are bound and the whole table is returned by
     * width_name. Otherwise the text is used as a prefix, as for tyre widths.
     */
    fun getWheelWidthsCursor(query: CharSequence?): Cursor {
        val clause: String
        val args: Array<String>?
        if (query == null || query.isBlank()) {
            clause = "SELECT * FROM wheel_widths ORDER BY width_name ASC"
            args = null
        } else {
            clause = "SELECT * FROM wheel_widths WHERE width_name LIKE ? ORDER BY width_name ASC"
            args = arrayOf("$query%")
        }

        val simpleQuery = SimpleSQLiteQuery(clause, args)
        return wheelWidthsDao.getCursor(simpleQuery)
    }

    /**
     * Uses the same request as getTyreWidthsFromApi but passes null for the measurement system,
     * and entities are built from the JSON item alone.
     */
    suspend fun getWheelWidthsFromApi(context: Context, section: String): List<HandbookWheelWidthEntity> {
        try {
            val json = JrRequestHelper.getHandbookWidths(context, section, null)
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<HandbookWheelWidthEntity>()
            if (json != null && json.isJsonArray) {
                for (item in json.asJsonArray) {
                    list.add(HandbookWheelWidthEntity(item))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    fun isWheelPcdTableEmpty() = wheelPcdDao.getCount() == 0L

    fun insertWheelPcdInDB(entities: List<HandbookWheelPCDEntity>) = wheelPcdDao.insertMany(entities)

    /**
     * A blank or null query lists every PCD row with no bound arguments; other text is matched as
     * a prefix of pcd_name.
     */
    fun getWheelPcdCursor(query: CharSequence?): Cursor {
        val clause: String
        val args: Array<String>?
        if (query == null || query.isBlank()) {
            clause = "SELECT * FROM wheel_pcd ORDER BY pcd_name ASC"
            args = null
        } else {
            clause = "SELECT * FROM wheel_pcd WHERE pcd_name LIKE ? ORDER BY pcd_name ASC"
            args = arrayOf("$query%")
        }

        val simpleQuery = SimpleSQLiteQuery(clause, args)
        return wheelPcdDao.getCursor(simpleQuery)
    }

    /**
     * Takes no section or measurement system; on a null or non-array response, or on any
     * exception, it returns an empty list.
     */
    suspend fun getWheelPcdFromApi(context: Context): List<HandbookWheelPCDEntity> {
        try {
            val json = JrRequestHelper.getHandbookWheelPCD(context)
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<HandbookWheelPCDEntity>()
            if (json != null && json.isJsonArray) {
                for (item in json.asJsonArray) {
                    list.add(HandbookWheelPCDEntity(item))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    fun isWheelDiametersTableEmpty() = wheelDiametersDao.getCount() == 0L

    fun insertWheelDiametersInDB(entities: List<HandbookWheelDiameterEntity>) = wheelDiametersDao.insertMany(entities)

    /**
     * Like getTyreDiametersCursor, non-blank text is matched anywhere in diameter_name ("%text%")
     * and not only at the start. A blank query binds no arguments.
     */
    fun getWheelDiametersCursor(query: CharSequence?): Cursor {
        val clause: String
        val args: Array<String>?
        if (query == null || query.isBlank()) {
            clause = "SELECT * FROM wheel_diameters ORDER BY diameter_name ASC"
            args = null
        } else {
            clause = "SELECT * FROM wheel_diameters WHERE diameter_name LIKE ? ORDER BY diameter_name ASC"
            args = arrayOf("%$query%")
        }

        val simpleQuery = SimpleSQLiteQuery(clause, args)
        return wheelDiametersDao.getCursor(simpleQuery)
    }


    /**
     * Shares the request with getTyreDiametersFromApi, with null in place of the measurement
     * system. Failures and non-array responses give an empty list.
     */
    suspend fun getWheelDiametersFromApi(context: Context, section: String): List<HandbookWheelDiameterEntity> {
        try {
            val json = JrRequestHelper.getHandbookDiameters(context, section, null)
            DLog.d("TyreWheelRepository", "json $json")
            val list = ArrayList<HandbookWheelDiameterEntity>()
            if (json != null && json.isJsonArray) {
                for (item in json.asJsonArray) {
                    list.add(HandbookWheelDiameterEntity(item))
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }
}
