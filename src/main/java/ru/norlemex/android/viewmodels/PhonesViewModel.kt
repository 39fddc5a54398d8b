/*
 * Holds the signed-in user's phone list, and the results of add, confirm, remove and SMS-toggle
 * requests, as observable Resource values for a screen. Each action starts a coroutine on the IO
 * dispatcher, uses the current user's email as the login, usually posts LOADING, calls
 * PhonesRepository, then posts ERROR with the failure or SUCCESS. The phone list is shared state:
 * getData and getDataFromDb replace it, while removePhone and updateSmsValue pick entries by index
 * into the list currently held, so they expect that list to match what the screen shows. With no
 * user set, each action returns without posting anything.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.norlemex.android.db.entities.PhoneEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.models.phone.PhoneModel
import ru.norlemex.android.repository.PhonesRepository
import ru.norlemex.android.screens.login.domain.UserManager

class PhonesViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * These strings are sent to phoneSwitchSms as the requested SMS state; on success "on" is
         * stored as sms value 1 and "off" as 0.
         */
        const val STATE_OFF = "off"
        const val STATE_ON = "on"
    }

    lateinit var repository: PhonesRepository

    private val _phones = MutableLiveData<Resource<List<PhoneEntity>, Failure>>()

    /**
     * The same object as _phones seen as read-only; removePhone and updateSmsValue read the
     * current list through its value.
     */
    private val phones = _phones as LiveData<Resource<List<PhoneEntity>, Failure>>

    /**
     * Removal and SMS-toggle results carry the list position as data, so an observer can update a
     * single row.
     */
    private val phoneIsRemoved = MutableLiveData<Event<Resource<Int, Failure>>>()
    private val phoneIsChecked = MutableLiveData<Event<Resource<Int, Failure>>>()

    private val phoneWasAdded = MutableLiveData<Event<Resource<PhoneModel, Failure>>>()
    private val phoneWasConfirmed = MutableLiveData<Event<Resource<PhoneModel, Failure>>>()

    init {
        repository = PhonesRepository(getApplication())
    }

    fun phones(): LiveData<Resource<List<PhoneEntity>, Failure>> = phones

    fun phoneIsRemoved(): MutableLiveData<Event<Resource<Int, Failure>>> = phoneIsRemoved

    fun phoneIsChecked(): MutableLiveData<Event<Resource<Int, Failure>>> = phoneIsChecked

    fun phoneWasAdded(): MutableLiveData<Event<Resource<PhoneModel, Failure>>> = phoneWasAdded

    fun phoneWasConfirmed(): MutableLiveData<Event<Resource<PhoneModel, Failure>>> = phoneWasConfirmed

    /**
     * A null phones list in the response is the only error case; an empty list counts as success.
     * On success the stored rows for the login are deleted before the fetched ones are inserted,
     * and only then is the list posted.
     */
    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            if (UserManager.instance.getUser() == null) return@launch
            val login = UserManager.instance.getUser()!!.email
            _phones.postValue(Resource(Status.LOADING, null, null))
            val response = repository.fetchDataFromAPI(getApplication(), login)
            if (response.phones == null) _phones.postValue(Resource(Status.ERROR, null, response.failure))
            else {
                repository.deleteAll(login)
                repository.insertMany(response.phones!!)
                _phones.postValue(Resource(Status.SUCCESS, response.phones!!, null))
            }
        }
    }

    /**
     * Posts SUCCESS straight away with whatever the database returns for the login, with no
     * LOADING step before it.
     */
    fun getDataFromDb() {
        viewModelScope.launch(Dispatchers.IO) {
            if (UserManager.instance.getUser() == null) return@launch
            val login = UserManager.instance.getUser()!!.email
            val phones = repository.fetchDataFromDB(login)
            _phones.postValue(Resource(Status.SUCCESS, phones, null))
        }
    }

    fun addPhone(phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser() ?: return@launch
            val login = user.email
            phoneWasAdded.postValue(Event(Resource(Status.LOADING, null, null)))
            val response = repository.phoneAdd(getApplication(), login, phoneNumber)
            // Only a non-null failure selects ERROR, so SUCCESS passes response.phoneModel through
            // even when it is null.
            if (response.failure != null) phoneWasAdded.postValue(Event(Resource(Status.ERROR, null, response.failure)))
            else phoneWasAdded.postValue(Event(Resource(Status.SUCCESS, response.phoneModel, null)))
        }
    }

    fun confirmPhone(id : Long, code : String, phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser() ?: return@launch
            val login = user.email
            phoneWasConfirmed.postValue(Event(Resource(Status.LOADING, null, null)))
            val result = repository.phoneConfirm(getApplication(), login, id, code, phoneNumber)
            if (result.failure != null) phoneWasConfirmed.postValue(Event(Resource(Status.ERROR, null, result.failure)))
            else {
                // Confirmation success carries no PhoneModel, even though the value type allows
                // one.
                phoneWasConfirmed.postValue(Event(Resource(Status.SUCCESS, null, null)))
            }
        }
    }

    fun removePhone(position: Int) {
        // The index is applied on the caller's (main) thread to the list currently held in phones,
        // the one the screen shows, before an earlier removal can change it. A null list ends the
        // call, but a position outside the list throws.
        val id = phones.value?.data?.get(position)?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            if (UserManager.instance.getUser() == null) return@launch
            val login = UserManager.instance.getUser()!!.email
            phoneIsRemoved.postValue(Event(Resource(Status.LOADING, position, null)))
            val response = repository.phoneRemove(getApplication(), login, id)
            if (response.failure != null) phoneIsRemoved.postValue(Event(Resource(Status.ERROR, position, response.failure)))
            else {
                // On main, the latest list is copied and this phone removed by id, so the list
                // already held by phones is not changed and an overlapping removal is not undone.
                withContext(Dispatchers.Main) {
                    val phonesList = phones.value?.data?.toMutableList()
                    phonesList?.removeAll { it.id == id }
                    _phones.value = Resource(Status.SUCCESS, phonesList, null)
                }
                // The local row is deleted only after the in-memory list has been updated, and
                // SUCCESS is posted last.
                repository.deleteById(login, id)
                phoneIsRemoved.postValue(Event(Resource(Status.SUCCESS, position, null)))
            }
        }
    }

    /**
     * Unlike removePhone, the entry is looked up by position on the IO thread, so the list read is
     * whichever one is held when the coroutine runs.
     */
    fun updateSmsValue(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (UserManager.instance.getUser() == null) return@launch
            val login = UserManager.instance.getUser()!!.email
            val entity = phones.value?.data?.get(position) ?: return@launch
            phoneIsChecked.postValue(Event(Resource(Status.LOADING, position, null)))
            // The request asks for the opposite of the current setting: a phone that uses SMS gets
            // "off" sent, and on success its sms becomes 0.
            val state = if (entity.useForSms()) STATE_OFF else STATE_ON
            // phoneId is the id sent to the server, while id below is the one used for the local
            // database update.
            val phoneId = entity.phoneId!!
            val response = repository.phoneSwitchSms(getApplication(), login, phoneId, state)
            if (response.failure != null) phoneIsChecked.postValue(Event(Resource(Status.ERROR, position, response.failure)))
            else {
                val value = if (state == STATE_ON) 1 else 0
                // The entity in the held list is changed in place and no new list is posted to
                // phones; the SUCCESS on phoneIsChecked is the signal for the screen.
                phones.value?.data?.get(position)?.sms = value
                val id = entity.id!!
                repository.updateById(login, id, value)
                phoneIsChecked.postValue(Event(Resource(Status.SUCCESS, position, null)))
            }
        }
    }

}
