/*
 * Combines id and name access and fills both, either directly or from a JSON object whose id and
 * name keys are each optional.
 */
package ru.norlemex.android.interfaces;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface PairValuesInterface extends IdValueInterface, NameValueI {
    default void initPairValues(Long id, String name) {
        setId(id);
        setName(name);
    }

    default void initPairValuesFromJson(JsonElement element) {
        // Input that is not an object is ignored; a missing or JSON-null key leaves that field
        // unchanged, so {"id":5} sets only the id.
        if (element != null && element.isJsonObject()) {
            JsonObject jsonObject = element.getAsJsonObject();
            JsonElement idElement = jsonObject.get("id");
            if (idElement != null && !idElement.isJsonNull()) {
                setId(idElement.getAsLong());
            }
            JsonElement nameElement = jsonObject.get("name");
            if (nameElement != null && !nameElement.isJsonNull()) {
                setName(nameElement.getAsString());
            }
        }
    }
}
