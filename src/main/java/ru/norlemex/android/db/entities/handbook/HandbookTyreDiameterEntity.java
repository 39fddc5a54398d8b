/*
 * Holds one row of the tyre_diameters table. id and name come from a server JSON element through
 * the inherited initPairValuesFromJson. systemMeasurement is passed in by the caller rather than
 * read from the JSON. Keeping that value in its own column lets entries of both measurement
 * systems share one table, told apart by the column. Room creates rows with the empty constructor
 * and ignores the JSON and Parcel constructors. rowId, id, name and systemMeasurement are
 * parcelled in one fixed order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник диаметров шин; systemMeasurement - metrical или imperial
 */
@Entity(tableName = "tyre_diameters")
public class HandbookTyreDiameterEntity extends PairEntity {

    @ColumnInfo(name = "diameter_id")
    private Long id;
    @ColumnInfo(name = "diameter_name")
    private String name;
    /**
     * The caller's string is stored unchanged; nothing here checks it against a fixed set.
     */
    @ColumnInfo(name = "system_measurement")
    private String systemMeasurement;

    public HandbookTyreDiameterEntity() {

    }

    @Ignore
    public HandbookTyreDiameterEntity(JsonElement jsonElement, String systemMeasurement) {
        initPairValuesFromJson(jsonElement);
        this.systemMeasurement = systemMeasurement;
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

    public String getSystemMeasurement() {
        return systemMeasurement;
    }

    public void setSystemMeasurement(String systemMeasurement) {
        this.systemMeasurement = systemMeasurement;
    }

    /**
     * The read order rowId, id, name, systemMeasurement mirrors writeToParcel.
     */
    @Ignore
    protected HandbookTyreDiameterEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        systemMeasurement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(systemMeasurement);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory, found by Android through this public static name.
     */
    public static final Creator<HandbookTyreDiameterEntity> CREATOR = new Creator<HandbookTyreDiameterEntity>() {
        @Override
        public HandbookTyreDiameterEntity createFromParcel(Parcel in) {
            return new HandbookTyreDiameterEntity(in);
        }

        @Override
        public HandbookTyreDiameterEntity[] newArray(int size) {
            return new HandbookTyreDiameterEntity[size];
        }
    };
}
