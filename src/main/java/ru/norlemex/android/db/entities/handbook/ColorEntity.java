/*
 * Holds one row of the colors table: an id and a name. These come either from a server JSON
 * element through the inherited initPairValuesFromJson or from a cursor over that table. Room
 * creates instances with the empty constructor and ignores the JSON, cursor and Parcel
 * constructors. rowId, id and name are written to and read from a Parcel in the same order.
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
 * Таблица хранит справочник цветов
 */
@Entity(tableName = "colors")
public class ColorEntity extends PairEntity {

    @ColumnInfo(name = "color_id")
    private Long id;
    @ColumnInfo(name = "color_name")
    private String name;

    /**
     * Needed by Room, which sets the fields directly after creating the object.
     */
    public ColorEntity() {

    }

    @Ignore
    public ColorEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
    }

    @Ignore
    public ColorEntity(Cursor cursor) {
        // With a null or empty cursor all fields stay null. Otherwise the row at the cursor's
        // current position is read, since getCount does not move it. Columns are looked up by the
        // same names as in the ColumnInfo annotations.
        if (cursor != null && cursor.getCount() > 0) {
            rowId = CursorHelper.getLong(cursor, "_id");
            id = CursorHelper.getLong(cursor, "color_id");
            name = CursorHelper.getString(cursor, "color_name");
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

    /**
     * Field order must mirror writeToParcel: rowId, id, name.
     */
    @Ignore
    protected ColorEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android looks up this exact public static field.
     */
    public static final Creator<ColorEntity> CREATOR = new Creator<ColorEntity>() {
        @Override
        public ColorEntity createFromParcel(Parcel in) {
            return new ColorEntity(in);
        }

        @Override
        public ColorEntity[] newArray(int size) {
            return new ColorEntity[size];
        }
    };
}
