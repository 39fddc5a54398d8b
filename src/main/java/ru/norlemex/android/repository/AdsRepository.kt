/*
 * Fetches ad lists and ad details through JrRequestHelper and turns the JSON into response
 * objects, and stores saved ad lists and viewed-ad records through two DAOs taken from JrDatabase.
 * The two network methods do not let an Exception escape: on failure they return a response built
 * from the exception, so callers inspect the response instead of catching. The section string
 * chooses the response type, and the same choice is repeated in the error path so the caller gets
 * a matching type either way. The DAO methods pass calls straight through, and only getAdsViewed
 * turns a failure into an empty result.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.AdsListDao
import ru.norlemex.android.db.dao.AdsViewedDao
import ru.norlemex.android.db.entities.AdsListEntity
import ru.norlemex.android.db.entities.AdsViewedEntity
import ru.norlemex.android.interfaces.IFilterParams
import ru.norlemex.android.models.AdsListResponse
import ru.norlemex.android.models.PlaceManager
import ru.norlemex.android.models.Sort
import ru.norlemex.android.models.ad.AdDetailResponse
import ru.norlemex.android.models.ad.AdsOemListResponse
import ru.norlemex.android.models.ad.IAdsListResponse
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

/**
 * T is the ad type carried by every response this repository returns, while each method takes its
 * own item type U through a Class argument.
 */
class AdsRepository<T : AdI>(application: Application) {

    private val adsListDao: AdsListDao = JrDatabase.getInstance(application).adsListDao()

    private val adsViewedDao: AdsViewedDao = JrDatabase.getInstance(application).adsViewedDao()

    suspend fun <U: ItemI> getAdsList(context: Context, section: String, myAds: Boolean, email: String, page: Int, onPage: Int, placeManager: PlaceManager, apiParams: IFilterParams, sort: Sort, itemClassType: Class<U>): IAdsListResponse<T> {

        DLog.d(TAG, "getAdsList")
        try {

            // A null json reaches the response constructors as null through the safe calls below;
            // a reply of the wrong JSON kind makes asJsonArray or asJsonObject throw, which lands
            // in the catch block.
            val json = JrRequestHelper.getAdsList(context, myAds, true, email, section, page, onPage, placeManager, apiParams, sort)
            DLog.d(TAG, "json $json")


            // OEM sections come back in their own response formats
            val response: IAdsListResponse<T> =
                if (section == "partsoem_producers") {
                    // Only "partsoem_producers" expects a top-level JSON array; "partsoem" and
                    // every other section expect an object.
                    AdsOemListResponse(json?.asJsonArray)
                } else if (section == "partsoem") {
                    AdsOemListResponse(json?.asJsonObject)
                } else {
                    // itemClassType lets AdsListResponse build items of class U.
                    AdsListResponse(itemClassType, json?.asJsonObject)
                }
            return response
        } catch (e: Exception) {

            DLog.d(TAG, "e $e")

            e.printStackTrace()

            // The branch order matches the success path, so a failed "partsoem" request still
            // yields an AdsOemListResponse rather than an AdsListResponse.
            val response: IAdsListResponse<T> =
                if (section == "partsoem_producers") {
                    AdsOemListResponse(e)
                } else if (section == "partsoem") {
                    AdsOemListResponse(e)
                } else {
                    // U is written out because the exception argument gives no way to infer it.
                    AdsListResponse<T, U>(e)
                }

            return response
        }
    }

    suspend fun <U: ItemI> getAdDetail(context: Context, section: String, email: String, adId: String, itemClassType: Class<U>): AdDetailResponse<T, U> {

        DLog.d(TAG, "getAdDetail")
        try {

            val json = JrRequestHelper.getAdData(context, email, section, adId)
            DLog.d(TAG, "json $json")

            // As with lists, a failure inside the request or the JSON conversion becomes an
            // AdDetailResponse built from the exception.
            return AdDetailResponse<T, U>(itemClassType, json?.asJsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            return AdDetailResponse(e)
        }
    }

    /**
     * Returns the count of rows removed for that search mode and section.
     */
    fun deleteSavedAdsList(searchMode: String, section: String): Int {

        return adsListDao.delete(searchMode, section)
    }

    fun saveAdsList(adsListEntity: AdsListEntity): Long {

        return adsListDao.insert(adsListEntity)
    }

    fun getLastSavedAdsList(searchMode: String, section: String): AdsListEntity? {

        return adsListDao.getLast(searchMode, section)
    }

    /**
     * Unlike the other DAO calls here, a failure is printed and reported as an empty list, so
     * callers cannot tell an error from no records.
     */
    fun getAdsViewed(adId: String, section: String): List<AdsViewedEntity> {
        return try {
            adsViewedDao.getAll(adId, section)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Returns the value from the DAO insert, a Long.
     */
    fun saveAdViewed(adsViewedEntity: AdsViewedEntity): Long {
        return adsViewedDao.insert(adsViewedEntity)
    }

    companion object {
        private val TAG = AdsRepository::class.java.simpleName
    }
}
