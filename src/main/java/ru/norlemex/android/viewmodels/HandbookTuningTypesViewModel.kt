/*
 * Serves the tuning-type handbook records for one tuning category. When no flag is given,
 * withDefaultRecord defaults to true. The init block builds a repository from the tuning-type DAO
 * and tuningCategoryId. Deleting and counting go through that repository with the inherited
 * section. Counting is moved to IO and awaited, while deleting stays on the caller's dispatcher.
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
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookTuningTypesRepository

class HandbookTuningTypesViewModel(
    application: Application,
    val tuningCategoryId: Long,
    withDefaultRecord: Boolean = true
) :
    BaseHandbookViewModel<TuningTypeEntity>(application, withDefaultRecord = withDefaultRecord) {
    /**
     * A val override, so the same LiveData instance is kept for the view model's whole life. It
     * holds no value at first.
     */
    override val records = MutableLiveData<Resource<List<TuningTypeEntity>, Failure>>()

    init {
        // tuningCategoryId is a constructor property and is already set when this init block runs.
        repository = createHandbookRepository()
    }

    override suspend fun deleteRecordsFromDB(): Int {
        // No dispatcher switch happens here, so the caller decides which thread the delete runs
        // on.
        return repository.deleteRecordsFromDB(section)
    }

    override suspend fun getCountRows(): Long {
        // Calling async and then await at once returns the count only after the IO read completes.
        // Clearing viewModelScope cancels it.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getCount(section)
        }.await()
    }
    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        // The DAO is taken from the database instance for the application context. The cast that
        // follows is unchecked.
        val dao = JrDatabase.getInstance(getApplication()).handbookTuningTypeDao()
        return (HandbookTuningTypesRepository(dao,tuningCategoryId)
                as HandbookRepository<T, U>)
    }

    override fun getHandbookPreferencesKey(section: String?): String {
        // The same key is returned for every section, because the argument is not read.
        return "lastSyncTimeHandbookTuningTypes"
    }

}
