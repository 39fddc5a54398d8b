/*
 * Record from the models reference book, linked to a mark by id, with an optional section. JSON
 * parsing takes the model id and name from the base class. The mark id comes from "firm_id", or
 * from "mark_id" when "firm_id" is absent. The cursor path reads mark_id, model_id and model_name,
 * plus section when that column exists. getContentValues writes those four columns. The Parcel
 * order is base fields, mark id, mark name, then section.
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
 * Класс, используемый для хранения данных по записям из справочника моделей
 * Id марки берётся из "firm_id", а при его отсутствии из "mark_id"
 */

public class HandbookRecordModel extends BaseRecord implements DatabaseOperation, Parcelable {

    /**
     * Stays 0 when the JSON source is null or not an object, or when the cursor is null or empty.
     */
    private long markId = 0;
    /**
     * Only setMarkName and the Parcel constructor assign it; the JSON and cursor constructors
     * leave it empty.
     */
    private String markName = "";

    private String mSection;

    /**
     * Конструктор из плоской структуры в виде JSON
     *
     * @param source плоская структура в виде JsonObject
     */

    public HandbookRecordModel(JsonElement source, String section) {
        super(source);

        if (source != null && source.isJsonObject()) {
            JsonObject jsonObject = source.getAsJsonObject();

            // firm_id wins: {"firm_id": 3, "mark_id": 5} gives markId 3. Without firm_id, mark_id
            // must be present as a primitive.
            if (jsonObject.has("firm_id")) {
                markId = jsonObject.getAsJsonPrimitive("firm_id").getAsLong();
            } else {
                markId = jsonObject.getAsJsonPrimitive("mark_id").getAsLong();
            }
        }
        this.mSection = section;
    }

    public HandbookRecordModel(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            markId = cursor.getLong(cursor.getColumnIndex("mark_id"));
            setId(cursor.getLong(cursor.getColumnIndex("model_id")));
            name = cursor.getString(cursor.getColumnIndex("model_name"));

            // A row without the section column leaves mSection null instead of reading at index
            // -1.
            if (cursor.getColumnIndex("section") != -1)
                mSection = cursor.getString(cursor.getColumnIndex("section"));
        }
    }

    /**
     * Конструктор из parcel для реализации Parcelable
     *
     * @param in исходная структура
     */

    protected HandbookRecordModel(Parcel in) {
        super(in);
        markId = in.readLong();
        markName = in.readString();
        mSection = in.readString();
    }

    public long getMarkId() {
        return markId;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkId(long markId) {
        this.markId = markId;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    private void setSection(String mSection) {
        this.mSection = mSection;
    }

    /**
     * Appends this class's fields to the inherited text, so a log shows the mark link and the
     * section next to the base values.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(", markId = ").append(markId);
        stringBuilder.append(", markName = ").append(markName);
        stringBuilder.append(", mSection = ").append(mSection);
        return stringBuilder.toString();
    }

    /**
     * markName is not written; the mark id alone ties the model row to its mark.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mark_id", getMarkId());
        contentValues.put("model_id", getId());
        contentValues.put("model_name", getName());
        contentValues.put("section", mSection);
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordModel> CREATOR = new Creator<HandbookRecordModel>() {
        @Override
        public HandbookRecordModel createFromParcel(Parcel source) {
            return new HandbookRecordModel(source);
        }

        @Override
        public HandbookRecordModel[] newArray(int size) {
            return new HandbookRecordModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(markId);
        dest.writeString(markName);
        dest.writeString(mSection);
    }

}
