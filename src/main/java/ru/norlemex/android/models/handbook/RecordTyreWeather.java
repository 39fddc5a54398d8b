/*
 * Holds a tyre weather record keyed by the weather_id and weather_name columns, built from an id
 * and name, JSON, a cursor row or a parcel. It adds no fields of its own, so parceling passes
 * straight through to BaseRecord.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.DatabaseOperation;

public class RecordTyreWeather extends BaseRecord implements Parcelable, DatabaseOperation {
	

	
	public RecordTyreWeather(Long pId, String pName) {
		super(pId, pName);
	}

	public RecordTyreWeather(JsonElement jsonElement) {
		super(jsonElement);
	}
	
	public RecordTyreWeather(Cursor pCursor) {
		super(pCursor);
		// Only a non-null, non-empty cursor overrides the id and name with the weather columns.
		if (pCursor != null && pCursor.getCount() > 0)
		{
			setId(pCursor.getLong(pCursor.getColumnIndex("weather_id")));
			name = pCursor.getString(pCursor.getColumnIndex("weather_name"));
		}
	}
	
    protected RecordTyreWeather(Parcel in) {
        super(in);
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
    }

    public static final transient Creator<RecordTyreWeather> CREATOR = new Creator<RecordTyreWeather>() {
        @Override
        public RecordTyreWeather createFromParcel(Parcel in) {
            return new RecordTyreWeather(in);
        }

        @Override
        public RecordTyreWeather[] newArray(int size) {
            return new RecordTyreWeather[size];
        }
    };

	@Override
	public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("weather_id", getId());
        // Only the first letter of the name is upper-cased before storing, e.g. "winter" becomes
        // "Winter"; the other letters stay as they are and a null name stays null.
        values.put("weather_name", StringUtils.capitalize(getName()));
        return values;
	}
}
