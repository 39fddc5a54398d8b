package ru.norlemex.android.interfaces;

import android.content.ContentValues;

/**
 * Implementers supply their column values for a database write as ContentValues.
 */
public interface DatabaseOperation {
    ContentValues getContentValues();
}
