/*
 * Phone model built from JSON or from a database cursor and stored through getContentValues under
 * the same column names the cursor constructor reads. From JSON the readable form is computed by
 * Utilities.formatPhoneNumber; from the cursor it is read already formatted, so it is not
 * recomputed.
 */
package ru.norlemex.android.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonObject;

import ru.norlemex.android.interfaces.DatabaseOperation;
import ru.norlemex.android.utils.Utilities;

public class Phone extends BaseModel implements DatabaseOperation {

    private String phoneNumber; // Номер телефона
    private String phoneNumberFormatted; // Номер телефона отформатированный для удобной читаемости
    private int permanent;

    public Phone(JsonObject jsonResponse) {
        if (jsonResponse != null ) {
            // id must be present; it is read without a presence check.
            setId(jsonResponse.getAsJsonPrimitive("id").getAsLong());
            // An absent or JSON null phone_number gives a null number, which is still passed to
            // formatPhoneNumber.
            phoneNumber = jsonResponse.has("phone_number") && !jsonResponse.get("phone_number").isJsonNull() ?
                    jsonResponse.getAsJsonPrimitive("phone_number").getAsString() : null;
            phoneNumberFormatted = Utilities.formatPhoneNumber(phoneNumber);
            // permanent defaults to 0 when missing or null.
            permanent = jsonResponse.has("permanent") && !jsonResponse.get("permanent").isJsonNull() ?
                    jsonResponse.getAsJsonPrimitive("permanent").getAsInt() : 0;
        }
    }

    public Phone(Cursor cursor) {
        // Reads the cursor's current row, which must already be positioned; a null or empty cursor
        // leaves every field unset.
        if (cursor != null && cursor.getCount() > 0) {
            setId(cursor.getLong(cursor.getColumnIndex("phone_id")));
            phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
            phoneNumberFormatted = cursor.getString(cursor.getColumnIndex("phone_number_formatted"));
            permanent = cursor.getInt(cursor.getColumnIndex("permanent"));
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberFormatted() {
        return phoneNumberFormatted;
    }

    /**
     * Private, used only to fill the permanent column.
     */
    private int getPermanent() {
        return permanent;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("phone_id", getId());
        contentValues.put("phone_number", getPhoneNumber());
        contentValues.put("phone_number_formatted", getPhoneNumberFormatted());
        contentValues.put("permanent", getPermanent());
        return contentValues;
    }
}
