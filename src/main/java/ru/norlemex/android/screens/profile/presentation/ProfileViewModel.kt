/*
 * Backs the profile screen: it loads the drafts count, logs the user out and requests a payment
 * link. Each action runs in viewModelScope on Dispatchers.IO and reports back through postValue,
 * so observers get the result on the main thread. One-shot outcomes are wrapped in Event, while
 * the drafts count is a plain value that a new observer receives again.
 */
package ru.norlemex.android.screens.profile.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.FavoritesRepositoryImpl
import ru.norlemex.android.repository.PaymentRepository
import ru.norlemex.android.screens.drafts.data.DraftsRepositoryImpl
import ru.norlemex.android.screens.drafts.domain.DraftsRepository
import ru.norlemex.android.screens.login.domain.UserManager
import ru.norlemex.android.viewmodels.BaseViewModel
import ru.braremex.utils.DLog

class ProfileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Written only by getDraftsCount; it holds no value until that has run once.
     */
    private val _drafts = MutableLiveData<Long>()
    @get:JvmName("drafts")
    val drafts: LiveData<Long> = _drafts
    /**
     * logOut posts to exactly one of isLoggedOut or showLoginForm, chosen by its argument.
     */
    val isLoggedOut = MutableLiveData<Event<Unit>>()
    @get:JvmName("showLoginForm")
    val showLoginForm = MutableLiveData<Event<Unit>>()
    // Exposed as a field so it does not clash with getPayLink()
    @JvmField
    val payLink = MutableLiveData<Event<Resource<String, Failure>>>()

    private val favoritesRepository = FavoritesRepositoryImpl(getApplication())
    private val draftsRepository: DraftsRepository =
        DraftsRepositoryImpl(getApplication())
    private val paymentRepository =
        PaymentRepository()

    private fun deleteAllFavoritesCategoriesFromDb() {
        DLog.d("ProfileViewModel", "deleteAllFavoritesCategoriesFromDb")
        // The current user's email is the key for the stored favorite categories; with no user
        // nothing is deleted.
        if (UserManager.instance.getUser() != null) {
            val login = UserManager.instance.getUser()!!.email
            val deletedCount = favoritesRepository.deleteAllCategories(login)
            DLog.d("ProfileViewModel", "deletedCount $deletedCount")
        }
    }

    fun getDraftsCount() {
        viewModelScope.launch(Dispatchers.IO) {
            _drafts.postValue(draftsRepository.getCount())
        }
    }

    fun logOut(shouldShowLoginForm: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Favorites are cleared first because the deletion looks up the current user, which
            // the next line removes.
            deleteAllFavoritesCategoriesFromDb()
            UserManager.instance.removeCurrentUser()
            if (shouldShowLoginForm)
                showLoginForm.postValue(Event(Unit))
            else isLoggedOut.postValue(Event(Unit))
        }
    }

    fun getPayLink() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no user or no email the coroutine ends silently and posts nothing, not even
            // LOADING.
            val user = UserManager.instance.getUser() ?: return@launch
            val email = user.email ?: return@launch
            // LOADING is posted before the network call, so observers see two events per request.
            payLink.postValue(Event(Resource(Status.LOADING, null, null)))
            val data = paymentRepository.getPayLink(getApplication(), email)
            // A null linkPay counts as an error and forwards data.failure; any non-null link is a
            // success.
            if (data.linkPay == null)
                payLink.postValue(Event(Resource(Status.ERROR, null, data.failure)))
            else payLink.postValue(Event(Resource(Status.SUCCESS, data.linkPay, null)))
        }
    }

    override fun onCleared() {
        DLog.d("ProfileViewModel", "onCleared")
        super.onCleared()
    }
}
