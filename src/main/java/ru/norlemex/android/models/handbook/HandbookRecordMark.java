/*
 * Record from the marks reference book, stored under mark_id and mark_name, plus a section string.
 * The section never comes from the JSON: the caller passes it to the JSON constructor, while the
 * cursor constructor reads it from the section column and getContentValues writes it back. In the
 * Parcel the section follows the base id and name.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочника марок
 */

public class HandbookRecordMark extends BaseRecord implements DatabaseOperation, Parcelable {

    private String mSection;

    /**
     * Example: {"id": 7, "name": "X"} with section "s" gives id 7, name "X" and section "s".
     */
    public HandbookRecordMark(JsonElement source, String section) {
        super(source);
        this.mSection = section;
    }

    /**
     * Expects mark_id, mark_name and section in the current row; a null or empty cursor keeps the
     * defaults.
     */
    public HandbookRecordMark(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("mark_id")));
            name = cursor.getString(cursor.getColumnIndex("mark_name"));
            mSection = cursor.getString(cursor.getColumnIndex("section"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mark_id", getId());
        contentValues.put("mark_name", getName());
        contentValues.put("section", mSection);
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordMark> CREATOR = new Creator<HandbookRecordMark>() {
        @Override
        public HandbookRecordMark createFromParcel(Parcel source) {
            return new HandbookRecordMark(source);
        }

        @Override
        public HandbookRecordMark[] newArray(int size) {
            return new HandbookRecordMark[size];
        }
    };

    protected HandbookRecordMark(Parcel in) {
        super(in);
        mSection = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSection);
    }
}
