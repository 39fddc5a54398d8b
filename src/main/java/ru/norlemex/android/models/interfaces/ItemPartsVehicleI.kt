/*
 * Models a vehicle part by combining the vehicle, part-position and body/engine contracts. init
 * first runs ItemVehicleI, then ItemPartsPositionI, and only then reads oem and name from the
 * JSON. toMap writes name and posUD under different keys depending on section, alongside oem and
 * the F_R and R_L positions.
 */
package ru.norlemex.android.models.interfaces

import com.google.gson.JsonObject
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.item.ItemBodyEngineI
import ru.norlemex.android.models.item.ItemPartsPositionI

interface ItemPartsVehicleI: ItemVehicleI, ItemPartsPositionI, ItemBodyEngineI {

    override fun init(jsonObject: JsonObject?) {
        super<ItemVehicleI>.init(jsonObject)
        super<ItemPartsPositionI>.init(jsonObject)
        jsonObject?.let {
            // oem_code takes priority over oem. If oem_code is present but JSON null, oem keeps
            // its current value and the oem key is not consulted.
            if(jsonObject.get("oem_code") != null) {
                jsonObject.get("oem_code").let { if (!it.isJsonNull) oem = it.asString }
            }
            else if(jsonObject.get("oem") != null) {
                jsonObject.get("oem").let { if (!it.isJsonNull) oem = it.asString }
            }

            // Reads name_part when that key exists and name otherwise; a missing or JSON-null
            // element leaves name unchanged.
            val elementName = jsonObject.get(if(!jsonObject.has("name_part"))"name" else "name_part")
            elementName?.let{ if (!it.isJsonNull) name = it.asString}
        }
    }

    var oem: String?
    var name: String?
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super<ItemVehicleI>.toMap(isEditAd, section).toMutableMap().apply {
            // For "parts_auto", name goes under name_part and posUD under U_D; for any other
            // section they go under the name key and U_L. The unused key of each pair is set to
            // null, so it appears as a null entry.
            if(section == "parts_auto"){
                set(JrApiParams.API_PARAM_NAME_PART, name)
                set(JrApiParams.API_PARAM_NAME, null)
                set(ItemI.API_SAVE_PARAM_POS_UD, posUD)
                set(ItemI.API_SAVE_PARAM_POS_UL, null)
            }
            else{
                set(JrApiParams.API_PARAM_NAME_PART, null)
                set(JrApiParams.API_PARAM_NAME, name)
                set(ItemI.API_SAVE_PARAM_POS_UD, null)
                set(ItemI.API_SAVE_PARAM_POS_UL, posUD)
            }
            set(JrApiParams.API_PARAM_OEM, oem)
            set(ItemI.API_SAVE_PARAM_POS_FR, posFR)
            set(ItemI.API_SAVE_PARAM_POS_RL, posRL)
        }
    }
}
