/*
 * Room entity for the "drafts" table holding a draft's title, ad id, serialized ad, section and
 * creation time.
 */
package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Таблица хранит черновики
 */
@Entity(tableName = "drafts")
public class DraftEntity extends BaseEntity {

    public String title;
    @ColumnInfo(name = "ad_id")
    public String adId;
    public String ad;
    public String section;
    @ColumnInfo(name = "created_at")
    public Long createdAt;

    /**
     * This is the only constructor, and its parameter names match the fields so Room can use it to
     * read rows; pass a null rowId for a new draft to get a generated key.
     */
    public DraftEntity(Long rowId, String title, String adId, String ad, String section, Long createdAt) {
        this.rowId = rowId;
        this.title = title;
        this.adId = adId;
        this.ad = ad;
        this.section = section;
        this.createdAt = createdAt;
    }
}
