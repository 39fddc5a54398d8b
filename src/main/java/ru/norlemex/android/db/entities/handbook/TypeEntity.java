/*
 * Room entity for the "types" table, where types from several sections share one table and the
 * section string tells them apart. A row can come from JSON together with the caller's section,
 * from the current row of a Cursor, or from Room itself. It is also passed between components as a
 * Parcelable.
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
 * Таблица хранит справочник типов (кузова, техники, звука) по разделам
 */
@Entity(tableName = "types")
public class TypeEntity extends PairEntity {

    @ColumnInfo(name = "type_id")
    private Long id;
    @ColumnInfo(name = "type_name")
    private String name;
    private String section;

    public TypeEntity() {

    }

    @Ignore
    public TypeEntity(JsonElement jsonElement, String section) {
        // The section is not read from the JSON; the caller supplies the section whose list was
        // loaded.
        initPairValuesFromJson(jsonElement);
        this.section = section;
    }

    @Ignore
    public TypeEntity(Cursor cursor) {
        // A null or empty cursor leaves every field null. Otherwise the cursor's current position
        // is read as it is, so the caller must move it first.
        if (cursor != null && cursor.getCount() > 0) {
            rowId = CursorHelper.getLong(cursor, "_id");
            id = CursorHelper.getLong(cursor, "type_id");
            name = CursorHelper.getString(cursor, "type_name");
            section = CursorHelper.getString(cursor, "section");
        }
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

    @Ignore
    protected TypeEntity(Parcel in) {
        // Read order is rowId, id, name, section, and it must match writeToParcel.
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        section = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(section);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeEntity> CREATOR = new Creator<TypeEntity>() {
        @Override
        public TypeEntity createFromParcel(Parcel in) {
            return new TypeEntity(in);
        }

        @Override
        public TypeEntity[] newArray(int size) {
            return new TypeEntity[size];
        }
    };
}
