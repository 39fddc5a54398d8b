package ru.norlemex.android.db.entities.favorite;

import ru.norlemex.android.db.entities.BaseEntity;

/**
 * Счетчик в избранных
 */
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
    public String filterHash;
    /**
     * Последнее просмотренное объявление
     */
    public String ad;
    /**
     * id последнего просмотренного объявления
     */
    public String adId;
    /**
     * Количество непросмотренных новых объявлений
     */
    public Integer newItemsCount;
    /**
     * Дата обновления данных
     */
    public String dateUpdated;
    /**
     * Настройка - получать уведомления
     */
    public Integer needNotification;
}
