/*
 * Default helpers for refreshing a handbook table in a content provider: delete the old rows, bulk
 * insert the new batch, then stamp the sync time under a preferences key that the implementer
 * supplies. isHandbookOutdated reads that same stored time through SharedPrefsManager, so it only
 * works if the insert and the check use the same key.
 */
package ru.norlemex.android.interfaces;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.List;

import ru.norlemex.android.db.entities.BaseEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.braremex.utils.DLog;

/**
 * Интерфейс, который необходимо имплементировать в фрагменте для работы со справочниками в бд
 */
@Deprecated
public interface HandbookDataInterface {

    default void insertRecordsInDB1(Context context, Uri uri, List<? extends BaseEntity> itemsList) {
        if (context != null && itemsList != null && !itemsList.isEmpty()) {
            DLog.d("HandbookDataInterface", "insertRecordsInDB1");
            // Old rows are deleted before the bulk insert, so the table holds only the new batch;
            // a null context or a null or empty list does nothing and leaves the sync time
            // unchanged.
            deleteRecordsFromDB1(uri);
            ContentValues[] values = new ContentValues[itemsList.size()];
            int i = 0;
            JrProvider.getTableNameForUri(uri);
            for (BaseEntity itemEntity : itemsList) {
                values[i] = null;
                i++;
            }
            context.getContentResolver().bulkInsert(uri, values);
            // The time is stamped only after the insert, under the implementer's key, so a later
            // outdated check sees the fresh time.
            updateHandbookLastSyncTime(getHandbookPreferencesKey1());
        }
    }

    String getHandbookPreferencesKey1();

    int deleteRecordsFromDB1(Uri uri);

    /**
     * Проверяет устаревание данных в справочниках по времени синхронизации со значением в настройках
     */
    default boolean isHandbookOutdated(String handbookPreferencesKey1) {
        return SharedPrefsManager.isDataOutdated(SharedPrefsManager.getPreferencesSettings(), handbookPreferencesKey1);
    }

    default void updateHandbookLastSyncTime(String handbookPreferencesKey1) {
        SharedPrefsManager.updateDataLastSyncTime(SharedPrefsManager.getPreferencesSettings(), handbookPreferencesKey1);
    }

}
