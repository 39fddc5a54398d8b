/*
 * Serializes any AdI into a JSON object whose single "fields" member holds every field declared on
 * the runtime class, including private, static and transient ones, each converted through the Gson
 * context; fields inherited from superclasses are not included.
 */
package ru.norlemex.android.models.ad;

import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import ru.norlemex.android.models.interfaces.AdI;
import ru.braremex.utils.DLog;

public class AdSerializer_ implements JsonSerializer<AdI> {

    @Override
    public JsonObject serialize(AdI src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject response = new JsonObject();
        final JsonObject fields = new JsonObject();

        final Field[] declaredFields = src.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            final Field field = declaredFields[i];
            // setAccessible lets private fields be read; a field that still cannot be read is
            // printed with its stack trace and left out of the output.
            field.setAccessible(true);
            try {
                final String name = field.getName();
                Object value = field.get(src);

                DLog.d("TAG", "name " + name);
                DLog.d("TAG", "value " + value);

                // context.serialize turns a null value into JSON null, so the key is still added.
                fields.add(name, context.serialize(value));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        response.add("fields", fields);
        return response;
    }
}
