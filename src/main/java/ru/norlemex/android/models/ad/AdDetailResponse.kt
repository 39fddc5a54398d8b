/*
 * Holds the outcome of loading an ad detail. The JSON constructor builds an AdModel into adDetail
 * and the exception constructor fills failure. A null JSON object leaves both null.
 */
package ru.norlemex.android.models.ad

import com.google.gson.JsonObject

import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.interfaces.ItemI

class AdDetailResponse<T : AdI, U : ItemI> {

    var adDetail: T? = null
    var failure: Failure? = null

    constructor(itemClassType: Class<U>, jsonObject: JsonObject?) {
        if (jsonObject != null) {
            adDetail = AdModel(itemClassType, jsonObject) as T
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
