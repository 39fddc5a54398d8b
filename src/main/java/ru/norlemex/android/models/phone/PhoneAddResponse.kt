/*
 * Builds the reply to adding a phone: an error reply yields only a failure, otherwise the same
 * JSON is parsed as one PhoneModel; the exception constructor records only the failure.
 */
package ru.norlemex.android.models.phone

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class PhoneAddResponse {
    var phoneModel: PhoneModel? = null
    var failure: Failure? = null

    constructor(jsonElement: JsonElement?) {
        val responseModel = ApiResponseModel.create(jsonElement?.asJsonObject)
        if (responseModel.isError()) {
            failure = Failure.create(responseModel)
        } else {
            jsonElement?.let {
                phoneModel = PhoneModel(it.asJsonObject)
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
