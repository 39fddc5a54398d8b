/*
 * Adapts BaseHandbookViewModel to category records: init sets the inherited repository to a
 * HandbookCategoryRepository, and the delete and count overrides run that repository's
 * section-scoped calls on the IO dispatcher while the caller suspends. Only the section "tuning"
 * maps to a preferences key, and every other section gets null.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.entities.handbook.CategoryEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.repository.HandbookCategoryRepository
import ru.norlemex.android.repository.HandbookRepository

class HandbookCategoryViewModel(
    application: Application,
    section: String,
    withDefaultRecord: Boolean
) :
    BaseHandbookViewModel<CategoryEntity>(application, section, withDefaultRecord) {

    override val records: MutableLiveData<Resource<List<CategoryEntity>, Failure>> =
        MutableLiveData<Resource<List<CategoryEntity>, Failure>>()

    init {
        repository = createHandbookRepository()
    }

    override fun getHandbookPreferencesKey(section: String?): String? {
        return when (section) {
            "tuning" -> "lastSyncTimeHandbookCategoriesTuning"
            else -> null
        }
    }

    override suspend fun deleteRecordsFromDB(): Int {
        // Awaiting an async on viewModelScope hands the repository's returned count back to the
        // suspended caller, and clearing the view model cancels the work.
        return viewModelScope.async(Dispatchers.IO) { repository.deleteRecordsFromDB(section) }.await()
    }

    override suspend fun getCountRows(): Long {
        return viewModelScope.async(Dispatchers.IO) { repository.getCount(section) }.await()
    }

    override fun getCountQuery(section: String): SupportSQLiteQuery {
        TODO("Not yet implemented")
    }

    /**
     * The unchecked cast lets this one concrete repository fill the generic signature, and
     * whatever T and U the caller infers are not checked here.
     */
    override fun <T, U : EntityBasedDao<T>> createHandbookRepository(): HandbookRepository<T, U> {
        @Suppress("UNCHECKED_CAST")
        return HandbookCategoryRepository(getApplication()) as HandbookRepository<T, U>
    }
}
