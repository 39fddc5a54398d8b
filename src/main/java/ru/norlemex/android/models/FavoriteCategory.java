/*
 * Favorite category with an id and a name, built from a database cursor row or a JSON object and
 * written back through getContentValues. The cursor columns category_id and category_name match
 * the keys getContentValues puts, so a stored row reads back into the same values.
 */
package ru.norlemex.android.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Категория избранного обявления
 *
 */
public class FavoriteCategory extends BaseModel implements DatabaseOperation {
    protected String name = "";

    public FavoriteCategory(Cursor cursor) {
        // Reads the cursor's current row, which must already be positioned; a null or empty cursor
        // skips setId and leaves the name as an empty string.
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("category_id")));
            name = cursor.getString(cursor.getColumnIndex("category_name"));
        }
    }

    public FavoriteCategory(JsonObject jsonResponse) {
        if (jsonResponse != null) {
            // id is required in the JSON, while name keeps its empty default when absent or null.
            setId(jsonResponse.getAsJsonPrimitive("id").getAsLong());
            JsonElement element = jsonResponse.get("name");
            if(element!=null && !element.isJsonNull()) name = element.getAsString();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("category_id", getId());
        contentValues.put("category_name", getName());
        return contentValues;
    }

}
