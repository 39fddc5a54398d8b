/*
 * Room entity for stored body numbers. It exposes the body through NameValueI, so the same value
 * is read and written as either body or name.
 */
package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import ru.norlemex.android.interfaces.NameValueI;

/**
 * Таблица хранит историю введенных номеров кузовов
 */
@Entity(tableName = "history_bodies")
public class HistoryBodyEntity extends BaseEntity implements NameValueI {

    private String body;
    /**
     * Stored in the created_at column. The type is a boxed Long, so it may be null.
     */
    @ColumnInfo(name = "created_at")
    private Long createdAt;

    public HistoryBodyEntity() {

    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The history lists show the body as the row's name.
     */
    @Override
    public String getName() {
        return body;
    }

    @Override
    public void setName(String name) {
        // Writes the same field as setBody, so name and body never differ.
        this.body = name;
    }
}
