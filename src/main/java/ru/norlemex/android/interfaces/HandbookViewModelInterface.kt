/*
 * Contract for handbook view models that page records from a local database, refresh them when
 * stale, and publish them as a LiveData of Resource values. reset sets the two row counters to
 * zero and restores the limit to LIMIT_ROWS. dataLoadIfNeeded counts the local rows. It reads from
 * the database when enough rows exist and the section's last sync time in shared preferences is
 * not outdated; otherwise it calls getData.
 */
package ru.norlemex.android.interfaces

import androidx.lifecycle.MutableLiveData
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.utils.SharedPrefsManager
import ru.braremex.utils.DLog

interface HandbookViewModelInterface<T> {

    companion object {
        //max count of rows per one request
        const val LIMIT_ROWS = 300
    }

    var totalRowsCount: Long
    var curPageRowsCount: Int
    var curLimitRows: Int
    val records: MutableLiveData<Resource<List<T>, Failure>>

    /**
     * name of the section
     */
    val section: String?

    val withDefaultRecord: Boolean

    suspend fun getCountRows(): Long

    fun getHandbookPreferencesKey(section: String?): String?

    fun isHandbookOutdated(key: String?): Boolean {
        val prefs = SharedPrefsManager.getPreferencesSettings()
        return SharedPrefsManager.isDataOutdated(prefs, key)
    }

    fun updateHandbookLastSyncTime(key: String?) {
        val prefs = SharedPrefsManager.getPreferencesSettings()
        SharedPrefsManager.updateDataLastSyncTime(prefs, key)
    }

    suspend fun getData()

    suspend fun getDataFromDB(query: String?)

    suspend fun deleteRecordsFromDB(): Int

    fun reset() {
        curPageRowsCount = 0
        totalRowsCount = 0
        curLimitRows = LIMIT_ROWS
    }

    fun fetchNextPage()

    suspend fun dataLoadIfNeeded() {
        val rowsCount = getCountRows()
        DLog.d("HandbookViewModelInterface", "rowsCount $rowsCount")
        // More than one row is required, so a table holding a single row is refetched just like an
        // empty one.
        if(rowsCount > 1 && !isHandbookOutdated(getHandbookPreferencesKey(section))) {
            getDataFromDB(null)
        } else {
            getData()
        }
    }

}
