/*
 * Abstract base for id/name pair entities that reads and writes its values only through the
 * PairValuesInterface accessors, so subclasses decide where id and name are kept. It can be filled
 * from a JSON map entry and turned into a PairModel carrying the same id and name.
 */
package ru.norlemex.android.db.entities;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import java.util.Map;

import ru.norlemex.android.interfaces.PairValuesInterface;
import ru.norlemex.android.models.PairModel;

public abstract class PairEntity extends BaseEntity implements PairValuesInterface, Parcelable {

    public PairEntity() {

    }

    private PairEntity(Long id, String name) {
        initPairValues(id, name);
    }

    private PairEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
    }

    public PairEntity(Cursor cursor) {

    }

    /**
     * The key must parse as a long and the value must be a JSON primitive: the entry "7" → "Red"
     * yields id 7 and name "Red". A non-numeric key throws NumberFormatException, and a null entry
     * leaves both values unset.
     */
    public PairEntity(Map.Entry<String, JsonElement> jsonEntry) {
        if (jsonEntry != null) {
            setId(Long.parseLong(jsonEntry.getKey()));
            setName(jsonEntry.getValue().getAsString());
        }
    }

    public PairModel toModel() {
        return new PairModel(getId(), getName());
    }

    @Override
    public String toString() {
        return super.toString() + ", id = " + getId() + ", name = " + getName();
    }


}
