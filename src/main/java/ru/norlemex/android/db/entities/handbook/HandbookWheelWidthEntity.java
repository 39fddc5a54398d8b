/*
 * Holds one row of the wheel_widths table, where only the name is stored. The JSON constructor
 * handles an object through the inherited initPairValuesFromJson and a bare primitive by taking
 * its string form as the name. Because Room ignores id, a row loaded from the database always has
 * a null id, though a Parcel still carries it. Room uses the empty constructor; rowId, id and name
 * are parcelled in a fixed order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник ширин дисков; у записи только название, id не хранится
 */
@Entity(tableName = "wheel_widths")
public class HandbookWheelWidthEntity extends PairEntity {

    /**
     * Not stored by Room; set it only for in-memory or parcelled use.
     */
    @Ignore
    private Long id;
    @ColumnInfo(name = "width_name")
    private String name;

    public HandbookWheelWidthEntity() {

    }

    @Ignore
    public HandbookWheelWidthEntity(JsonElement jsonElement) {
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
     * Must read rowId, id, name in the order writeToParcel writes them.
     */
    @Ignore
    protected HandbookWheelWidthEntity(Parcel in) {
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
     * Parcelable factory, found by Android through this public static name.
     */
    public static final Creator<HandbookWheelWidthEntity> CREATOR = new Creator<HandbookWheelWidthEntity>() {
        @Override
        public HandbookWheelWidthEntity createFromParcel(Parcel in) {
            return new HandbookWheelWidthEntity(in);
        }

        @Override
        public HandbookWheelWidthEntity[] newArray(int size) {
            return new HandbookWheelWidthEntity[size];
        }
    };
}
