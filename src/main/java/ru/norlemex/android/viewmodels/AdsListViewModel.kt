/*
 * Loads a paged list of ads for one section and search mode, keeps a copy of the last list as JSON
 * in the database, and tracks the saved-search subscription that comes back with each page.
 * getData runs the request on the IO dispatcher, turns the JSON into a response object chosen by
 * section, marks ads as viewed and advances the page counters. Results go out as Event-wrapped
 * Resource values through LiveData. isLoading and loadJob allow one load at a time, and
 * cancelLoadData stops it and resets paging. The subscription carried by the last response feeds
 * showSubscriptionMenuItem and addSubscription.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.annotations.Search
import ru.norlemex.android.constants.Constants
import ru.norlemex.android.db.entities.AdsListEntity
import ru.norlemex.android.interfaces.IFilterParams
import ru.norlemex.android.models.AdsListResponse
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.PlaceManager
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Sort
import ru.norlemex.android.models.Status
import ru.norlemex.android.models.ad.AdsOemListResponse
import ru.norlemex.android.models.ad.IAdsListResponse
import ru.norlemex.android.models.interfaces.AdGenericI
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.interfaces.ViewedI
import ru.norlemex.android.models.item.ItemModelHelper
import ru.norlemex.android.models.subscriptions.Subscription
import ru.norlemex.android.network.JrRequestHelper
import ru.norlemex.android.repository.AdsRepository
import ru.norlemex.android.repository.SubscriptionsRepository
import ru.norlemex.android.screens.login.domain.UserManager
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

/**
 * T must be both AdI and ViewedI so that setViewed can read each ad's adId and write its isViewed
 * flag. section and searchMode pick the request and key the saved lists.
 */
class AdsListViewModel<T>(application: Application, val section: String, var searchMode: String)
    : AndroidViewModel(application) where T : AdI, T : ViewedI {


    /**
     * Read once at the start of each load, so a change made through updateSort applies from the
     * next requested page.
     */
    var sort: Sort? = null
        private set

    protected var onPage: Int = Constants.DEFAULT_ON_PAGE
    /**
     * Next page to request. It starts at 1, rises only after a successful load, and returns to 1
     * in reset.
     */
    var page: Int = 1

    /**
     * Set when a load starts and cleared once the request returns, on both success and error, or
     * by cancelLoadData. While set, getData ignores further calls.
     */
    private var isLoading = false
    private var loadJob: Job? = null

    /**
     * Stays 0 until the first successful load, so fetchNextPage requests nothing before then.
     */
    var limitPages: Int = 0
    var adsRepository: AdsRepository<T> = AdsRepository<T>(getApplication())

    var totalItemsCount: Int = 0

    /**
     * Gets LOADING at the start of each load, then SUCCESS with the list or ERROR with the
     * failure.
     */
    val _ads = MutableLiveData<Event<Resource<List<T>?, Failure?>?>?>()
    @get:JvmName("ads")
    val ads: LiveData<Event<Resource<List<T>?, Failure?>?>?> get() = _ads

    val _subscriptionWasAdded = MutableLiveData<Event<Resource<String, Failure?>?>?>()
    @get:JvmName("subscriptionWasAdded")
    val subscriptionWasAdded: LiveData<Event<Resource<String, Failure?>?>?> get() = _subscriptionWasAdded

    val _subscriptionData = MutableLiveData<Event<Subscription?>>()
    @get:JvmName("subscriptionData")
    val subscriptionData: LiveData<Event<Subscription?>> get() = _subscriptionData

    val _totalAdsCount = MutableLiveData<Event<Int?>?>()
    @get:JvmName("totalAdsCount")
    val totalAdsCount: LiveData<Event<Int?>?> get() = _totalAdsCount

    var subscriptionsRepository: SubscriptionsRepository = SubscriptionsRepository()

    fun setSubscription(subscription: Subscription?) {
        _subscriptionData.postValue(Event(subscription))
    }

    fun getSubscription(): Subscription? {
        // Returns the last value already delivered. Because setSubscription uses postValue, a read
        // right after it can still return the previous subscription.
        val event: Event<Subscription?>? = _subscriptionData.getValue()
        return if (event != null) event.peekContent() else null
    }

    fun saveAdsListInDb(list: List<T>) {
        DLog.d("AdsListViewModel", "saveAdsListInDb")

        // An empty list writes nothing, so the list saved earlier stays in place.
        viewModelScope.launch(Dispatchers.IO) {
            if (list.isNotEmpty()) {
                val adapter = ClassTypeAdapter()
                // The same ClassTypeAdapter setup is used when reading back, so writing and
                // reading go through matching Gson configurations.
                val gson = GsonBuilder().registerTypeAdapter(Class::class.java, adapter).create()
                val json = gson.toJson(list)
                DLog.d("CoroutineScope", "json.getBytes().length " + json.encodeToByteArray().size)

                val adsListDb = AdsListEntity()
                adsListDb.adsList = json
                adsListDb.section = section
                adsListDb.searchMode = searchMode
                adsListDb.createdAt = System.currentTimeMillis()

                // Only the latest list of this search mode and section is kept
                adsRepository.deleteSavedAdsList(searchMode, section)
                adsRepository.saveAdsList(adsListDb)
            }
        }
    }

    /**
     * Reads the repository on the calling thread and returns the raw JSON, or null when nothing is
     * saved.
     */
    fun getSavedJsonAdsList(): String? {
        val adsListDb = adsRepository.getLastSavedAdsList(searchMode, section)
        return adsListDb?.adsList
    }

    /**
     * Reified parameters let Gson rebuild the generic type K<I> despite erasure. When nothing is
     * saved it still posts SUCCESS with an empty list. The decoded list is cast unchecked to
     * List<T>.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified I : ItemI, reified K : AdGenericI<I>> getSavedAdsList() {
        viewModelScope.launch(Dispatchers.IO) {
            val adsListDb = adsRepository.getLastSavedAdsList(searchMode, section)
            val jsonAdsList = adsListDb?.adsList
            val list = if (jsonAdsList != null) {
                // For example, K = SomeAd and I = SomeItem give the type SomeAd<SomeItem>, and the
                // next line wraps it as List<SomeAd<SomeItem>>.
                val modelType: Type = TypeToken.getParameterized(K::class.java, I::class.java).type
                val collectionType = TypeToken.getParameterized(List::class.java, modelType).type
                val gson = GsonBuilder().registerTypeAdapter(Class::class.java, ClassTypeAdapter()).create()
                val models: List<K> = gson.fromJson(jsonAdsList, collectionType)
                models
            } else emptyList()

            _ads.postValue(Event(Resource(Status.SUCCESS, list as List<T>, null)))
        }
    }

    /**
     * Does the same decoding as getSavedAdsList, but synchronously on the caller's thread. Its own
     * T shadows the class parameter.
     */
    inline fun <reified I : ItemI, reified T : AdGenericI<I>> getAdsListFromSavedJson(): List<T> {
        val adsListDb = adsRepository.getLastSavedAdsList(searchMode, section)
        val jsonAdsList = adsListDb?.adsList
        if (jsonAdsList != null) {
            val modelType: Type = TypeToken.getParameterized(T::class.java, I::class.java).type
            val collectionType = TypeToken.getParameterized(List::class.java, modelType).type
            return GsonBuilder().registerTypeAdapter(Class::class.java, ClassTypeAdapter()).create()
                .fromJson(jsonAdsList, collectionType)
        }
        return emptyList()
    }

    fun updateSort(sort: Sort) {
        this.sort = sort
    }

    fun getData(apiParams: IFilterParams?) {
        DLog.d("AdsListViewModel", "getData")
        DLog.d("AdsListViewModel", "isLoading " + isLoading)
        if (!isLoading) {
            isLoading = true
            // page, onPage and sort are copied when the coroutine starts, so they are the values
            // in effect at that moment.
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                _ads.postValue(Event(Resource(Status.LOADING, null, null)))
                val place = PlaceManager.getInstance(searchMode)
                val myAds = searchMode == "search_my_ads"
                val context = getApplication<Application>()
                val sectionName = section
                var email: String? = null
                val user = UserManager.instance.getUser()
                if (user != null) email = user.email
                val currentPage = page
                val currentOnPage = onPage
                val currentSort = sort
                val classItem = ItemModelHelper.getItemClassType(section)
                DLog.d("AdsRepository", "getAdsList")
                // Sections partsoem_producers and partsoem parse an array and an object into
                // AdsOemListResponse. Any other section uses AdsListResponse with the item class.
                // An exception is wrapped in the same kind of response, so it reaches the ERROR
                // branch below.
                val r: IAdsListResponse<T> = try {
                    val json: JsonElement? = JrRequestHelper.getAdsList(context, myAds, true, email, sectionName,
                        currentPage, currentOnPage, place, apiParams, currentSort)
                    DLog.d("AdsRepository", "json " + json)
                    if (sectionName == "partsoem_producers") AdsOemListResponse(json?.asJsonArray)
                    else if (sectionName == "partsoem") AdsOemListResponse(json?.asJsonObject)
                    else AdsListResponse(classItem, json?.asJsonObject)
                } catch (e: Exception) {
                    DLog.d("AdsRepository", "e " + e)
                    e.printStackTrace()
                    if (sectionName == "partsoem_producers") AdsOemListResponse(e)
                    else if (sectionName == "partsoem") AdsOemListResponse(e)
                    else AdsListResponse<T, ItemI>(e)
                }
                // A cancelled load posts nothing and leaves the counters untouched. cancelLoadData
                // clears isLoading for it.
                if (!isActive) return@launch
                isLoading = false

                // When the list is null, page is not advanced, so the next call asks for the same
                // page again.
                if (r.list == null) _ads.postValue(Event(Resource(Status.ERROR, null, r.failure))) else {
                    setViewed(r.list)
                    totalItemsCount = r.count
                    // This is ceiling division. With a page size of 20 and 45 items, 45 / 20 = 2,
                    // and the remainder 5 adds 1, giving 3 pages.
                    limitPages = totalItemsCount / Constants.DEFAULT_ON_PAGE + Utilities.boolToInt(totalItemsCount % Constants.DEFAULT_ON_PAGE != 0)
                    page++
                    _ads.postValue(Event(Resource(Status.SUCCESS, r.list, null)))
                    _totalAdsCount.postValue(Event(totalItemsCount))
                    // The subscription from this response replaces the current one, even when it
                    // is null.
                    _subscriptionData.postValue(Event(r.subscription))
                }
            }
        }
    }

    /**
     * Skipped in my-ads mode. Otherwise each ad is looked up in the viewed records for this
     * section, and a null adId is looked up as an empty string. The flags are set on the same
     * objects that are then posted.
     */
    private fun setViewed(adsList: List<T>?) {
        if (!Search.isMyAdsMode(searchMode) && adsList != null) {
            for (ad in adsList) {
                if (!adsRepository.getAdsViewed(ad.adId.orEmpty(), section).isEmpty()) ad.isViewed = true else ad.isViewed = false
            }
        }
    }


    /**
     * Re-posts the cached count without making a request.
     */
    fun getTotalAdsCount() {
        viewModelScope.launch(Dispatchers.IO) { _totalAdsCount.postValue(Event(totalItemsCount)) }
    }

    fun cancelLoadData() {
        DLog.d("AdsListViewModel", "cancelLoadData")
        // Cancels only the running load, not pending saves or subscription calls. A cancelled load
        // never reaches the line that clears isLoading, so it is cleared here.
        loadJob?.cancel()
        isLoading = false
        reset()
    }

    /**
     * Clears the paging state only. Lists already posted and the subscription stay as they are.
     */
    private fun reset() {
        page = 1
        limitPages = 0
        totalItemsCount = 0
    }

    /**
     * partsoem_producers is never paged. For other sections, with 3 pages loaded, page is 4, which
     * exceeds limitPages of 3, so loading stops.
     */
    fun fetchNextPage(apiParams: IFilterParams?) {
        DLog.d("AdsListViewModel", "fetchNextPage")
        DLog.d("AdsListViewModel", "page " + page)
        DLog.d("AdsListViewModel", "limitPages " + limitPages)
        if ("partsoem_producers" == section) return
        if (page <= limitPages) getData(apiParams)
    }

    /**
     * Returns true only when the mode is neither seller nor subscription, the user is authorized,
     * the current subscription has a non-empty param, and the filters are not default. Null
     * filters count as default.
     */
    fun showSubscriptionMenuItem(apiParams: IFilterParams?): Boolean {
        DLog.d("AdsListViewModel", "subscription.value " + subscriptionData.value?.peekContent())
        val isDef = if (apiParams != null) apiParams.isDefault() else true
        if (Search.isSellerAdsMode(searchMode)) return false
        if (!Search.isSubscriptionAdsMode(searchMode) && UserManager.instance.getUser() != null) {
            val user = UserManager.instance.getUser()
            if (user!!.isAuthorized()) {
                if (!TextUtils.isEmpty(subscriptionData.value?.peekContent()?.param) && !isDef) {
                    DLog.d("AdsListViewModel", "!apiParams.isDefault() " + !isDef)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Without a user nothing is posted, not even LOADING. The current subscription is sent as it
     * is.
     */
    fun addSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser()
            if (user == null) return@launch
            _subscriptionWasAdded.postValue(Event(Resource(Status.LOADING, null, null)))
            val context = getApplication<Application>()
            val email = user.email
            val subscription = subscriptionData.value?.peekContent()
            val response = subscriptionsRepository.addSubscription(context, email, subscription)
            if (response.subscriptionModel == null) _subscriptionWasAdded.postValue(
                Event(
                    Resource(
                        Status.ERROR,
                        null,
                        response.failure
                    )
                )
            ) else {
                _subscriptionWasAdded.postValue(Event(Resource(Status.SUCCESS, response.subscriptionModel!!.title, null)))
                // Clearing the subscription makes showSubscriptionMenuItem return false
                // afterwards, because the param is now empty.
                _subscriptionData.postValue(Event(null))
            }
        }
    }

    /**
     * The outcome is not posted to any LiveData, and nothing happens without a user.
     */
    fun removeSubscription(subscriptionId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser()
            if (user == null) return@launch
            val context = getApplication<Application>()
            val email = user.email
            subscriptionsRepository.removeSubscription(context, email, subscriptionId)
        }
    }

    /**
     * viewModelScope is cancelled once the ViewModel is cleared, so any running load or
     * subscription call stops as well.
     */
    override fun onCleared() {
        DLog.d("AdsListViewModel", "onCleared")
        super.onCleared()
    }
}
