/*
 * Supplies a volume that JSON parsing sets only when positive, and formats it as text, empty when
 * absent.
 */
package ru.norlemex.android.models.item

import com.google.gson.JsonObject

interface ItemVolumeI {

    var volume: Int?

    fun init(jsonObject: JsonObject?) {
        jsonObject ?: return

        jsonObject.get("volume")?.let { if (!it.isJsonNull && it.asInt > 0) volume = it.asInt }
    }

    fun getVolumeTitle(): String {
        return volume?.let { if (it > 0) "$it" + " см3" else "" } ?: ""
    }
}
