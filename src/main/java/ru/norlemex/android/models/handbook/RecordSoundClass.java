/*
 * Holds a sound-class record on top of BaseRecordSound, adding only its own id and name mapping to
 * the class_id and class_name columns. Its parcel code writes and reads nothing beyond the base
 * fields, as the class keeps no state of its own.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

public class RecordSoundClass extends BaseRecordSound
{
	/**
	 * Конструктор записи из ответа сервера (обычный)
	 */
	public RecordSoundClass(JsonElement pResponse, long pSoundId) 
	{
		super(pResponse, pSoundId);
	}
	
	public RecordSoundClass(Cursor pCursor) 
	{
		super(pCursor);
		// For a null or empty cursor the base constructor's values stand; otherwise class_id and
		// class_name overwrite the id and name.
		if (pCursor != null && pCursor.getCount() > 0) {
			setId(pCursor.getLong(pCursor.getColumnIndex("class_id")));	
			name = pCursor.getString(pCursor.getColumnIndex("class_name"));
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public ContentValues getContentValues() 
	{
		// The base values come first, then the class columns are added to the same map.
		ContentValues values = super.getContentValues();
		values.put("class_id", getId());
		values.put("class_name", getName());
		return values;
	}

	protected RecordSoundClass(Parcel in) {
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

	public static final transient Parcelable.Creator<RecordSoundClass> CREATOR = new Parcelable.Creator<RecordSoundClass>() 
	{

		@Override
		public RecordSoundClass createFromParcel(Parcel in) 
		{
			return new RecordSoundClass(in);
		}

		@Override
		public RecordSoundClass[] newArray(int size) 
		{
			return new RecordSoundClass[size];
		}
	};
}
