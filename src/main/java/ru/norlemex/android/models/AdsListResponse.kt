/*
 * Turns an ads-list API reply in JSON into a list of ads, a total count, a subscription and a site
 * URL. When the reply is flagged as an error, or when an exception was caught instead, it sets a
 * Failure. Each element of the data array is wrapped in an AdModel built with the item class type,
 * then cast to T.
 */
package ru.norlemex.android.models

import com.google.gson.JsonObject

import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.ad.IAdsListResponse
import ru.norlemex.android.models.api.ApiResponseModel
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.subscriptions.Subscription
import ru.braremex.utils.DLog

class AdsListResponse <T : AdI, U : ItemI> : IAdsListResponse<T> {
    override var list: MutableList<T>? = null
    override var failure: Failure? = null
    override var count: Int = 0
    override var subscription: Subscription? = null
    var url: String? = null

    constructor(itemClassType: Class<U>, jsonObject: JsonObject?) {
        if (jsonObject != null) {
            val apiResponse = ApiResponseModel.create(jsonObject)
            if (apiResponse.isError) {
                failure = Failure.create(apiResponse)
            } else {
                // list stays null when "data" is absent, and becomes an empty list when "data" is
                // an empty array.
                val dataJsonArray = jsonObject.get("data")?.asJsonArray
                if (dataJsonArray != null) {
                    list = ArrayList<T>()
                    if (dataJsonArray.size() > 0) {
                        for (jsonElement in dataJsonArray) {
                            val adModel = AdModel(itemClassType, jsonElement.asJsonObject)
                            val cast : T = adModel as T
                            (list as MutableList<T>).add(cast)
                        }
                    }
                }
            }
            // пришло одно объявление, но список пуст
            count = jsonObject.get("count")?.asInt ?: 0
            // The count, subscription and url are read even for an error reply. For example, a
            // count of 1 with data [] gives a count of 0, while a null list keeps the count as
            // reported.
            if (count == 1 && list?.isEmpty() == true) {
                count = 0
            }
            // A missing or JSON-null subscription reaches Subscription as null.
            subscription = Subscription(jsonObject.get("subscription")?.takeUnless { it.isJsonNull }?.asJsonObject)
            url = jsonObject.get("site_url")?.asString
            DLog.d("AdsListResponse", "list $list")
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
