package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.SearchDao
import ru.norlemex.android.db.entities.SearchEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.JrApiParams
import ru.braremex.utils.DLog
import ru.braremex.utils.ThreadUtils

/**
 * Holds the saved searches of one section; every DAO query here is filtered by that section.
 */
class FilterViewModel(
    application: Application,
    val section: String,
    var searchMode: String,
) : AndroidViewModel(application) {

    lateinit var searchDao: SearchDao

    private val _searchRecords: MutableLiveData<Event<List<SearchEntity>>> = MutableLiveData()
    val searchRecords: LiveData<Event<List<SearchEntity>>>
        get() {
            return _searchRecords
        }

    init {
        val db = JrDatabase.getInstance(getApplication())
        searchDao = db.searchDao()
    }

    fun getSearchCount(): Long {

        return searchDao.getCount(section)
    }

    fun getSearch() {
        DLog.d("FilterViewModel", "getSearch")
        // Runs on the IO dispatcher, so the result is published with postValue; each load is
        // wrapped in a new Event that observers can consume once.
        viewModelScope.launch(Dispatchers.IO) {
            val _search: List<SearchEntity> = searchDao.getAll(section)
            _searchRecords.postValue(Event(_search))
        }
    }

    fun deleteSearch(position: Int) {
        DLog.d("FilterViewModel", "deleteSearch")
        if (searchRecords.value != null) {
            // position indexes the held list, kept in step with the adapter's rows: the deleted
            // record leaves it on the main thread, before the fragment removes the row itself, so
            // the list is set as an event already used and no reload's post merges with it. With no
            // list yet or an out-of-range position nothing is deleted.
            searchRecords.value?.peekContent()?.let { listRecords ->
                listRecords.getOrNull(position)?.let { record ->
                    val deletedCount = searchDao.delete(record)
                    DLog.d("FilterViewModel", "deletedCount $deletedCount")
                    ThreadUtils.runOnUiThread {
                        val rest = _searchRecords.value!!.peekContent().filter { it.rowId != record.rowId }
                        _searchRecords.value = Event(rest).apply { getContentIfNotHandled() }
                    }
                }
            }
        }
    }

    fun insertSearch(apiParams: JrApiParams) {
        DLog.d("FilterViewModel", "insertSearch")
        // Runs on the caller's thread, before the caller resets apiParams.
        // A null from create skips both the insert and the reload; otherwise the list is
        // reloaded so observers see the new record.
        SearchEntity.create(getApplication(), section, searchMode, apiParams, null)
            ?.let { newSearch ->
                searchDao.insert(newSearch)
                getSearch()
            }
    }
}
