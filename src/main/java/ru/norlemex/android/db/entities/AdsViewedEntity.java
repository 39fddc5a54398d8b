/*
 * Room entity for the "ads_viewed" table, recording an ad id viewed within a section together with
 * the time it was recorded.
 */
package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * Таблица хранит просмотренные объявления
 */
@Entity(tableName = "ads_viewed")
public class AdsViewedEntity extends BaseEntity {

    public String section;
    @ColumnInfo(name = "ad_id")
    public String adId;
    @ColumnInfo(name = "created_at")
    public Long createdAt;

    public AdsViewedEntity() {

    }

    @Ignore
    public AdsViewedEntity(String adId, String section) {
        this.adId = adId;
        this.section = section;
        this.createdAt = System.currentTimeMillis();
    }
}
