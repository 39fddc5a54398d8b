/*
 * Gson serializer for AdI values. It logs its inputs, builds a root object holding an empty
 * "fields" object, and reads every Kotlin member property through reflection, logging each value.
 * The root is returned with "fields" still empty.
 */
package ru.norlemex.android.models.ad

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import kotlin.reflect.full.memberProperties
import ru.norlemex.android.models.interfaces.AdI
import ru.braremex.utils.DLog
import java.lang.reflect.Type

class AdSerializer : JsonSerializer<AdI> {

    override fun serialize(src: AdI, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        DLog.d("AdSerializer", "serialize")
        DLog.d("AdSerializer", "src " + src)
        DLog.d("AdSerializer", "typeOfSrc " + typeOfSrc)
        DLog.d("AdSerializer", "context " + context)

        val rootObject = JsonObject()
        val fields = JsonObject()
        rootObject.add("fields", fields)

        // Getters are invoked reflectively, so any getter that throws will abort serialization.
        for (prop in src::class.memberProperties) {
            val result = prop.getter.call(src)
            DLog.d("AdSerializer", "result " + result)
        }

        return rootObject
    }
}
