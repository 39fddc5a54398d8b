/*
 * Holds one tyre-and/or-wheel item of an ad: it is filled either field by field from a Gson
 * JsonObject in the JSON constructor or from a Parcel, and read back out as display strings and as
 * a flat parameter map for the API. The typeTyreWheelId value steers every output path: TYRE
 * leaves out the wheel block, WHEEL leaves out the tyre block, and TYREWHEEL includes both.
 * writeToParcel and the Parcel constructor share one fixed field order, so a field added to one
 * must be added at the same position in the other. createCopy does not copy fields; it returns an
 * instance holding only the declared defaults.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.apache.commons.lang.StringUtils
import ru.norlemex.android.db.entities.handbook.CategoryEntity
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity
import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.extensions.writeEnum
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.ad.Used
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils

/**
 * Nullable fields stay null until a source sets them; the non-null enum fields start at TYRE and
 * METRICAL.
 */
class ItemTyreModel : ItemI, Parcelable {

    /**
     * This is set only by the JSON constructor, and getTitle puts it first.
     */
    @SerializedName("type_tyre_wheel")
    var typeTyreWheel: String? = null
        private set

    /**
     * JSON ids that match no constant fall back to TYRE, so a model always has one of the three
     * types.
     */
    @SerializedName("id_typetyre")
    var typeTyreWheelId: TyreType = TyreType.TYRE

    @SerializedName("tr_mark")
    var tyreMark: String? = null

    @SerializedName("tr_model")
    var tyreModel: String? = null

    @SerializedName("tr_size_1")
    var tyreWidth: String? = null

    @SerializedName("tr_size_2")
    var tyreHeight: String? = null

    @SerializedName("tr_size_3")
    var tyreDiameter: String? = null

    @SerializedName("tyre_size_type")
    var tyreSizeSystemMeasurement: TyreSizeSystemMeasurement = TyreSizeSystemMeasurement.METRICAL

    var tyreWeather: TyreWeatherEntity? = null

    var tyreCategory: CategoryEntity? = null

    /**
     * Only 1 counts as spiked in the strings. getTyreWeatherSpikeWear treats a negative value as
     * unknown and adds no spike text for it.
     */
    @SerializedName("tr_spike")
    var tyreSpike: Int? = 0

    /**
     * getTyreWeatherSpikeWear treats null and -1 alike as "no wear given".
     */
    @SerializedName("tr_wear")
    var tyreWear: Int? = 0

    @SerializedName("tr_size")
    var tyreSize: String? = null

    @SerializedName("tr_year")
    var tyreYear: String? = null

    @SerializedName("wh_mark")
    var wheelMark: String? = null

    @SerializedName("wh_model")
    var wheelModel: String? = null

    @SerializedName("wh_size")
    var wheelDiameter: String? = null

    @SerializedName("wh_hole")
    var wheelHoles: String? = null

    @SerializedName("wh_pcd")
    var wheelPcd: String? = null

    @SerializedName("wh_off")
    var wheelOff: String? = null

    @SerializedName("wh_width")
    var wheelWidth: String? = null

    @SerializedName("tyre_compl")
    var compl: Int? = null

    /**
     * Only 1 means price per piece; any other value, null included, prints as the per-set price.
     */
    @SerializedName("price_for")
    var priceFor: Int? = 1

    /**
     * Joins the type label with the tyre and wheel parts, then trims the ends only. Example: a
     * null label, tyre "T 205/55R16" and wheel "" give "T 205/55R16".
     */
    override fun getTitle(): String = "${typeTyreWheel ?: ""} $tyre $wheel".trim()

    /**
     * Appends parts in a fixed order, each ending in ", ", and returns the text with that trailing
     * separator still there. The price sentence is always added, so the result is never empty.
     */
    override fun getFullTitle(context: Context?, section: String): String {
        var res = ""
        if (typeTyreWheelId != TyreType.WHEEL) {
            val tech = ParserUtils.getTech(tyreMark, tyreModel)
            res += if (!TextUtils.isEmpty(tech)) "$tech, " else ""
            // A combined tyreSize takes precedence over the separate dimensions. Example: an empty
            // size with 205, 55 and R16 gives "205/55/R16, ".
            if (!TextUtils.isEmpty(tyreSize)) {
                res += "$tyreSize, "
            } else {
                res += if (!TextUtils.isEmpty(tyreWidth)) "$tyreWidth/" else ""
                res += if (!TextUtils.isEmpty(tyreHeight)) "$tyreHeight/" else ""
                res += if (!TextUtils.isEmpty(tyreDiameter)) "$tyreDiameter, " else ""
            }
            res += if (tyreCategory != null) "${tyreCategory?.name}, " else ""
            res += if (!TextUtils.isEmpty(tyreYear)) "${tyreYear}г, " else ""
            res += if (tyreWeather != null) "${tyreWeather?.name}, " else ""
            res += if (tyreSpike == 1) "С шипами, " else ""
            // Any non-null wear prints, so 0 gives "Износ 0%".
            res += if (tyreWear != null) "Износ $tyreWear%, " else ""
        }

        if (typeTyreWheelId != TyreType.TYRE) {
            val tech = ParserUtils.getTech(wheelMark, wheelModel)
            res += if (!TextUtils.isEmpty(tech)) "$tech, " else ""
            res += if (!TextUtils.isEmpty(wheelDiameter)) "$wheelDiameter, " else ""
            res += if (!TextUtils.isEmpty(wheelWidth)) "$wheelWidth, " else ""
            val tyreHolesWithPCD = ParserUtils.getTyreHolesWithPCD(wheelHoles, wheelPcd)
            res += if (!TextUtils.isEmpty(tyreHolesWithPCD)) "$tyreHolesWithPCD," else ""
            res += if (!TextUtils.isEmpty(wheelOff)) "Вынос $wheelOff, " else ""
        }

        if (compl != null)
            res += "Штук в комплекте " + compl + ", "

        res += if (priceFor != null && priceFor == 1)
            "Цена за 1 штуку, "
        else
            "Цена за комплект, "

        return res
    }

    /**
     * For WHEEL this returns "". Example: weather W, spike 1 and wear 30 give "W с шипами, износ
     * 30%". With no weather, no spike and a null wear on a new item, the raw text ", новая" is
     * stripped to "новая".
     */
    fun getTyreWeatherSpikeWear(used: Used): String {
        var res = ""
        if (typeTyreWheelId != TyreType.WHEEL) {
            res += if (tyreWeather != null && !TextUtils.isEmpty(tyreWeather!!.name)) tyreWeather?.name!! else ""
            res += if (tyreSpike != null && tyreSpike!! >= 0) if (tyreSpike == 1) " с шипами" else " без шипов" else ""
            if (tyreWear != null && tyreWear != -1) {
                // A wear of 0 is known but adds nothing.
                if (tyreWear!! > 0) res += ", износ $tyreWear%"
            } else {
                res += if (used == Used.OLD) ", с износом" else ", новая"
            }
        }
        // stripStart removes any leading run of commas and spaces, as a set of characters rather
        // than as a literal prefix.
        return StringUtils.stripStart(res, ", ")
    }

    /**
     * The tech string from ParserUtils.getTech, plus the combined size when there is one.
     */
    private val tyre: String
        get() {
            val m = ParserUtils.getTech(tyreMark, tyreModel)
            return ("$m${if (!TextUtils.isEmpty(tyreSize)) " $tyreSize" else ""}").trim()
        }

    /**
     * wheelHoles must be empty or numeric, because toInt throws on other text. Example: holes "5"
     * and pcd "112" give "5x112". Holes "0" give only the pcd.
     */
    val wheelPcdWithHoles: String
        get() {
            val holes = if (!TextUtils.isEmpty(wheelHoles) && wheelHoles!!.toInt() > 0) " ${wheelHoles}x" else ""
            val res = holes + if (!TextUtils.isEmpty(wheelPcd)) "$wheelPcd" else ""
            return res.trim()
        }

    /**
     * Diameter, holes×PCD and tech, joined by spaces. Empty inner parts leave their spaces in
     * place, and only the ends are trimmed.
     */
    private val wheel: String
        get() {
            val d = if (!TextUtils.isEmpty(wheelDiameter) ) wheelDiameter!! else ""
            val h = wheelPcdWithHoles
            val m = ParserUtils.getTech(wheelMark, wheelModel)
            return "$d $h $m".trim()
        }

    /**
     * Returns "" for TYRE. Example: offset 45 and width 7 give "вылет (ET): 45 мм., ширина диска:
     * 7\"". With no offset, the leading ", " of the width part is stripped.
     */
    val wheelOffsetWidth: String
        get() {
            var wheelOffsetWidth = ""
            if (typeTyreWheelId != TyreType.TYRE) {
                wheelOffsetWidth = if (!TextUtils.isEmpty(wheelOff)) "вылет (ET): $wheelOff мм." else ""
                wheelOffsetWidth += if (!TextUtils.isEmpty(wheelWidth)) ", ширина диска: $wheelWidth\"" else ""
            }
            return StringUtils.stripStart(wheelOffsetWidth, ", ")
        }

    /**
     * The null JsonObject makes the JSON constructor return at once, so every field keeps its
     * declared default.
     */
    override fun createCopy(): ItemI {
        return ItemTyreModel(null as JsonObject?)
    }

    /**
     * Null values are stored as null entries, not left out. The tyre type code is always sent, and
     * the keys after the wheel block are sent whatever the type.
     */
    override fun toMap(isEditAd: Boolean, section: String): Map<String, String?> {
        val params = HashMap<String, String?>()
        params[JrApiParams.API_PARAM_TYRE_TYPE] = typeTyreWheelId.value.toString()
        if (typeTyreWheelId != TyreType.WHEEL) {
            // When editing, the single combined size goes in place of the measurement system and
            // the three separate dimensions.
            if (isEditAd) {
                params[ItemI.API_SAVE_PARAM_TYRE_SIZE] = tyreSize
            } else {
                params[JrApiParams.API_PARAM_TYRE_SIZE_TYPE] = tyreSizeSystemMeasurement.value
                // Both branches put the same three keys; only the size-type value that goes with
                // them differs.
                if (tyreSizeSystemMeasurement == TyreSizeSystemMeasurement.METRICAL) {
                    params[JrApiParams.API_PARAM_TYRE_WIDTH] = tyreWidth
                    params[JrApiParams.API_PARAM_TYRE_HEIGHT] = tyreHeight
                    params[JrApiParams.API_PARAM_TYRE_DIAMETER] = tyreDiameter
                } else {
                    params[JrApiParams.API_PARAM_TYRE_WIDTH] = tyreWidth
                    params[JrApiParams.API_PARAM_TYRE_HEIGHT] = tyreHeight
                    params[JrApiParams.API_PARAM_TYRE_DIAMETER] = tyreDiameter
                }
            }
            // A missing entity or a missing id both send null.
            params[JrApiParams.API_PARAM_TYRE_CATEGORY] = if (tyreCategory == null || tyreCategory!!.id == null) null else tyreCategory!!.id.toString()
            params[JrApiParams.API_PARAM_TYRE_WEATHER] = if (tyreWeather == null || tyreWeather!!.id == null) null else tyreWeather!!.id.toString()
            // The spike flag is sent only when the weather id is exactly 3.
            if (tyreWeather != null && tyreWeather!!.id != null && tyreWeather!!.id == 3L) {
                params[ItemI.API_SAVE_PARAM_TYRE_SPIKE] = if (tyreSpike == null) null else tyreSpike.toString()
            }
        }
        // Diameter and PCD are sent only for WHEEL and TYREWHEEL.
        if (typeTyreWheelId != TyreType.TYRE) {
            params[JrApiParams.API_PARAM_WHEEL_DIAMETER] = wheelDiameter
            params[JrApiParams.API_PARAM_WHEEL_PCD] = wheelPcd
        }
        params[JrApiParams.API_PARAM_TYRE_COMPL] = if (compl == null) null else compl.toString()
        params[ItemI.API_SAVE_PARAM_PRICE_FOR] = if (priceFor == null) null else priceFor.toString()
        params[JrApiParams.API_PARAM_TYRE_MARK] = tyreMark
        params[JrApiParams.API_PARAM_TYRE_MODEL] = tyreModel
        params[ItemI.API_SAVE_PARAM_TYRE_YEAR] = tyreYear
        params[JrApiParams.API_PARAM_TYRE_WEAR] = if (tyreWear == null) null else tyreWear.toString()
        params[JrApiParams.API_PARAM_WHEEL_MARK] = wheelMark
        params[JrApiParams.API_PARAM_WHEEL_MODEL] = wheelModel
        params[JrApiParams.API_PARAM_WHEEL_WIDTH] = wheelWidth
        params[JrApiParams.API_PARAM_WHEEL_HOLE] = wheelHoles
        params[JrApiParams.API_PARAM_WHEEL_OFF] = wheelOff
        return params
    }

    /**
     * value is the numeric code used in JSON ("id_typetyre") and in toMap. The Parcel constructor
     * indexes values() by ordinal, so reordering these constants changes the meaning of parcels.
     */
    enum class TyreType private constructor(val value: Int) {
        TYRE(1),
        WHEEL(2),
        TYREWHEEL(3)
    }

    enum class TyreSizeSystemMeasurement private constructor(val value: String) {
        METRICAL("metrical"),
        IMPERIAL("imperial");

        companion object {
            /**
             * Matches are exact and case-sensitive; any other string, including "", yields
             * METRICAL.
             */
            fun instance(raw: String): TyreSizeSystemMeasurement {
                return values().firstOrNull { it.value == raw } ?: METRICAL
            }
        }
    }

    /**
     * Each key is read only when it is present and not JSON null, so absent keys keep their
     * defaults. The tr_size_1/2/3 and tyre_size_type keys are not read here.
     */
    constructor(jsonObject: JsonObject?) : super() {
        if (jsonObject == null) return
        var jsonElement: JsonElement?

        jsonElement = jsonObject.get("type_tyre_wheel")
        if (jsonElement != null && !jsonElement.isJsonNull) typeTyreWheel = jsonElement.asString
        jsonElement = jsonObject.get("id_typetyre")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            val typeId = jsonElement.asInt
            typeTyreWheelId = TyreType.values().firstOrNull { it.value == typeId } ?: TyreType.TYRE
        }
        jsonElement = jsonObject.get("tr_mark")
        if (jsonElement != null && !jsonElement.isJsonNull) tyreMark = jsonElement.asString
        jsonElement = jsonObject.get("tr_model")
        if (jsonElement != null && !jsonElement.isJsonNull) tyreModel = jsonElement.asString
        jsonElement = jsonObject.get("tr_size")
        if (jsonElement != null && !jsonElement.isJsonNull) tyreSize = jsonElement.asString
        jsonElement = jsonObject.get("tr_year")
        if (jsonElement != null && !jsonElement.isJsonNull) tyreYear = jsonElement.asString
        val tyreCategoryId = jsonObject.get("id_tyre_category")
        val tyreCategoryName = jsonObject.get("tyre_category")
        // Category and weather entities are built only when both the id and the name are present.
        if (tyreCategoryId != null &&
            !tyreCategoryId.isJsonNull &&
            tyreCategoryName != null &&
            !tyreCategoryName.isJsonNull
        ) {
            tyreCategory = CategoryEntity(tyreCategoryId.asLong, tyreCategoryName.asString)
        }
        val tyreWeatherId = jsonObject.get("id_typetyre_weather")
        val tyreWeatherName = jsonObject.get("type_tyre_weather")
        if (tyreWeatherId != null && !tyreWeatherId.isJsonNull && tyreWeatherName != null && !tyreWeatherName.isJsonNull) {
            tyreWeather = TyreWeatherEntity(tyreWeatherId.asLong, tyreWeatherName.asString)
        }
        jsonElement = jsonObject.get("tr_spike")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            tyreSpike = jsonElement.asInt
        }
        jsonElement = jsonObject.get("tr_wear")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            tyreWear = jsonElement.asInt
        }
        jsonElement = jsonObject.get("wh_mark")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelMark = jsonElement.asString
        }
        jsonElement = jsonObject.get("wh_model")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelModel = jsonElement.asString
        }
        jsonElement = jsonObject.get("wh_size")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelDiameter = jsonElement.asString
        }
        jsonElement = jsonObject.get("wh_hole")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelHoles = jsonElement.asString
        }
        jsonElement = jsonObject.get("wh_pcd")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelPcd = jsonElement.asString
        }
        jsonElement = jsonObject.get("wh_off")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelOff = jsonElement.asString
        }
        jsonElement = jsonObject.get("wh_width")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            wheelWidth = jsonElement.asString
        }
        jsonElement = jsonObject.get("compl")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            // Reading the value as a string accepts both 4 and "4". Text such as "abc" throws, the
            // error is printed, and compl stays null.
            try { compl = jsonElement.asString.toInt() } catch (e: Exception) { e.printStackTrace() }
        }
        jsonElement = jsonObject.get("price_for")
        if (jsonElement != null && !jsonElement.isJsonNull) {
            priceFor = jsonElement.asInt
        }
    }

    /**
     * Для Parcelable
     */
    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    /**
     * The nullable Ints use writeValue so a null round-trips as null instead of being forced to a
     * number.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tyreMark)
        parcel.writeString(tyreModel)
        parcel.writeString(tyreWidth)
        parcel.writeString(tyreHeight)
        parcel.writeString(tyreDiameter)
        parcel.writeParcelable(tyreWeather, flags)
        parcel.writeParcelable(tyreCategory, flags)
        parcel.writeValue(tyreSpike)
        parcel.writeValue(tyreWear)
        parcel.writeString(tyreSize)
        parcel.writeString(tyreYear)
        parcel.writeString(wheelMark)
        parcel.writeString(wheelModel)
        parcel.writeString(wheelDiameter)
        parcel.writeString(wheelHoles)
        parcel.writeString(wheelPcd)
        parcel.writeString(wheelOff)
        parcel.writeString(wheelWidth)
        parcel.writeValue(compl)
        parcel.writeValue(priceFor)
        parcel.writeEnum(typeTyreWheelId)
        parcel.writeEnum(tyreSizeSystemMeasurement)
    }

    /**
     * Reads must follow writeToParcel's order exactly; a shifted read would give the following
     * fields the wrong values.
     */
    constructor(parcel: Parcel) : super() {
        tyreMark = parcel.readString()
        tyreModel = parcel.readString()
        tyreWidth = parcel.readString()
        tyreHeight = parcel.readString()
        tyreDiameter = parcel.readString()
        tyreWeather = parcel.readParcelableSupport(TyreWeatherEntity::class.java)
        tyreCategory = parcel.readParcelableSupport(CategoryEntity::class.java)
        // as? Int turns a null that was written by writeValue back into null.
        tyreSpike = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as? Int
        tyreWear = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as? Int
        tyreSize = parcel.readString()
        tyreYear = parcel.readString()
        wheelMark = parcel.readString()
        wheelModel = parcel.readString()
        wheelDiameter = parcel.readString()
        wheelHoles = parcel.readString()
        wheelPcd = parcel.readString()
        wheelOff = parcel.readString()
        wheelWidth = parcel.readString()
        compl = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as? Int
        priceFor = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as? Int
        // enums are stored by ordinal, a negative value means none
        val typeOrdinal = parcel.readInt()
        // A negative ordinal falls back to TYRE, matching the JSON default.
        typeTyreWheelId =
            (if (typeOrdinal >= 0) TyreType.values()[typeOrdinal] else null) ?: TyreType.TYRE
        val measurementOrdinal = parcel.readInt()
        tyreSizeSystemMeasurement =
            (if (measurementOrdinal >= 0) TyreSizeSystemMeasurement.values()[measurementOrdinal] else null)
                ?: TyreSizeSystemMeasurement.METRICAL
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Parcel
     * looks up when unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<ItemTyreModel> {
        override fun createFromParcel(parcel: Parcel): ItemTyreModel {
            return ItemTyreModel(parcel)
        }

        /**
         * The array is only allocated here; the platform fills in the slots.
         */
        override fun newArray(size: Int): Array<ItemTyreModel?> {
            return arrayOfNulls(size)
        }
    }
}
