/*
 * Holds one row of the synonyms table. The JSON constructor first lets the inherited
 * initPairValuesFromJson fill id and name, then replaces name with the value of the synonym key
 * when that key holds one. Room uses the empty constructor and ignores the others. rowId, id and
 * name are parcelled in a fixed order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник синонимов названий запчастей
 */
@Entity(tableName = "synonyms")
public class HandbookSynonymEntity extends PairEntity {

    @ColumnInfo(name = "synonym_id")
    private Long id;
    @ColumnInfo(name = "synonym_name")
    private String name;

    public HandbookSynonymEntity() {

    }

    @Ignore
    public HandbookSynonymEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
        // The server sends the synonym text under "synonym", not "name".
        if (jsonElement != null && jsonElement.isJsonObject()) {
            // A missing key or JSON null keeps whatever name initPairValuesFromJson set. For
            // {"synonym": "hood"}, name ends as "hood" whatever the initializer set, and a numeric
            // value such as 12 becomes "12".
            JsonElement synonymElement = jsonElement.getAsJsonObject().get("synonym");
            if (synonymElement != null && !synonymElement.isJsonNull()) {
                name = synonymElement.getAsString();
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

    /**
     * Reads rowId, id, name in the same order writeToParcel writes them.
     */
    @Ignore
    protected HandbookSynonymEntity(Parcel in) {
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
     * Parcelable factory; Android needs this public static CREATOR field.
     */
    public static final Creator<HandbookSynonymEntity> CREATOR = new Creator<HandbookSynonymEntity>() {
        @Override
        public HandbookSynonymEntity createFromParcel(Parcel in) {
            return new HandbookSynonymEntity(in);
        }

        @Override
        public HandbookSynonymEntity[] newArray(int size) {
            return new HandbookSynonymEntity[size];
        }
    };
}
