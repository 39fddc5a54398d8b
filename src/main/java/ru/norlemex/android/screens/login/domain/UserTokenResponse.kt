/*
 * Turns a token reply into a login and token pair or a Failure. An exception or an API error sets
 * only failure.
 */
package ru.norlemex.android.screens.login.domain

import com.google.gson.JsonObject

import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class UserTokenResponse {

    var login: String? = null
    var token: String? = null

    var failure: Failure? = null

    var apiResponseModel: ApiResponseModel? = null

    constructor(json: JsonObject?) {
        if(json != null) {
            apiResponseModel = ApiResponseModel.create(json)
            // ApiResponseModel.create must return non-null here; the !! throws otherwise.
            if(apiResponseModel!!.isError()) {
                failure = Failure.create(apiResponseModel!!)
            } else {
                // A missing "login" or "token" key leaves that field null.
                login = json.get("login")?.asString
                token = json.get("token")?.asString
            }
        }
    }

    constructor(exception: Exception) {
        failure = Failure.create(exception)
    }
}
