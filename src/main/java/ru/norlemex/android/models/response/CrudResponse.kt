/*
 * Wraps either a parsed API reply or a caught exception. An error reply becomes a Failure, so
 * callers see a model or a failure but not both.
 */
package ru.norlemex.android.models.response

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class CrudResponse {

    var apiResponseModel: ApiResponseModel? = null
        private set
    var failure: Failure? = null
        private set

    constructor(jsonElement: JsonElement?) {
        jsonElement?.let { jElement ->
            val model = ApiResponseModel.create(jElement.asJsonObject)
            apiResponseModel = model

            // if need to handle errors
            if (model!!.isError) {
                failure = Failure.create(model)
                // Clearing the model keeps the two fields exclusive after an error reply. A null
                // element leaves both fields null.
                apiResponseModel = null
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
