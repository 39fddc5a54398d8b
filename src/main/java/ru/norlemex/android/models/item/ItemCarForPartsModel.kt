/*
 * Holds one car-for-parts listing, built from a server JSON object or restored from a Parcel. It
 * can be turned back into request parameters, a one-line description or a Parcel. The JSON
 * constructor runs the interface init first and then reads the half, whole and front/rear keys.
 * The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.JsonObject

import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.interfaces.ItemCarForPartsI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils
import ru.braremex.utils.DLog

class ItemCarForPartsModel : ItemCarForPartsI, Parcelable {

    constructor(jsonObject: JsonObject?) {
        // Property initializers such as the = null defaults run before this body, so the values
        // set by init are not overwritten.
        init(jsonObject)
        if (jsonObject != null) {
            DLog.d("ItemCarForPartsModel", "constructor")
            val jeHalf = jsonObject.get("half")
            // Only positive values are kept, so "half": 0 leaves half null; whole follows the same
            // rule below.
            if (jeHalf != null && !jeHalf.isJsonNull && jeHalf.asInt > 0) {
                half = jeHalf.asInt
            }
            val jeWhole = jsonObject.get("whole")
            if (jeWhole != null && !jeWhole.isJsonNull && jeWhole.asInt > 0) {
                whole = jeWhole.asInt
            }
            val jePosFR = jsonObject.get("id_pos_fr")
            if (jePosFR != null && !jePosFR.isJsonNull) {
                // Stays ANY when id_pos_fr is absent or null.
                idPosFR = ItemCarForPartsI.HalfPosFR.instance(jePosFR.asInt)
            }
            val jeFR = jsonObject.get("F_R")
            if (jeFR != null && !jeFR.isJsonNull) {
                posFR = jeFR.asString.trim()
            }
        }
    }

    override var half: Int? = null

    override var idPosFR: ItemCarForPartsI.HalfPosFR = ItemCarForPartsI.HalfPosFR.ANY

    override var posFR: String? = null

    override var whole: Int? = null

    override var markName: String? = null

    override var markId: Long? = null

    override var modelId: Long? = null

    override var modelName: String? = null

    override var engineType: PairModel? = null

    override var drivingGear: PairModel? = null

    override var helm: PairModel? = null

    override var color: PairModel? = null

    override var year: Int? = null

    override var volume: Int? = null

    override var body: String? = null

    override var engine: String? = null

    override var transmission: PairModel? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every field that follows.
     */
    constructor(parcel: Parcel) {
        // readValue gives back null for a value written as null, so as? Int keeps a missing number
        // null.
        half = parcel.readValue(Int::class.java.classLoader) as? Int
        posFR = parcel.readString()
        whole = parcel.readValue(Int::class.java.classLoader) as? Int
        engineType = parcel.readParcelableSupport(PairModel::class.java)
        drivingGear = parcel.readParcelableSupport(PairModel::class.java)
        helm = parcel.readParcelableSupport(PairModel::class.java)
        color = parcel.readParcelableSupport(PairModel::class.java)

        markName = parcel.readString()
        markId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelName = parcel.readString()
        year = parcel.readValue(Int::class.java.classLoader) as? Int
        volume = parcel.readValue(Int::class.java.classLoader) as? Int
        body = parcel.readString()
        engine = parcel.readString()
        transmission = parcel.readParcelableSupport(PairModel::class.java)

    }

    override fun createCopy(): ItemI {
        // Built from a null object, so the copy holds only the declared defaults and none of this
        // item's values.
        return ItemCarForPartsModel(null as JsonObject?)
    }

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        // Adds the parts-specific keys to the interface map; a null whole or half is sent as the
        // text "null", because Kotlin's toString on null returns that.
        return super<ItemCarForPartsI>.toMap(isEditAd, section).toMutableMap().apply {
            put(JrApiParams.API_PARAM_WHOLE, whole.toString())
            put(JrApiParams.API_PARAM_HALF, half.toString())
            // idPosFR can never be null, so its value is always sent.
            put(JrApiParams.API_PARAM_HALF_POS_FR, idPosFR.value.toString())
        }
    }

    override fun getFullTitle(context: Context?, section: String): String {
        // Each part that is present is appended with a trailing ", ", so the result ends in ", "
        // unless every part is absent, in which case it is empty. Example: empty tech, body and
        // engine, volume 1600, year 2005 and nothing else gives "1600 см3, 2005г, ".
        var rValue = if (TextUtils.isEmpty(tech)) "" else "$tech, "
        rValue = "$rValue${if (TextUtils.isEmpty(body)) "" else "$body, "}"
        rValue = "$rValue${if (TextUtils.isEmpty(engine)) "" else "$engine, "}"
        rValue = "$rValue${if (volume == null) "" else "$volume см3, "}"
        rValue = "$rValue${if (year == null) "" else "${year}г, "}"
        // The color shows its name, while the four parts below pass the PairModel id, converted
        // with toInt, to ParserUtils translators.
        rValue = "$rValue${if (color != null) "${color?.name}, " else ""}"
        rValue = "$rValue${if (engineType != null) "${ParserUtils.getFuelTypeTranslated(
            engineType?.id?.toInt()
        )}, " else ""}"
        rValue = "$rValue${if (transmission != null) "${ParserUtils.getTransmissionTranslated(
            transmission?.id?.toInt()
        )}, " else ""}"
        rValue = "$rValue${if (drivingGear != null) "${ParserUtils.getDrivingGearTranslated(
            drivingGear?.id?.toInt()
        )}, " else ""}"
        rValue = "$rValue${if (helm != null) "${ParserUtils.getHelmTranslated(
            helm?.id?.toInt()
        )}, " else ""}"
        // Unlike the fields above, half is translated with the context.
        rValue = "$rValue${if (half == null) "" else "${ParserUtils.getHalfTranslated(
            context,
            half
        )}, "}"
        // Only whole == 1 adds text; any other value adds nothing.
        rValue = "$rValue${if (whole == null) "" else if (whole == 1) "Продается целиком, " else ""}"
        return rValue
    }

    /**
     * Nullable numbers are written with writeValue so that null survives the round trip, and the
     * order must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(half)
        parcel.writeString(posFR)
        parcel.writeValue(whole)
        parcel.writeParcelable(engineType, flags)
        parcel.writeParcelable(drivingGear, flags)
        parcel.writeParcelable(helm, flags)
        parcel.writeParcelable(color, flags)

        parcel.writeString(markName)
        parcel.writeValue(markId)
        parcel.writeValue(modelId)
        parcel.writeString(modelName)
        parcel.writeValue(year)
        parcel.writeValue(volume)
        parcel.writeString(body)
        parcel.writeString(engine)
        parcel.writeParcelable(transmission, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android's Parcelable lookup can find it when it recreates items from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ItemCarForPartsModel> {
        override fun createFromParcel(parcel: Parcel): ItemCarForPartsModel =
            ItemCarForPartsModel(parcel)

        override fun newArray(size: Int): Array<ItemCarForPartsModel?> = arrayOfNulls(size)
    }
}
