/*
 * Tyre diameter record that adds a measurement-system string to the inherited diameter_id and
 * diameter_name mapping. For JSON input the caller passes the system; for cursor input it is read
 * from system_measurement. getContentValues adds it to the parent's values. In the Parcel it
 * follows the inherited id and name.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочника вида:
 * "diameter_id", "diameter_name"
 */

public class HandbookRecordTyreDiameter extends HandbookRecordDiameter implements DatabaseOperation, Parcelable {

    private String mSystemMeasurement;

    public HandbookRecordTyreDiameter(JsonElement source, String systemMeasurement) {
        super(source);
        this.mSystemMeasurement = systemMeasurement;
    }

    /**
     * The parent reads the id and name from the row first, so the row must hold system_measurement
     * alongside the diameter columns.
     */
    public HandbookRecordTyreDiameter(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            mSystemMeasurement = cursor.getString(cursor.getColumnIndex("system_measurement"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        // Starting from the parent's map keeps diameter_id and diameter_name in it, so the result
        // has three columns.
        ContentValues contentValues = super.getContentValues();
        contentValues.put("system_measurement", mSystemMeasurement);
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordTyreDiameter> CREATOR = new Creator<HandbookRecordTyreDiameter>() {
        @Override
        public HandbookRecordTyreDiameter createFromParcel(Parcel source) {
            return new HandbookRecordTyreDiameter(source);
        }

        @Override
        public HandbookRecordTyreDiameter[] newArray(int size) {
            return new HandbookRecordTyreDiameter[size];
        }
    };

    protected HandbookRecordTyreDiameter(Parcel in) {
        super(in);
        mSystemMeasurement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSystemMeasurement);
    }

}
