/*
 * Supplies the ad-saving screen with a color list, adding this on top of the phone, draft and
 * payment handling it inherits from SaveAdViewModel. getColors runs on the IO dispatcher and
 * treats the local colors table as a cache. If the table has rows, it reads them straight into a
 * cursor. Otherwise it downloads the colors, stores them, and then reads them back. Each outcome
 * is posted to the colors LiveData as an Event wrapping a Resource.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.models.Event
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.ColorsRepository

class SaveAdVehicleViewModel(
    application: Application,
    section: String
) : SaveAdViewModel(application, section) {

    lateinit var colorsRepository: ColorsRepository
    /**
     * A SUCCESS Resource carries the database cursor, and an ERROR Resource carries null for both
     * the data and the failure.
     */
    private val colors = MutableLiveData<Event<Resource<Cursor, Failure>>>()

    fun colors() = colors

    init {
        colorsRepository = ColorsRepository(getApplication<Application>())
    }


    fun getColors() {
        viewModelScope.launch(Dispatchers.IO) {
            // The API is contacted only when the table is empty, so once rows are stored, later
            // calls never download colors again.
            if (!colorsRepository.isTableEmpty()) {
                val cursor =
                    colorsRepository.fetchCursorFromDB()
                colors().postValue(
                    Event(
                        Resource(
                            Status.SUCCESS,
                            cursor,
                            null
                        )
                    )
                )
            } else {
                val colorEntities =
                    colorsRepository.fetchDataFromAPI(getApplication())
                // A null or empty download posts ERROR and inserts nothing, so the table stays
                // empty and the next getColors call tries the API again.
                if (colorEntities == null || colorEntities.isEmpty()) {
                    colors().postValue(
                        Event(
                            Resource(
                                Status.ERROR,
                                null,
                                null
                            )
                        )
                    )
                    return@launch
                }
                // The cursor is read after the insert so that it reflects the rows just stored.
                colorsRepository.insertMany(colorEntities)
                val cursor =
                    colorsRepository.fetchCursorFromDB()
                colors().postValue(
                    Event(
                        Resource(
                            Status.SUCCESS,
                            cursor,
                            null
                        )
                    )
                )
            }
        }
    }
}
