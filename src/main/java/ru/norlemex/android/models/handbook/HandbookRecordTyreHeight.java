/*
 * Tyre height record that maps id and name to height_id and height_name and adds a
 * measurement-system string. The system comes from the caller for JSON input and from the
 * system_measurement column for cursor input. getContentValues writes all three columns. Parcel
 * data is the base id and name, then the system string.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочника высот шин вида:
 * "height_id", "height_name" с указанием системы измерения
 */

public class HandbookRecordTyreHeight extends BaseRecord implements DatabaseOperation, Parcelable {

    private String mSystemMeasurement;

    /**
     * The JSON gives only the id and name, through the base class. Example: {"id": 1, "name":
     * "55"} with "x" gives id 1, name "55" and system "x".
     */
    public HandbookRecordTyreHeight(JsonElement source, String systemMeasurement) {
        super(source);
        this.mSystemMeasurement = systemMeasurement;
    }

    /**
     * Expects height_id, height_name and system_measurement in the current row; a null or empty
     * cursor keeps the defaults.
     */
    public HandbookRecordTyreHeight(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("height_id")));
            name = cursor.getString(cursor.getColumnIndex("height_name"));
            mSystemMeasurement = cursor.getString(cursor.getColumnIndex("system_measurement"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("height_id", getId());
        contentValues.put("height_name", getName());
        contentValues.put("system_measurement", mSystemMeasurement);
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordTyreHeight> CREATOR = new Creator<HandbookRecordTyreHeight>() {
        @Override
        public HandbookRecordTyreHeight createFromParcel(Parcel source) {
            return new HandbookRecordTyreHeight(source);
        }

        @Override
        public HandbookRecordTyreHeight[] newArray(int size) {
            return new HandbookRecordTyreHeight[size];
        }
    };

    /**
     * Reads the system string after super, matching writeToParcel.
     */
    protected HandbookRecordTyreHeight(Parcel in) {
        super(in);
        mSystemMeasurement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSystemMeasurement);
    }

}
