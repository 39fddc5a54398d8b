/*
 * Reads a model year from the ayear key and keeps only positive values.
 */
package ru.norlemex.android.models.interfaces

import com.google.gson.JsonObject

interface ItemYearI : ItemI {

    var year: Int?

    fun init(jsonObject: JsonObject?) {
        jsonObject?.let {
            var elem = it.get("ayear")
            if (elem != null && !elem.isJsonNull) {
                // The local year hides the property, so this.year is needed; 0 or a negative value
                // leaves the property unchanged.
                val year = elem.asInt
                if (year > 0) {
                    this.year = year
                }
            }
        }
    }
}
