/*
 * Exposes stored drafts to the screen as LiveData holding a Cursor. getDrafts and deleteDraft each
 * run a coroutine in viewModelScope and post a cursor freshly queried from the DAO, so any
 * observer of drafts() gets the current list after either call.
 */
package ru.norlemex.android.screens.drafts.presentation

import android.app.Application
import android.database.Cursor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.DraftsDao

class DraftsViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var dao: DraftsDao

    private val drafts = MutableLiveData<Cursor>()

    init {
        dao = JrDatabase.getInstance(getApplication()).draftsDao()
    }

    fun drafts():MutableLiveData<Cursor> {
        return drafts
    }

    fun getDrafts() {
        viewModelScope.launch {
            val cursor = dao.getCursor()
            drafts().postValue(cursor)
        }
    }

    fun deleteDraft(rowId: Long)   {
        viewModelScope.launch {
            dao.deleteById(rowId)
            // Querying again after the delete means observers get a cursor that no longer holds
            // the removed row; postValue is used because, unlike setValue, it may be called off
            // the main thread.
            drafts().postValue(dao.getCursor())
        }
    }
}
