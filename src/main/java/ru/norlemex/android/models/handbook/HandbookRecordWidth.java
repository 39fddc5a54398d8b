/*
 * Width record that maps id and name to width_id and width_name. Its JSON constructor accepts
 * either an object, which the base class handles, or a bare primitive whose string becomes the
 * name. The cursor path reads both columns, while getContentValues writes width_name only. Parcel
 * data is just the base fields, which the tyre width subclass extends.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочников ширины вида:
 * "width_id", "width_name"
 * Значение может прийти простой строкой, а не объектом
 */

public class HandbookRecordWidth extends BaseRecord implements DatabaseOperation, Parcelable {

    /**
     * A bare value such as "205" gives name "205" and no id; an object such as {"id": 3, "name":
     * "205"} gives both. source must not be null, because isJsonObject is called on it.
     */
    public HandbookRecordWidth(JsonElement source) {
        super(source);
        if (!source.isJsonObject()) {
            name = source.getAsString();
        }
    }

    /**
     * The current row must contain width_id and width_name; a null or empty cursor keeps the
     * defaults.
     */
    public HandbookRecordWidth(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("width_id")));
            name = cursor.getString(cursor.getColumnIndex("width_name"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("width_name", getName());
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordWidth> CREATOR = new Creator<HandbookRecordWidth>() {
        @Override
        public HandbookRecordWidth createFromParcel(Parcel source) {
            return new HandbookRecordWidth(source);
        }

        @Override
        public HandbookRecordWidth[] newArray(int size) {
            return new HandbookRecordWidth[size];
        }
    };

    protected HandbookRecordWidth(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
