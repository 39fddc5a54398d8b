/*
 * Tyre width record that adds a measurement-system string to the width record. JSON input goes
 * through the width parsing, which also accepts a bare string as the name, and the caller supplies
 * the system. Cursor input reads width_id, width_name and system_measurement. The system follows
 * the inherited fields in the Parcel.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

/**
 * Класс, используемый для хранения данных по записям из справочника ширины шин
 * с указанием системы измерения
 */

public class HandbookRecordTyreWidth extends HandbookRecordWidth implements Parcelable {

    private String mSystemMeasurement;

    public HandbookRecordTyreWidth(JsonElement source, String systemMeasurement) {
        super(source);
        this.mSystemMeasurement = systemMeasurement;
    }

    public HandbookRecordTyreWidth(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            // The parent has already read width_id and width_name from the same row, so all three
            // columns must be present.
            mSystemMeasurement = cursor.getString(cursor.getColumnIndex("system_measurement"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        // The parent map holds only width_name, so width_id is added here. For id 5, name "205"
        // and system "x", the result has width_name "205", width_id 5 and system_measurement "x".
        ContentValues contentValues = super.getContentValues();
        contentValues.put("width_id", getId());
        contentValues.put("system_measurement", mSystemMeasurement);
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordTyreWidth> CREATOR = new Creator<HandbookRecordTyreWidth>() {
        @Override
        public HandbookRecordTyreWidth createFromParcel(Parcel source) {
            return new HandbookRecordTyreWidth(source);
        }

        @Override
        public HandbookRecordTyreWidth[] newArray(int size) {
            return new HandbookRecordTyreWidth[size];
        }
    };

    protected HandbookRecordTyreWidth(Parcel in) {
        super(in);
        mSystemMeasurement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSystemMeasurement);
    }

}
