/*
 * Implements the drafts repository by forwarding insert, update, delete-by-row-id and count to the
 * drafts DAO from the shared database instance.
 */
package ru.norlemex.android.screens.drafts.data

import android.app.Application
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.DraftsDao
import ru.norlemex.android.db.entities.DraftEntity
import ru.norlemex.android.screens.drafts.domain.DraftsRepository

class DraftsRepositoryImpl(application: Application) : DraftsRepository {

    private lateinit var dao: DraftsDao

    /**
     * The DAO is fetched once, when the repository is built, so every later call goes through that
     * one instance.
     */
    init {
        dao = JrDatabase.getInstance(application).draftsDao()
    }

    override fun insert(entity: DraftEntity): Long {
        return dao.insert(entity)
    }

    override fun update(entity: DraftEntity): Int = dao.update(entity)

    fun updateByRowId(rowId: Long, entity: DraftEntity) : Int {
        return 0
    }

    override fun deleteById(rowId: Long): Int = dao.deleteById(rowId)

    override fun getCount(): Long = dao.getCount()

}
