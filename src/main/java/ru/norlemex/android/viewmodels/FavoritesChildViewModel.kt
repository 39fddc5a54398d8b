/*
 * Loads and removes the favorites of one favorites category, chosen by favCategoryId, and
 * publishes results as Event-wrapped Resource values on two LiveData streams. Category -2 is read
 * and deleted through FavoritesPrevRepository alone. Other categories need a logged-in user and go
 * through FavoritesRepositoryImpl: stored rows are served when present and fresh, otherwise the
 * API is called, the stored rows are replaced and a per-category sync time is saved in shared
 * preferences. All repository work runs in viewModelScope on Dispatchers.IO, so every result is
 * delivered with postValue.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.FavoritesPrevRepository
import ru.norlemex.android.repository.FavoritesRepositoryImpl
import ru.norlemex.android.screens.login.domain.UserManager
import ru.norlemex.android.utils.SharedPrefsManager
import ru.braremex.utils.CursorHelper
import ru.braremex.utils.DLog

class FavoritesChildViewModel(
    application: Application,
    val favCategoryId: Long
) : AndroidViewModel(application) {

    /**
     * Both repositories are created in init from the given application, so they are set before any
     * method can run.
     */
    lateinit var favoritesRepository: FavoritesRepositoryImpl
    lateinit var favoritesPrevRepository: FavoritesPrevRepository

    /**
     * Set only around the API fetch in getFavorites; while it is true, further getFavorites calls
     * return at once and post nothing.
     */
    var isLoading: Boolean = false

    /**
     * Carries LOADING, then either SUCCESS with a cursor or ERROR with a Failure; a successful
     * removal also posts a fresh cursor here.
     */
    private val favorites = MutableLiveData<Event<Resource<Cursor, Failure>>>()
    /**
     * Carries the outcome of a remote removal, which happens only for categories other than -2.
     */
    private val favoriteIsRemoved = MutableLiveData<Event<Resource<Boolean, Failure>>>()

    init {
        favoritesRepository = FavoritesRepositoryImpl(application)
        favoritesPrevRepository = FavoritesPrevRepository(application)
    }

    /**
     * Returns the same MutableLiveData instance this class posts to.
     */
    fun favorites(): MutableLiveData<Event<Resource<Cursor, Failure>>> = favorites

    fun favoriteIsRemoved(): MutableLiveData<Event<Resource<Boolean, Failure>>> = favoriteIsRemoved

    /**
     * Clears the stored rows for the current user and category, then calls getFavorites, whose
     * emptiness check then leads to an API fetch; with no logged-in user nothing happens.
     */
    fun reloadFavorites(){
        viewModelScope.launch(Dispatchers.IO) {
            if(UserManager.instance.getUser() != null) {
                val user = UserManager.instance.getUser()!!
                val userEmail = user.email

                favoritesRepository.deleteAllFavorites(userEmail, favCategoryId)

                getFavorites()
            }
        }
    }

    fun getFavorites() {
        // Checked on the calling thread before launching; the cached paths never set the flag, so
        // it only blocks a second fetch while one is running.
        if (isLoading) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {

            // Category -2 is served from the local previous-favorites repository
            if (favCategoryId == -2L) {
                val cursor = favoritesPrevRepository.getCursor(2)

                favorites.postValue(
                    Event(
                        Resource(
                            Status.SUCCESS,
                            cursor, null
                        )
                    )
                )
            } else {
                // With no logged-in user nothing is posted, so observers keep their last value.
                if (UserManager.instance.getUser() != null) {
                    val user = UserManager.instance.getUser()!!
                    val userEmail = user.email

                    val preferencesSettings = SharedPrefsManager.getPreferencesSettings()
                    val dataPreferencesKey = getDataPreferencesKey()
                    // Compares the sync time stored under this category's key against the
                    // 172800000 threshold passed here.
                    val isDataOutdated = SharedPrefsManager.isDataOutdated(
                            preferencesSettings,
                            dataPreferencesKey,
                            172800000L)

                    // Load data if table is empty or the time to keep the data has expired
                    if (favoritesRepository.isFavoritesTableEmpty(userEmail, favCategoryId) || isDataOutdated) {
                        isLoading = true

                        favorites.postValue(
                            Event(
                                Resource(
                                    Status.LOADING,
                                    null, null
                                )
                            )
                        )

                        val application = getApplication<Application>()

                        val favoritesResponse = favoritesRepository.getFavoritesFromApi(application, userEmail, favCategoryId)

                        // Cleared before the response is checked, so both the error and the
                        // success branch release the guard.
                        isLoading = false

                        // A null list counts as failure, and the response's failure becomes the
                        // ERROR payload.
                        if (favoritesResponse.list == null) {
                            favorites.postValue(
                                Event(
                                    Resource(
                                        Status.ERROR,
                                        null,
                                        favoritesResponse.failure
                                    )
                                )
                            )
                        } else {
                            // onViewCreated and onResume may both fetch: each replaces the rows whole.
                            synchronized(this@FavoritesChildViewModel) {
                                favoritesRepository.deleteAllFavorites(userEmail, favCategoryId)
                                favoritesRepository.insertFavorites(favoritesResponse.list!!)
                            }

                            // The sync time is recorded only after the rows were replaced, so a
                            // failed fetch leaves the category outdated and the next call fetches
                            // again.
                            SharedPrefsManager.updateDataLastSyncTime(SharedPrefsManager.getPreferencesSettings(), getDataPreferencesKey())

                            // Read back from the database rather than built from the response, so
                            // the cursor reflects the rows just inserted.
                            val cursor = favoritesRepository.getFavoritesCursor(userEmail, favCategoryId)

                            favorites.postValue(
                                Event(
                                    Resource(
                                        Status.SUCCESS,
                                        cursor, null
                                    )
                                )
                            )
                        }
                    } else {
                        val cursor = favoritesRepository.getFavoritesCursor(userEmail, favCategoryId)

                        favorites.postValue(
                            Event(
                                Resource(
                                    Status.SUCCESS,
                                    cursor, null
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the row id, ad id, type id and category id from the cursor's current row on the
     * calling thread, before the coroutine starts, while the cursor still points at the chosen
     * row. For -2 only the local row is deleted, and no event is posted on either stream.
     */
    fun favoriteRemove(cursor: Cursor) {
        val rowId = CursorHelper.getLong(cursor, "_id")
        // The !! throws if the row's ad_id is null.
        val adId = CursorHelper.getString(cursor, "ad_id")!!
        val typeId = CursorHelper.getInt(cursor, "type_id")
        val categoryId = CursorHelper.getLong(cursor, "category_id")

        viewModelScope.launch(Dispatchers.IO) {
            if (favCategoryId == -2L) {
                favoritesPrevRepository.deleteByRowId(rowId)
            } else {
                if (UserManager.instance.getUser() != null) {
                    val user = UserManager.instance.getUser()!!
                    val userEmail = user.email

                    favoriteIsRemoved.postValue(
                        Event(
                            Resource(
                                Status.LOADING, null, null
                            )
                        )
                    )

                    val application = getApplication<Application>()

                    val responseFavoriteRemove = favoritesRepository.favoriteRemove(
                        application,
                        userEmail,
                        adId,
                        typeId,
                        categoryId
                    )

                    // On failure the local row is kept and favorites is not reposted.
                    if (responseFavoriteRemove.failure != null) {

                        favoriteIsRemoved.postValue(
                            Event(
                                Resource(
                                    Status.ERROR,
                                    null,
                                    responseFavoriteRemove.failure
                                )
                            )
                        )
                    } else {
                        // The local copy is deleted only after the server accepted the removal;
                        // the count is only logged.
                        val deletedCount =
                            favoritesRepository.deleteFavorite(userEmail, adId, categoryId)

                        DLog.d("CoroutineScope", "deletedCount $deletedCount")

                        val cursor = favoritesRepository.getFavoritesCursor(userEmail, favCategoryId)

                        // Both streams are updated: favoriteIsRemoved gets true, and favorites
                        // gets the cursor read after the delete.
                        favoriteIsRemoved.postValue(
                            Event(
                                Resource(
                                    Status.SUCCESS,
                                    true, null
                                )
                            )
                        )

                        favorites.postValue(
                            Event(
                                Resource(
                                    Status.SUCCESS,
                                    cursor, null
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the per-category preference key; for example, favCategoryId 5 gives
     * lastSyncTimeFavoritesCategoryId_5, so each category keeps its own sync time.
     */
    private fun getDataPreferencesKey(): String {
        val preferencesKey = "lastSyncTimeFavoritesCategoryId_${favCategoryId}"

        DLog.d("FavoritesChildViewModel", "preferencesKey $preferencesKey")

        return preferencesKey
    }
}
