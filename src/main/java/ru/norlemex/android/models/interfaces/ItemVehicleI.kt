/*
 * Reads a vehicle's mark and model, each as a name and an id, from a JSON object and turns them
 * back into request parameters. init tries several key spellings for each field, toMap chooses
 * names or ids by section, and tech is derived from the two names.
 */
package ru.norlemex.android.models.interfaces

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.utils.ParserUtils

interface ItemVehicleI : ItemI {

    /**
     * Recomputed on every access, so it follows later changes to markName and modelName.
     */
    val tech: String get() = ParserUtils.getTech(markName, modelName)

    var markName: String?

    var markId: Long?

    var modelId: Long?

    var modelName: String?

    fun init(jsonObject: JsonObject?) {
        // A null object leaves all four fields as they were.
        jsonObject?.let {
            var elem: JsonElement? = null
            // Keys are tried in the order mark, name_mark, name_mark_auto; has() is true for a key
            // holding JSON null, so that key ends the fallback and markName keeps its old value.
            elem = when {
                it.has("mark") -> it.get("mark")
                it.has("name_mark") -> it.get("name_mark")
                else -> jsonObject.get("name_mark_auto")
            }
            if (elem != null && !elem.isJsonNull) {
                markName = elem.asString
            }
            // Example: {"name_mark":"X","id_mark_auto":5} gives markName X and markId 5; an id
            // sent as non-numeric text makes asLong throw.
            elem = if (jsonObject.has("id_mark")) {
                jsonObject.get("id_mark")
            } else {
                jsonObject.get("id_mark_auto")
            }
            elem?.let {
                if (!it.isJsonNull) {
                    markId = it.asLong
                }
            }
            elem = when {
                jsonObject.has("model") -> jsonObject.get("model")
                jsonObject.has("name_model") -> jsonObject.get("name_model")
                else -> jsonObject.get("name_model_auto")
            }
            if (elem != null && !elem.isJsonNull) {
                modelName = elem.asString
            }
            elem = if (jsonObject.has("id_model")) {
                jsonObject.get("id_model")
            } else {
                jsonObject.get("id_model_auto")
            }
            elem?.let {
                if (!it.isJsonNull) {
                    modelId = it.asLong
                }
            }
        }
    }

    // The parts section sends mark and model by name, other sections send them by id
    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> =
        hashMapOf<String, Any?>().apply {
            // All four keys are always put, with the unused pair set to null; ids are sent as
            // strings, and a null id stays null.
            if (section == "parts_auto") {
                put(JrApiParams.API_PARAM_MARK, markName)
                put(JrApiParams.API_PARAM_MARK_ID, null)
                put(JrApiParams.API_PARAM_MODEL, modelName)
                put(JrApiParams.API_PARAM_MODEL_ID, null)
            } else {
                put(JrApiParams.API_PARAM_MARK, null)
                put(JrApiParams.API_PARAM_MARK_ID, markId?.toString())
                put(JrApiParams.API_PARAM_MODEL, null)
                put(JrApiParams.API_PARAM_MODEL_ID, modelId?.toString())
            }
        }
}
