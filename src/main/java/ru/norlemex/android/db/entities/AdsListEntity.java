/*
 * Room entity for the "ads_list" table; each row stores a section, a search mode, the ads list as
 * one string and a creation timestamp.
 */
package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Таблица хранит объявления
 */
@Entity(tableName = "ads_list")
public class AdsListEntity extends BaseEntity {

    public String section;
    @ColumnInfo(name = "ads_list")
    public String adsList;
    @ColumnInfo(name = "search_mode")
    public String searchMode;
    @ColumnInfo(name = "created_at")
    public Long createdAt;


}
