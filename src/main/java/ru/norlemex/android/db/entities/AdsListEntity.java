package ru.norlemex.android.db.entities;

/**
 * Таблица хранит объявления
 */
public class AdsListEntity extends BaseEntity {

    public String section;
    public String adsList;
    public String searchMode;
    /**
     * Boxed, so it stays null until set; nothing in this class fills it in.
     */
    public Long createdAt;


}
