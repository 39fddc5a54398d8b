/*
 * Backs an ad detail screen. It loads one ad over the network, records that the ad was viewed, and
 * adds or removes the ad from the signed-in user's favorites on the server, then mirrors each
 * change into the local database. Every operation launches a coroutine on the IO dispatcher in
 * viewModelScope and reports through LiveData with postValue, first LOADING and then SUCCESS or
 * ERROR. The favoritesLocalRowId field is state shared across calls and is cleared after the first
 * successful add.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.db.entities.AdsViewedEntity
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity
import ru.norlemex.android.db.entities.favorite.FavoriteEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.models.ad.AdDetailResponse
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.item.ItemModelHelper
import ru.norlemex.android.network.JrRequestHelper
import ru.norlemex.android.repository.AdsRepository
import ru.norlemex.android.repository.FavoritesPrevRepository
import ru.norlemex.android.repository.FavoritesRepositoryImpl
import ru.norlemex.android.screens.login.domain.UserManager
import ru.braremex.utils.DLog

/**
 * T is the ad model type for this section. The section and adId are fixed for the instance. The
 * favoritesLocalRowId identifies a row in the previous-favorites store to delete after a
 * successful add.
 */
class AdDetailViewModel<T: AdI> (application: Application, val section: String, val adId: String,
    var favoritesLocalRowId: Long?)
    : AndroidViewModel(application) {

    var adsRepository: AdsRepository<T> = AdsRepository(application)
    var favoritesRepository: FavoritesRepositoryImpl = FavoritesRepositoryImpl(application)
    var favoritesPrevRepository: FavoritesPrevRepository = FavoritesPrevRepository(application)
    private val ad: MutableLiveData<Resource<T, Failure>> = MutableLiveData()
    /**
     * Favorite results are wrapped in Event, unlike the ad resource.
     */
    private val favoritesAdd = MutableLiveData<Event<Resource<FavoriteEntity, Failure>>>()
    private val favoritesRemove = MutableLiveData<Event<Resource<Boolean, Failure>>>()

    fun ad(): MutableLiveData<Resource<T, Failure>> = ad

    fun favoritesAdd(): MutableLiveData<Event<Resource<FavoriteEntity, Failure>>> = favoritesAdd

    fun favoritesRemove(): MutableLiveData<Event<Resource<Boolean, Failure>>> = favoritesRemove


    fun updateAdViewed(){
        // Runs on IO so that the repository write happens off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            adsRepository.saveAdViewed(AdsViewedEntity(adId, section))
        }
    }

    fun addToFavorites(context: Context, typeId: Int, categoryId: Long, categoryName: String?, note: String?) {

        viewModelScope.launch(Dispatchers.IO) {

            // With no signed-in user the coroutine returns before posting anything, so observers
            // never see LOADING for this call.
            if (UserManager.instance.getUser() == null)
                return@launch

            val accountName = UserManager.instance.getUser()!!.email

            // LOADING is posted before the network call so the UI can show progress while it runs.
            favoritesAdd.postValue(Event(Resource(Status.LOADING, null, null)))

            val response = favoritesRepository.favoriteAdd(context, accountName, adId, typeId, categoryId, categoryName, note)

            // Success is judged by the presence of a returned favorite, not by the failure field.
            // Removal below checks failure instead.
            if (response.favorite == null) {
                favoritesAdd.postValue(Event(Resource(Status.ERROR, null, response.failure)))
            }else{
                //сохраняем добавленный в БД
                // (categoryId == -1) -> значит автоматически создаем категорию
                if (categoryId == -1L) {
                    // The category id comes from the server response, because the -1 passed in
                    // only signals that a new category is wanted.
                    val newFlagCategory = FavoriteCategoryEntity(response.favorite?.categoryId,
                        categoryName, accountName)

                    favoritesRepository.insertCategory(newFlagCategory)
                    //удаляем старые избранные из БД после добавления в новый флаг
                    favoritesRepository.deleteAllFavorites(accountName, response.favorite?.categoryId!!)
                } else {
                    favoritesRepository.insertFavorite(response.favorite!!)
                }

                //удаляем из локальной БД
                if (favoritesLocalRowId != null) {
                    // Deleting once and then nulling the field means a later successful add on
                    // this instance does not repeat the deletion.
                    favoritesPrevRepository.deleteByRowId(favoritesLocalRowId!!)
                    favoritesLocalRowId = null
                }

                favoritesAdd.postValue(Event(Resource(Status.SUCCESS, response.favorite, null)))

            }

        }
    }

    fun removeFromFavorites(context: Context, typeId: Int, categoryId: Long) {

        viewModelScope.launch(Dispatchers.IO) {

            if (UserManager.instance.getUser() == null)
                return@launch

            val accountName = UserManager.instance.getUser()!!.email

            favoritesRemove.postValue(Event(Resource(Status.LOADING, null, null)))

            val response = favoritesRepository.favoriteRemove(context, accountName, adId, typeId, categoryId)

            // Here success is the absence of a failure. No data is returned, so SUCCESS carries
            // null.
            if (response.failure != null) {
                favoritesRemove.postValue(Event(Resource(Status.ERROR, null, response.failure)))
            }else{
                //удаляем из БД
                favoritesRepository.deleteFavorite(accountName, adId, categoryId)

                favoritesRemove.postValue(Event(Resource(Status.SUCCESS, null, null)))
            }

        }

    }

    /**
     * Requests the ad's JSON with the user's email, or null when nobody is signed in. It parses
     * the JSON into the model class chosen for this section.
     */
    fun getData1() {
        viewModelScope.launch(Dispatchers.IO) {

            ad.postValue(Resource(Status.LOADING, null, null))

            val login = UserManager.instance.getUser()?.email
            val classType = ItemModelHelper.getItemClassType(section)
            DLog.d("AdsRepository", "getAdDetail")
            // a failed request or parse yields a response carrying the exception
            val response: AdDetailResponse<T, ItemI> = try {
                val json: JsonElement? = JrRequestHelper.getAdData(getApplication<Application>(), login, section, adId)
                DLog.d("AdsRepository", "json $json")
                // A null json hands AdDetailResponse a null object. The outcome then depends only
                // on whether adDetail is set below.
                AdDetailResponse(classType, json?.asJsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
                AdDetailResponse(e)
            }
            if (response.adDetail != null) {
                ad.postValue(Resource(Status.SUCCESS, response.adDetail!!, null))
            } else {
                // ERROR carries whatever failure the response holds, either the caught exception's
                // failure or the one from parsing.
                ad.postValue(Resource(Status.ERROR, null, response.failure))
            }

        }
    }


}
