/*
 * Models a powered-vehicle listing that adds a power type (an id and name pair), engine hours and
 * several lift, load and weight figures to the year and volume data of its superclass. Values come
 * either from API JSON, where absent or null keys leave a field null, or from a Parcel written by
 * writeToParcel in the same order. getTitle and getFullTitle build display strings from these
 * fields, and toMap turns them into string parameters for saving.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.JsonObject

import org.apache.commons.lang.StringUtils

import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.interfaces.ItemI

class ItemPowerModel : ItemYearVolumeModel {
    /**
     * Kotlin runs the property initializers below before this body, so the "= null" defaults do
     * not erase the values read here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // typePower is rebuilt only when both id and name were written. writeToParcel writes null
        // for both when typePower is null, which reads back as no power type.
        val typePowerId = parcel.readValue(Long::class.java.classLoader) as? Long
        val typePowerName = parcel.readValue(String::class.java.classLoader) as? String
        if (typePowerId != null && typePowerName != null) {
            typePower = PairModel(typePowerId, typePowerName)
        }
        motores = parcel.readValue(Int::class.java.classLoader) as? Int
        liftalt = parcel.readValue(Double::class.java.classLoader) as? Double
        liftweight = parcel.readValue(Double::class.java.classLoader) as? Double
        tonnage = parcel.readValue(Double::class.java.classLoader) as? Double
        usefulcapacity = parcel.readValue(Double::class.java.classLoader) as? Double
        weight = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    var typePower: PairModel? = null

    var motores: Int? = null
    var liftalt: Double? = null
    var liftweight: Double? = null
    var tonnage: Double? = null
    var usefulcapacity: Double? = null
    var weight: Double? = null

    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        jsonObject?.apply {
            val jsonElementId = get("id_type")
            val jsonElementName = get("type")
            // Both "id_type" and "type" must be present and non-null; one without the other leaves
            // typePower null.
            if (jsonElementId != null && !jsonElementId.isJsonNull && jsonElementName != null && !jsonElementName.isJsonNull) {
                typePower = PairModel(jsonElementId.asLong, jsonElementName.asString)
            }
            val jsonElementMotores = get("motores")
            if (jsonElementMotores != null && !jsonElementMotores.isJsonNull) {
                val motoresInt = jsonElementMotores.asInt
                // Zero or negative engine hours are dropped. For example, "motores": 0 leaves
                // motores null, so it maps to null in toMap and is left out of the full title.
                if (motoresInt > 0) {
                    motores = motoresInt
                }
            }
            val jsonElementLiftalt = get("liftalt")
            if (jsonElementLiftalt != null && !jsonElementLiftalt.isJsonNull) {
                liftalt = jsonElementLiftalt.asDouble
            }
            val jsonElementLiftweight = get("liftweight")
            if (jsonElementLiftweight != null && !jsonElementLiftweight.isJsonNull) {
                liftweight = jsonElementLiftweight.asDouble
            }
            val jsonElementTonnage = get("tonnage")
            if (jsonElementTonnage != null && !jsonElementTonnage.isJsonNull) {
                tonnage = jsonElementTonnage.asDouble
            }
            val jsonElementUsefulcapacity = get("usefulcapacity")
            if (jsonElementUsefulcapacity != null && !jsonElementUsefulcapacity.isJsonNull) {
                usefulcapacity = jsonElementUsefulcapacity.asDouble
            }
            val jsonElementWeight = get("weight")
            if (jsonElementWeight != null && !jsonElementWeight.isJsonNull) {
                weight = jsonElementWeight.asDouble
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeValue(typePower?.id)
        dest.writeValue(typePower?.name)
        dest.writeValue(motores)
        dest.writeValue(liftalt)
        dest.writeValue(liftweight)
        dest.writeValue(tonnage)
        dest.writeValue(usefulcapacity)
        dest.writeValue(weight)
    }

    override fun getTitle(): String {
        // With no power type, the title begins with a space, which trim removes. For example, type
        // "crane" and super title "X 2010" give "Crane X 2010".
        val typePowerName = typePower.let { if (it != null) StringUtils.capitalize(it.name) else "" }
        val title = "$typePowerName ${super.getTitle()}"
        return title.trim()
    }

    /**
     * Returns a new instance built from null JSON, so no field of this object is carried over.
     */
    override fun createCopy(): ItemI = ItemPowerModel(null)

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super.toMap(isEditAd, section).toMutableMap().apply {
            // Numbers are sent as strings, e.g. liftalt 12.0 becomes "12.0"; null fields map to
            // null values.
            this[JrApiParams.API_PARAM_POWER_TYPE_ID] = typePower?.id?.toString()
            this[JrApiParams.API_PARAM_MODEL] = modelName
            this[ItemI.API_SAVE_PARAM_MOTORES] = motores?.toString()
            this[ItemI.API_SAVE_PARAM_LIFTALT] = liftalt?.toString()
            this[ItemI.API_SAVE_PARAM_LIFTWEIGHT] = liftweight?.toString()
            this[ItemI.API_SAVE_PARAM_TONNAGE] = tonnage?.toString()
            this[ItemI.API_SAVE_PARAM_USEFULCAPACITY] = usefulcapacity?.toString()
            this[ItemI.API_SAVE_PARAM_WEIGHT] = weight?.toString()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every non-empty segment ends with ", ", so the result keeps a trailing separator. For
     * example, year 2010 and weight 1500.0 with no other fields give "2010г, Вес 1500.0, ". The
     * context argument is not used here.
     */
    override fun getFullTitle(context: Context?, section: String): String {
        val typeStr = typePower?.let{"${it.name}, "}.orEmpty()
        val techStr = if (TextUtils.isEmpty(getTech())) "" else getTech() + ", "
        val volumeStr = volume?.let{"$volume см3, "}.orEmpty()

        val yearStr = year?.let{"$year" + "г, "}.orEmpty()
        val motoresStr = motores?.let{"Моточасы $motores, "}.orEmpty()
        val liftaltStr = liftalt?.let{"Высота стрелы $liftalt, "}.orEmpty()
        val liftweightStr = liftweight?.let{"Грузоподъемность стрелы $liftweight, "}.orEmpty()
        val tonnageStr = tonnage?.let{"Грузоподъемность борта $tonnage, "}.orEmpty()
        val usefulcapacityStr = usefulcapacity?.let{"Рабочий объем $usefulcapacity, "}.orEmpty()
        val weightStr = weight?.let{"Вес $weight, "}.orEmpty()

        return typeStr + techStr + volumeStr + yearStr + motoresStr + liftaltStr +liftweightStr +tonnageStr +usefulcapacityStr +weightStr
    }

    /**
     * Lets Android recreate instances from a Parcel through the parcel constructor; newArray only
     * allocates empty slots.
     */
    companion object CREATOR : Parcelable.Creator<ItemPowerModel> {
        override fun createFromParcel(parcel: Parcel): ItemPowerModel {
            return ItemPowerModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemPowerModel?> {
            return arrayOfNulls(size)
        }
    }
}
