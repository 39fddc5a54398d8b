/*
 * Room entity for the "regions" table, holding one region's id and name and usable wherever a
 * PlaceEntityInterface is expected. Instances come from Room through the no-argument constructor
 * and setters, from an id and name, from a JSON element, or from the current row of a Cursor. The
 * Parcel constructor and writeToParcel must keep the same field order so that a region passed
 * between Android components comes back intact.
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
 * Таблица хранит справочник регионов
 */
@Entity(tableName = "regions")
public class RegionEntity extends PairEntity implements PlaceEntityInterface {

    @ColumnInfo(name = "region_id")
    private Long id;
    @ColumnInfo(name = "region_name")
    private String name;

    public RegionEntity() {

    }

    @Ignore
    public RegionEntity(Long id, String name) {
        initPairValues(id, name);
    }

    @Ignore
    public RegionEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
    }

    @Ignore
    public RegionEntity(Cursor cursor) {
        // Reads the cursor's current row without moving it, so the caller must position it first;
        // a null or empty cursor leaves rowId, id and name null.
        if (cursor != null && cursor.getCount() > 0) {
            rowId = CursorHelper.getLong(cursor, "_id");
            id = CursorHelper.getLong(cursor, "region_id");
            name = CursorHelper.getString(cursor, "region_name");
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

    @Ignore
    protected RegionEntity(Parcel in) {
        // Order is rowId, id, name, as writeToParcel writes them; readValue gives back null for a
        // Long written as null.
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

    public static final Creator<RegionEntity> CREATOR = new Creator<RegionEntity>() {
        @Override
        public RegionEntity createFromParcel(Parcel in) {
            return new RegionEntity(in);
        }

        @Override
        public RegionEntity[] newArray(int size) {
            return new RegionEntity[size];
        }
    };
}
