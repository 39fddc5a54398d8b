package ru.norlemex.android.interfaces;

/**
 * Callback that receives a total count, which may be null, after data updates.
 */
public interface DataUpdateListener {
    void onDataUpdate(Long totalCount);
}
