/*
 * Room entity for the "towns" table: a town's id and name plus the region_id that links it to a
 * region. The JSON constructor reads id and name through the inherited helper and then takes the
 * region from the "id_s_region" key. Room and the Parcel path work on the plain fields. In the
 * parcel layout regionId comes before the town id, so both sides must keep that order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник городов; regionId связывает город с регионом
 */
@Entity(tableName = "towns")
public class TownEntity extends PairEntity implements PlaceEntityInterface {

    /**
     * The column name matches the one RegionEntity uses for its own id.
     */
    @ColumnInfo(name = "region_id")
    private Long regionId;
    @ColumnInfo(name = "town_id")
    private Long id;
    @ColumnInfo(name = "town_name")
    private String name;

    public TownEntity() {

    }

    @Ignore
    public TownEntity(Long id, String name) {
        initPairValues(id, name);
    }

    @Ignore
    public TownEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
        // Only a JSON object can carry the region. For example, {"id_s_region": 77} gives regionId
        // 77, while a missing key or a JSON null leaves regionId null.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            JsonElement regionIdElement = jsonElement.getAsJsonObject().get("id_s_region");
            if (regionIdElement != null && !regionIdElement.isJsonNull()) {
                regionId = regionIdElement.getAsLong();
            }
        }
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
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
    protected TownEntity(Parcel in) {
        // Order is rowId, regionId, id, name, and it must stay in step with writeToParcel.
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        regionId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(regionId);
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TownEntity> CREATOR = new Creator<TownEntity>() {
        @Override
        public TownEntity createFromParcel(Parcel in) {
            return new TownEntity(in);
        }

        @Override
        public TownEntity[] newArray(int size) {
            return new TownEntity[size];
        }
    };
}
