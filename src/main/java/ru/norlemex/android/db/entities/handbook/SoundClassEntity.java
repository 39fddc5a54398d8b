/*
 * Room entity for the "sound_classes" table: a sound class's id and name tied to the sound type it
 * was loaded for. It is filled either from JSON together with the caller's soundTypeId or by Room
 * through the no-argument constructor, and it travels between components as a Parcelable.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

/**
 * Таблица хранит справочник классов автозвука для типа soundTypeId
 */
@Entity(tableName = "sound_classes")
public class SoundClassEntity extends BaseSoundEntity {

    @ColumnInfo(name = "class_id")
    private Long id;
    @ColumnInfo(name = "class_name")
    private String name;

    public SoundClassEntity() {

    }

    @Ignore
    public SoundClassEntity(JsonElement jsonElement, Long soundTypeId) {
        initPairValuesFromJson(jsonElement);
        this.soundTypeId = soundTypeId;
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
    protected SoundClassEntity(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them: rowId, id, name,
        // soundTypeId, soundTypeName; changing one side alone shifts every later value.
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        soundTypeId = (Long) in.readValue(Long.class.getClassLoader());
        soundTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(soundTypeId);
        dest.writeString(soundTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoundClassEntity> CREATOR = new Creator<SoundClassEntity>() {
        @Override
        public SoundClassEntity createFromParcel(Parcel in) {
            return new SoundClassEntity(in);
        }

        @Override
        public SoundClassEntity[] newArray(int size) {
            return new SoundClassEntity[size];
        }
    };
}
