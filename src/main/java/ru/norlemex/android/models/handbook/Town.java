/*
 * Holds a town record that points to its region by id, built from an id and name, server JSON, a
 * cursor row or a parcel. The region id comes from the id_s_region JSON field or the region_id
 * column, and getContentValues stores it with town_id and town_name under the same region_id
 * column name that Region uses. It stays 0 whenever the source does not supply it, as with the
 * id-and-name constructor.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

public class Town extends BaseRecord implements Parcelable, DatabaseOperation {

	/**
	 * 0 means no region was supplied.
	 */
	private long regionId = 0;

	public Town(long pId, String pName) {
		super(pId, pName);
	}

	public Town(Cursor pCursor) {
		super(pCursor);
		if (pCursor != null && pCursor.getCount() > 0) {
			regionId = pCursor.getLong(pCursor.getColumnIndex("region_id"));
			setId(pCursor.getLong(pCursor.getColumnIndex("town_id")));
			name = pCursor.getString(pCursor.getColumnIndex("town_name"));
		}
	}

	protected Town(Parcel in) {
		super(in);
		// Read after the base fields, matching the order in writeToParcel.
		regionId = in.readLong();
	}

	public Town(JsonElement jsonElement) {
		super(jsonElement);

		// A null, non-object or JSON-null input, or a missing field, leaves regionId at 0; e.g.
		// {"id_s_region": 12} gives 12.
		if (jsonElement != null && jsonElement.isJsonObject()) {
			JsonElement loIdRegion = jsonElement.getAsJsonObject().get(
					"id_s_region");
			if (loIdRegion != null && !loIdRegion.isJsonNull()) {
				regionId = loIdRegion.getAsLong();
			}
		}

	}

	private void setRegionId(long pId) {
		regionId = pId;
	}

	public long getRegionId() {
		return regionId;
	}

	@Override
	public String toString() {
		// Appends the region id to the base text so it shows up in logs.
		return super.toString() + ", regionId = " + regionId;
	}

	@Override
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("town_id", getId());
		values.put("town_name", getName());
		values.put("region_id", getRegionId());
		return values;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(regionId);
    }

    public static final Parcelable.Creator<Town> CREATOR = new Parcelable.Creator<Town>() {
        @Override
        public Town createFromParcel(Parcel in) {
            return new Town(in);
        }

        @Override
        public Town[] newArray(int size) {
            return new Town[size];
        }
    };
}
