/*
 * Turns an add-subscription reply into a Failure built from the whole reply plus a
 * SubscriptionModel from its data object. A caught exception gives only a Failure.
 */
package ru.norlemex.android.models.subscriptions

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class SubscriptionAddResponse {

    var failure: Failure? = null
    var subscriptionModel: SubscriptionModel? = null


    constructor(jsonElement: JsonElement?) {
        jsonElement?.let { jElement ->
            failure = Failure.create(ApiResponseModel.create(jElement.asJsonObject))
            subscriptionModel = SubscriptionModel.create(
                jElement.asJsonObject["data"]?.asJsonObject
            )
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
