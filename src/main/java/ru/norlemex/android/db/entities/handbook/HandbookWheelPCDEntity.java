/*
 * Holds one row of the wheel_pcd table, where only the name is a column. The JSON constructor
 * accepts either an object, handled by the inherited initPairValuesFromJson, or a bare JSON
 * primitive whose string form becomes the name. id is ignored by Room, so it exists only in memory
 * and in Parcels, and is null after a row is loaded from the database.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник разболтовок (PCD) дисков; у записи только название, id не хранится
 */
@Entity(tableName = "wheel_pcd")
public class HandbookWheelPCDEntity extends PairEntity {

    /**
     * Not a column: Room skips it on insert, but writeToParcel still carries it.
     */
    @Ignore
    private Long id;
    @ColumnInfo(name = "pcd_name")
    private String name;

    public HandbookWheelPCDEntity() {

    }

    @Ignore
    public HandbookWheelPCDEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
        // The server sends either {id, name} objects or bare strings.
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            name = jsonElement.getAsString();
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
     * Reads rowId, id, name in write order; id is parcelled even though Room skips it.
     */
    @Ignore
    protected HandbookWheelPCDEntity(Parcel in) {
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
     * Parcelable factory; it must stay public static and named CREATOR.
     */
    public static final Creator<HandbookWheelPCDEntity> CREATOR = new Creator<HandbookWheelPCDEntity>() {
        @Override
        public HandbookWheelPCDEntity createFromParcel(Parcel in) {
            return new HandbookWheelPCDEntity(in);
        }

        @Override
        public HandbookWheelPCDEntity[] newArray(int size) {
            return new HandbookWheelPCDEntity[size];
        }
    };
}
