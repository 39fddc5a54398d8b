/*
 * Reference-book record whose id and name map to the diameter_id and diameter_name columns. JSON
 * input goes through the base id and name parsing, a cursor row is read from those two columns,
 * and getContentValues writes the same two columns back. The Parcel carries only the inherited
 * fields.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочников вида:
 * "diameter_id", "diameter_name"
 */

public class HandbookRecordDiameter extends BaseRecord implements DatabaseOperation, Parcelable {

    public HandbookRecordDiameter(JsonElement source) {
        super(source);
    }

    /**
     * A null or empty cursor leaves the id unset and the name empty. Otherwise the current row
     * must contain both columns, because getColumnIndex returns -1 for a missing one.
     */
    public HandbookRecordDiameter(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("diameter_id")));
            name = cursor.getString(cursor.getColumnIndex("diameter_name"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("diameter_id", getId());
        contentValues.put("diameter_name", getName());
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordDiameter> CREATOR = new Creator<HandbookRecordDiameter>() {
        @Override
        public HandbookRecordDiameter createFromParcel(Parcel source) {
            return new HandbookRecordDiameter(source);
        }

        @Override
        public HandbookRecordDiameter[] newArray(int size) {
            return new HandbookRecordDiameter[size];
        }
    };

    /**
     * Adds nothing beyond the base id and name, so the tyre diameter subclass can append its own
     * field after calling super.
     */
    protected HandbookRecordDiameter(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
