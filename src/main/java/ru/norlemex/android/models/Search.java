/*
 * Holds one saved search (section, title, parameters and their hash) and turns it into a
 * ContentValues row for the database layer through the DatabaseOperation contract.
 */
package ru.norlemex.android.models;

import android.content.ContentValues;

import ru.norlemex.android.interfaces.DatabaseOperation;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Search extends BaseModel implements DatabaseOperation {
    private String section;
    private String title;
    private String params;
    private String paramsHash;

    public Search(String section, String title, String params, String paramsHash) {
        super();
        this.section = section;
        this.title = title;
        this.params = params;
        this.paramsHash = paramsHash;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("section", section);
        values.put("title", title);
        values.put("params", params);
        values.put("params_hash", paramsHash);
        // The created_at time is taken on each call, not at construction, so two calls on the same
        // object give different timestamps.
        values.put("created_at", System.currentTimeMillis());

        return values;
    }
}
