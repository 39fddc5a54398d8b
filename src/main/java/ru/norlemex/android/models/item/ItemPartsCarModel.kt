/*
 * Holds one car-part listing. The JSON constructor fills its fields from a server object, and the
 * title methods build display strings from those fields. toMap adds this type's save parameters to
 * the map produced by the interface. The Parcel constructor and writeToParcel carry the object
 * between Android components. The JSON path runs the interface init before reading this class's
 * own keys, and both parcel methods must keep the same field order.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import org.apache.commons.lang.StringUtils

import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.interfaces.ItemPartsCarI
import ru.norlemex.android.utils.ParserUtils

class ItemPartsCarModel : ItemPartsCarI, Parcelable {
    override var markName: String? = null
    override var markId: Long? = null
    override var modelId: Long? = null
    override var modelName: String? = null
    override var posFR: String? = null
    override var posRL: String? = null
    override var posUD: String? = null
    override var body: String? = null
    override var engine: String? = null
    override var oem: String? = null
    override var name: String? = null
    override var namePartSeller: String? = null
    override var modelN: String? = null
    override var producer: String? = null
    /**
     * The annotation only affects Gson reflection; the JSON constructor reads "producer_code"
     * itself.
     */
    @SerializedName("producer_code")
    override var producercode: String? = null

    /**
     * A missing or JSON-null key leaves its field null, and a null object yields an empty model,
     * which createCopy relies on.
     */
    constructor(jsonObject: JsonObject?) {
        init(jsonObject)
        jsonObject?.run {
            this["name_parts_seller"]?.takeIf { !it.isJsonNull }?.asString?.let {
                namePartSeller = it
            }
            body = get("bodyN")?.takeIf { !it.isJsonNull }?.asString
            engine = get("engineN")?.takeIf { !it.isJsonNull }?.asString
            modelN = get("modelN")?.takeIf { !it.isJsonNull }?.asString
            producer = get("producer")?.takeIf { !it.isJsonNull }?.asString
            producercode = get("producer_code")?.takeIf { !it.isJsonNull }?.asString
        }

    }

    override fun getTitle(): String {
        // Example: name "фара" with tech "X" gives "Фара на X"; an empty name falls back to oem,
        // and an empty tech drops the " на" part.
        val tech = tech
        return StringUtils.capitalize("${if (!TextUtils.isEmpty(name)) name else oem}${if (tech.isEmpty()) "" else " на $tech"}")
    }

    override fun createCopy(): ItemI {
        // The cast picks the JSON constructor over the Parcel one. Only mark name, model name,
        // body and engine are carried over; every other field stays null.
        val copy = ItemPartsCarModel(null as JsonObject?)
        copy.markName = markName
        copy.modelName = modelName
        copy.body = body
        copy.engine = engine
        return copy
    }

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        // Keys set here overwrite any the interface map already holds, and null values are kept as
        // entries.
        val params = super<ItemPartsCarI>.toMap(isEditAd, section).toMutableMap()
        params[ItemI.API_SAVE_PARAM_BODY_N] = body
        params[ItemI.API_SAVE_PARAM_ENGINE_N] = engine
        params[ItemI.API_SAVE_PARAM_MODEL_N] = modelN
        params[ItemI.API_SAVE_PARAM_PRODUCER] = producer
        return params
    }

    override fun getFullTitle(context: Context?, section: String): String {
        var fullTitle = ""
        // Each non-empty part is appended with ", ", so the result keeps a trailing separator. For
        // example, oem "123" and name "фара" give "OEM 123, фара, ", and all-empty fields give "".
        fullTitle += if (!TextUtils.isEmpty(oem)) "OEM $oem, " else ""
        fullTitle += if (!TextUtils.isEmpty(name)) "$name, " else ""
        fullTitle += if (!TextUtils.isEmpty(posFR)) "${ParserUtils.getPosFRTranslated(posFR)}, " else ""
        fullTitle += if (!TextUtils.isEmpty(posRL)) "${ParserUtils.getPosRLTranslated(posRL)}, " else ""
        fullTitle += if (!TextUtils.isEmpty(posUD)) "${ParserUtils.getPosUDTranslated(posUD)}, " else ""
        val tech = tech
        fullTitle += if (!TextUtils.isEmpty(tech)) "$tech, " else ""
        fullTitle += if (!TextUtils.isEmpty(body)) "$body, " else ""
        fullTitle += if (!TextUtils.isEmpty(engine)) "$engine, " else ""
        return fullTitle
    }

    /**
     * Reads the 15 values in the exact order writeToParcel writes them; a field added on one side
     * must go in the same position on the other.
     */
    constructor(parcel: Parcel) {
        namePartSeller = parcel.readString()
        modelN = parcel.readString()
        producer = parcel.readString()
        producercode = parcel.readString()
        oem = parcel.readString()
        name = parcel.readString()
        markName = parcel.readString()
        // Nullable Longs go through readValue/writeValue so that null survives the round trip; as?
        // yields null instead of failing.
        markId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelName = parcel.readString()
        posFR = parcel.readString()
        posRL = parcel.readString()
        posUD = parcel.readString()
        body = parcel.readString()
        engine = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(namePartSeller)
        parcel.writeString(modelN)
        parcel.writeString(producer)
        parcel.writeString(producercode)
        parcel.writeString(oem)
        parcel.writeString(name)
        parcel.writeString(markName)
        parcel.writeValue(markId)
        parcel.writeValue(modelId)
        parcel.writeString(modelName)
        parcel.writeString(posFR)
        parcel.writeString(posRL)
        parcel.writeString(posUD)
        parcel.writeString(body)
        parcel.writeString(engine)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin emits a static CREATOR field, which Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ItemPartsCarModel> {
        override fun createFromParcel(parcel: Parcel): ItemPartsCarModel {
            return ItemPartsCarModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemPartsCarModel?> {
            return arrayOfNulls(size)
        }
    }

}
