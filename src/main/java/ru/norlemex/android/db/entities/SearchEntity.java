/*
 * Room entity for the "search" table, storing a search's display title, its parameters as JSON
 * with a hash of them, the section and a timestamp.
 */
package ru.norlemex.android.db.entities;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import ru.norlemex.android.models.JrApiParams;
import ru.braremex.utils.DLog;

/**
 * Таблица хранит последние уникальные запросы
 */
@Entity(tableName = "search")
public class SearchEntity extends BaseEntity {

    protected static final transient String LOG_TAG = "SearchEntity";

    public String section;
    public String title;
    public String params;
    @ColumnInfo(name = "params_hash")
    public String paramsHash;
    @ColumnInfo(name = "created_at")
    public Long createdAt;

    public SearchEntity() {

    }

    /**
     * Builds the title first and returns null when it comes out null or empty, so callers must
     * check the result; only after that are the params serialized, hashed and logged.
     */
    public static SearchEntity create(Context context, String section, String searchMode, JrApiParams params, Long timeStamp) {
        String title = params.createLastSearchItemTitle(context, section, searchMode);
        if (!TextUtils.isEmpty(title)) {
            String paramsJson = params.toJson();
            String paramsJsonHash = params.generateJsonHashHex();
            DLog.d(LOG_TAG, "params " + paramsJson);
            DLog.d(LOG_TAG, "paramsHash " + paramsJsonHash);
            DLog.d(LOG_TAG, "timeStamp " + timeStamp);

            return new SearchEntity(section, title, paramsJson, paramsJsonHash, timeStamp);
        }

        return null;
    }

    /**
     * Ignored by Room, which uses the public no-arg constructor; a null timeStamp falls back to
     * the current epoch milliseconds.
     */
    @Ignore
    private SearchEntity(String section, String title, String params, String paramsHash, Long timeStamp) {
        this.section = section;
        this.title = title;
        this.params = params;
        this.paramsHash = paramsHash;
        this.createdAt = timeStamp != null ? timeStamp : System.currentTimeMillis();
    }
}
