/*
 * Keeps the body and engine history lists and the currently chosen body and engine names as
 * LiveData for the screen. The lists are loaded from the app database through two DAOs on the IO
 * dispatcher and published with postValue, so observers receive them on the main thread. getBody
 * and getEngine pick a name by position from the list already held, so they only work after a load
 * has been delivered. Inserts stamp the current time but do not reload the lists.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.HistoryBodiesDao
import ru.norlemex.android.db.dao.HistoryEnginesDao
import ru.norlemex.android.db.entities.HistoryBodyEntity
import ru.norlemex.android.db.entities.HistoryEngineEntity

class BodyEngineViewModel(application: Application) : AndroidViewModel(application) {

    private val bodies = MutableLiveData<List<HistoryBodyEntity>>()
    private val engines = MutableLiveData<List<HistoryEngineEntity>>()
    private val bodyName = MutableLiveData<String>()
    private val engineName = MutableLiveData<String>()
    /**
     * Assigned in the init block from the JrDatabase instance, so the DAOs are ready before any
     * other method runs.
     */
    lateinit var bodiesDao: HistoryBodiesDao
    lateinit var enginesDao: HistoryEnginesDao

    fun bodies(): MutableLiveData<List<HistoryBodyEntity>> {
        return bodies
    }

    fun engines(): MutableLiveData<List<HistoryEngineEntity>> {
        return engines
    }

    fun bodyName(): MutableLiveData<String> {
        return bodyName
    }

    fun engineName(): MutableLiveData<String> {
        return engineName
    }

    /**
     * Returns at once; the list arrives later through postValue, so reading bodies right after
     * this call still gives the previous list or null.
     */
    fun getBodies() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = bodiesDao.getAll()
            bodies.postValue(list)
        }
    }

    fun getEngines() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = enginesDao.getAll()
            engines.postValue(list)
        }
    }

    /**
     * Reads the list already held: before the first load it is null and a null name is posted, and
     * the position must be inside the loaded list.
     */
    fun getBody(position: Int) {
        bodyName.postValue(bodies.value?.get(position)?.body)
    }

    fun getEngine(position: Int) {
        engineName.postValue(engines.value?.get(position)?.engine)
    }

    /**
     * createdAt is the wall-clock time in milliseconds since the epoch; call getBodies again to
     * see the new row.
     */
    fun insertBody(body: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = HistoryBodyEntity()
            entity.body = body
            entity.createdAt = System.currentTimeMillis()
            bodiesDao.insert(entity)
        }
    }

    /**
     * Works like insertBody for the engines table, and likewise leaves the engines list as it was.
     */
    fun insertEngine(engine: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = HistoryEngineEntity()
            entity.engine = engine
            entity.createdAt = System.currentTimeMillis()
            enginesDao.insert(entity)
        }
    }

    init {
        bodiesDao = JrDatabase.getInstance(getApplication()).historyBodiesDao()
        enginesDao = JrDatabase.getInstance(getApplication()).historyEnginesDao()
    }
}
