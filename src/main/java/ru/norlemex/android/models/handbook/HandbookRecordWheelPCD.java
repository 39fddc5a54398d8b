/*
 * Wheel PCD record that keeps only a text value, stored in the pcd_name column. JSON input may be
 * an object, which the base class parses, or a bare primitive whose string becomes the name.
 * Cursor input and getContentValues use pcd_name alone, so the id is not part of the table
 * mapping. The Parcel still carries the base fields.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочника PCD дисков
 * Значение может прийти простой строкой, а не объектом
 */

public class HandbookRecordWheelPCD extends BaseRecord implements DatabaseOperation, Parcelable {

    /**
     * A primitive such as "A" is skipped by the base constructor and becomes the name, with the id
     * unset. source must not be null, because isJsonObject is called on it.
     */
    public HandbookRecordWheelPCD(JsonElement source) {
        super(source);
        if (!source.isJsonObject()) {
            name = source.getAsString();
        }

    }

    /**
     * Reads pcd_name from the current row; a null or empty cursor leaves the name empty.
     */
    public HandbookRecordWheelPCD(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            name = cursor.getString(cursor.getColumnIndex("pcd_name"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("pcd_name", getName());
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordWheelPCD> CREATOR = new Creator<HandbookRecordWheelPCD>() {
        @Override
        public HandbookRecordWheelPCD createFromParcel(Parcel source) {
            return new HandbookRecordWheelPCD(source);
        }

        @Override
        public HandbookRecordWheelPCD[] newArray(int size) {
            return new HandbookRecordWheelPCD[size];
        }
    };

    protected HandbookRecordWheelPCD(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
