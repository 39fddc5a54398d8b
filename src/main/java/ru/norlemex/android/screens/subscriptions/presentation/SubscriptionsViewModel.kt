package ru.norlemex.android.screens.subscriptions.presentation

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
import ru.norlemex.android.models.subscriptions.SubscriptionModel
import ru.norlemex.android.repository.SubscriptionsRepository
import ru.norlemex.android.screens.login.domain.UserManager
import ru.braremex.utils.DLog

/**
 * Модель представления для подписок
 */
class SubscriptionsViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var subscriptionsRepository: SubscriptionsRepository

    /**
     * The repository is assigned at construction, so the lateinit property is always set before
     * any method uses it.
     */
    init {
        subscriptionsRepository = SubscriptionsRepository()
    }

    val _subscriptionRemoved = MutableLiveData<Event<Resource<Int, Failure>>>()
    @get:JvmName("subscriptionRemoved")
    val subscriptionRemoved: LiveData<Event<Resource<Int, Failure>>> = _subscriptionRemoved
    @get:JvmName("notifySwitched")
    val notifySwitched = MutableLiveData<Event<Resource<Int, Failure>>>()
    @get:JvmName("periodChanged")
    val periodChanged = MutableLiveData<Event<Resource<Int, Failure>>>()
    val _subscriptions =
        MutableLiveData<Event<Resource<List<SubscriptionModel>, Failure>>>()
    // отдельное JVM-имя геттера, чтобы не конфликтовать с getSubscriptions()
    @get:JvmName("subscriptions")
    val subscriptions: LiveData<Event<Resource<List<SubscriptionModel>, Failure>>> =
        _subscriptions

    /**
     * Удаление подписки
     */
    fun removeSubscription(position: Int) {
        // position must be a valid index into the list currently held by subscriptions; get throws
        // for an index outside it rather than returning null. With no user or no list, nothing is
        // posted at all.
        viewModelScope.launch(Dispatchers.IO) {
            // достаем текущего пользователя из менеджера
            // если он не существует, то и обрабатывать ничего не нужно
            val user = UserManager.instance.getUser() ?: return@launch
            // получаем ID подписки для удаления
            val id = subscriptions.value?.peekContent()?.data?.get(position)?.id ?: return@launch
            // сообщяем об начале загрузки
            _subscriptionRemoved.postValue(Event(Resource(Status.LOADING, null, null)))
            // удаляем подписку
            val response = subscriptionsRepository.removeSubscription(
                getApplication<Application>(),
                user.email,
                id
            )
            when {
                // Success is decided only by failure being null. The ERROR event carries position
                // so the screen can tell which row failed.
                response.failure != null -> {
                    // если произошла неизвестная ошибка
                    // то сообщаем об этом
                    _subscriptionRemoved.postValue(
                        Event(
                            Resource(
                                Status.ERROR,
                                position,
                                response.failure
                            )
                        )
                    )
                }
                else -> {
                    // удаляем подписку из локальной выборки
                    val list = subscriptions.value?.peekContent()?.data?.toMutableList()
                    DLog.d("CoroutineScope", "list?.size ${list?.size}")
                    // Removal happens on a copy made by toMutableList, so the list in the current
                    // event stays unchanged until the new one is posted. Later items shift down by
                    // one: removing position 1 from a three-item list moves the old item 2 to
                    // index 1.
                    list?.removeAll { it.id == id }
                    DLog.d("CoroutineScope", "list?.size ${list?.size}")
                    // A new list object is posted first so observers see the shortened list before
                    // the success event with the old position arrives.
                    _subscriptions.postValue(Event(Resource(Status.SUCCESS, list, null)))
                    // и сообщим об успешном удалении
                    _subscriptionRemoved.postValue(Event(Resource(Status.SUCCESS, position, null)))
                }
            }
        }
    }

    /**
     * Переключение отображения оповещений в мессенджере
     */
    fun switchNotify(position: Int, switchto: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // достаем текущего пользователя из менеджера
            // если он не существует, то и обрабатывать ничего не нужно
            val user = UserManager.instance.getUser() ?: return@launch
            // получаем ID подписки
            val id = subscriptions.value?.peekContent()?.data?.get(position)?.id ?: return@launch
            // сообщяем об начале загрузки
            notifySwitched.postValue(Event(Resource(Status.LOADING, position, null)))
            // переключаем
            val response = subscriptionsRepository.switchNotify(
                getApplication<Application>(),
                user.email,
                id,
                switchto
            )
            when {
                response.failure != null -> {
                    // если произошла неизвестная ошибка
                    // то сообщаем об этом
                    notifySwitched.postValue(
                        Event(
                            Resource(
                                Status.ERROR,
                                position,
                                response.failure
                            )
                        )
                    )
                }
                else -> {
                    // переключаем оповещения в мессенджере
                    val item = subscriptions.value?.peekContent()?.data?.get(position)
                    DLog.d("CoroutineScope", "item?.isNotify ${item?.isNotify}")
                    // The local flag follows the value the server returned, not the requested
                    // switchto; only a returned notify of 1 turns it on. The item is changed in
                    // place and _subscriptions is not reposted, so observers learn of the change
                    // only through notifySwitched.
                    item?.isNotify = (response.notify == 1)
                    DLog.d("CoroutineScope", "item?.isNotify ${item?.isNotify}")
                    // и сообщим об успешном переключении
                    notifySwitched.postValue(Event(Resource(Status.SUCCESS, position, null)))
                }
            }
        }
    }

    /**
     * Установка периодичности уведомления
     */
    fun setPeriod(position: Int, period: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // достаем текущего пользователя из менеджера
            // если он не существует, то и обрабатывать ничего не нужно
            val user = UserManager.instance.getUser() ?: return@launch
            // получаем ID подписки
            val id = subscriptions.value?.peekContent()?.data?.get(position)?.id ?: return@launch
            // сообщяем об начале загрузки
            periodChanged.postValue(Event(Resource(Status.LOADING, position, null)))
            // устанавливаем
            val response = subscriptionsRepository.setPeriod(
                getApplication<Application>(),
                user.email,
                id,
                period
            )
            when {
                response.failure != null -> {
                    // если произошла неизвестная ошибка
                    // то сообщаем об этом
                    periodChanged.postValue(
                        Event(
                            Resource(
                                Status.ERROR,
                                position,
                                response.failure
                            )
                        )
                    )
                }
                else -> {
                    // устанавливаем период уведомления
                    val item = subscriptions.value?.peekContent()?.data?.get(position)
                    // Unlike switchNotify, the stored period is the requested one, not a value
                    // from the response. The item is changed in place and the list is not
                    // reposted.
                    item?.period = period
                    // и сообщим об успешной установке
                    periodChanged.postValue(Event(Resource(Status.SUCCESS, position, null)))
                }
            }
        }
    }

    /**
     * Получение подписок
     */
    fun getSubscriptions() {
        // Work runs on Dispatchers.IO, so every update goes through postValue. LiveData keeps only
        // the latest of several values posted before the main thread delivers them, so LOADING may
        // never be seen on a fast reply.
        viewModelScope.launch(Dispatchers.IO) {
            // достаем текущего пользователя из менеджера
            // если он не существует, то и обрабатывать ничего не нужно
            val user = UserManager.instance.getUser() ?: return@launch
            // сообщяем об начале загрузки
            _subscriptions.postValue(Event(Resource(Status.LOADING, null, null)))
            // запрашиваем список подписок
            DLog.d("CoroutineScope", "before")
            val response = subscriptionsRepository.getSubscriptions(getApplication<Application>(), user.email)
            DLog.d("CoroutineScope", "after")
            // A null list is the only error test; an empty list still counts as SUCCESS.
            if (response.list == null) {
                // сообщаем об ошибке
                _subscriptions.postValue(Event(Resource(Status.ERROR, null, response.failure)))
            } else {
                _subscriptions.postValue(
                    Event(
                        Resource(
                            Status.SUCCESS,
                            response.list!!,
                            null
                        )
                    )
                )
            }
        }
    }
}
