/*
 * Parses the payment-link API reply: from a JSON object it reads link_pay and builds a failure
 * from that same object, while the exception constructor records only the failure.
 */
package ru.norlemex.android.models.payment

import com.google.gson.JsonObject
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class PayLinkResponse {

    var failure: Failure? = null
    var linkPay: String? = null

    constructor(jsonObject: JsonObject?) {
        jsonObject?.let { jo ->
            linkPay = jo["link_pay"]?.asString
            failure = Failure.create(ApiResponseModel.create(jo))
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }

}
