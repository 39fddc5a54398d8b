/*
 * Holds one row of the models table, tied to its mark through markId. From JSON it takes id and
 * name through the inherited initPairValuesFromJson, section from the caller, and markId from
 * either the firm_id or the mark_id key. From a cursor it reads the stored columns, with section
 * optional. markName is not a table column, so it is lost on a database round trip but kept when
 * the entity is parcelled. Room uses the empty constructor and ignores the others.
 */
package ru.norlemex.android.db.entities.handbook;

import android.database.Cursor;
import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.braremex.utils.CursorHelper;
import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник моделей марки по разделам; markName в таблице не хранится
 */
@Entity(tableName = "models")
public class HandbookModelEntity extends PairEntity {

    /**
     * Uses the same column name, mark_id, as the marks table uses for its id.
     */
    @ColumnInfo(name = "mark_id")
    private Long markId;
    @ColumnInfo(name = "model_id")
    private Long id;
    @ColumnInfo(name = "model_name")
    private String name;
    private String section;
    /**
     * Filled only through setMarkName or a Parcel; no constructor here sets it from JSON or a
     * cursor.
     */
    @Ignore
    private String markName;

    public HandbookModelEntity() {

    }

    @Ignore
    public HandbookModelEntity(JsonElement jsonElement, String section) {
        initPairValuesFromJson(jsonElement);
        this.section = section;
        // The mark comes as firm_id or as mark_id, depending on the handbook.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            // firm_id wins whenever the key exists, even if its value is JSON null. In that case
            // markId stays null and mark_id is not tried. Example: {"firm_id": 5, "mark_id": 7}
            // gives markId 5, while {"mark_id": 7} gives 7.
            JsonElement markIdElement = jsonElement.getAsJsonObject().has("firm_id") ? jsonElement.getAsJsonObject().get("firm_id") : jsonElement.getAsJsonObject().get("mark_id");
            if (markIdElement != null && !markIdElement.isJsonNull()) {
                markId = markIdElement.getAsLong();
            }
        }
    }

    @Ignore
    public HandbookModelEntity(Cursor cursor) {
        // A null or empty cursor leaves all fields null. Otherwise the values come from the row
        // the cursor already points at.
        if (cursor != null && cursor.getCount() > 0) {
            rowId = CursorHelper.getLong(cursor, "_id");
            markId = CursorHelper.getLong(cursor, "mark_id");
            id = CursorHelper.getLong(cursor, "model_id");
            name = CursorHelper.getString(cursor, "model_name");
            // getColumnIndex returns -1 for a missing column, so a cursor whose query did not
            // select section still works and leaves section null.
            if (cursor.getColumnIndex("section") != -1) {
                section = CursorHelper.getString(cursor, "section");
            }
        }
    }

    public Long getMarkId() {
        return markId;
    }

    public void setMarkId(Long markId) {
        this.markId = markId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    /**
     * Must match writeToParcel field for field: rowId, markId, id, name, section, markName.
     */
    @Ignore
    protected HandbookModelEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        markId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        section = in.readString();
        markName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(markId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(section);
        dest.writeString(markName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory, found by Android through this exact name.
     */
    public static final Creator<HandbookModelEntity> CREATOR = new Creator<HandbookModelEntity>() {
        @Override
        public HandbookModelEntity createFromParcel(Parcel in) {
            return new HandbookModelEntity(in);
        }

        @Override
        public HandbookModelEntity[] newArray(int size) {
            return new HandbookModelEntity[size];
        }
    };
}
