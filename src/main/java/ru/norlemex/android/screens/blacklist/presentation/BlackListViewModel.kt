/*
 * Loads the current user's blacklist on the IO dispatcher and publishes it as one-shot Events of
 * Resource states. Each call posts LOADING and asks the repository using the application context
 * and the user's email. It then posts SUCCESS with the list, or ERROR with the response's Failure.
 * The isLoading flag links the calls so that only one request runs at a time.
 */
package ru.norlemex.android.screens.blacklist.presentation

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.screens.blacklist.data.BlackListRepository
import ru.norlemex.android.screens.blacklist.data.BlackListRepositoryImpl
import ru.norlemex.android.screens.blacklist.domain.BlackListModel
import ru.norlemex.android.screens.login.domain.UserManager

class BlackListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Written only with postValue, because every write happens on an IO thread.
     */
    private val _blackList = MutableLiveData<Event<Resource<List<BlackListModel>, Failure?>>>()
    @JvmField
    val blackList: LiveData<Event<Resource<List<BlackListModel>, Failure?>>> = _blackList
    private val blackListRepository: BlackListRepository = BlackListRepositoryImpl()
    /**
     * Drops repeat calls while a request is running. Set before the request is launched and cleared
     * on the early return as well, so it never stays stuck true.
     */
    @Volatile
    private var isLoading = false

    fun getBlackList() {
        if (!isLoading) {
            isLoading = true
            viewModelScope.launch(Dispatchers.IO) {
                val user = UserManager.instance.getUser()
                val email = user?.email
                // Without a signed-in user's email nothing is posted, not even LOADING, so
                // observers see no change.
                if (email == null) {
                    isLoading = false
                    return@launch
                }

                _blackList.postValue(
                    Event(
                        Resource(
                            Status.LOADING,
                            null,
                            null
                        )
                    )
                )
                val blackListResponse =
                    blackListRepository.getBlackList(getApplication<Application>(), email)
                // Cleared before the result is posted, so an observer that reacts to SUCCESS or
                // ERROR can start a new load at once.
                isLoading = false
                val blackList = blackListResponse.list
                // A null list means the request failed or the payload had no "data" array. In the
                // second case failure is null, so ERROR carries no Failure. An empty array still
                // counts as SUCCESS.
                if (blackList == null) {
                    _blackList.postValue(
                        Event(
                            Resource(
                                Status.ERROR,
                                null,
                                blackListResponse.failure
                            )
                        )
                    )
                } else {
                    _blackList.postValue(
                        Event(
                            Resource(
                                Status.SUCCESS,
                                blackList,
                                null
                            )
                        )
                    )
                }
            }
        }

    }
}
