/*
 * Serves the sound-size handbook records that belong to one sound type. At construction the init
 * block builds a repository from the database's sound-size DAO and soundTypeId. Every later delete
 * and count call goes through that repository, using the section inherited from the base view
 * model. Counting is moved to the IO dispatcher and awaited. Deleting runs on whatever dispatcher
 * the caller is on.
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
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookSoundSizesRepository

class HandbookSoundSizesViewModel(
    application: Application,
    val soundTypeId: Long,
    withDefaultRecord: Boolean
) : BaseHandbookViewModel<SoundSizeEntity>(application, withDefaultRecord = withDefaultRecord) {
    /**
     * Replaces the inherited records holder with a LiveData of Resource-wrapped sound-size lists.
     * It holds no value until something posts one.
     */
    override var records = MutableLiveData<Resource<List<SoundSizeEntity>, Failure>>()
    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    init {
        // soundTypeId is a constructor property, so it is already set when this init block calls
        // createHandbookRepository.
        repository = createHandbookRepository()
    }

    override suspend fun deleteRecordsFromDB(): Int {
        // No dispatcher switch happens here, so the repository call runs on the caller's context.
        return repository.deleteRecordsFromDB(section)
    }

    override suspend fun getCountRows(): Long {
        // Calling async and then await at once suspends the caller until the count is read on IO.
        // The job belongs to viewModelScope, so clearing the view model cancels it.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getCount(section)
        }.await()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        // The cast below is unchecked. A caller whose T and U do not match the sound-size entity
        // and its DAO will fail only later, when it uses the result.
        val dao = JrDatabase.getInstance(getApplication()).handbookSoundSizeDao()
        return (HandbookSoundSizesRepository(
            dao,
            soundTypeId
        ) as HandbookRepository<T, U>)
    }

    override fun getHandbookPreferencesKey(section: String?): String {
        // The section argument is ignored, so every section shares this one key.
        return "lastSyncTimeHandbookSoundSizes"
    }
}
