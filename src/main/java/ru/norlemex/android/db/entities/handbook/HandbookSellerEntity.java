/*
 * Holds one row of the sellers table, including the region and town the seller belongs to. The
 * JSON constructor takes id and name through the inherited initPairValuesFromJson, then reads
 * id_region and id_town from the same object into the region_id and town_id columns. Room creates
 * instances through the empty constructor and ignores the JSON and Parcel ones. There is no cursor
 * constructor, so rows are read back only through Room. The five fields are parcelled in a fixed
 * order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Таблица хранит справочник продавцов (фирм)
 */
@Entity(tableName = "sellers")
public class HandbookSellerEntity extends PairEntity {

    @ColumnInfo(name = "seller_id")
    private Long id;
    @ColumnInfo(name = "seller_name")
    private String name;
    /**
     * Filled from the JSON key id_region, not region_id; the JSON key and the column name differ,
     * and the same holds for the town.
     */
    @ColumnInfo(name = "region_id")
    private Long regionId;
    @ColumnInfo(name = "town_id")
    private Long townId;

    public HandbookSellerEntity() {

    }

    @Ignore
    public HandbookSellerEntity(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
        // Region and town are read independently: either may be missing or JSON null, and is then
        // left null. Example: {"id_region": 4, "id_town": null} sets regionId to 4 and leaves
        // townId null. A non-object element skips both.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            JsonElement regionIdElement = jsonElement.getAsJsonObject().get("id_region");
            if (regionIdElement != null && !regionIdElement.isJsonNull()) {
                regionId = regionIdElement.getAsLong();
            }
            JsonElement townIdElement = jsonElement.getAsJsonObject().get("id_town");
            if (townIdElement != null && !townIdElement.isJsonNull()) {
                townId = townIdElement.getAsLong();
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

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getTownId() {
        return townId;
    }

    public void setTownId(Long townId) {
        this.townId = townId;
    }

    /**
     * The order rowId, id, name, regionId, townId must match writeToParcel exactly.
     */
    @Ignore
    protected HandbookSellerEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        regionId = (Long) in.readValue(Long.class.getClassLoader());
        townId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(regionId);
        dest.writeValue(townId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory, looked up by Android under this name.
     */
    public static final Creator<HandbookSellerEntity> CREATOR = new Creator<HandbookSellerEntity>() {
        @Override
        public HandbookSellerEntity createFromParcel(Parcel in) {
            return new HandbookSellerEntity(in);
        }

        @Override
        public HandbookSellerEntity[] newArray(int size) {
            return new HandbookSellerEntity[size];
        }
    };
}
