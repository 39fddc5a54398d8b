/*
 * Serves the town handbook records for one region. When no flag is given, withDefaultRecord
 * defaults to false. The init block builds a repository from the town DAO and regionId. Deleting
 * and counting then go through that repository with the inherited section, and only counting is
 * moved to IO. This view model returns no preference key at all.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookTownRepository

class HandbookTownsViewModel(
    application: Application,
    val regionId: Long,
    withDefaultRecord: Boolean = false
) :
    BaseHandbookViewModel<TownEntity>(application, withDefaultRecord = withDefaultRecord) {
    /**
     * Overrides records as a val, so this LiveData instance is never reassigned.
     */
    override val records = MutableLiveData<Resource<List<TownEntity>, Failure>>()

    init {
        // regionId is already set here because constructor properties are initialized before init
        // blocks run.
        repository = createHandbookRepository()
    }

    override suspend fun deleteRecordsFromDB(): Int {
        // Runs on the caller's dispatcher, with no switch to IO.
        return repository.deleteRecordsFromDB(section)
    }

    override suspend fun getCountRows(): Long {
        // Suspends the caller until the IO read finishes, and is cancelled with viewModelScope.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getCount(section)
        }.await()
    }
    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        val dao = JrDatabase.getInstance(getApplication()).handbookTownDao()
        // The repository gets the DAO and regionId. The cast is unchecked, so mismatched T and U
        // surface only when they are used.
        return (HandbookTownRepository(dao,regionId) as HandbookRepository<T, U>)
    }

    override fun getHandbookPreferencesKey(section: String?): String? {
        // Returns null for every section, unlike the other handbook view models here, which each
        // return a fixed key.
        return null
    }
}
