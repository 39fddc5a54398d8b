/*
 * Gson serializer and deserializer for ItemI. Serializing writes the same empty JSON string
 * whatever the source item is. Deserializing treats the JSON value as a fully qualified class name
 * and loads that class without running its static initializers. It then checks that the class
 * implements ItemI and has Gson build an instance from an empty JSON object, so the new item gets
 * no field values from the input.
 */
package ru.norlemex.android.adapters.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.norlemex.android.models.interfaces.ItemI;
import ru.braremex.utils.DLog;

public class ItemClassTypeAdapter implements JsonSerializer<ItemI>, JsonDeserializer<ItemI> {

    @Override
    public JsonElement serialize(ItemI src, Type typeOfSrc, JsonSerializationContext context) {
        DLog.d("TAG", "serialize");
        DLog.d("TAG", "src " + src);
        DLog.d("TAG", "typeOfSrc " + typeOfSrc);
        return new JsonPrimitive("");
    }

    @Override
    public ItemI deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DLog.d("TAG", "deserialize");
        DLog.d("TAG", "json " + json);
        DLog.d("TAG", "typeOfT " + typeOfT);
        try {
            // The JSON value holds the fully qualified name of the concrete class
            final Class<?> itemClass = Class.forName(json.getAsString(), false,
                    ItemClassTypeAdapter.class.getClassLoader());
            // The type check runs before any instance is made, so a name of a loadable class that
            // does not implement ItemI fails with JsonParseException.
            if (!ItemI.class.isAssignableFrom(itemClass)) {
                throw new JsonParseException("Class " + itemClass.getName() + " is not an item class");
            }
            // The object is empty, so the instance holds only what Gson's construction gives it,
            // with no fields from the input.
            return context.deserialize(new JsonObject(), itemClass);
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an unchecked RuntimeException rather than
            // JsonParseException, so callers catching only the latter will not see it.
            throw new RuntimeException(e);
        }
    }

}
