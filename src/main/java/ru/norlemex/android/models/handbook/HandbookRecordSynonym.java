/*
 * Record from the synonyms reference book, keyed by synonym_id and synonym_name. The JSON
 * constructor first lets the base class read "id" and "name", then replaces the name with the
 * "synonym" member when that member is present. The cursor and ContentValues paths use the two
 * synonym columns. The Parcel carries only the base fields.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочника синонимов
 */

public class HandbookRecordSynonym extends BaseRecord implements DatabaseOperation, Parcelable {

    /**
     * Example: {"id": 2, "name": "a", "synonym": "b"} ends with name "b"; without "synonym" the
     * base name "a" stays. source must be non-null, because isJsonObject is called on it.
     */
    public HandbookRecordSynonym(JsonElement source) {
        super(source);
        if (source.isJsonObject()) {
            JsonObject jsonObject = source.getAsJsonObject();

            JsonElement nameElement = jsonObject.get("synonym");
            if (nameElement != null && !nameElement.isJsonNull())
                name = nameElement.getAsString();
        }
    }

    /**
     * The current row must contain synonym_id and synonym_name; a null or empty cursor keeps the
     * defaults.
     */
    public HandbookRecordSynonym(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("synonym_id")));
            name = cursor.getString(cursor.getColumnIndex("synonym_name"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("synonym_id", getId());
        contentValues.put("synonym_name", getName());
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordSynonym> CREATOR = new Creator<HandbookRecordSynonym>() {
        @Override
        public HandbookRecordSynonym createFromParcel(Parcel source) {
            return new HandbookRecordSynonym(source);
        }

        @Override
        public HandbookRecordSynonym[] newArray(int size) {
            return new HandbookRecordSynonym[size];
        }
    };

    protected HandbookRecordSynonym(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
