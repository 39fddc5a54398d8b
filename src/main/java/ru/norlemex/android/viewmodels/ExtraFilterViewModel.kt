/*
 * Supplies the extra filter with handbook types for one section and with colors, each as a cursor
 * that starts with a default row and is wrapped in an Event. Types are downloaded again when their
 * table is empty or when the sync time kept under the section's preference key is out of date;
 * after storing them, that time is updated. Colors are downloaded only when their table is empty.
 * All work runs on the IO dispatcher and results are published with postValue; an empty download
 * posts Event(null) for types or an ERROR resource for colors.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.ColorsRepository
import ru.norlemex.android.repository.HandbookTypeRepository
import ru.norlemex.android.utils.SharedPrefsManager

/**
 * section is passed to every repository call and also chooses the preference key for the type sync
 * time.
 */
class ExtraFilterViewModel(application: Application, val section:String, var searchMode:String) : AndroidViewModel(application) {
    /**
     * Content of null means the download returned nothing; otherwise it is the default row merged
     * with the stored types.
     */
    private val types = MutableLiveData<Event<Cursor?>>()
    private val colors = MutableLiveData<Event<Resource<Cursor, Failure>>>()
    lateinit var handbookTypeRepository: HandbookTypeRepository
    lateinit var colorsRepository: ColorsRepository

    fun types(): MutableLiveData<Event<Cursor?>> {
        return types
    }
    fun colors(): MutableLiveData<Event<Resource<Cursor, Failure>>> {
        return colors
    }

    fun getTypes() {
        viewModelScope.launch(Dispatchers.IO) {
            // Null for any section except "cars", and the null is passed on to
            // SharedPrefsManager.isDataOutdated.
            val preferenceKey = getHandbookPreferencesKey()
            val isDataOutdated = isHandbookOutdated(preferenceKey)
            // For example, with section "cars", a non-empty table and a recent sync time, this
            // check is false and only the database is read.
            if (handbookTypeRepository.isTableEmpty(getApplication(), section) || isDataOutdated) {
                val typesAPI =
                    handbookTypeRepository.fetchDataFromAPI(getApplication(), section)
                // Posts Event(null) without writing to the database or the sync time, so the next
                // call tries the download again.
                if (typesAPI.isNullOrEmpty()) {
                    types.postValue(Event(null))
                } else {
                    handbookTypeRepository.insertRecordsInDB(typesAPI)
                    // The time is saved only after the insert, so a failed or empty download
                    // leaves the data still marked as outdated.
                    SharedPrefsManager.updateDataLastSyncTime(SharedPrefsManager.getPreferencesSettings(), preferenceKey)
                    val cursor = handbookTypeRepository.fetchCursorFromDB(
                        getApplication(),
                        section,
                        null,
                        -1
                    )
                    // The default record comes first in the merge, so it is row 0 and the stored
                    // types follow it.
                    types.postValue(
                        Event(
                            MergeCursor(
                                arrayOf(
                                    handbookTypeRepository.getDefaultCursorRecord(getApplication(), section),
                                    cursor
                                )
                            )
                        )
                    )
                }
            } else {
                val cursor = handbookTypeRepository.fetchCursorFromDB(
                    getApplication(),
                    section,
                    null,
                    -1
                )
                types.postValue(
                    Event(
                        MergeCursor(
                            arrayOf(
                                handbookTypeRepository.getDefaultCursorRecord(getApplication(), section),
                                cursor
                            )
                        )
                    )
                )
            }
        }
    }

    fun getColors() {
        viewModelScope.launch(Dispatchers.IO) {
            // There is no staleness check here, so once the table has rows, colors are never
            // downloaded again by this method.
            if (colorsRepository.isTableEmpty()) {
                val colorEntities =
                    colorsRepository.fetchDataFromAPI(getApplication())
                if (colorEntities.isNullOrEmpty()) {
                    // ERROR carries no cursor and no Failure, so observers can only tell that
                    // loading failed.
                    colors.postValue(Event(Resource(Status.ERROR, null, null)))
                } else {
                    colorsRepository.insertMany(colorEntities)
                    val cursor = colorsRepository.fetchCursorFromDB()
                    val defaultCursorRecord =
                        colorsRepository.getDefaultCursorRecord(getApplication(), section)
                    // Like the types, the default record is merged in front of the stored colors.
                    colors.postValue(
                        Event(
                            Resource(
                                Status.SUCCESS,
                                MergeCursor(arrayOf(defaultCursorRecord, cursor)),
                                null
                            )
                        )
                    )
                }
            } else {
                val cursor = colorsRepository.fetchCursorFromDB()
                val defaultCursorRecord =
                    colorsRepository.getDefaultCursorRecord(getApplication(), section)
                colors.postValue(
                    Event(
                        Resource(
                            Status.SUCCESS,
                            MergeCursor(arrayOf(defaultCursorRecord, cursor)),
                            null
                        )
                    )
                )
            }
        }
    }

    private fun getHandbookPreferencesKey(): String? {
        return when (section) {
            "cars" -> "lastSyncTimeHandbookTypesCar"
            else -> null
        }
    }

    /**
     * Reads the settings preferences on each call; it is public as well as being used by getTypes.
     */
    fun isHandbookOutdated(key: String?): Boolean {
        val preferences = SharedPrefsManager.getPreferencesSettings()
        return SharedPrefsManager.isDataOutdated(preferences, key)
    }

    /**
     * Both repositories are built at construction, which is required because getTypes and
     * getColors use the lateinit fields.
     */
    init {
        handbookTypeRepository = HandbookTypeRepository(JrDatabase.getInstance(getApplication())
            .handbookTypeDao())
        colorsRepository = ColorsRepository(getApplication())
    }

    /**
     * Builds a cursor whose first row is a fixed MatrixCursor row, with _id and type_id "-1", the
     * label "любой" and the current section, placed in front of typesCursor.
     */
    private fun createMergeCursor1(typesCursor: Cursor): Cursor {
        return MergeCursor(
            arrayOf<Cursor>(
                object : MatrixCursor(
                    arrayOf("_id", "type_id", "type_name", "section")
                ) {
                    // The row is added in the anonymous subclass's init block, so it is there
                    // before MergeCursor reads the cursor.
                    init {
                        this.addRow(arrayOf<Any>("-1", "-1", "любой", section))
                    }
                },
                typesCursor
            )
        )
    }

}
