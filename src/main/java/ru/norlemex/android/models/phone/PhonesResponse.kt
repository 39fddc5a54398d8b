/*
 * Turns the phone-list reply into PhoneEntity rows or a failure: a JSON object is read as an API
 * error reply, a JSON array as phones tagged with the login, and anything else, or null, leaves
 * both fields null.
 */
package ru.norlemex.android.models.phone

import com.google.gson.JsonElement
import ru.norlemex.android.db.entities.PhoneEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class PhonesResponse {
    var phones: MutableList<PhoneEntity>? = null
    var failure: Failure? = null

    constructor(jsonElement: JsonElement?, login: String?) {
        jsonElement?.also {
            when {
                jsonElement.isJsonObject -> {
                    failure = Failure.create(ApiResponseModel.create(jsonElement.asJsonObject))
                }
                jsonElement.isJsonArray -> {
                    phones = ArrayList()
                    for (jsonEl in it.asJsonArray) {
                        phones?.add(PhoneEntity(jsonEl.asJsonObject, login))
                    }
                }
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
