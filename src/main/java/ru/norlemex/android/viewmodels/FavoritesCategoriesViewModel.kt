/*
 * Loads a signed-in user's favorite categories and exposes them through LiveData as a Cursor
 * wrapped in Event and Resource, filling the local database from the API when it holds no
 * categories for that user. Each coroutine method runs on the IO dispatcher, reads the current
 * user from UserManager and returns silently if there is none. The user's email is the key for
 * every repository call. getData prefers local rows, getDataFromAPI always refetches and replaces
 * them, and removeCategory reports on its own LiveData and then republishes the category list.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.FavoritesRepositoryImpl
import ru.norlemex.android.screens.login.domain.UserManager

class FavoritesCategoriesViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Assigned in init, so it is set before any method can be called.
     */
    lateinit var repository: FavoritesRepositoryImpl

    /**
     * Written only with postValue, because every update comes from an IO coroutine rather than the
     * main thread.
     */
    private val categories = MutableLiveData<Event<Resource<Cursor, Failure>>>()
    fun categories(): MutableLiveData<Event<Resource<Cursor, Failure>>> = categories

    @JvmField
    val categoryWasRemoved = MutableLiveData<Event<Resource<Boolean, Failure>>>()

    init {
        repository = FavoritesRepositoryImpl(application)
    }

    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser() ?: return@launch
            val userId = user.email

            // The API is called, and LOADING is posted, only when the local table is empty for
            // this user; otherwise the cached rows are published directly.
            if (repository.isCategoriesTableEmpty(userId)) {
                categories.postValue(Event(Resource(Status.LOADING, null, null)))

                val response = repository.getCategoriesFromApi(getApplication(), userId)
                // A null category list means the request failed, and ERROR carries
                // response.failure; a non-null empty list still counts as SUCCESS.
                response.categories?.let {
                    repository.insertCategories(it)
                    val cursor = repository.getCategoriesCursor(userId)
                    categories.postValue(Event(Resource(Status.SUCCESS, cursor, null)))
                } ?: run {
                    categories.postValue(
                        Event(
                            Resource(
                                Status.ERROR,
                                null,
                                response.failure
                            )
                        )
                    )
                }
            } else {
                val cursor = repository.getCategoriesCursor(userId)
                categories.postValue(Event(Resource(Status.SUCCESS, cursor, null)))
            }
        }
    }

    fun getDataFromAPI() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser() ?: return@launch
            val userId = user.email

            categories.postValue(Event(Resource(Status.LOADING, null, null)))

            val response = repository.getCategoriesFromApi(getApplication(), userId)
            response.categories?.let {
                // Old rows are deleted only after a successful response, so a failed refresh
                // leaves the cached categories in place.
                repository.deleteAllCategories(userId)
                repository.insertCategories(it)
                val cursor = repository.getCategoriesCursor(userId)
                categories.postValue(Event(Resource(Status.SUCCESS, cursor, null)))
            } ?: run {
                categories.postValue(
                    Event(
                        Resource(
                            Status.ERROR,
                            null,
                            response.failure
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, not in a coroutine, and returns null when no user
     * is signed in.
     */
    fun getCategoryByName(categoryName: String): FavoriteCategoryEntity? {
        val user = UserManager.instance.getUser()
        if (user != null) {
            val userId = user.email
            return repository.getCategoryByName(categoryName, userId)
        }
        return null
    }

    fun removeCategory(position: Int, categoryId: Long, categoryIdDest: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser() ?: return@launch

            categoryWasRemoved.postValue(Event(Resource(Status.LOADING, null, null)))

            val response =
                repository.removeCategory(getApplication(), user.email, categoryId, categoryIdDest)
            // On failure the local database is left untouched, and the category list is not
            // republished.
            response.failure?.let {
                categoryWasRemoved.postValue(
                    Event(
                        Resource(
                            Status.ERROR,
                            false,
                            response.failure
                        )
                    )
                )
                return@launch
            }

            //delete it from local db
            repository.deleteCategory(user.email, categoryId)
            // Locally stored favorites are cleared for both the removed category and the
            // destination category.
            repository.deleteAllFavorites(user.email, categoryId)
            repository.deleteAllFavorites(user.email, categoryIdDest)

            val cursor = repository.getCategoriesCursor(user.email)
            // The category list is republished before the removal SUCCESS, so observers of
            // categories receive the updated cursor.
            categories.postValue(Event(Resource(Status.SUCCESS, cursor, null)))
            categoryWasRemoved.postValue(Event(Resource(Status.SUCCESS, true, null)))
        }
    }
}
