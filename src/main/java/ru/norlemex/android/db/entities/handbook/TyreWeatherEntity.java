/*
 * Room entity for the "tyre_weather" table: one tyre season's id and name. It is built by Room
 * through the no-argument constructor, from an id and name, from JSON, or from a Cursor row, and
 * it is parcelled as rowId, id, name.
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
 * Таблица хранит справочник сезонности шин
 */
@Entity(tableName = "tyre_weather")
public class TyreWeatherEntity extends PairEntity {

    @ColumnInfo(name = "weather_id")
    private Long id;
    @ColumnInfo(name = "weather_name")
    private String name;

    public TyreWeatherEntity() {

    }

    @Ignore
    public TyreWeatherEntity(Long id, String name) {
        initPairValues(id, name);
    }

    @Ignore
    public TyreWeatherEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
    }

    @Ignore
    public TyreWeatherEntity(Cursor cursor) {
        // Columns "_id", "weather_id" and "weather_name" are read from the cursor's current row
        // without moving it; a null or empty cursor leaves all three null.
        if (cursor != null && cursor.getCount() > 0) {
            rowId = CursorHelper.getLong(cursor, "_id");
            id = CursorHelper.getLong(cursor, "weather_id");
            name = CursorHelper.getString(cursor, "weather_name");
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
    protected TyreWeatherEntity(Parcel in) {
        // Must read in the same order writeToParcel writes; readValue returns null for a Long that
        // was written as null.
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Long with its type, so a null rowId or id still round-trips as
        // null.
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TyreWeatherEntity> CREATOR = new Creator<TyreWeatherEntity>() {
        @Override
        public TyreWeatherEntity createFromParcel(Parcel in) {
            return new TyreWeatherEntity(in);
        }

        @Override
        public TyreWeatherEntity[] newArray(int size) {
            return new TyreWeatherEntity[size];
        }
    };
}
