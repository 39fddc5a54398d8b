/*
 * Logs the item, its declared type and the serialization context at debug level, then throws
 * IllegalArgumentException naming the runtime class, so Gson serialization of any ItemI routed
 * here fails.
 */
package ru.norlemex.android.models.item

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.norlemex.android.models.interfaces.ItemI
import ru.braremex.utils.DLog

class ItemSerializer : JsonSerializer<ItemI> {
    override fun serialize(src: ItemI, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        DLog.d("ItemSerializer", "serialize")
        DLog.d("ItemSerializer", "src $src")
        DLog.d("ItemSerializer", "typeOfSrc $typeOfSrc")
        DLog.d("ItemSerializer", "context $context")
        throw IllegalArgumentException("Unspecified class serializer for ${src.javaClass.name}")
    }
}
