/*
 * Base view model for ad-saving screens that keeps the user's phones, ad drafts and payment info
 * behind three repositories created in init. getPhones and checkPaymentInfo each post a LOADING
 * Resource and then an ERROR or SUCCESS Resource to their LiveData, and both exit silently when no
 * user is signed in. saveInDraft serializes the ad model to JSON and either inserts a new draft or
 * updates the existing one, then reports the resulting row id. Every method except insertDraft
 * does its work in viewModelScope on the IO dispatcher and posts its results rather than returning
 * them.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.db.entities.DraftEntity
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.payment.PaymentInfoModel
import ru.norlemex.android.repository.PaymentRepository
import ru.norlemex.android.repository.PhonesRepository
import ru.norlemex.android.screens.drafts.data.DraftsRepositoryImpl
import ru.norlemex.android.screens.drafts.domain.DraftsRepository
import ru.norlemex.android.screens.login.domain.UserManager
import ru.braremex.utils.DLog

open class SaveAdViewModel(
    application: Application,
    val section: String
) : AndroidViewModel(application) {

    lateinit var phonesRepository: PhonesRepository

    private val phones = MutableLiveData<Resource<Cursor, Failure>>()

    fun phones() = phones

    lateinit var draftsRepository: DraftsRepository

    lateinit var paymentRepository: PaymentRepository

    /**
     * Pair of the draft's row id and the closedAfterSave flag passed to saveInDraft.
     */
    private val draftWasSaved = MutableLiveData<Event<Pair<Long, Boolean>>>()

    fun draftWasSaved() = draftWasSaved

    @JvmField
    val paymentInfo = MutableLiveData<Event<Resource<PaymentInfoModel, Failure>>>()

    init {
        phonesRepository = PhonesRepository(getApplication<Application>())
        draftsRepository = DraftsRepositoryImpl(getApplication<Application>())
        paymentRepository = PaymentRepository()
    }

    fun getPhones() {

        viewModelScope.launch(Dispatchers.IO) {
            // With no signed-in user nothing is posted, not even LOADING, so observers keep
            // whatever state they last received.
            if (UserManager.instance.getUser() == null) {
                return@launch
            }
            val email =
                UserManager.instance.getUser()!!.email
            phones().postValue(Resource(Status.LOADING, null, null))
            val dto =
                phonesRepository.fetchDataFromAPI(getApplication(), email)
            // A null phone list is treated as a failed request: dto.failure is forwarded and the
            // stored phones are left untouched.
            if (dto.phones == null) {
                phones().postValue(Resource(Status.ERROR, null, dto.failure))
                return@launch
            }
            // Deleting before inserting replaces this email's stored phones with the downloaded
            // list, and the cursor is then read back filtered by the same email.
            phonesRepository.deleteAll(email)
            val entityList = dto.phones!!
            phonesRepository.insertMany(entityList)
            val cursor =
                phonesRepository.fetchCursorFromDb(email)
            phones().postValue(Resource(Status.SUCCESS, cursor, null))
        }
    }

    /**
     * Unlike updateDraft and deleteDraftById, this runs on the caller's thread and returns the
     * repository's new row id directly.
     */
    fun insertDraft(
        entity: DraftEntity
    ): Long {
        DLog.d(
            SaveAdViewModel::class.java.simpleName,
            "insertDraft"
        )
        return draftsRepository.insert(entity)
    }

    fun updateDraft(entity: DraftEntity) {
        DLog.d(
            SaveAdViewModel::class.java.simpleName,
            "updateDraft"
        )
        viewModelScope.launch(Dispatchers.IO) {
            draftsRepository.update(entity)
        }
    }

    fun deleteDraftById(rowId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            draftsRepository.deleteById(rowId)
        }
    }

    fun <TT : ItemI, T : AdSaveI<TT>> saveInDraft(
        draftId: Long,
        adId: String,
        adSaveModel: T,
        closedAfterSave: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            DLog.d("CoroutineScope", "mDraftId $draftId")
            DLog.d("CoroutineScope", "mSection $section")
            val jsonAd = adSaveModel.toJson()
            DLog.d("CoroutineScope", "jsonAd $jsonAd")
            val draftEntity =
                DraftEntity(
                    draftId,
                    adSaveModel.getFullTitle(
                        getApplication(),
                        section
                    ),
                    adId,
                    jsonAd,
                    section,
                    System.currentTimeMillis()
                )

            // A zero id means the draft is new and has to be inserted
            val fDraftId: Long
            // For example, draftId 0 clears rowId, inserts the draft, and posts the id that insert
            // returns. draftId 7 updates that row and posts Pair(7, closedAfterSave).
            if (draftId == 0L) {
                draftEntity.rowId = null
                fDraftId = draftsRepository.insert(draftEntity)
            } else {
                draftsRepository.update(draftEntity)
                fDraftId = draftId
            }

            draftWasSaved().postValue(
                Event(Pair(fDraftId, closedAfterSave))
            )
        }
    }

    fun checkPaymentInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing user or a null email ends the call without posting anything.
            val user =
                UserManager.instance.getUser() ?: return@launch
            val email = user.email ?: return@launch
            paymentInfo.postValue(Event(Resource(Status.LOADING, null, null)))

            val dto =
                paymentRepository.getPaymentInfo(
                    getApplication(),
                    email,
                    section
                )
            // A null model means the request failed, so ERROR is posted with dto.failure.
            // Otherwise the model is posted as SUCCESS.
            if (dto.paymentInfoModel == null) {
                paymentInfo.postValue(Event(Resource(Status.ERROR, null, dto.failure)))
            } else {
                paymentInfo.postValue(Event(Resource(Status.SUCCESS, dto.paymentInfoModel, null)))
            }
        }
    }

}
