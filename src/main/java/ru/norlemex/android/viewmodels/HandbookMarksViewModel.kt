/*
 * Serves the marks of one handbook section: init gets the history DAO from the database singleton
 * and assigns the repository, which then counts and deletes that section's rows on the IO
 * dispatcher. The section is also mapped to the preferences key used for its last sync time. A
 * LiveData holds an open Cursor of history rows; each getHistoryMarksModels call swaps in a new
 * cursor and closes the one it replaces, and onCleared closes the last one.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.dao.HistoryMarksModelsDao
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity
import ru.norlemex.android.extensions.TAG
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookMarksRepository
import ru.norlemex.android.repository.HandbookRepository
import ru.braremex.utils.DLog

class HandbookMarksViewModel(
    application: Application,
    section: String,
    withDefaultRecord: Boolean
) : BaseHandbookViewModel<HandbookMarkEntity>(application, section, withDefaultRecord) {

    override val records = MutableLiveData<Resource<List<HandbookMarkEntity>, Failure>>()
    /**
     * Owns the cursor it holds: this class closes every cursor it replaces and the final one, so
     * observers must not close it themselves.
     */
    private val historyMarksModels = MutableLiveData<Cursor>()
    val historyMarksModelsDao: HistoryMarksModelsDao

    init {
        DLog.d("HandbookMarksViewModel", "init")
        DLog.d(TAG, "section $section")
        // The DAO comes first, then the repository; both are ready before any count, delete or
        // history call runs.
        historyMarksModelsDao = JrDatabase.getInstance(application).historyMarksModelsDao()
        repository = createHandbookRepository()
    }

    /**
     * The section is bound as a query argument, so "tyre" counts the marks rows whose section
     * equals "tyre".
     */
    override fun getCountQuery(section: String): SupportSQLiteQuery =
        SimpleSQLiteQuery("Select count(*) from marks WHERE section = ?", arrayOf(section))

    override fun getHandbookPreferencesKey(section: String?): String? {
        // Null, empty and whitespace-only sections return null before the match; names not listed
        // below also give null.
        if (section.isNullOrBlank()) {
            return null
        }

        val key: String? = when (section) {
            "cars", "tuning" -> "lastSyncTimeHandbookMarksCar"
            "tyre" -> "lastSyncTimeHandbookMarksTyre"
            "partspower" -> "lastSyncTimeHandbookMarksPowerJapan"
            "power" -> "lastSyncTimeHandbookMarksPower"
            "sound" -> "lastSyncTimeHandbookMarksSound"
            "wheel" -> "lastSyncTimeHandbookMarksWheel"
            "parts_auto" -> "lastSyncTimeHandbookMarksCarPartsAuto"
            else -> null
        }
        return key
    }

    /**
     * The cast is unchecked; the repository gets only the application and is given the section on
     * each call.
     */
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository() =
        HandbookMarksRepository(getApplication<Application>()) as HandbookRepository<T, U>

    /**
     * The coroutine is started in viewModelScope and awaited, so the count runs on IO while the
     * caller suspends; once the scope is cancelled, await throws CancellationException.
     */
    override suspend fun getCountRows(): Long = viewModelScope.async(Dispatchers.IO) {
        repository.getCount(section)
    }.await()

    fun historyMarksModels() = historyMarksModels

    /**
     * Uses the same async-and-await pattern as getCountRows and returns the repository's result
     * for this section.
     */
    override suspend fun deleteRecordsFromDB(): Int = viewModelScope.async(Dispatchers.IO) {
        repository.deleteRecordsFromDB(section)
    }.await()

    /**
     * The query runs off the main thread, and the cursor is set on the main thread. The previous
     * cursor is closed right after, when active observers already have the new one; an inactive
     * observer gets the new one once it is active again. Clearing the view model closes the cursor.
     */
    fun getHistoryMarksModels(section: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cursor = historyMarksModelsDao.getCursor(section)
            try {
                withContext(Dispatchers.Main) {
                    val old = historyMarksModels.value
                    historyMarksModels.value = cursor
                    old?.close()
                }
            } catch (e: CancellationException) {
                cursor.close()
                throw e
            }
        }
    }

    override fun onCleared() {
        // The cursor is closed before the base class clears, because no later swap will close it.
        historyMarksModels.value?.close()
        super.onCleared()
    }
}
