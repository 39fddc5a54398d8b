/*
 * Serves the models of a single mark, identified by markId, within a section. init gets the
 * history DAO and assigns a repository built from the models DAO and markId, and counts and
 * deletes go through that repository. Choosing a model can be recorded in the history table. The
 * section is also mapped to the preferences key that stores its last sync time.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.dao.HistoryMarksModelsDao
import ru.norlemex.android.db.entities.HistoryMarkModelEntity
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookModelsRepository
import ru.norlemex.android.repository.HandbookRepository
import ru.braremex.utils.DLog

class HandbookModelViewModel(
    application: Application,
    section: String,
    val markId: Long,
    withDefaultRecord: Boolean
) : BaseHandbookViewModel<HandbookModelEntity>(application, section, withDefaultRecord) {

    override val records = MutableLiveData<Resource<List<HandbookModelEntity>, Failure>>()
    lateinit var historyMarksModelsDao: HistoryMarksModelsDao

    init {
        DLog.d("HandbookModelViewModel", "init")
        DLog.d("HandbookModelViewModel", "markId $markId")
        DLog.d("HandbookModelViewModel", "section $section")
        // markId is a constructor property, so it is already set when createHandbookRepository
        // reads it on the next line.
        historyMarksModelsDao = JrDatabase.getInstance(application).historyMarksModelsDao()
        repository = createHandbookRepository()
    }

    override fun getCountQuery(section: String): SupportSQLiteQuery {
        return TODO("Not yet implemented")
    }

    override fun getHandbookPreferencesKey(section: String?): String? {
        // Only null returns null here; a blank or unlisted section reaches else and gives null as
        // well.
        if (section == null) {
            return null
        }

        // Sections share keys: "cars", "tuning" and "parts_auto" all map to the car key, and
        // "partspower" shares the power key.
        val key: String? = when (section) {
            "cars", "tuning", "parts_auto" -> "lastSyncTimeHandbookModelsCar"
            "power", "partspower" -> "lastSyncTimeHandbookModelsPower"
            else -> null
        }
        return key
    }

    /**
     * Fire-and-forget: the insert runs on IO in viewModelScope, so the caller is not told when it
     * finishes, and clearing the view model cancels it if it has not yet run.
     */
    fun insertTechInHistoryTable(section: String, model: HandbookModelEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val hmm = HistoryMarkModelEntity(section, model)
            historyMarksModelsDao.insert(hmm)
        }
    }

    /**
     * The cast is unchecked; because the repository is built with markId, every query it runs is
     * tied to that one mark.
     */
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        DLog.d("Utils", "createHandbookRepository")
        DLog.d("Utils", "markId $markId")
        return HandbookModelsRepository(
            JrDatabase.getInstance(getApplication<Application>()).handbookModelsDao(),
            markId
        ) as HandbookRepository<T, U>
    }

    /**
     * Runs the count on IO and suspends the caller until it finishes.
     */
    override suspend fun getCountRows(): Long = viewModelScope.async(Dispatchers.IO) {
        repository.getCount(section)
    }.await()

    /**
     * Unlike getCountRows, this runs directly in the caller's coroutine context with no dispatcher
     * switch.
     */
    override suspend fun deleteRecordsFromDB() = repository.deleteRecordsFromDB(section)
}
