/*
 * Builds a tuning-part listing on top of ItemVehicleModel from a server JsonObject, adding a type
 * pair, a part name and a body, and setting the inherited modelName. The fields feed a short
 * title, a comma-terminated full title, an API parameter map and Parcel state. The Parcel
 * constructor reads its fields in the same order writeToParcel writes them, after the superclass
 * state.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.interfaces.ItemI

class ItemTuningModel : ItemVehicleModel {
    var typeTuning: PairModel? = null
    var name: String? = null
    var body: String? = null

    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        if (jsonObject != null) {
            val jsonElementId = jsonObject.get("id_type")
            val jsonElementType = jsonObject.get("type")
            // The type pair needs both id_type and type; no default id is used, so if either is
            // missing, typeTuning stays null.
            if (jsonElementId != null && !jsonElementId.isJsonNull && jsonElementType != null && !jsonElementType.isJsonNull) {
                typeTuning = PairModel(jsonElementId.asLong, jsonElementType.asString)
            }

            var jsonElement: JsonElement? = jsonObject.get("name")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                name = jsonElement.asString
            }
            // The inherited modelName takes the value of name_model_auto when that key holds one.
            jsonElement = jsonObject.get("name_model_auto")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                modelName = jsonElement.asString
            }
            jsonElement = jsonObject.get("body")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                body = jsonElement.asString
            }
        }
    }

    /**
     * Type name plus the part name after a space: type "Спойлер" and name "X" give "Спойлер X",
     * and name alone gives " X".
     */
    override fun getTitle(): String {
        return String.format(
                "%s%s",
                if (typeTuning != null && !TextUtils.isEmpty(typeTuning?.name)) typeTuning?.name else "",
                if (!TextUtils.isEmpty(name)) " $name" else ""
        )
    }

    override fun getFullTitle(context: Context?, section: String): String {
        // Each present part is followed by ", "; AdSave.getFullTitle appends further parts and
        // strips the trailing separator. Example: name "N", body "B" gives "N, B, ".
        val strBuilder = StringBuilder()
        strBuilder.append(if (!TextUtils.isEmpty(name)) "$name, " else "")
        strBuilder.append(if (typeTuning != null) typeTuning?.name + ", " else "")
        strBuilder.append(if (!TextUtils.isEmpty(getTech())) "${getTech()}, " else "")
        strBuilder.append(if (!TextUtils.isEmpty(body)) "$body, " else "")
        return strBuilder.toString()
    }

    /**
     * The copy keeps mark, model and body, but not the tuning type or name.
     */
    override fun createCopy(): ItemI {
        val copy = ItemTuningModel(null)

        copy.markName = markName
        copy.markId = markId
        copy.modelName = modelName
        copy.modelId = modelId
        copy.body = body

        return copy
    }

    /**
     * Superclass entries come first and matching keys are overwritten; ids are sent as strings or
     * null, and name and body as they are.
     */
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        val map = super.toMap(isEditAd, section).toMutableMap()


        map[JrApiParams.API_PARAM_TUNING_TYPE_ID] = if (typeTuning?.id != null) typeTuning?.id?.toString() else null
        map[JrApiParams.API_PARAM_NAME] = name

        map[JrApiParams.API_PARAM_MARK_ID] = if (markId != null) markId.toString() else null
        map[JrApiParams.API_PARAM_MODEL_ID] = if (modelId != null) modelId.toString() else null
        map[JrApiParams.API_PARAM_BODY] = body

        return map
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass state is parceled first, then the tuning type, name and body.
        super.writeToParcel(parcel, flags)
        // The type pair is written as its id and name rather than as a Parcelable.
        parcel.writeValue(typeTuning?.id)
        parcel.writeString(typeTuning?.name)
        parcel.writeString(name)
        parcel.writeString(body)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads back in write order; the pair is rebuilt only when both id and name were stored,
        // otherwise typeTuning stays null.
        val typeId = parcel.readValue(Long::class.java.classLoader) as Long?
        val typeName = parcel.readString()
        if (typeId != null && typeName != null) {
            typeTuning = PairModel(typeId, typeName)
        }
        name = parcel.readString()
        body = parcel.readString()
    }

    /**
     * Used by Android to restore instances from a Parcel and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ItemTuningModel> {
        override fun createFromParcel(parcel: Parcel): ItemTuningModel {
            return ItemTuningModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemTuningModel?> {
            return arrayOfNulls(size)
        }
    }
}
