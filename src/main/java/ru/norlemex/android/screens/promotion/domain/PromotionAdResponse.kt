/*
 * Wraps the result of one promotion request: a parsed JSON object is kept as apiResponseModel,
 * while an error response or a thrown exception is kept as failure.
 */
package ru.norlemex.android.screens.promotion.domain

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class PromotionAdResponse {
    var apiResponseModel: ApiResponseModel? = null;
    var failure: Failure? = null;

    constructor(jsonElement: JsonElement?) {
        // A null element leaves both fields null.
        jsonElement?.asJsonObject?.let {
            this.apiResponseModel = ApiResponseModel.create(it)
            // An error response moves into failure and the model is cleared, so at most one field
            // is set.
            if (this.apiResponseModel!!.isError) {
                failure = Failure.create(this.apiResponseModel)
                this.apiResponseModel = null
            }
        }
    }

    constructor(e: Throwable) {
        e.printStackTrace()
        failure = Failure.create(e)
    }
}
