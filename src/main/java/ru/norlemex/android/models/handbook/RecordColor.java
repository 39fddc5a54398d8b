/*
 * Holds a colour record mapped to the color_id and color_name columns, and offers a static lookup
 * that turns a colour name into its stored id through the database held by DBHelper.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.interfaces.DatabaseOperation;

public class RecordColor extends BaseRecord implements DatabaseOperation {

	
	public RecordColor(Long pId, String pName) {
		super(pId, pName);
	}

	public RecordColor(JsonElement jsonElement) {
		super(jsonElement);
	}
	
	public RecordColor(Cursor pCursor) {
		super(pCursor);
		// Only a non-empty cursor overwrites the id and name, read from the row the cursor
		// currently sits on.
		if (pCursor != null && pCursor.getCount() > 0)
		{
			setId(pCursor.getLong(pCursor.getColumnIndex("color_id")));
			name = pCursor.getString(pCursor.getColumnIndex("color_name"));
		}
	}
	
	/**
	 * Возвращает id из таблицы цветов
	 */
	public static Long getColorIdByName(String pColorName)
	{
		Long lReturn = null;
		// Null is returned for a null or empty name, a null cursor or no matching row; with
		// several matching rows the first row's id is returned.
		if (!TextUtils.isEmpty(pColorName))
		{
			Cursor loColorCursor = DBHelper
				.getInstance()
				.getDatabase()
				.query(
					"colors", 
					null, 
					"color_name = ?", 
					new String[] {pColorName}, 
					null, 
					null, 
					null);
			if (loColorCursor != null)
			{
				if (loColorCursor.moveToFirst())
				{
					lReturn = loColorCursor.getLong(loColorCursor.getColumnIndex("color_id"));
				}
				// The cursor is closed whether or not a row matched.
				loColorCursor.close();
			}
		}
		return lReturn;
	}

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("color_id", getId());
        values.put("color_name", getName());
        return values;
    }
    
}
