/*
 * Room entity for the "tuning_types" table: a tuning type's id and name, stored with the
 * category_id of the tuning category it was loaded for. The category name is held only in memory
 * and set by callers through setTuningCategoryName, yet it is carried along when the object is
 * parcelled. Room uses the no-argument constructor and the setters; the JSON constructor combines
 * parsed id and name with the caller's category.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник типов тюнинга; tuningCategoryId - категория, для которой они загружены
 */
@Entity(tableName = "tuning_types")
public class TuningTypeEntity extends PairEntity {

    @ColumnInfo(name = "type_id")
    private Long id;
    @ColumnInfo(name = "type_name")
    private String name;
    /**
     * Never read from the JSON element; it comes from the constructor argument or from the stored
     * column.
     */
    @ColumnInfo(name = "category_id")
    private Long tuningCategoryId;
    @Ignore
    private String tuningCategoryName;

    public TuningTypeEntity() {

    }

    @Ignore
    public TuningTypeEntity(JsonElement jsonElement, Long tuningCategoryId) {
        initPairValuesFromJson(jsonElement);
        this.tuningCategoryId = tuningCategoryId;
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

    public Long getTuningCategoryId() {
        return tuningCategoryId;
    }

    public void setTuningCategoryId(Long tuningCategoryId) {
        this.tuningCategoryId = tuningCategoryId;
    }

    public String getTuningCategoryName() {
        return tuningCategoryName;
    }

    public void setTuningCategoryName(String tuningCategoryName) {
        this.tuningCategoryName = tuningCategoryName;
    }

    @Ignore
    protected TuningTypeEntity(Parcel in) {
        // Order is rowId, id, name, tuningCategoryId, tuningCategoryName, mirroring writeToParcel;
        // tuningCategoryName survives the parcel though not the database.
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        tuningCategoryId = (Long) in.readValue(Long.class.getClassLoader());
        tuningCategoryName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(tuningCategoryId);
        dest.writeString(tuningCategoryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TuningTypeEntity> CREATOR = new Creator<TuningTypeEntity>() {
        @Override
        public TuningTypeEntity createFromParcel(Parcel in) {
            return new TuningTypeEntity(in);
        }

        @Override
        public TuningTypeEntity[] newArray(int size) {
            return new TuningTypeEntity[size];
        }
    };
}
