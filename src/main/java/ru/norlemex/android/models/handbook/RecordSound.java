/*
 * Holds a size record that can carry its parent sound-class record, building on BaseRecordSound
 * for the JSON, cursor and parcel paths. The linked RecordSoundClass is set only through the
 * setter or restored from a parcel; JSON and cursor construction leave it null. getContentValues
 * takes the base values and adds size_id and size_name to them.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

public class RecordSound extends BaseRecordSound 
{
	/**
	 * Parent record; getContentValues does not write it, so it survives only in memory and through
	 * a parcel.
	 */
	private RecordSoundClass recordSoundClass;

	/**
	 * для обычной загрузки с сервера 
	 */
	public RecordSound(JsonElement pResponse, long pClassId) {
		super(pResponse, pClassId);
	}
	
	/**
	 * помещаем иерархически связанные записи
	 */
	public void setRecordSoundClass(RecordSoundClass recordSoundClass) {
		this.recordSoundClass = recordSoundClass;
	}

	public RecordSound(Cursor pCursor) 
	{
		super(pCursor);
		// A null or empty cursor keeps the base constructor's values; otherwise the size columns
		// overwrite the id and name.
		if (pCursor != null && pCursor.getCount() > 0)
		{
			setId(pCursor.getLong(pCursor.getColumnIndex("size_id")));
			name = pCursor.getString(pCursor.getColumnIndex("size_name"));
		}
	}
	
	public RecordSoundClass getRecordSoundClass() 
	{
		return recordSoundClass;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContentValues getContentValues() 
	{
		ContentValues values = super.getContentValues();
		values.put("size_id", getId());
		values.put("size_name", getName());
		return values;
	}
	
	protected RecordSound(Parcel in) {
		super(in);
		// Read after the base fields to mirror writeToParcel; a null parent written there comes
		// back as null.
		recordSoundClass = in.readParcelable(RecordSoundClass.class.getClassLoader());
	}

	public static final Parcelable.Creator<RecordSound> CREATOR = new Parcelable.Creator<RecordSound>() {
		@Override
		public RecordSound createFromParcel(Parcel in) {
			return new RecordSound(in);
		}

		@Override
		public RecordSound[] newArray(int size) {
			return new RecordSound[size];
		}
	};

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
		dest.writeParcelable(recordSoundClass, flags);
	}
}
