package ru.norlemex.android.db.entities;

/**
 * Таблица хранит просмотренные объявления
 */
public class AdsViewedEntity extends BaseEntity {

    public String section;
    public String adId;
    public Long createdAt;

    public AdsViewedEntity() {

    }

    /**
     * Stamps createdAt with the current time in epoch milliseconds when the object is built.
     */
    public AdsViewedEntity(String adId, String section) {
        this.adId = adId;
        this.section = section;
        this.createdAt = System.currentTimeMillis();
    }
}
