/*
 * Holds one parts listing with vehicle fields plus a year and a compl number. The JSON constructor
 * runs the combined init of both interfaces and then reads compl. The title methods build display
 * strings, and toMap extends the vehicle interface's save parameters. The Parcel constructor and
 * writeToParcel move the object between Android components in a fixed field order.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import org.apache.commons.lang.StringUtils

import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.interfaces.ItemPartsVehicleI
import ru.norlemex.android.models.interfaces.ItemYearI
import ru.norlemex.android.utils.ParserUtils

class ItemPartsPowerModel : ItemPartsVehicleI, ItemYearI, Parcelable {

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
    /**
     * Stays null unless the JSON holds a positive integer.
     */
    var compl: Int? = null

    /**
     * The annotation only matters for Gson reflection; the JSON constructor does not read this key
     * itself.
     */
    @SerializedName("ayear")
    override var year: Int? = null

    constructor(jsonObject: JsonObject?) {
        init(jsonObject)
        jsonObject?.run {
            get("compl")?.takeIf { !it.isJsonNull }?.let {
                try {
                    if(it.asInt > 0) {
                        compl = it.asInt
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Both interfaces supply a default init, so Kotlin requires this override; the vehicle init
     * runs before the year init.
     */
    override fun init(jsonObject: JsonObject?) {
        super<ItemPartsVehicleI>.init(jsonObject)
        super<ItemYearI>.init(jsonObject)
    }

    override fun getTitle(): String {
        val tech = tech
        return StringUtils.capitalize("${if (!TextUtils.isEmpty(name)) name else oem}${if (tech.isEmpty()) "" else " на $tech"}")
    }

    override fun createCopy(): ItemI {
        // The cast selects the JSON constructor. The copy keeps mark name and id, model name and
        // year, and leaves everything else null.
        val copy = ItemPartsPowerModel(null as JsonObject?)
        copy.markName = markName
        copy.markId = markId
        copy.modelName = modelName
        copy.year = year
        return copy
    }

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        // Numbers are sent as strings, and a null id, year or compl stays a null entry.
        val params = super<ItemPartsVehicleI>.toMap(isEditAd, section).toMutableMap()
        params[JrApiParams.API_PARAM_NAME] = name
        params[JrApiParams.API_PARAM_MARK_ID] = markId?.toString()
        params[JrApiParams.API_PARAM_MODEL] = modelName
        params[ItemI.API_SAVE_PARAM_YEAR] = year?.toString()
        params[ItemI.API_SAVE_PARAM_COMPL] = compl?.toString()
        return params
    }

    override fun getFullTitle(context: Context?, section: String): String {
        var fullTitle = ""
        fullTitle += if (!TextUtils.isEmpty(oem)) "OEM $oem, " else ""
        fullTitle += if (!TextUtils.isEmpty(name)) "$name, " else ""
        fullTitle += if (!TextUtils.isEmpty(posFR)) "${ParserUtils.getPosFRTranslated(posFR)}, " else ""
        fullTitle += if (!TextUtils.isEmpty(posRL)) "${ParserUtils.getPosRLTranslated(posRL)}, " else ""
        fullTitle += if (!TextUtils.isEmpty(posUD)) "${ParserUtils.getPosUDTranslated(posUD)}, " else ""
        val tech = tech
        fullTitle += if (!TextUtils.isEmpty(tech)) "$tech, " else ""
        // Example: year 2010 and compl 2 append "2010г, Комплектность 2, ". Unlike the car model,
        // body and engine are not shown here.
        fullTitle += if (year != null) "${year}г, " else ""
        fullTitle += if (compl != null) "Комплектность ${compl}, " else ""
        return fullTitle
    }

    /**
     * Reads the 13 values in writeToParcel's exact order, year and compl first, so the two sides
     * must change together.
     */
    constructor(parcel: Parcel) {
        // readValue with as? restores null for a missing Int rather than defaulting to 0.
        year = parcel.readValue(Int::class.java.classLoader) as? Int
        compl = parcel.readValue(Int::class.java.classLoader) as? Int
        markName = parcel.readString()
        markId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelName = parcel.readString()
        posFR = parcel.readString()
        posRL = parcel.readString()
        posUD = parcel.readString()
        body = parcel.readString()
        engine = parcel.readString()
        oem = parcel.readString()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(year)
        parcel.writeValue(compl)
        parcel.writeString(markName)
        parcel.writeValue(markId)
        parcel.writeValue(modelId)
        parcel.writeString(modelName)
        parcel.writeString(posFR)
        parcel.writeString(posRL)
        parcel.writeString(posUD)
        parcel.writeString(body)
        parcel.writeString(engine)
        parcel.writeString(oem)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field Android uses to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<ItemPartsPowerModel> {
        override fun createFromParcel(parcel: Parcel): ItemPartsPowerModel {
            return ItemPartsPowerModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemPartsPowerModel?> {
            return arrayOfNulls(size)
        }
    }

}
