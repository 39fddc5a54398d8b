/*
 * Room entity for stored engine numbers. Through NameValueI the engine value doubles as the row's
 * name, read and written through either pair of accessors.
 */
package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import ru.norlemex.android.interfaces.NameValueI;

/**
 * Таблица хранит историю введенных номеров двигателей
 */
@Entity(tableName = "history_engines")
public class HistoryEngineEntity extends BaseEntity implements NameValueI {

    private String engine;
    /**
     * Mapped to created_at; it is a boxed Long, so it can be null until set.
     */
    @ColumnInfo(name = "created_at")
    private Long createdAt;

    public HistoryEngineEntity() {

    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The history lists show the engine as the row's name.
     */
    @Override
    public String getName() {
        return engine;
    }

    @Override
    public void setName(String name) {
        // Writes the same field as setEngine, so name and engine always match.
        this.engine = name;
    }
}
