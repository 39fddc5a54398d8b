/*
 * Extends the year-and-volume vehicle model with a body model, an engine code and five id-name
 * pairs: engine type, transmission, driving gear, helm and color. Each pair is built from JSON
 * only when both its id key and its name key carry values. The pairs are restored from a Parcel in
 * the exact order writeToParcel writes them after the parent's fields. toMap then flattens them
 * into request parameters on top of the parent's map.
 */
package ru.norlemex.android.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.interfaces.ItemVehicleTransmissionI
import ru.braremex.utils.DLog

abstract class ItemVehicleEngineBasedModel : ItemYearVolumeModel, ItemBodyEngineI, ItemVehicleTransmissionI, Parcelable {

    @SerializedName("body_model")
    override var body: String? = null

    @SerializedName("engine")
    override var engine: String? = null

    override var transmission: PairModel? = null

    var engineType: PairModel? = null
    var drivingGear: PairModel? = null
    var helm: PairModel? = null
    var color: PairModel? = null

    /**
     * Runs after super(parcel) has consumed the parent's fields; the order body, engine,
     * engineType, transmission, drivingGear, helm, color must stay identical to writeToParcel or
     * each later field is read from the wrong bytes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        body = parcel.readString()
        engine = parcel.readString()
        engineType = parcel.readParcelableSupport(PairModel::class.java)
        transmission = parcel.readParcelableSupport(PairModel::class.java)
        drivingGear = parcel.readParcelableSupport(PairModel::class.java)
        helm = parcel.readParcelableSupport(PairModel::class.java)
        color = parcel.readParcelableSupport(PairModel::class.java)
    }

    /**
     * super(jsonObject) has already parsed mark, model, year and volume; a null object leaves
     * every field declared here null.
     */
    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        jsonObject ?: return

        DLog.d("ItemVehicleEngineBasedModel", "constructor")

        val idTypeEngine: JsonElement?
        val typeEngine: JsonElement?

        jsonObject.apply {
            idTypeEngine = get("id_type_engine")
            typeEngine = get("type_engine")

            // Each pair needs both halves: {"id_type_engine": 2} without "type_engine" leaves
            // engineType null. asLong and asString throw if a present element is not a primitive
            // of usable form.
            if (idTypeEngine != null && !idTypeEngine.isJsonNull && typeEngine != null && !typeEngine.isJsonNull)
                engineType = PairModel(idTypeEngine.asLong, typeEngine.asString)
        }

        val idTypeTrans: JsonElement?
        val typeTrans: JsonElement?

        jsonObject.apply {
            idTypeTrans = get("id_type_trans")
            typeTrans = get("type_trans")

            if (idTypeTrans != null && !idTypeTrans.isJsonNull && typeTrans != null && !typeTrans.isJsonNull)
                transmission = PairModel(idTypeTrans.asLong, typeTrans.asString)
        }

        val idTypeDriveGear: JsonElement?
        val typeDriveGear: JsonElement?

        jsonObject.apply {
            idTypeDriveGear = get("id_type_driving_gear")
            typeDriveGear = get("type_driving_gear")

            if (idTypeDriveGear != null && !idTypeDriveGear.isJsonNull && typeDriveGear != null && !typeDriveGear.isJsonNull)
                drivingGear = PairModel(idTypeDriveGear.asLong, typeDriveGear.asString)
        }

        // Engine and body are trimmed of surrounding whitespace; absent or JSON-null keys keep
        // them null.
        jsonObject.get("engine")?.let { if (!it.isJsonNull) engine = it.asString.trim() }
        jsonObject.get("body_model")?.let { if (!it.isJsonNull) body = it.asString.trim() }

        val idHelm: JsonElement?
        val typeHelm: JsonElement?

        jsonObject.apply {
            idHelm = get("id_helm")
            typeHelm = get("helm")

            if (idHelm != null && !idHelm.isJsonNull && typeHelm != null && !typeHelm.isJsonNull)
                helm = PairModel(idHelm.asLong, typeHelm.asString)
        }

        val idColor: JsonElement?
        val typeColor: JsonElement?

        jsonObject.apply {
            idColor = get("id_color")
            typeColor = get("color")

            if (idColor != null && !idColor.isJsonNull && typeColor != null && !typeColor.isJsonNull)
                color = PairModel(idColor.asLong, typeColor.asString)
        }
    }

    /**
     * Joins the engine type name, the getVolumeTitle text and the engine code: name Diesel, volume
     * 1600 and engine 1KZ give "Diesel, 1600 см3 (1KZ)". With no volume or engine, "Diesel, " is
     * trimmed to "Diesel," and the trailing comma is then stripped.
     */
    open fun getEngineVolumeTitle(): String {
        return "${engineType?.let { if (it.name.isNullOrEmpty()) "" else "${it.name}, " } ?: ""}${getVolumeTitle()}${if (engine.isNullOrEmpty()) "" else " ($engine)"}".trim()
            .trim(',')
    }

    /**
     * Parent fields go first so the Parcel constructor can mirror the layout; writeParcelable also
     * writes a marker for null pairs, keeping later positions aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(body)
        parcel.writeString(engine)
        parcel.writeParcelable(engineType, flags)
        parcel.writeParcelable(transmission, flags)
        parcel.writeParcelable(drivingGear, flags)
        parcel.writeParcelable(helm, flags)
        parcel.writeParcelable(color, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds to the parent's mark, model, year and volume entries; pairs are sent only as their
     * numeric id in string form, null when the pair is absent.
     */
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super.toMap(isEditAd, section).toMutableMap().apply {
            put(JrApiParams.API_PARAM_ENGINE_TYPE, engineType?.id?.toString())
            put(JrApiParams.API_PARAM_TRANSMISSION, transmission?.id?.toString())
            put(JrApiParams.API_PARAM_DRIVING_GEAR, drivingGear?.id?.toString())
            put(JrApiParams.API_PARAM_HELM, helm?.id?.toString())
            put(JrApiParams.API_PARAM_COLOR_ID, color?.id?.toString())

            put(ItemI.API_SAVE_PARAM_BODY_MODEL, body)
            put(ItemI.API_SAVE_PARAM_ENGINE, engine)
        }
    }
}
