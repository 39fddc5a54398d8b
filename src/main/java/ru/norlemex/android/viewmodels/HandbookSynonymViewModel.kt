/*
 * Serves the synonym handbook and always passes withDefaultRecord = true to the base view model.
 * The init block builds a repository from the synonym DAO alone, with no parent id. Deleting and
 * counting go through that repository with the inherited section. Both calls are moved to the IO
 * dispatcher and awaited. The count query and the preference key are fixed values that do not
 * depend on the section.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookSynonymRepository

class HandbookSynonymViewModel(application: Application) :
    BaseHandbookViewModel<HandbookSynonymEntity>(application, withDefaultRecord = true) {
    /**
     * Replaces the inherited records holder with a LiveData of Resource-wrapped synonym lists,
     * which starts empty.
     */
    override var records =
        MutableLiveData<Resource<List<HandbookSynonymEntity>, Failure>>()

    init {
        // The repository is built once, before any delete or count call can use it.
        repository = createHandbookRepository()
    }

    // Currently does nothing with either branch
    fun getCountRows(contentUri: Uri, section: String?) {
        section?.let {
        } ?: run {
        }
    }

    fun deleteDefaultRecordFromDB(section: String?) {}

    override suspend fun deleteRecordsFromDB(): Int {
        // Unlike the sound-size, town and tuning-type view models, this one also runs delete on
        // IO. The caller is suspended until the deleted row count returns.
        return viewModelScope.async(Dispatchers.IO) {
            repository.deleteRecordsFromDB(section)
        }.await()
    }

    override fun getCountQuery(section: String): SupportSQLiteQuery {
        // Counts every row of the synonyms table, whatever section is passed in.
        return SimpleSQLiteQuery("SELECT count(*) from synonyms")
    }

    override suspend fun getCountRows(): Long {
        // async followed by an immediate await keeps the database read off the caller's thread.
        // The work is cancelled together with viewModelScope.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getCount(section)
        }.await()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        val dao = JrDatabase.getInstance(getApplication()).handbookSynonymDao()
        // Only the DAO is handed to the repository. The cast to the generic type is unchecked.
        return (HandbookSynonymRepository(dao) as HandbookRepository<T, U>)
    }

    override fun getHandbookPreferencesKey(section: String?): String {
        // The section argument is ignored, so all sections share this one key.
        return "lastSyncTimeHandbookSynonyms"
    }

}
