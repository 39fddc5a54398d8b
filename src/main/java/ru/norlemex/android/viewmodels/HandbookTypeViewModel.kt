/*
 * Serves handbook type records for one section from the types table, through a
 * HandbookTypeRepository. The overrides give BaseHandbookViewModel the repository, the sync-time
 * preference key, the count query, and section-scoped count and delete calls. The repository is
 * assigned in init, so it exists before any of those calls.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.entities.handbook.TypeEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookTypeRepository

class HandbookTypeViewModel(
    application: Application,
    section: String,
    withDefaultRecord: Boolean = false
) : BaseHandbookViewModel<TypeEntity>(application, section, withDefaultRecord)
{

    override var records: MutableLiveData<Resource<List<TypeEntity>, Failure>> = MutableLiveData<Resource<List<TypeEntity>, Failure>>()

    init {
        repository = createHandbookRepository()
    }

    /**
     * Only the "power" and "sound" sections have a sync-time key, and any other section or null
     * yields null.
     */
    override fun getHandbookPreferencesKey(section: String?): String? {
        return when(section) {
            "power" -> "lastSyncTimeHandbookTypesPower"
            "sound" -> "lastSyncTimeHandbookTypesSound"
            else -> null
        }
    }

    /**
     * The section is bound as a parameter, so section "power" counts only rows whose section
     * column is "power".
     */
    override fun getCountQuery(section: String): SupportSQLiteQuery {
        val args: Array<String?> = arrayOf(section)
        return SimpleSQLiteQuery("Select count(*) from types WHERE section = ?", args)
    }

    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        val handbookTypeDao = JrDatabase
            .getInstance(getApplication())
            .handbookTypeDao()

        // T and U are erased at runtime, so this cast does no check when it runs.
        @Suppress("UNCHECKED_CAST")
        return HandbookTypeRepository(handbookTypeDao) as HandbookRepository<T, U>
    }

    /**
     * Runs the repository count on the IO dispatcher and suspends until it returns. The async
     * belongs to viewModelScope, so clearing the ViewModel cancels it.
     */
    override suspend fun getCountRows(): Long = viewModelScope.async(Dispatchers.IO) {
        return@async repository.getCount(section)
    }.await()

    /**
     * Deletes only the current section's rows, running on the caller's dispatcher unlike
     * getCountRows, and returns the repository's Int result.
     */
    override suspend fun deleteRecordsFromDB(): Int = repository.deleteRecordsFromDB(section)
}
