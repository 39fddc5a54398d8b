/*
 * Models an engine-based vehicle: engine type, transmission, driving gear, helm and color as
 * id/name pairs, along with year, volume, engine and body strings. init fills these fields from
 * JSON after the vehicle, year and volume supertypes have parsed theirs, and toMap sends each pair
 * by its id. The same fields also build the display titles.
 */
package ru.norlemex.android.models.interfaces

import com.google.gson.JsonObject
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.item.ItemBodyEngineI
import ru.norlemex.android.models.item.ItemVolumeI

interface ItemVehicleEngineBasedI : ItemVehicleI, ItemVolumeI, ItemYearI
    , ItemBodyEngineI, ItemVehicleTransmissionI {
    // Each pair holds an id and a display name; init sets one only when both its id key and its
    // name key are present.
    var engineType: PairModel?
    var helm: PairModel?
    var color: PairModel?
    var drivingGear: PairModel?

    fun getEngineVolumeTitle(): String = StringBuilder().run {
        // Example: engineType "Diesel", getVolumeTitle() returning "" and no engine builds
        // "Diesel, ". trim reduces that to "Diesel,", and trim(',') gives "Diesel".
        var title = ""
        engineType?.let { title += "${if(!it.name.isNullOrEmpty())"${it.name}, " else ""}"}
        title += getVolumeTitle()
        title += if(engine.isNullOrEmpty()) "" else " ($engine)"
        return title.trim().trim(',')
    }

    // Appends a space and the year only when year is non-null, so tech "X" with year 2010 gives "X
    // 2010".
    override fun getTitle(): String {
        val tech = this.tech
        return "$tech${if(year != null) " $year" else ""}"
    }

    // Only these three supertype inits run here, in this order, before the engine-specific keys
    // are read.
    override fun init(jsonObject: JsonObject?) {
        super<ItemVehicleI>.init(jsonObject)
        super<ItemYearI>.init(jsonObject)
        super<ItemVolumeI>.init(jsonObject)
        jsonObject?.let{
            val elementEngineTypeId = jsonObject.get("id_type_engine")
            val elementEngineType = jsonObject.get("type_engine")
            // If either half is missing or JSON null, the field keeps its previous value rather
            // than being cleared. An id that Gson cannot read as a number makes asLong throw.
            if(elementEngineTypeId != null && !elementEngineTypeId.isJsonNull &&
                    elementEngineType != null && !elementEngineType.isJsonNull)
                engineType = PairModel(elementEngineTypeId.asLong, elementEngineType.asString)

            val elementTransmissionTypeId = jsonObject.get("id_type_trans")
            val elementTransmissionType = jsonObject.get("type_trans")
            if(elementTransmissionTypeId != null && !elementTransmissionTypeId.isJsonNull &&
                    elementTransmissionType != null && !elementTransmissionType.isJsonNull)
                transmission = PairModel(elementTransmissionTypeId.asLong, elementTransmissionType.asString)

            val elementDrivingGearTypeId = jsonObject.get("id_type_driving_gear")
            val elementDrivingGearType = jsonObject.get("type_driving_gear")
            if(elementDrivingGearTypeId != null && !elementDrivingGearTypeId.isJsonNull &&
                    elementDrivingGearType != null && !elementDrivingGearType.isJsonNull)
                drivingGear = PairModel(elementDrivingGearTypeId.asLong, elementDrivingGearType.asString)

            val elementHelmTypeId = jsonObject.get("id_helm")
            val elementHelmType = jsonObject.get("helm")
            if(elementHelmTypeId != null && !elementHelmTypeId.isJsonNull &&
                    elementHelmType != null && !elementHelmType.isJsonNull)
                helm = PairModel(elementHelmTypeId.asLong, elementHelmType.asString)

            val elementColorTypeId = jsonObject.get("id_color")
            val elementColorType = jsonObject.get("color")
            if(elementColorTypeId != null && !elementColorTypeId.isJsonNull &&
                    elementColorType != null && !elementColorType.isJsonNull)
                color = PairModel(elementColorTypeId.asLong, elementColorType.asString)

            // engine and body are trimmed on read. body is read from body_model, the same key
            // toMap writes it under.
            jsonObject.get("engine")?.let { if(!it.isJsonNull) engine = it.asString.trim() }
            jsonObject.get("body_model")?.let { if(!it.isJsonNull) body = it.asString.trim() }
        }
    }

    // Each pair is sent as its id converted to a string, and year and volume are also sent as
    // strings. A null field still sets its key to null, which overwrites any value the
    // ItemVehicleI map held for that key.
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super<ItemVehicleI>.toMap(isEditAd, section).toMutableMap().apply {
            set(ItemI.API_SAVE_PARAM_YEAR, year?.toString())
            set(ItemI.API_SAVE_PARAM_VOLUME, volume?.toString())
            set(JrApiParams.API_PARAM_ENGINE_TYPE, engineType?.id?.toString())
            set(JrApiParams.API_PARAM_TRANSMISSION, transmission?.id?.toString())
            set(JrApiParams.API_PARAM_DRIVING_GEAR, drivingGear?.id?.toString())
            set(JrApiParams.API_PARAM_HELM, helm?.id?.toString())
            set(JrApiParams.API_PARAM_COLOR_ID, color?.id?.toString())
            set(ItemI.API_SAVE_PARAM_BODY_MODEL, body)
            set(ItemI.API_SAVE_PARAM_ENGINE, engine)
        }
    }
}
