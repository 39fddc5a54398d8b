/*
 * Serves the sellers handbook through a HandbookSellersRepository, which is built in init from the
 * sellers DAO. The base class is asked to include a default record. Deleting passes no section,
 * while counting passes the current section on the IO dispatcher. The last-sync time is stored
 * under one fixed preference key.
 */
package ru.norlemex.android.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookRepository
import ru.norlemex.android.repository.HandbookSellersRepository

class HandbookSellersViewModel(application: Application) : BaseHandbookViewModel<HandbookSellerEntity>(application,
        withDefaultRecord = true) {

    override var records = MutableLiveData<Resource<List<HandbookSellerEntity>, Failure>>()

    init {
        repository = createHandbookRepository()
    }

    override suspend fun deleteRecordsFromDB(): Int
    {
        // A null section is passed, so the delete is not limited to the current section.
        return this.repository.deleteRecordsFromDB(null)
    }

    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    override suspend fun getCountRows():Long
    {
        // The count is awaited right away, so the caller suspends until the IO query returns.
        return viewModelScope.async(Dispatchers.IO){
            return@async this@HandbookSellersViewModel.repository.getCount(this@HandbookSellersViewModel.section)
        }.await()
    }

    override fun <T, R: EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, R>
    {
        return HandbookSellersRepository(JrDatabase.getInstance(this.getApplication()).handbookSellersDao()) as HandbookRepository<T, R>
    }

    /**
     * The same key is returned for any section, including null, so all sections share one sync
     * timestamp.
     */
    override fun getHandbookPreferencesKey(section: String?): String
    {
        return "lastSyncTimeHandbookSellers"
    }
}
