/*
 * Holds one row of the categories table and can be built four ways: by Room through the empty
 * constructor, from a server JSON element plus the section it was loaded for, from an id and name
 * pair, or from a database cursor. From JSON, id and name are filled by the inherited
 * initPairValuesFromJson. section is never read from JSON and must be supplied by the caller. The
 * same fields, including the inherited rowId, pass between components through a Parcel in one
 * fixed order.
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
 * Таблица хранит справочник категорий (тюнинга, шин) по разделам
 */
@Entity(tableName = "categories")
public class CategoryEntity extends PairEntity {

    /**
     * Stored as category_id. This is separate from the inherited rowId, which the cursor
     * constructor reads from the _id column.
     */
    @ColumnInfo(name = "category_id")
    private Long id;
    @ColumnInfo(name = "category_name")
    private String name;
    /**
     * Has no ColumnInfo, so Room names the column section; the cursor constructor reads that same
     * name.
     */
    private String section;

    /**
     * Room builds rows through this constructor and fills the fields itself. The other
     * constructors are marked Ignore so Room does not pick them.
     */
    public CategoryEntity() {

    }

    @Ignore
    public CategoryEntity(Long id, String name) {
        initPairValues(id, name);
    }

    @Ignore
    public CategoryEntity(JsonElement jsonElement, String section) {
        initPairValuesFromJson(jsonElement);
        this.section = section;
    }

    @Ignore
    public CategoryEntity(Cursor cursor) {
        // A null or empty cursor leaves every field null. getCount does not move the cursor, so
        // the values come from whatever row the cursor already points at.
        if (cursor != null && cursor.getCount() > 0) {
            rowId = CursorHelper.getLong(cursor, "_id");
            id = CursorHelper.getLong(cursor, "category_id");
            name = CursorHelper.getString(cursor, "category_name");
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

    /**
     * Reads in exactly the order writeToParcel writes: rowId, id, name, section. Changing one side
     * without the other shifts every later field. readValue restores a written null as null.
     */
    @Ignore
    protected CategoryEntity(Parcel in) {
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds entities from a Parcel through this field, so it must stay public static
     * and named CREATOR.
     */
    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };
}
