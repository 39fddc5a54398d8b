package ru.norlemex.android.db.entities.favorite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import ru.norlemex.android.db.entities.BaseEntity;

/**
 * Счетчик в избранных
 */
@Entity(tableName = "favorites_prev")
public class FavoritePrevEntity extends BaseEntity {
    /**
     * Категория объявления
     */
    public String chapter;
    /**
     * Тип объявления
     */
    public Integer type;
    /**
     * Сериализованные фильтры
     */
    public String filter;
    /**
     * Хеш от фильтров
     */
    @ColumnInfo(name = "filter_hash")
    public String filterHash;
    /**
     * Последнее просмотренное объявление
     */
    public String ad;
    /**
     * id последнего просмотренного объявления
     */
    @ColumnInfo(name = "ad_id")
    public String adId;
    /**
     * Количество непросмотренных новых объявлений
     */
    @ColumnInfo(name = "new_items_count")
    public Integer newItemsCount;
    /**
     * Дата обновления данных
     */
    @ColumnInfo(name = "date_updated")
    public String dateUpdated;
    /**
     * Настройка - получать уведомления
     */
    @ColumnInfo(name = "need_notification")
    public Integer needNotification;
}
