package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/**
 * Базовый класс сущности таблицы в БД
 */
public abstract class BaseEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public Long rowId;
    /**
     * Transient keeps it out of Gson output; holds the runtime subclass's simple name.
     */
    protected final transient String LOG_TAG = this.getClass().getSimpleName();
}
