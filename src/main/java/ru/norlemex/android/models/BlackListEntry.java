/*
 * Blacklist entry parsed from a JSON object, holding its id, an optional firm id, a name and a
 * note.
 */
package ru.norlemex.android.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BlackListEntry extends BaseModel {
    private long firmId;
    private String name;
    private String note;

    public BlackListEntry(JsonObject jsonResponse) {
        if (jsonResponse != null) {
            // id, name and note are read as primitives without presence checks, so they must be
            // present; only firm_id is optional and stays 0 when missing or null.
            setId(jsonResponse.getAsJsonPrimitive("id").getAsLong());
            JsonElement element = jsonResponse.get("firm_id");
            if(element!=null && !element.isJsonNull()) firmId = element.getAsLong();
            name = jsonResponse.getAsJsonPrimitive("name").getAsString();
            note = jsonResponse.getAsJsonPrimitive("note").getAsString();
        }
    }

    public String getName() {
        return name;
    }

}
