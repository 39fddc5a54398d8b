/*
 * Loads and reports the signed-in user's favorites state to the UI through LiveData, doing all
 * work in IO coroutines and publishing results with postValue. migrateFavoritesIfNeeded either
 * uploads the older stored favorites in one bulk call and reports progress through
 * favoritesWasMigrated, or, when no migration is due, hands off to getFavoritesCategories.
 * getFavoritesCategories serves categories from the local table when it has rows, and otherwise
 * fetches them from the API, caches them and re-reads them. reloadFavoritesCategories clears the
 * cached categories first, so the load that follows takes the API path when the table is then
 * empty. The migrate, reload and load methods do nothing when no user is signed in.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.FavoritesPrevRepository
import ru.norlemex.android.repository.FavoritesRepositoryImpl
import ru.norlemex.android.screens.login.domain.User
import ru.norlemex.android.screens.login.domain.UserManager
import ru.norlemex.android.utils.FavoritesMigrateUtils
import ru.braremex.utils.DLog

class FavoritesRootViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both repositories are assigned in init, so they are set before any method below can run.
     */
    lateinit var favoritesRepository: FavoritesRepositoryImpl
    lateinit var favoritesPrevRepository: FavoritesPrevRepository

    init {
        favoritesRepository = FavoritesRepositoryImpl(getApplication())
        favoritesPrevRepository = FavoritesPrevRepository(getApplication())
    }

    /**
     * Written from IO coroutines with postValue, so observers receive the value on the main
     * thread.
     */
    private val mutableFavoritesPrevCount = MutableLiveData<Int?>()
    val favoritesPrevCount: LiveData<Int?>
        get() = mutableFavoritesPrevCount

    private val _favoritesWasMigrated = MutableLiveData<Event<Resource<Unit, Failure>>>()
    private val favoritesWasMigrated: LiveData<Event<Resource<Unit, Failure>>> = _favoritesWasMigrated

    fun favoritesWasMigrated(): LiveData<Event<Resource<Unit, Failure>>> {
        return favoritesWasMigrated
    }

    private val mutableDeletedCountFavoritesPrev = MutableLiveData<Event<Int>>()
    val deletedCountFavoritesPrev: LiveData<Event<Int>> = mutableDeletedCountFavoritesPrev

    private val favoritesCategories = MutableLiveData<Event<Resource<List<FavoriteCategoryEntity>, Failure>>>()

    /**
     * Returns the mutable instance itself, so callers can also post to it; getFavoritesCategories
     * posts through this accessor.
     */
    fun favoritesCategories(): MutableLiveData<Event<Resource<List<FavoriteCategoryEntity>, Failure>>> {
        return favoritesCategories
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun queryFavoritesPrevCount() {
        viewModelScope.launch(Dispatchers.IO) {
            DLog.d("CoroutineScope", "queryFavoritesPrevCount")
            // Only the size of the returned list is published; a list of 3 entries posts 3.
            val all = favoritesPrevRepository.getAll(2)
            mutableFavoritesPrevCount.postValue(all.size)
        }
    }

    fun deleteAllFavoritesPrev() {
        viewModelScope.launch(Dispatchers.IO) {
            DLog.d("CoroutineScope", "deleteAllFavoritesPrev")
            // The number returned by deleteAll is wrapped in an Event and posted as is.
            val deleted = favoritesPrevRepository.deleteAll(2)
            mutableDeletedCountFavoritesPrev.postValue(Event(deleted))
        }
    }

    fun migrateFavoritesIfNeeded() {
        viewModelScope.launch(Dispatchers.IO) {
            DLog.d("CoroutineScope", "migrateFavoritesIfNeeded")
            val user: User?

            if (UserManager.instance.getUser() != null) {
                user = UserManager.instance.getUser()

                val email = user!!.email

                // Receives the running coroutine scope.
                val shouldMigrate =
                    FavoritesMigrateUtils.shouldMigrateFavoritesFromAppVer3(this)
                if (shouldMigrate) {
                    // LOADING is posted before the bulk upload so the UI can show progress while
                    // the request runs.
                    _favoritesWasMigrated.postValue(Event(Resource(Status.LOADING, null, null)))
                    val list = favoritesPrevRepository.getAll(2)
                    val favoritesAddBulkResponse = favoritesRepository.favoritesAddBulk(
                        getApplication(),
                        email,
                        list
                    )
                    // A null list marks a failed upload. If failure.isApiError is true the result
                    // is ERROR; if it is false, or failure itself is null, the result is
                    // NETWORK_ERROR.
                    if (favoritesAddBulkResponse.list == null) {
                        if (favoritesAddBulkResponse.failure?.isApiError == true) {
                            _favoritesWasMigrated.postValue(
                                Event(
                                    Resource(
                                        Status.ERROR,
                                        null,
                                        favoritesAddBulkResponse.failure
                                    )
                                )
                            )
                        } else {
                            _favoritesWasMigrated.postValue(
                                Event(
                                    Resource(
                                        Status.NETWORK_ERROR,
                                        null,
                                        favoritesAddBulkResponse.failure
                                    )
                                )
                            )
                        }
                    } else {
                        // Success carries no data, and categories are not loaded in this branch.
                        _favoritesWasMigrated.postValue(Event(Resource(Status.SUCCESS, null, null)))
                    }
                } else {
                    // Starts a separate coroutine that is not awaited, so this coroutine ends
                    // right away.
                    getFavoritesCategories()
                }
            }
        }
    }

    fun reloadFavoritesCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            if (UserManager.instance.getUser() != null) {
                val email = UserManager.instance.getUser()?.email!!
                // Clearing the user's categories first lets the following load fetch fresh data
                // instead of serving the old cache.
                favoritesRepository.deleteAllCategories(email)
                getFavoritesCategories()
            }
        }
    }

    fun getFavoritesCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            // The check runs inside the coroutine, so a user who signs out between launch and
            // execution gets nothing posted.
            if (UserManager.instance.getUser() == null) {
                return@launch
            }
            val email = UserManager.instance.getUser()?.email!!
            // A non-empty table is treated as a valid cache and no API call is made.
            val categoriesTableEmpty = favoritesRepository.isCategoriesTableEmpty(email)
            DLog.d("CoroutineScope", "isCategoriesTableEmpty $categoriesTableEmpty")
            if (!categoriesTableEmpty) {
                val categoriesFromDb = favoritesRepository.getCategoriesFromDb(email)
                favoritesCategories().postValue(Event(Resource(Status.SUCCESS, categoriesFromDb, null)))
            } else {
                // LOADING is posted only on the network path; the cached path goes straight to
                // SUCCESS.
                favoritesCategories().postValue(Event(Resource(Status.LOADING, null, null)))
                val favoritesCategoriesResp =
                    favoritesRepository.getCategoriesFromApi(getApplication(), email)
                // A null categories list is reported as ERROR carrying the response's failure,
                // even for network problems.
                if (favoritesCategoriesResp.categories == null) {
                    favoritesCategories().postValue(
                        Event(Resource(Status.ERROR, null, favoritesCategoriesResp.failure))
                    )
                } else {
                    // cache the categories received from the API, then serve them from the database
                    favoritesRepository.insertCategories(favoritesCategoriesResp.categories!!)
                    // The list is re-read from the database rather than posted from the response,
                    // so both the cached path and the network path publish data from the same
                    // source.
                    val categoriesFromDb = favoritesRepository.getCategoriesFromDb(email)
                    favoritesCategories().postValue(Event(Resource(Status.SUCCESS, categoriesFromDb, null)))
                }
            }
        }
    }

}
