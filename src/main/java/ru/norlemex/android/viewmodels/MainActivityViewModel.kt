/*
 * Holds state shared across the main activity: one filter-parameter object per search mode and a
 * LiveData count of stored drafts. In init, each of the four search modes gets a fresh
 * JrApiParams; the accessors then look up, replace or reset the object for a mode key.
 * queryDraftsCount reads the drafts on the IO dispatcher and posts their number, which draftsCount
 * observers receive on the main thread.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.DraftsDao
import ru.norlemex.android.interfaces.IFilterParams
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.subscriptions.SubscriptionParams
import ru.braremex.utils.DLog
import ru.braremex.utils.ThreadUtils

class MainActivityViewModel(application: Application)
    : AndroidViewModel(application)
{

    /**
     * The mutable backing field is kept private, so only this ViewModel sets the count while
     * observers get the read-only draftsCount.
     */
    private val _draftsCount = MutableLiveData<Int>()
    val draftsCount : LiveData<Int>
        get() = _draftsCount

    /**
     * Keyed by search-mode string, holding just the four keys below unless
     * updateJrApiParamsInstance adds another.
     */
    private val jrApiParamsMap: MutableMap<String, IFilterParams> = mutableMapOf()

    init {
        jrApiParamsMap [ "search_ads" ] = JrApiParams()
        jrApiParamsMap [ "search_my_ads" ] = JrApiParams()
        jrApiParamsMap [ "search_subscription_ads" ] = JrApiParams()
        jrApiParamsMap [ "search_seller_ads" ] = JrApiParams()
    }

    /**
     * An absent mode gives null and the cast throws, as it does for a mode replaced by a
     * non-JrApiParams IFilterParams.
     */
    fun getJrApiParamsInstance(searchMode: String): JrApiParams =
        jrApiParamsMap[searchMode] as JrApiParams

    fun updateJrApiParamsInstance(searchMode: String, apiParams: IFilterParams) {
        jrApiParamsMap[searchMode] = apiParams
    }

    /**
     * Returns what reset() returns on the stored object, and !! throws for a mode not in the map.
     */
    fun resetJrApiParamsInstance(searchMode: String): IFilterParams =
        jrApiParamsMap[searchMode]!!.reset()

    fun resetAndUpdateJrApiParamsInstance(searchMode: String, json: String): IFilterParams =
        jrApiParamsMap[searchMode]!!.resetAndUpdate(json)

    fun resetAndUpdateJrApiParamsInstance(searchMode: String, params: SubscriptionParams): JrApiParams =
        jrApiParamsMap[searchMode]!!.resetAndUpdate(params) as JrApiParams

    fun queryDraftsCount() {
        viewModelScope.launch(Dispatchers.IO) {
            DLog.d("CoroutineScope", "draftsCount")
            DLog.d("CoroutineScope", "isMainThread " + ThreadUtils.isMainThread())
            val dao: DraftsDao = JrDatabase.getInstance(getApplication()).draftsDao()
            val drafts = dao.getAll()
            DLog.d("CoroutineScope", "drafts.size " + drafts.size)
            // postValue is needed because this runs off the main thread.
            _draftsCount.postValue(drafts.size)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
