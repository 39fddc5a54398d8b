/*
 * Builds a parts listing on top of the vehicle model by adding an OEM code, a part name and three
 * position values. The JSON constructor accepts alternative key names for each of these. The
 * Parcel constructor and writeToParcel move them in one fixed order. toMap sends them back under
 * keys that depend on the section.
 */
package ru.norlemex.android.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.interfaces.ItemI

abstract class ItemPartsVehicleModel : ItemVehicleModel, ItemPartsPositionI, ItemBodyEngineI, Parcelable {

    override var posFR: String? = null
    override var posRL: String? = null
    override var posUD: String? = null

    @SerializedName("oem_code")
    var oem: String? = null
    var name: String? = null

    override var body: String? = null

    override var engine: String? = null

    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        jsonObject?.apply {
            // "oem_code" wins only when it is present and not JSON null. Otherwise "oem" is tried,
            // and if neither holds a value, oem stays null.
            if (jsonObject.get("oem_code")?.isJsonNull == false) {
                oem = jsonObject.getAsJsonPrimitive("oem_code").asString
            } else if (jsonObject.get("oem")?.isJsonNull == false) {
                oem = jsonObject.getAsJsonPrimitive("oem").asString
            }
            name = jsonObject.let {
                // A "name_part" key that is present but JSON null gives a null name; it does not
                // fall back to "name".
                val jsonElement = if (it.has("name_part")) it.get("name_part") else it.get(
                    "name"
                )
                if (jsonElement == null || jsonElement.isJsonNull) null else jsonElement.asString
            }
            posFR = get("F_R")?.let { if (!it.isJsonNull) it.asString else null }
            posRL = get("R_L")?.let { if (!it.isJsonNull) it.asString else null }
            // the vertical position comes as "U_D" or, failing that, as "U_L"
            posUD = (get("U_D") ?: get("U_L"))?.let { if (!it.isJsonNull) it.asString else null }
        }
    }

    /**
     * Fields are read in the same order that writeToParcel writes them, after the superclass's own
     * data. Changing only one side shifts every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        oem = parcel.readString()
        name = parcel.readString()
        posFR = parcel.readString()
        posRL = parcel.readString()
        posUD = parcel.readString()
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(oem)
        dest.writeString(name)
        dest.writeString(posFR)
        dest.writeString(posRL)
        dest.writeString(posUD)
    }

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super.toMap(isEditAd, section).toMutableMap().apply {
            // For "parts_auto", the name goes under the name-part key and posUD under the U_D key;
            // other sections use the plain name key and the U_L key. The unused key of each pair
            // is set to null explicitly, so any value that super.toMap left under it is replaced.
            if (section == "parts_auto") {
                this[JrApiParams.API_PARAM_NAME_PART] = name
                this[JrApiParams.API_PARAM_NAME] = null
                this[ItemI.API_SAVE_PARAM_POS_UD] = posUD
                this[ItemI.API_SAVE_PARAM_POS_UL] = null
            } else {
                this[JrApiParams.API_PARAM_NAME_PART] = null
                this[JrApiParams.API_PARAM_NAME] = name
                this[ItemI.API_SAVE_PARAM_POS_UD] = null
                this[ItemI.API_SAVE_PARAM_POS_UL] = posUD
            }
            this[JrApiParams.API_PARAM_OEM] = oem
            this[ItemI.API_SAVE_PARAM_POS_FR] = posFR
            this[ItemI.API_SAVE_PARAM_POS_RL] = posRL
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
