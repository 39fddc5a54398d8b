/*
 * Reads the notify value from a switch reply together with a Failure built from the whole reply. A
 * caught exception gives only a Failure.
 */
package ru.norlemex.android.models.subscriptions

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class SubscriptionSwitchNotifyResponse {

    var failure: Failure? = null
    var notify = 0


    constructor(jsonElement: JsonElement?) {
        jsonElement?.let { jElement ->
            failure = Failure.create(ApiResponseModel.create(jElement.asJsonObject))
            // A missing or JSON-null notify key keeps 0 instead of reaching asInt.
            jElement.asJsonObject["notify"]?.takeIf { !it.isJsonNull }?.let { notify = it.asInt }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
