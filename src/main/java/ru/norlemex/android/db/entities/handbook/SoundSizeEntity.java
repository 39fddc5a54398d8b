/*
 * Room entity for the "sound_sizes" table: a size's id and name for a given sound type, plus an
 * optional SoundClassEntity kept only in memory. Room stores id, name and the inherited fields.
 * Because recordSoundClass is @Ignore, it survives only through the Parcel, where it is written
 * last as a nested Parcelable.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

/**
 * Таблица хранит справочник размеров автозвука для типа soundTypeId; recordSoundClass в таблице не хранится
 */
@Entity(tableName = "sound_sizes")
public class SoundSizeEntity extends BaseSoundEntity {

    @ColumnInfo(name = "size_id")
    private Long id;
    @ColumnInfo(name = "size_name")
    private String name;
    /**
     * Not a table column, so it is null on an entity loaded from the database until
     * setRecordSoundClass is called.
     */
    @Ignore
    private SoundClassEntity recordSoundClass;

    public SoundSizeEntity() {

    }

    @Ignore
    public SoundSizeEntity(JsonElement jsonElement, Long soundTypeId) {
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

    public SoundClassEntity getRecordSoundClass() {
        return recordSoundClass;
    }

    public void setRecordSoundClass(SoundClassEntity recordSoundClass) {
        this.recordSoundClass = recordSoundClass;
    }

    @Ignore
    protected SoundSizeEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        soundTypeId = (Long) in.readValue(Long.class.getClassLoader());
        soundTypeName = in.readString();
        // Uses SoundClassEntity's class loader to rebuild the nested object; a null written by
        // writeParcelable reads back as null.
        recordSoundClass = in.readParcelable(SoundClassEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(soundTypeId);
        dest.writeString(soundTypeName);
        // Written after all flat fields so the Parcel constructor can restore it last; flags are
        // passed through to the nested entity.
        dest.writeParcelable(recordSoundClass, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoundSizeEntity> CREATOR = new Creator<SoundSizeEntity>() {
        @Override
        public SoundSizeEntity createFromParcel(Parcel in) {
            return new SoundSizeEntity(in);
        }

        @Override
        public SoundSizeEntity[] newArray(int size) {
            return new SoundSizeEntity[size];
        }
    };
}
