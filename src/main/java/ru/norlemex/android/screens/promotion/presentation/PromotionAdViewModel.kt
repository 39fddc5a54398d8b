/*
 * Drives a promotion screen for one ad. It reads the ad id and section from saved navigation
 * arguments, runs repository requests for the signed-in user, and publishes their progress as
 * events on two LiveData streams. The four promotion actions all go through promoAd with a
 * different type string and report on promo, while getCost reports on cost. Both paths post
 * LOADING first, then ERROR or SUCCESS for each result. Neither posts anything when no user is
 * signed in.
 */
package ru.norlemex.android.screens.promotion.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.screens.login.domain.UserManager
import ru.norlemex.android.screens.promotion.domain.PromotionRepository
import ru.braremex.utils.DLog
import ru.braremex.utils.ThreadUtils

class PromotionAdViewModel(
    application: Application,
    private val promotionRepository: PromotionRepository,
    private val savedStateHandle: SavedStateHandle
) :
    AndroidViewModel(application) {

    // Navigation arguments, required to be present
    private val adId: String = savedStateHandle["argument_ad_id"]!!
    /**
     * Both are read once at construction, and a missing key throws NullPointerException, so the
     * handle passed in by the factory must already hold them.
     */
    private val section: String = savedStateHandle["argument_section"]!!

    private val _promo =
        MutableLiveData<Event<Resource<String, Failure>>>()
    val promo: LiveData<Event<Resource<String, Failure>>> = _promo

    private val _cost =
        MutableLiveData<Event<Resource<String, Failure>>>()
    val cost: LiveData<Event<Resource<String, Failure>>> = _cost

    fun liftAd() {
        promoAd("lift")
    }

    fun upAd() {
        promoAd("up")
    }

    fun drawAd() {
        promoAd("draw")
    }

    fun vipAd() {
        promoAd("vip")
    }

    private fun promoAd(type: String) {
        val user = UserManager.instance.getUser()
        if (user != null) {
            // flowOn moves everything above it to IO, including the onStart and onEach blocks,
            // which is why every update uses postValue. launchIn ties collection to
            // viewModelScope, so it is cancelled when the ViewModel is cleared.
            promotionRepository.promotionAd(
                getApplication(),
                user.email,
                section,
                type,
                adId
            )
                .onStart {
                    DLog.d("FlowCollector", "onStart")
                    DLog.d("FlowCollector", "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread())
                    _promo.postValue(Event(Resource(Status.LOADING,null,null)))
                }
                .onEach { result ->
                    DLog.d("PromotionAdViewModel", "onEach")
                    DLog.d("PromotionAdViewModel", "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread())
                    if (result.failure != null) {
                        _promo.postValue(Event(Resource(Status.ERROR,null,result.failure)))
                    } else {
                        // A result with no response model or message still posts SUCCESS, with
                        // null data.
                        _promo.postValue(Event(Resource(Status.SUCCESS,result.apiResponseModel?.message,null)))
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(viewModelScope)
        }
    }

    // JVM name differs to avoid clashing with the getter of `cost`
    @JvmName("getCost_2")
    fun getCost() {
        // The whole body runs on IO, so LiveData can only be updated through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserManager.instance.getUser() ?: return@launch
            _cost.postValue(Event(Resource(Status.LOADING, null, null)))
            val results = promotionRepository.getCost(
                getApplication(),
                user.email,
                section
            )

            // A failure of any type wins; otherwise the types' messages are shown together.
            val failure = results.firstNotNullOfOrNull { it.failure }
            if (failure != null) {
                _cost.postValue(Event(Resource(Status.ERROR, null, failure)))
            } else {
                // For example, messages "a" and "b" become "a", a newline, then "b". If no result
                // has a message, the empty join becomes null data.
                _cost.postValue(Event(Resource(Status.SUCCESS, results.mapNotNull { it.apiResponseModel?.message }.joinToString("\n").ifEmpty { null }, null)))
            }
        }
    }

    /**
     * Only logs when the object is garbage-collected and releases nothing.
     */
    protected fun finalize() {
        DLog.d("PromotionAdViewModel", "finalize")
    }
}
