/*
 * Holds one row of the tyre_widths table. The inherited initPairValuesFromJson fills id and name
 * from a server JSON element, while the caller supplies systemMeasurement. Storing the system in
 * its own column keeps widths of both systems in one table, distinguished by that column. Room
 * creates rows through the empty constructor and ignores the JSON and Parcel constructors. rowId,
 * id, name and systemMeasurement are parcelled in that order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник ширин шин; systemMeasurement - metrical или imperial
 */
@Entity(tableName = "tyre_widths")
public class HandbookTyreWidthEntity extends PairEntity {

    @ColumnInfo(name = "width_id")
    private Long id;
    @ColumnInfo(name = "width_name")
    private String name;
    /**
     * Any string the caller passes is kept as is; no check is made here.
     */
    @ColumnInfo(name = "system_measurement")
    private String systemMeasurement;

    public HandbookTyreWidthEntity() {

    }

    @Ignore
    public HandbookTyreWidthEntity(JsonElement jsonElement, String systemMeasurement) {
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
     * The read order rowId, id, name, systemMeasurement must match writeToParcel.
     */
    @Ignore
    protected HandbookTyreWidthEntity(Parcel in) {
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
     * Parcelable factory, looked up by Android under this exact name.
     */
    public static final Creator<HandbookTyreWidthEntity> CREATOR = new Creator<HandbookTyreWidthEntity>() {
        @Override
        public HandbookTyreWidthEntity createFromParcel(Parcel in) {
            return new HandbookTyreWidthEntity(in);
        }

        @Override
        public HandbookTyreWidthEntity[] newArray(int size) {
            return new HandbookTyreWidthEntity[size];
        }
    };
}
