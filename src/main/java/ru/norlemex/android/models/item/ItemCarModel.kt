/*
 * Holds a listing's car details: it fills them from JSON, turns them into request parameters,
 * builds Russian display text from them and passes them between Android components in a Parcel.
 * The JSON constructor runs init first and then reads pts, run and run-by-Russia itself. The
 * Parcel constructor and writeToParcel must use the same field order, because values are read back
 * by position.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.interfaces.ItemCarI
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils
import ru.braremex.utils.DLog

class ItemCarModel : ItemCarI, Parcelable {
    /**
     * These three keys match the ones the JSON constructor reads by hand.
     */
    @SerializedName("pts_record")
    override var pts: Int? = null
    @SerializedName("run")
    override var run: Int? = null
    @SerializedName("run_by_russia")
    override var runByRussia: Int? = null
    override var markName: String? = null
    override var markId: Long? = null
    override var modelId: Long? = null
    override var modelName: String? = null

    /**
     * getFullTitle converts each PairModel's id to Int to find a translated label, but shows color
     * by its name.
     */
    override var engineType: PairModel? = null
    override var drivingGear: PairModel? = null
    override var helm: PairModel? = null
    override var transmission: PairModel? = null
    override var color: PairModel? = null

    override var year: Int? = null
    override var volume: Int? = null
    override var engine: String? = null
    override var body: String? = null

    /**
     * If the object is null, or a key is missing or holds JSON null, that field is skipped and
     * stays as it was.
     */
    constructor(jsonObject: JsonObject?) {
        init(jsonObject)
        jsonObject?.let {
            DLog.d("ItemCarModel", "constructor")
            var jsonElement: JsonElement? = it.get("pts_record")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                pts = jsonElement.asInt
            }
            jsonElement = it.get("run")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                run = jsonElement.asInt
            }
            jsonElement = it.get("run_by_russia")
            if (jsonElement != null && !jsonElement.isJsonNull) {
                runByRussia = jsonElement.asInt
            }
        }
    }

    /**
     * Mileage appears only when run is above zero. Only a runByRussia of 0 reads "нет", so null
     * reads "да". For run 120000 and runByRussia 1 the text is "120000 км., по России: да".
     */
    val runTitle: String
        get() {
            var s = ""
            run?.let { if (it > 0) s += "$it км., " }
            s += "по России: " + (if (runByRussia == 0) "нет" else "да")
            return s
        }

    /**
     * Passing null skips the three JSON field reads.
     */
    override fun createCopy(): ItemI {
        return ItemCarModel(null)
    }

    /**
     * Values are stored as Strings, and a null field still adds its key with a null value.
     */
    override fun toMap(isEditAd: Boolean, section: String) : Map<String, Any?> {
        val params = super<ItemCarI>.toMap(isEditAd, section).toMutableMap()
        params[JrApiParams.API_PARAM_MODEL_ID] = modelId?.toString()
        params[ItemI.API_SAVE_PARAM_RUN] = run?.toString()
        params[JrApiParams.API_PARAM_RUN_BY_RUSSIA] = runByRussia?.toString()
        params[JrApiParams.API_PARAM_PTS] = pts?.toString()
        return params
    }

    /**
     * Each part that is present is followed by ", ", so any non-empty result ends with ", ". For
     * body "седан", year 2015 and runByRussia 0 alone, the text is "седан, 2015г, Без пробега по
     * РФ, ".
     */
    override fun getFullTitle(context: Context?, section: String): String {
        var fullTitle = ""
        val tech = tech
        if(!TextUtils.isEmpty(tech)){
            fullTitle += "$tech, "
        }
        if (!TextUtils.isEmpty(body)) {
            fullTitle += "$body, "
        }
        if (!TextUtils.isEmpty(engine)) {
            fullTitle += "$engine, "
        }

        volume?.let { v -> fullTitle += "$v см3, " }

        year?.let { y -> fullTitle += "$y"+"г"+", " }

        // These checks test the PairModel for null, not its id, so a present pair with a null id
        // passes null to the ParserUtils lookup.
        fullTitle += if (color != null) color?.getName() + ", " else ""
        fullTitle += if (engineType != null) ParserUtils.getFuelTypeTranslated(
            engineType?.getId()?.toInt()
        ) + ", " else ""
        fullTitle += if (this.transmission != null) ParserUtils.getTransmissionTranslated(
            this.transmission?.getId()?.toInt()
        ) + ", " else ""
        fullTitle += if (drivingGear != null) ParserUtils.getDrivingGearTranslated(
            drivingGear?.getId()?.toInt()
        ) + ", " else ""
        fullTitle += if (helm != null) ParserUtils.getHelmTranslated(
            helm?.getId()?.toInt()
        ) + ", " else ""
        pts?.let { p -> fullTitle += ParserUtils.getPresenceVehiclePassportTranslated(p) + ", " }
        run?.let { r -> fullTitle += "Пробег $r, " }
        // Any value other than 0, negatives included, gives the "C пробегом" text.
        if (runByRussia != null) {
            fullTitle += if (runByRussia == 0) "Без пробега по РФ, " else "C пробегом по РФ, "
        }
        return fullTitle
    }

    /**
     * Fields are read in the order writeToParcel writes them, with transmission last, after
     * engine. Changing one side alone shifts every later value.
     */
    constructor(parcel: Parcel) {
        pts = parcel.readValue(Int::class.java.classLoader) as? Int
        run = parcel.readValue(Int::class.java.classLoader) as? Int
        runByRussia = parcel.readValue(Int::class.java.classLoader) as? Int
        markName = parcel.readString()
        markId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelId = parcel.readValue(Long::class.java.classLoader) as? Long
        modelName = parcel.readString()
        engineType = parcel.readParcelableSupport(PairModel::class.java)
        drivingGear = parcel.readParcelableSupport(PairModel::class.java)
        helm = parcel.readParcelableSupport(PairModel::class.java)
        color = parcel.readParcelableSupport(PairModel::class.java)
        year = parcel.readValue(Int::class.java.classLoader) as? Int
        volume = parcel.readValue(Int::class.java.classLoader) as? Int
        body = parcel.readString()
        engine = parcel.readString()
        transmission = parcel.readParcelableSupport(PairModel::class.java)
    }

    /**
     * writeValue records a null for the boxed numbers, so it comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(pts)
        parcel.writeValue(run)
        parcel.writeValue(runByRussia)
        parcel.writeString(markName)
        parcel.writeValue(markId)
        parcel.writeValue(modelId)
        parcel.writeString(modelName)
        parcel.writeParcelable(engineType, flags)
        parcel.writeParcelable(drivingGear, flags)
        parcel.writeParcelable(helm, flags)
        parcel.writeParcelable(color, flags)
        parcel.writeValue(year)
        parcel.writeValue(volume)
        parcel.writeString(body)
        parcel.writeString(engine)
        parcel.writeParcelable(transmission, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, and the
     * companion's name supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<ItemCarModel> {
        override fun createFromParcel(parcel: Parcel): ItemCarModel {
            return ItemCarModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemCarModel?> {
            return arrayOfNulls(size)
        }
    }


}
