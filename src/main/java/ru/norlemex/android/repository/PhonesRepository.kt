/*
 * Keeps phone records in two places: local rows read and changed through the PhonesDao of
 * JrDatabase, and server calls made through JrRequestHelper. Every local query and change is
 * scoped by a login. The server methods suspend, log the raw JSON and wrap it in a response
 * object. An Exception thrown on the way is caught and wrapped in the same type, so callers check
 * the response rather than catch. Nothing here copies server data into the database; callers
 * decide when to do that.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import android.database.Cursor

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.PhonesDao
import ru.norlemex.android.db.entities.PhoneEntity
import ru.norlemex.android.models.phone.PhoneAddResponse
import ru.norlemex.android.models.phone.PhonesResponse
import ru.norlemex.android.models.response.CrudResponse
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class PhonesRepository(application: Application) {

    /**
     * Set once in init, so it is initialised before any method can run.
     */
    lateinit var dao: PhonesDao

    init {
        dao = JrDatabase.getInstance(application).phonesDao()
    }

    fun fetchDataFromDB(login: String): List<PhoneEntity> {
        DLog.d("PhonesRepository", "fetchDataFromDB")

        return dao.getData(login)
    }

    /**
     * Empty means the count the DAO returns for this login is exactly 0L.
     */
    fun isTableEmpty(login: String): Boolean {
        DLog.d("PhonesRepository", "isTableEmpty")

        val count = dao.getCount(login)
        return count == 0L
    }

    fun deleteAll(login: String): Int {
        return dao.deleteAll(login)
    }

    fun deleteById(login: String, phoneId: Long): Int {
        return dao.deleteById(login, phoneId)
    }

    fun updateById(login: String, id: Long, sms: Int): Int {
        return dao.updateById(login, id, sms)
    }

    fun insertMany(entities: List<PhoneEntity>): List<Long> {
        return dao.insertMany(entities)
    }

    /**
     * The Cursor is returned open, so the caller owns it and must close it when done.
     */
    fun fetchCursorFromDb(login: String): Cursor {
        return dao.getCursor(login)
    }

    suspend fun fetchDataFromAPI(context: Context?, login: String?): PhonesResponse {
        return try {
            DLog.d("PhonesRepository", "fetchDataFromAPI")

            val json = JrRequestHelper.getMyPhones(context, login)

            DLog.d("PhonesRepository", "json " + json)

            // The login travels with the JSON into PhonesResponse, unlike the other responses
            // here, which get only the JSON.
            PhonesResponse(json, login)
        }
        catch (e: Exception) {
            e.printStackTrace()

            PhonesResponse(e)
        }
    }

    suspend fun phoneAdd(context: Context?, login: String?, phoneNumber: String?): PhoneAddResponse {
        return try {
            val json = JrRequestHelper.phoneAdd(context, login, phoneNumber)

            DLog.d("PhonesRepository", "json " + json)

            PhoneAddResponse(json)
        }
        catch (e: Exception) {
            e.printStackTrace()

            PhoneAddResponse(e)
        }
    }

    suspend fun phoneConfirm(context: Context?, login: String?, id: Long, code: String?, phoneNumber: String?): CrudResponse {
        return try {
            val json = JrRequestHelper.phoneConfirm(context, login, id, code, phoneNumber)

            DLog.d("PhonesRepository", "json " + json)

            CrudResponse(json)
        }
        catch (e: Exception) {
            e.printStackTrace()

            CrudResponse(e)
        }
    }

    suspend fun phoneRemove(context: Context?, login: String?, id: Long): CrudResponse {
        return try {
            val json = JrRequestHelper.phoneRemove(context, login, id)

            DLog.d("PhonesRepository", "json " + json)

            CrudResponse(json)
        }
        catch (e: Exception) {
            e.printStackTrace()

            CrudResponse(e)
        }
    }

    suspend fun phoneSwitchSms(context: Context?, login: String?, id: Long, action: String?): CrudResponse {
        return try {
            // The action string is passed through unchanged to the server call.
            val json = JrRequestHelper.phoneSwitchSms(context, login, id, action)

            DLog.d("PhonesRepository", "json " + json)

            CrudResponse(json)
        }
        catch (e: Exception) {
            e.printStackTrace()

            CrudResponse(e)
        }
    }
}
