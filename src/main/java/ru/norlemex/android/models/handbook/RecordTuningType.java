/*
 * Holds a tuning type record that belongs to a tuning category by id and may also carry that
 * category's name. The category id comes from the JSON constructor's argument or the cursor's
 * category_id column, and getContentValues stores it alongside type_id and type_name. The category
 * name is set only through its setter or a parcel and is never written to the database values, so
 * it is gone after a save and reload.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

public class RecordTuningType extends BaseRecord implements Parcelable, DatabaseOperation{

	/**
	 * Stays 0 when built from a null or empty cursor.
	 */
	protected long tuningCategoryId;
	protected String tuningCategoryName;
	
	/**
	 * при разборе прилетевшего json-а
	 */
	public RecordTuningType(JsonElement jsonElement, long tuningCategoryId) {
		super(jsonElement);
		this.tuningCategoryId = tuningCategoryId;
	}

	public RecordTuningType(Cursor pCursor) {
		super(pCursor);
		if (pCursor != null && pCursor.getCount() > 0)
		{
			// The category id is taken from the same row as the type id and name, so the cursor
			// must include the category_id column.
			tuningCategoryId = (pCursor.getLong(pCursor.getColumnIndex("category_id")));
			setId(pCursor.getLong(pCursor.getColumnIndex("type_id")));
			name = pCursor.getString(pCursor.getColumnIndex("type_name"));
		}
	}
	
	public void setTuningCategoryId(long tuningCategoryId){
		this.tuningCategoryId = tuningCategoryId;
	}
	
	public void setTuningCategoryName(String tuningCategoryName){
		this.tuningCategoryName = tuningCategoryName;
	}
	
	public long getTuningCategoryId(){
		return tuningCategoryId;
	}

	public String getTuningCategoryName() {
		return tuningCategoryName;
	}
	
	/* (non-Javadoc)
	 * @see ru.norlemex.android.interfaces.DatabaseOperation#getContentValues()
	 */
	@Override
	public ContentValues getContentValues() {
		 ContentValues values = new ContentValues();
		 values.put("category_id", tuningCategoryId);
		 values.put("type_id", getId());
		 values.put("type_name", getName());
		 return values;
	}
	
	protected RecordTuningType(Parcel in) {
		super(in);
		// Fields are read in the order writeToParcel writes them: base fields, category id, then
		// category name.
		tuningCategoryId = in.readLong();
		tuningCategoryName = in.readString();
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
		dest.writeLong(tuningCategoryId);
		dest.writeString(tuningCategoryName);
	}

	public static final transient Creator<RecordTuningType> CREATOR = new Creator<RecordTuningType>() {

		@Override
		public RecordTuningType createFromParcel(Parcel in) {
			return new RecordTuningType(in);
		}

		@Override
		public RecordTuningType[] newArray(int size) {
			return new RecordTuningType[size];
		}
	};
}
