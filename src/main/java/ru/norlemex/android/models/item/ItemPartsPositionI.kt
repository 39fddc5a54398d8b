/*
 * Provides shared default parsing of the three part-position codes from JSON, plus a position
 * string that ParserUtils builds from them.
 */
package ru.norlemex.android.models.item

import com.google.gson.JsonObject

import ru.norlemex.android.utils.ParserUtils

interface ItemPartsPositionI {
    var posFR: String?
    var posRL: String?
    var posUD: String?

    fun init(jsonObject: JsonObject?) {
        // Each field is set only when its key holds a non-null value; otherwise the current value
        // stays.
        jsonObject?.run {
            get("F_R")?.takeIf { !it.isJsonNull }?.asString?.let { posFR = it }
            get("R_L")?.takeIf { !it.isJsonNull }?.asString?.let { posRL = it }
            // Fall back to "U_L" when "U_D" is absent
            val posUDKey = if(get("U_D") == null) "U_L" else "U_D"
            get(posUDKey)?.takeIf { !it.isJsonNull }?.asString?.let { posUD = it }
        }
    }

    fun getPosition(separator: String): String = ParserUtils.getPosition(posFR, posRL, posUD, separator)
}
