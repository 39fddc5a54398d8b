/*
 * Holds one row of the marks table. From JSON, id and name come through the inherited
 * initPairValuesFromJson, section is given by the caller, and the country id is read from the
 * id_country key of the same object. Room builds instances with the empty constructor and ignores
 * the JSON constructor. There is no cursor constructor, so rows are read back only through Room.
 * All five fields, including the inherited rowId, are parcelled in one fixed order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник марок по разделам; idCountry - страна марки (2 - Япония)
 */
@Entity(tableName = "marks")
public class HandbookMarkEntity extends PairEntity {

    @ColumnInfo(name = "mark_id")
    private Long id;
    @ColumnInfo(name = "mark_name")
    private String name;
    /**
     * Has no ColumnInfo, so the column takes the field name section.
     */
    private String section;
    @ColumnInfo(name = "id_country")
    private Long idCountry;

    public HandbookMarkEntity() {

    }

    @Ignore
    public HandbookMarkEntity(JsonElement jsonElement, String section) {
        initPairValuesFromJson(jsonElement);
        this.section = section;
        // The country is optional: a missing key or JSON null leaves idCountry null, and a
        // non-object element skips this block entirely. For {"id_country": 3}, idCountry becomes
        // 3. A value that cannot be read as a long makes getAsLong throw out of the constructor.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            JsonElement countryElement = jsonElement.getAsJsonObject().get("id_country");
            if (countryElement != null && !countryElement.isJsonNull()) {
                idCountry = countryElement.getAsLong();
            }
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

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Long getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(Long idCountry) {
        this.idCountry = idCountry;
    }

    /**
     * Reads in the write order rowId, id, name, section, idCountry. idCountry is last, so it must
     * stay last on both sides.
     */
    @Ignore
    protected HandbookMarkEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        section = in.readString();
        idCountry = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(section);
        dest.writeValue(idCountry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory; Android finds it by this exact public static name.
     */
    public static final Creator<HandbookMarkEntity> CREATOR = new Creator<HandbookMarkEntity>() {
        @Override
        public HandbookMarkEntity createFromParcel(Parcel in) {
            return new HandbookMarkEntity(in);
        }

        @Override
        public HandbookMarkEntity[] newArray(int size) {
            return new HandbookMarkEntity[size];
        }
    };
}
