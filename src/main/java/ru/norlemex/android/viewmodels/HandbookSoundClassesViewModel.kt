/*
 * Serves the sound-class handbook for a single sound type. soundTypeId is given to the repository
 * when it is built, so its queries work with that one type. The caller decides whether the base
 * class adds a default record. Deletes pass the current section, counts run on the IO dispatcher,
 * and the last-sync time is stored under a fixed preference key.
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
import ru.norlemex.android.db.entities.handbook.SoundClassEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookSoundClassesRepository

/**
 * soundTypeId is a constructor property, so it is already set when the init block below builds the
 * repository.
 */
class HandbookSoundClassesViewModel(application: Application, val soundTypeId: Long,
    withDefaultRecord: Boolean, ) : BaseHandbookViewModel<SoundClassEntity>(application,
        withDefaultRecord = withDefaultRecord) {

    /**
     * Replacing the LiveData object itself: observers attached to the earlier instance won't see
     * later updates.
     */
    override var records = MutableLiveData<Resource<List<SoundClassEntity>, Failure>>()

    init
    {
        // Runs after the constructor properties are assigned, which is why
        // createHandbookRepository can read soundTypeId.
        repository = createHandbookRepository()
    }

    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    override suspend fun deleteRecordsFromDB(): Int
    {
        return this.repository.deleteRecordsFromDB(this.section)
    }

    override suspend fun getCountRows():Long{
        // The count is awaited at once, so the caller suspends until the IO query finishes.
        return viewModelScope.async(Dispatchers.IO){
            // Counts with a null section, while deleteRecordsFromDB passes section.
            return@async this@HandbookSoundClassesViewModel.repository.getCount(null)
        }.await()
    }
    override fun <T, R: EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, R>
    {
        // The sound type is fixed for the lifetime of this view model, so a different type needs a
        // new instance.
        return HandbookSoundClassesRepository(JrDatabase.getInstance(this.getApplication()).handbookSoundClassDao(), this.soundTypeId) as HandbookRepository<T, R>
    }

    /**
     * The section argument is ignored, so every section reads and writes the same sync-time key.
     */
    override fun getHandbookPreferencesKey(section: String?): String?
    {
        return "lastSyncTimeHandbookSoundClasses"
    }
}
