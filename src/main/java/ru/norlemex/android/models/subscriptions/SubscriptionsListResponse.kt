/*
 * Parses a subscriptions list reply whose subscriptions field is either an array of entries or an
 * object describing an error, along with a total count. Exceptions are logged with their cause and
 * turned into a Failure.
 */
package ru.norlemex.android.models.subscriptions

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel
import ru.braremex.utils.DLog

class SubscriptionsListResponse {

    var failure: Failure? = null
    var list: MutableList<SubscriptionModel>? = null
    var count: Int = 0

    constructor(jsonElement: JsonElement?) {
        jsonElement?.let { jElement ->
            val subscriptions = jElement.asJsonObject["subscriptions"]
            // an object in place of the array carries an error
            if (subscriptions.isJsonObject) {
                // An error here leaves list null, while count is still read below.
                failure = Failure.create(ApiResponseModel.create(subscriptions.asJsonObject))
            } else if (subscriptions.isJsonArray) {

                list = mutableListOf()
                // Each element must be an object that SubscriptionModel.create maps to non-null,
                // or the !! throws.
                subscriptions.asJsonArray.forEach { element ->

                    list?.let {
                        it.add(SubscriptionModel.create(element.asJsonObject)!!)
                    }

                }
            }

            count = jElement.asJsonObject["count"]?.asInt ?: 0
            // With a count of 1 and an empty array, count is reset to 0. A count of 1 with one
            // entry stays 1.
            if (count == 1 && list?.isEmpty() == true) {
                count = 0
            }
        }
    }

    constructor(e: Exception) {
        DLog.d("SubscriptionsListResponse", "exception $e")
        DLog.d("SubscriptionsListResponse", "exception.cause ${e.cause}")
        failure = Failure.create(e)
    }


}
