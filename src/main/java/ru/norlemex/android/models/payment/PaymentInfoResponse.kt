/*
 * Wraps the payment-info API reply: the nested data object, when present, becomes a
 * PaymentInfoModel, and a failure is built from the whole reply; the exception constructor records
 * only the failure.
 */
package ru.norlemex.android.models.payment

import com.google.gson.JsonObject
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel
import ru.braremex.utils.DLog

class PaymentInfoResponse {

    var failure: Failure? = null
    var paymentInfoModel: PaymentInfoModel? = null

    constructor(jsonObject: JsonObject?) {
        jsonObject?.let { jo ->
            jo["data"]?.asJsonObject?.let {
                paymentInfoModel = PaymentInfoModel(it)
            }
            failure = Failure.create(ApiResponseModel.create(jo))
        }
        // Logs null when the reply or its data object was missing.
        DLog.d("PaymentInfoResponse", "paymentInfoModel $paymentInfoModel")
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }

}
