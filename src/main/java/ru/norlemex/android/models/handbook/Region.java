/*
 * Holds a region record with an id and a name, built from an explicit pair, server JSON or a
 * cursor row, and written back through the region_id and region_name columns.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

public class Region extends BaseRecord implements DatabaseOperation
{

	public Region(long pId, String pName) 
	{
		super(pId, pName);
	}

	/**
	 * для разбора ответов с сервера
	 */
	public Region(JsonElement jsonElement) 
	{
		super(jsonElement);
	}
	
	/**
	 * для данных прочитанных из БД
	 */
	public Region(Cursor pCursor) 
	{
		super(pCursor);
		// For a null or empty cursor the base constructor's result is kept.
		if (pCursor != null && pCursor.getCount() > 0) 
		{
			setId(pCursor.getLong(pCursor.getColumnIndex("region_id")));	
			name = pCursor.getString(pCursor.getColumnIndex("region_name"));
		}
	}

	@Override
	public ContentValues getContentValues() 
	{
		ContentValues values = new ContentValues();
		values.put("region_id", getId());
		values.put("region_name",getName());
		return values;
	}
}
