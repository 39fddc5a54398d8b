package ru.braremex.utils;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by column name.
 */
public final class CursorHelper {

    private CursorHelper() {
    }

    /**
     * A column the cursor does not have makes getColumnIndexOrThrow throw
     * IllegalArgumentException. A SQL NULL gives null.
     */
    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * A SQL NULL gives 0.
     */
    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * A SQL NULL gives 0.
     */
    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }
}
