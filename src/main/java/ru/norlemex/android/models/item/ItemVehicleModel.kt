/*
 * Holds the make and model of a vehicle as ids plus display names, the base that the year/volume
 * and engine models build on. The JSON constructor accepts several alternative key names. The
 * Parcel constructor reads four fields in the order writeToParcel writes them. toMap chooses
 * between names and ids depending on the section.
 */
package ru.norlemex.android.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils

abstract class ItemVehicleModel: ItemI, Parcelable {

    @SerializedName("id_mark")
    var markId: Long? = null

    @SerializedName("id_model")
    var modelId: Long? = null

    var markName: String? = null
    var modelName: String? = null

    /**
     * Subclasses read their own fields after this, so markName, markId, modelId, modelName must
     * keep writeToParcel's order; readValue returns null for ids written as null.
     */
    constructor(parcel: Parcel) {
        markName = parcel.readString()
        markId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelName = parcel.readString()
    }

    constructor(jsonObject: JsonObject?) {
        jsonObject ?: return

        jsonObject.apply {
            // Key priority is "mark", then "name_mark", then "name_mark_auto". A present but
            // JSON-null "mark" stops the search and leaves markName null, and if no key exists get
            // returns null and nothing is set.
            val markNameElement = if(has("mark")) get("mark") else if(has("name_mark")) get("name_mark") else get("name_mark_auto")
            markNameElement?.let { if(!it.isJsonNull) markName = it.asString }

            val markIdElement = if(has("id_mark")) get("id_mark") else get("id_mark_auto")
            markIdElement?.let { if(!it.isJsonNull) markId = it.asLong }

            val modelNameElement = if (has("model")) get("model") else if(has("name_model")) get("name_model") else get("name_model_auto")
            modelNameElement?.let { if (!it.isJsonNull) modelName = it.asString }

            val modelIdElement = if(has("id_model")) get("id_model") else get("id_model_auto")
            modelIdElement?.let { if (!it.isJsonNull) modelId = it.asLong }
        }
    }

    fun getTech(): String {
        return ParserUtils.getTech(markName, modelName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(markName)
        parcel.writeValue(markId)
        parcel.writeValue(modelId)
        parcel.writeString(modelName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            // Parts are sent with mark/model names, everything else with ids
            if (section == "parts_auto") {
                put(JrApiParams.API_PARAM_MARK, markName)
                put(JrApiParams.API_PARAM_MARK_ID, null)
                put(JrApiParams.API_PARAM_MODEL, modelName)
                put(JrApiParams.API_PARAM_MODEL_ID, null)
            } else {
                put(JrApiParams.API_PARAM_MARK, null)
                put(JrApiParams.API_PARAM_MARK_ID, markId?.toString())
                put(JrApiParams.API_PARAM_MODEL, null)
                put(JrApiParams.API_PARAM_MODEL_ID, modelId?.toString())
            }
        }
    }
}
