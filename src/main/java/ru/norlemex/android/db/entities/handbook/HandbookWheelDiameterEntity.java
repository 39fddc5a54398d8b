/*
 * Holds one row of the wheel_diameters table. id and name are filled from a server JSON element by
 * the inherited initPairValuesFromJson, and nothing else is added. Room creates rows with the
 * empty constructor and ignores the JSON and Parcel constructors. There is no cursor constructor,
 * so rows come back only through Room. rowId, id and name cross component boundaries through a
 * Parcel in that order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник диаметров дисков
 */
@Entity(tableName = "wheel_diameters")
public class HandbookWheelDiameterEntity extends PairEntity {

    @ColumnInfo(name = "diameter_id")
    private Long id;
    @ColumnInfo(name = "diameter_name")
    private String name;

    /**
     * Room needs this constructor and sets the fields itself.
     */
    public HandbookWheelDiameterEntity() {

    }

    @Ignore
    public HandbookWheelDiameterEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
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
     * Must read in the order writeToParcel writes: rowId, id, name.
     */
    @Ignore
    protected HandbookWheelDiameterEntity(Parcel in) {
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
     * Parcelable factory; Android looks it up under this exact name.
     */
    public static final Creator<HandbookWheelDiameterEntity> CREATOR = new Creator<HandbookWheelDiameterEntity>() {
        @Override
        public HandbookWheelDiameterEntity createFromParcel(Parcel in) {
            return new HandbookWheelDiameterEntity(in);
        }

        @Override
        public HandbookWheelDiameterEntity[] newArray(int size) {
            return new HandbookWheelDiameterEntity[size];
        }
    };
}
