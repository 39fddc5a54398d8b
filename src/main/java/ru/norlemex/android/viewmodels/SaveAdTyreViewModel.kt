/*
 * Backs a tyre-and-wheel ad form by loading lookup lists as database cursors from two repositories
 * and publishing them through LiveData for the UI to observe. Tyre widths load on their own once
 * observed. Every other list stays empty until its matching get… method is called. That method
 * queries on the IO dispatcher and posts the cursor to the field the UI watches. The
 * …Cursor(query) methods return a cursor straight away, on the caller's thread.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.norlemex.android.repository.HandbookCategoryRepository
import ru.norlemex.android.repository.TyreWheelRepository

class SaveAdTyreViewModel(application: Application, section: String) : SaveAdViewModel(application, section) {
    /**
     * Set in init. The width liveData blocks below also use it, but they run only once the
     * LiveData gets an active observer, which is after construction.
     */
    lateinit var tyreWheelRepository: TyreWheelRepository
    lateinit var categoryRepository: HandbookCategoryRepository

    /**
     * Runs a single time, on an IO thread, the first time this LiveData becomes active. It passes
     * a null query and emits one cursor.
     */
    private val tyreWidthsMetrical: LiveData<Cursor> = liveData(Dispatchers.IO) {
        emit(getTyreWidthsCursor("metrical", null))
    }

    private val tyreWidthsImperial: LiveData<Cursor> = liveData(Dispatchers.IO) {
        emit(getTyreWidthsCursor("imperial", null))
    }

    /**
     * These stay without a value until the matching get… method below posts a cursor into them.
     */
    private val tyreHeightsMetrical = MutableLiveData<Cursor>()
    private val tyreHeightsImperial = MutableLiveData<Cursor>()

    private val tyreDiametersMetrical = MutableLiveData<Cursor>()
    private val tyreDiametersImperial = MutableLiveData<Cursor>()

    private val tyreCategories = MutableLiveData<Cursor>()
    private val tyreWeather = MutableLiveData<Cursor>()

    private val wheelWidths = MutableLiveData<Cursor>()
    private val wheelPcd = MutableLiveData<Cursor>()
    private val wheelDiameters = MutableLiveData<Cursor>()

    init {
        tyreWheelRepository = TyreWheelRepository(application)
        categoryRepository = HandbookCategoryRepository(application)
    }

    fun tyreWidthsMetrical(): LiveData<Cursor> = tyreWidthsMetrical

    fun tyreWidthsImperial(): LiveData<Cursor> = tyreWidthsImperial

    /**
     * Returns the mutable holder itself, so observers and callers share the same instance the
     * coroutines post into.
     */
    fun tyreHeightsMetrical(): MutableLiveData<Cursor> = tyreHeightsMetrical

    fun tyreHeightsImperial(): MutableLiveData<Cursor> = tyreHeightsImperial

    fun tyreDiametersMetrical(): MutableLiveData<Cursor> = tyreDiametersMetrical

    fun tyreDiametersImperial(): MutableLiveData<Cursor> = tyreDiametersImperial

    fun tyreCategories(): MutableLiveData<Cursor> = tyreCategories

    fun tyreWeather(): MutableLiveData<Cursor> = tyreWeather

    fun wheelWidths(): MutableLiveData<Cursor> = wheelWidths

    fun wheelPcd(): MutableLiveData<Cursor> = wheelPcd

    fun wheelDiameters(): MutableLiveData<Cursor> = wheelDiameters

    /**
     * Calls the repository on whatever thread invokes it; unlike the get… loaders, it does not
     * switch to Dispatchers.IO.
     */
    fun getTyreWidthsCursor(systemMeasurement: String, query: CharSequence?): Cursor
            = tyreWheelRepository.getTyreWidthsCursor(systemMeasurement, query)

    private fun getTyreWidths(systemMeasurement: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getTyreWidthsCursor(systemMeasurement, null)
            when (systemMeasurement) {
                "metrical" -> ""
                else -> ""
            }
        }
    }

    fun getTyreHeightsCursor(systemMeasurement: String, query: CharSequence?): Cursor
            = tyreWheelRepository.getTyreHeightsCursor(systemMeasurement, query)

    /**
     * Only the exact string "metrical" goes to the metrical holder. Any other value goes to the
     * imperial one, so "imperial" and a mistyped "Metrical" both end up there. postValue is used
     * because the coroutine runs off the main thread.
     */
    fun getTyreHeights(systemMeasurement: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cursor = getTyreHeightsCursor(systemMeasurement, null)
            when (systemMeasurement) {
                "metrical" -> tyreHeightsMetrical().postValue(cursor)
                else -> tyreHeightsImperial().postValue(cursor)
            }
        }
    }

    fun getTyreDiametersCursor(systemMeasurement: String, query: CharSequence?): Cursor
            = tyreWheelRepository.getTyreDiametersCursor(systemMeasurement, query)

    /**
     * Uses the same string dispatch as getTyreHeights, for example "metrical" posts to
     * tyreDiametersMetrical.
     */
    fun getTyreDiameters(systemMeasurement: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cursor = getTyreDiametersCursor(systemMeasurement, null)
            when (systemMeasurement) {
                "metrical" -> tyreDiametersMetrical().postValue(cursor)
                else -> tyreDiametersImperial().postValue(cursor)
            }
        }
    }

    /**
     * Filters by the section string passed to the constructor and handed to SaveAdViewModel. It
     * passes a null third argument and 100 as the fourth.
     */
    fun getTyreCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            tyreCategories().postValue(categoryRepository.fetchCursorFromDB(getApplication(), section, null, 100))
        }
    }

    /**
     * Each call starts a new query and replaces the observed value with a fresh cursor.
     */
    fun getTyreWeather() {
        viewModelScope.launch(Dispatchers.IO) {
            tyreWeather().postValue(tyreWheelRepository.getTyreWeatherCursor())
        }
    }

    fun getWheelWidthsCursor(query: CharSequence?): Cursor
            = tyreWheelRepository.getWheelWidthsCursor(query)

    /**
     * Loads with a null query; for filtered lookups, call getWheelWidthsCursor directly instead.
     */
    fun getWheelWidths() {
        viewModelScope.launch(Dispatchers.IO) {
            wheelWidths().postValue(getWheelWidthsCursor(null))
        }
    }

    fun getWheelPcdCursor(query: CharSequence?): Cursor
            = tyreWheelRepository.getWheelPcdCursor(query)

    fun getWheelPcd() {
        viewModelScope.launch(Dispatchers.IO) {
            wheelPcd().postValue(getWheelPcdCursor(null))
        }
    }

    fun getWheelDiametersCursor(query: CharSequence?): Cursor
            = tyreWheelRepository.getWheelDiametersCursor(query)

    /**
     * Follows the same launch-and-post pattern as getWheelWidths and getWheelPcd.
     */
    fun getWheelDiameters() {
        viewModelScope.launch(Dispatchers.IO) {
            wheelDiameters().postValue(getWheelDiametersCursor(null))
        }
    }
}
