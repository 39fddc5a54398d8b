/*
 * Turns a profile reply into either a User or a Failure. A null json leaves every field null.
 */
package ru.norlemex.android.screens.login.domain

import com.google.gson.JsonObject

import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class UserResponse {

    var user: User? = null

    var failure: Failure? = null

    var apiResponseModel: ApiResponseModel? = null

    constructor(json: JsonObject?) {
        if(json != null) {
            apiResponseModel = ApiResponseModel.create(json)
            // A null ApiResponseModel counts as success, and the User is built from the whole
            // json.
            if(apiResponseModel != null && apiResponseModel!!.isError()) {
                failure = Failure.create(apiResponseModel!!)
            } else {
                user = User(json)
            }
        }
    }

    constructor(exception: Exception) {
        failure = Failure.create(exception)
    }
}
