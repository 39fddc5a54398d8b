/*
 * Holds a reference-book entry made of an id and a text name. It can be built from a Gson object
 * with "id" and "name", from one JSON map entry whose key is the id, directly from values, or from
 * a Parcel. The Parcel path handles BaseModel's data first and the name after it, so subclasses
 * call super and then append their own fields in both directions. The Cursor constructor reads
 * nothing and leaves column mapping to each subclass.
 */
package ru.norlemex.android.models.handbook;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import ru.norlemex.android.models.BaseModel;

/**
 * Базовый класс, используемый для хранения данных по записям из справочников,
 * содержащих лишь id и текстовое значение
 */

public class BaseRecord extends BaseModel implements Parcelable {

    /**
     * Starts empty rather than null, so getName returns "" when the source had no name.
     */
    protected String name = "";

    public BaseRecord() {
    }

    public BaseRecord(Cursor cursor) {
        // nothing to do here
    }

    public BaseRecord(Parcel in) {
        super(in);
        name = in.readString();
    }

    /**
     * A null or non-object element leaves the id unset and the name empty. An object must carry a
     * primitive "id", while a missing or JSON-null "name" keeps the empty default.
     */
    public BaseRecord(JsonElement source) {
        if (source != null && source.isJsonObject()) {
            JsonObject jsonObject = source.getAsJsonObject();
            setId(jsonObject.getAsJsonPrimitive("id").getAsLong());

            JsonElement nameElement = jsonObject.get("name");

            if (nameElement != null && !nameElement.isJsonNull())
                name = nameElement.getAsString();
        }
    }

    public BaseRecord(Long id, String name) {
        setId(id);
        this.name = name;
    }

    /**
     * Maps a pair such as "15" -> "R15" to id 15 and name "R15". The key must parse as a long, and
     * a null entry keeps the defaults.
     */
    public BaseRecord(Map.Entry<String, JsonElement> jsonEntry) {
        if (jsonEntry != null) {
            String key = jsonEntry.getKey();
            setId(Long.parseLong(key));

            JsonElement valueElement = jsonEntry.getValue();
            name = valueElement.getAsString();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The concrete subclasses below declare their own CREATOR so unparcelling rebuilds the
     * concrete type; this one yields a plain BaseRecord.
     */
    public static final transient Parcelable.Creator<BaseRecord> CREATOR = new Creator<BaseRecord>() {
        @Override
        public BaseRecord createFromParcel(Parcel source) {
            return new BaseRecord(source);
        }

        @Override
        public BaseRecord[] newArray(int size) {
            return new BaseRecord[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name goes after the BaseModel data, in the same order the Parcel constructor reads
        // it.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

}
