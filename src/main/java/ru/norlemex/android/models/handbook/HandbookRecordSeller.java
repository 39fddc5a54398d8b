/*
 * Record from the sellers reference book that adds region and town ids to the base id and name.
 * JSON supplies these ids in "id_region" and "id_town". The local table uses seller_id,
 * seller_name, region_id and town_id, and getContentValues writes those same four columns. A
 * Parcel carries the base fields, then the region id, then the town id.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Класс, используемый для хранения данных по записям из справочника продавцов
 */

public class HandbookRecordSeller extends BaseRecord implements DatabaseOperation, Parcelable {

    private long regionId;    // id региона продавца
    private long townId;    // id города продавца

    /**
     * source must not be null, since isJsonObject is called on it directly. A missing or null
     * region or town keeps 0. For example, {"id": 4, "name": "A", "id_region": 12} gives regionId
     * 12 and townId 0.
     */
    public HandbookRecordSeller(JsonElement source) {
        super(source);
        if (source.isJsonObject()) {
            JsonObject jsonObject = source.getAsJsonObject();

            JsonElement regionIdElement = jsonObject.get("id_region");
            if (regionIdElement != null && !regionIdElement.isJsonNull())
                regionId = regionIdElement.getAsLong();

            JsonElement townIdElement = jsonObject.get("id_town");
            if (townIdElement != null && !townIdElement.isJsonNull())
                townId = townIdElement.getAsLong();
        }
    }

    /**
     * Reads four columns from the current row. A null or empty cursor leaves the id unset, the
     * name empty and both location ids 0.
     */
    public HandbookRecordSeller(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("seller_id")));
            name = cursor.getString(cursor.getColumnIndex("seller_name"));
            regionId = cursor.getLong(cursor.getColumnIndex("region_id"));
            townId = cursor.getLong(cursor.getColumnIndex("town_id"));
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("seller_id", getId());
        contentValues.put("seller_name", getName());
        contentValues.put("region_id", regionId);
        contentValues.put("town_id", townId);
        return contentValues;
    }

    public static final transient Parcelable.Creator<HandbookRecordSeller> CREATOR = new Creator<HandbookRecordSeller>() {
        @Override
        public HandbookRecordSeller createFromParcel(Parcel source) {
            return new HandbookRecordSeller(source);
        }

        @Override
        public HandbookRecordSeller[] newArray(int size) {
            return new HandbookRecordSeller[size];
        }
    };

    /**
     * Reads the region and then the town, the same order writeToParcel uses.
     */
    protected HandbookRecordSeller(Parcel in) {
        super(in);
        regionId = in.readLong();
        townId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(regionId);
        dest.writeLong(townId);
    }

}
