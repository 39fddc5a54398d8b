/*
 * Keeps one section's handbook list and publishes it through records as a LOADING resource
 * followed by SUCCESS or ERROR, doing all network and database work in viewModelScope on the IO
 * dispatcher. getData syncs from the API into the database and then reads back, while
 * getDataFromDB only reads. fetchNextPage raises the row limit and rereads from the start, so
 * every page is one larger query rather than an appended slice. repository must be assigned before
 * any of these run.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.interfaces.HandbookViewModelInterface
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.HandbookRepository
import ru.braremex.utils.DLog

abstract class BaseHandbookViewModel<T>(application: Application,
                                        override val section: String? = null,
                                        override val withDefaultRecord: Boolean) : BaseViewModel(application), HandbookViewModelInterface<T> {

    init {
        DLog.d("BaseHandbookViewModel", "init")
    }

    //region Общие поля всех ViewModel
    override var curPageRowsCount: Int = 0
    /**
     * Set from the API result size in getData and from getCountRows in getDataFromDB; pagination
     * stops once curLimitRows reaches it.
     */
    override var totalRowsCount: Long = 0
    /**
     * Cap on rows read from the database; it starts at 300 and grows by 300 per page.
     */
    override var curLimitRows: Int = 300
    //endregion

    abstract fun <T, U: EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U>
    abstract fun getCountQuery(section: String): SupportSQLiteQuery
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var repository: HandbookRepository<T, EntityBasedDao<T>>


    // Loads the handbook from the API, replaces the local records and publishes the first page
    override suspend fun getData() {
        DLog.d("BaseHandbookViewModel", "getData")
        // The work is launched, not awaited, so getData returns before loading finishes.
        viewModelScope.launch(Dispatchers.IO) {
            records.postValue(Resource(Status.LOADING, null, null))

            DLog.d("CoroutineScope", "_11_")
            try {
                DLog.d("CoroutineScope", "_22_")
                DLog.d("CoroutineScope", "_33_")
                val fetchedRecords = repository.fetchDataFromAPI(getApplication<Application>(), section).apply {
                    totalRowsCount = this.size.toLong()
                }

                // Old rows for the section are deleted before the fresh ones are inserted, so
                // after both succeed the section holds only the API result.
                val deletedRecordsCount = repository.deleteRecordsFromDB(section)
                val insertedRecordsCount = repository.insertRecordsInDB(fetchedRecords)
                DLog.d("CoroutineScope", "deletedCount $deletedRecordsCount")
                DLog.d("CoroutineScope", "inserted $insertedRecordsCount")
                updateHandbookLastSyncTime(getHandbookPreferencesKey(section))

                DLog.d("CoroutineScope", "_44_")
                val recordsAfterSync = repository.fetchDataFromDB(getApplication<Application>(), section, null, curLimitRows)
                // The default record, if any, goes first and is counted: with it plus 300 rows,
                // curPageRowsCount is 301.
                val result = mutableListOf<T>().apply {
                    addDefaultRecord(this)
                    addAll(recordsAfterSync)
                    curPageRowsCount = size
                }
                DLog.d("CoroutineScope", "totalRowsCount $totalRowsCount")
                DLog.d("CoroutineScope", "curPageRowsCount $curPageRowsCount")
                records.postValue(Resource(Status.SUCCESS, result, null))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                records.postValue(Resource(Status.ERROR, null, Failure.create(throwable)))
            }
        }
    }
    override suspend fun getDataFromDB(query: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            records.postValue(Resource(Status.LOADING, null, null))

            totalRowsCount = getCountRows().toLong()
            val result = mutableListOf<T>()
            addDefaultRecord(result)
            val data = repository.fetchDataFromDB(getApplication<Application>(), section, query, curLimitRows)
            result.addAll(data)
            curPageRowsCount = result.size
            records.postValue(Resource(Status.SUCCESS, result, null))
        }
    }

    //region Pagination
    override fun fetchNextPage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Locking the view model makes the check and the increase one step, so two racing
            // calls cannot both pass against the same limit. With 650 rows, the limit goes from
            // 300 to 600, then to 900, and the next call finds no more rows.
            val hasMore = synchronized(this@BaseHandbookViewModel) {
                if (curLimitRows < totalRowsCount) {
                    curLimitRows += 300
                    true
                } else false
            }
            if (hasMore) {
                getDataFromDB(null)
            } else return@launch
        }
    }
    //endregion

    protected fun addDefaultRecord(list: MutableList<T>) {
        if (withDefaultRecord) {
            // A null default record leaves the list unchanged.
            val defaultRecord = repository.getDefaultRecord(getApplication<Application>(), section)
            if (defaultRecord != null) {
                list.add(0, defaultRecord)
            }
        }
    }
}
