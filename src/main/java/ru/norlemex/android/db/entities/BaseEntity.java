package ru.norlemex.android.db.entities;

/**
 * Базовый класс сущности таблицы в БД
 */
public abstract class BaseEntity {

    public Long rowId;
    /**
     * Transient keeps it out of Gson output; holds the runtime subclass's simple name.
     */
    protected final transient String LOG_TAG = this.getClass().getSimpleName();
}
