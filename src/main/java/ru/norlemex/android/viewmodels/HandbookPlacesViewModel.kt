/*
 * Serves the places handbook, meaning towns and regions stored in the local database.
 * getSavedValues picks a source. If the geo preferences hold any entry, the saved region and town
 * ids are used. Otherwise the default set of town ids is used. Each lookup runs on the IO
 * dispatcher through HandbookPlacesRepository and posts its list, wrapped in an Event, to
 * defaultValues or valuesFromGeo. The repository is assigned in init, and every fetch method casts
 * it back to HandbookPlacesRepository to reach the place-specific queries.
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
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.PlaceModel
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookPlacesRepository
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.utils.SharedPrefsManager
import ru.braremex.utils.DLog

class HandbookPlacesViewModel(application: Application) :
    BaseHandbookViewModel<PlaceModel>(application, withDefaultRecord = false) {

    override var records = MutableLiveData<Resource<List<PlaceModel>, Failure>>()
    /**
     * Filled only by getTownsDefault, while valuesFromGeo is filled by both the preference-based
     * lookup and fetchDataByEntity.
     */
    @JvmField
    val defaultValues: MutableLiveData<Event<List<PlaceModel>>> =
        MutableLiveData()
    @JvmField
    val valuesFromGeo = MutableLiveData<Event<List<PlaceModel>>>()

    init {
        // Overrides the row limit inherited from the base class for this handbook.
        this.curLimitRows = 10000
        repository = createHandbookRepository()
    }

    override suspend fun deleteRecordsFromDB(): Int {
        return this.repository.deleteRecordsFromDB(this.section)
    }

    /**
     * Runs the same count as getCountRows, but on the caller's thread and without suspending.
     */
    fun getCount(): Long {
        return repository.getCount(section)
    }

    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    override suspend fun getCountRows(): Long {
        // Starts the count on IO and awaits it at once, so the caller suspends until the count is
        // done.
        return viewModelScope.async(Dispatchers.IO) {
            repository.getCount(section)
        }.await()
    }

    /**
     * Never reported as outdated, and there is no preference key, so nothing here triggers a sync
     * by age.
     */
    override fun isHandbookOutdated(key: String?): Boolean {
        return false
    }

    override fun getHandbookPreferencesKey(section: String?): String? {
        return null
    }

    override fun <T, R : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, R> {
        val dao = JrDatabase.getInstance(this.getApplication()).handbookPlaceDao()
        // Hands back the concrete places repository under the generic type the base class expects.
        return HandbookPlacesRepository(dao) as HandbookRepository<T, R>
    }

    fun getSavedValues() {
        // An empty preferences file means no geo choice was ever saved. As soon as it holds any
        // key, for example regionId, the geo branch is taken.
        if (SharedPrefsManager.getPreferencesTownsGeo().all.isEmpty()) {
            getTownsDefault()
        } else {
            getTownsFromPreferencesGeo()
        }
    }

    fun getTownsFromPreferencesGeo() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing key reads as 0, so a file holding only townId queries with regionId 0.
            val regionId =
                SharedPrefsManager.getPreferencesTownsGeo().getLong("regionId", 0)
            val townId =
                SharedPrefsManager.getPreferencesTownsGeo().getLong("townId", 0)
            val list =
                (repository as HandbookPlacesRepository).fetchPlacesByIdFromDB(
                    regionId = regionId,
                    townId = townId,
                )

            DLog.d("CoroutineScope", "list $list")
            // postValue is used because this runs off the main thread, and observers receive the
            // list on the main thread.
            valuesFromGeo.postValue(Event(list))
        }
    }

    fun getTownsDefault() {
        viewModelScope.launch(Dispatchers.IO) {
            // If no townsIds set is stored, the let block is skipped, nothing is posted, and
            // defaultValues keeps its previous value.
            SharedPrefsManager.getPreferencesTownsDefault()
                .getStringSet("townsIds", null)?.let { list ->
                    val values = list.toList()
                    DLog.d("CoroutineScope", "values $values")
                    val list =
                        (repository as HandbookPlacesRepository).fetchTownsByQueryINFromDB(values)
                    DLog.d("CoroutineScope", "list $list")
                    defaultValues.postValue(Event(list))
                }
        }
    }

    /**
     * Both ids come from the chosen entity: regionId from entity.regionId and townId from
     * entity.id. The result goes to valuesFromGeo, the same LiveData as the preference-based
     * lookup.
     */
    fun fetchDataByEntity(entity: TownEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val list =
                (repository as HandbookPlacesRepository).fetchPlacesByIdFromDB(
                    regionId = entity.regionId,
                    townId = entity.id
                )

            DLog.d("CoroutineScope", "list $list")
            valuesFromGeo.postValue(Event(list))
        }
    }
}
