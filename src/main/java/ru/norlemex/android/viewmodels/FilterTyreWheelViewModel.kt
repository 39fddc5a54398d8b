/*
 * Loads the tyre and wheel filter lists (marks, tyre widths, heights and diameters in two
 * measurement systems, categories, weather, wheel widths, PCD and wheel diameters) and publishes
 * each as a Resource holding a Cursor. Each loader launches a coroutine on Dispatchers.IO in
 * viewModelScope and asks a repository whether its local table is empty. A non-empty table is
 * queried at once and posted as SUCCESS. An empty table first gets a LOADING post, then an API
 * fetch, an insert into the database and a re-query, so the cursor always comes from the local
 * table. The matching *Cursor methods query the repository on the caller's thread and never fall
 * back to the API.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import android.database.Cursor
import android.database.MergeCursor

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.Resource
import ru.norlemex.android.models.Status
import ru.norlemex.android.repository.HandbookCategoryRepository
import ru.norlemex.android.repository.HandbookMarksRepository
import ru.norlemex.android.repository.TyreWheelRepository
import ru.braremex.utils.DLog

/**
 * The section given at construction is passed to the marks and category repositories for every
 * call, and to some tyre and wheel API fetches, so one instance serves a single section.
 */
class FilterTyreWheelViewModel(application: Application, val section : String) : AndroidViewModel(application) {
    /**
     * These are public vars filled in init, so a caller can swap an instance after construction;
     * any coroutine launched afterwards uses whichever instance is set at that moment.
     */
    lateinit var tyreWheelRepository : TyreWheelRepository
    lateinit var handbookMarksRepository : HandbookMarksRepository
    lateinit var handbookCategoryRepository : HandbookCategoryRepository

    /**
     * Each holder is private, but the accessor functions below hand out the same MutableLiveData,
     * so observers and any other holder of the reference can post to it too.
     */
    private val marks = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreWidthsMetrical = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreWidthsImperial = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreHeightsMetrical = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreHeightsImperial = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreDiametersMetrical = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreDiametersImperial = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreCategories = MutableLiveData<Resource<Cursor, Failure>>()
    private val tyreWeather = MutableLiveData<Resource<Cursor, Failure>>()
    private val wheelWidths = MutableLiveData<Resource<Cursor, Failure>>()
    private val wheelPcd = MutableLiveData<Resource<Cursor, Failure>>()
    private val wheelDiameters = MutableLiveData<Resource<Cursor, Failure>>()

    /**
     * Property initializers above run first; getApplication() already works here because the
     * AndroidViewModel constructor has finished.
     */
    init {
        tyreWheelRepository = TyreWheelRepository(getApplication())
        handbookMarksRepository = HandbookMarksRepository(getApplication())
        handbookCategoryRepository = HandbookCategoryRepository(getApplication())
    }

    /**
     * Loaders post through these accessors rather than the fields, so the UI observes exactly the
     * objects the coroutines write to.
     */
    fun marks(): MutableLiveData<Resource<Cursor, Failure>> = marks
    fun tyreWidthsMetrical(): MutableLiveData<Resource<Cursor, Failure>> = tyreWidthsMetrical
    fun tyreWidthsImperial(): MutableLiveData<Resource<Cursor, Failure>> = tyreWidthsImperial
    fun tyreHeightsMetrical(): MutableLiveData<Resource<Cursor, Failure>> = tyreHeightsMetrical
    fun tyreHeightsImperial(): MutableLiveData<Resource<Cursor, Failure>> = tyreHeightsImperial
    fun tyreDiametersMetrical(): MutableLiveData<Resource<Cursor, Failure>> = tyreDiametersMetrical
    fun tyreDiametersImperial(): MutableLiveData<Resource<Cursor, Failure>> = tyreDiametersImperial
    fun tyreCategories(): MutableLiveData<Resource<Cursor, Failure>> = tyreCategories
    fun tyreWeather(): MutableLiveData<Resource<Cursor, Failure>> = tyreWeather
    fun wheelWidths(): MutableLiveData<Resource<Cursor, Failure>> = wheelWidths
    fun wheelPcd(): MutableLiveData<Resource<Cursor, Failure>> = wheelPcd
    fun wheelDiameters(): MutableLiveData<Resource<Cursor, Failure>> = wheelDiameters

    // Serves cached rows from the local table; an empty table is filled from the API first
    fun getMarks(query: String?) {
        DLog.d("FilterTyreWheelViewModel","getMarks")
        // postValue is required because the block runs off the main thread. LiveData merges posts
        // that arrive before the main thread handles them, so an observer may see only SUCCESS and
        // never the LOADING that preceded it.
        viewModelScope.launch((Dispatchers.IO)){
            if (!handbookMarksRepository.isTableEmpty(section)) {
                // The limit here is 1000 rows, while getMarksCursor uses 100 for the same section
                // and query.
                val cursor = handbookMarksRepository.fetchCursorFromDB(getApplication(), section, query, 1000)
                marks().postValue(Resource(Status.SUCCESS, cursor, null))
            } else {
                marks().postValue(Resource(Status.LOADING, null, null))
                // After the insert the table is queried again instead of wrapping the fetched
                // list, so the text filter in query and the row limit apply to freshly loaded data
                // too.
                val list = handbookMarksRepository.fetchDataFromAPI(getApplication(), section)
                handbookMarksRepository.insertRecordsInDB(list)
                val cursor = handbookMarksRepository.fetchCursorFromDB(getApplication(), section, query, 1000)
                marks().postValue(Resource(Status.SUCCESS, cursor, null))
            }
        }
    }

    /**
     * Runs on the calling thread with a 100-row limit; a null query stays null and any other
     * CharSequence is turned into a String first.
     */
    fun getMarksCursor(query: CharSequence?): Cursor {
        return handbookMarksRepository.fetchCursorFromDB(getApplication(), section, query?.toString(), 100)
    }

    /**
     * Both the emptiness check and the cursor are per measurement system, so the metrical and
     * imperial tables fill independently. Only the exact string "metrical" selects the metrical
     * holder; "imperial", "Metrical" or any other value posts to the imperial one.
     */
    fun getTyreWidths(systemMeasurement: String, query: CharSequence?){
        viewModelScope.launch((Dispatchers.IO)){
            if (!tyreWheelRepository.isTyreWidthsTableEmpty(systemMeasurement)){
                val cursor = tyreWheelRepository.getTyreWidthsCursor(systemMeasurement, query)
                if (systemMeasurement == "metrical"){
                    tyreWidthsMetrical().postValue(Resource(Status.SUCCESS, cursor, null))
                } else {
                    tyreWidthsImperial().postValue(Resource(Status.SUCCESS, cursor, null))
                }
            } else {
                if (systemMeasurement == "metrical"){
                    tyreWidthsMetrical().postValue(Resource(Status.LOADING, null, null))
                } else {
                    tyreWidthsImperial().postValue(Resource(Status.LOADING, null, null))
                }
                // The API fetch takes section and systemMeasurement, but the emptiness check and
                // the cursor query take only systemMeasurement and query.
                val list = tyreWheelRepository.getTyreWidthsFromApi(getApplication(), section, systemMeasurement)
                tyreWheelRepository.insertTyreWidthsInDB(list)
                val cursor = tyreWheelRepository.getTyreWidthsCursor(systemMeasurement, query)
                if (systemMeasurement == "metrical"){
                    tyreWidthsMetrical().postValue(Resource(Status.SUCCESS, cursor, null))
                } else {
                    tyreWidthsImperial().postValue(Resource(Status.SUCCESS, cursor, null))
                }
            }
        }
    }

    /**
     * Expression body, so the return type is whatever the repository's cursor method returns;
     * nothing is posted and no API fetch happens.
     */
    fun getTyreWidthsCursor(systemMeasurement: String, query: CharSequence?) = (
            tyreWheelRepository.getTyreWidthsCursor(systemMeasurement, query))

    /**
     * Same flow as getTyreWidths on the heights tables: a non-"metrical" value goes to the
     * imperial holder, and the API is only called when that system's table is empty.
     */
    fun getTyreHeights(systemMeasurement: String, query: CharSequence?){
        viewModelScope.launch(Dispatchers.IO){
            if (!tyreWheelRepository.isTyreHeightsTableEmpty(systemMeasurement)){
                val cursor = tyreWheelRepository.getTyreHeightsCursor(systemMeasurement, query)
                if (systemMeasurement == "metrical"){
                    tyreHeightsMetrical().postValue(Resource(Status.SUCCESS, cursor, null))
                } else {
                    tyreHeightsImperial().postValue(Resource(Status.SUCCESS, cursor, null))
                }
            } else {
                if (systemMeasurement == "metrical"){
                    tyreHeightsMetrical().postValue(Resource(Status.LOADING, null, null))
                } else {
                    tyreHeightsImperial().postValue(Resource(Status.LOADING, null, null))
                }
                val list = tyreWheelRepository.getTyreHeightsFromApi(getApplication(),section, systemMeasurement)
                tyreWheelRepository.insertTyreHeightsInDB(list)
                val cursor = tyreWheelRepository.getTyreHeightsCursor(systemMeasurement, query)
                if (systemMeasurement == "metrical"){
                    tyreHeightsMetrical().postValue(Resource(Status.SUCCESS, cursor, null))
                } else {
                    tyreHeightsImperial().postValue(Resource(Status.SUCCESS, cursor, null))
                }
            }
        }
    }

    /**
     * Synchronous query on the caller's thread with no API fallback.
     */
    fun getTyreHeightsCursor(systemMeasurement: String, query: CharSequence?) = (
            tyreWheelRepository.getTyreHeightsCursor(systemMeasurement, query))

    /**
     * Same flow as getTyreWidths on the diameters tables, including the "metrical" string match
     * that chooses which holder receives the LOADING and SUCCESS posts.
     */
    fun getTyreDiameters(systemMeasurement: String, query: CharSequence?){
        viewModelScope.launch(Dispatchers.IO){
            if (!tyreWheelRepository.isTyreDiametersTableEmpty(systemMeasurement)){
                val cursor = tyreWheelRepository.getTyreDiametersCursor(systemMeasurement, query)
                if (systemMeasurement == "metrical"){
                    tyreDiametersMetrical().postValue(Resource(Status.SUCCESS, cursor, null))
                } else {
                    tyreDiametersImperial().postValue(Resource(Status.SUCCESS, cursor, null))
                }
            } else {
                if (systemMeasurement == "metrical"){
                    tyreDiametersMetrical().postValue(Resource(Status.LOADING, null, null))
                } else {
                    tyreDiametersImperial().postValue(Resource(Status.LOADING, null, null))
                }
                val list = tyreWheelRepository.getTyreDiametersFromApi(getApplication(), section, systemMeasurement)
                tyreWheelRepository.insertTyreDiametersInDB(list)
                val cursor = tyreWheelRepository.getTyreDiametersCursor(systemMeasurement, query)
                if (systemMeasurement == "metrical"){
                    tyreDiametersMetrical().postValue(Resource(Status.SUCCESS, cursor, null))
                } else {
                    tyreDiametersImperial().postValue(Resource(Status.SUCCESS, cursor, null))
                }
            }
        }
    }

    /**
     * Synchronous query on the caller's thread with no API fallback.
     */
    fun getTyreDiametersCursor(systemMeasurement: String, query: CharSequence?) = (
            tyreWheelRepository.getTyreDiametersCursor(systemMeasurement, query))

    // The default record is placed ahead of the stored categories
    fun getTyreCategories(){
        // Categories take no text filter: null is passed as the query, with a 100-row limit.
        viewModelScope.launch(Dispatchers.IO){
            if (!handbookCategoryRepository.isTableEmpty(section)){
                val cursor = handbookCategoryRepository.fetchCursorFromDB(getApplication(), section, null, 100)
                val defaultRecord = handbookCategoryRepository.getDefaultCursorRecord(getApplication(), section)
                // MergeCursor puts the rows of each cursor in array order. If the default cursor
                // holds one row and the table returns five, the merged cursor has six rows with
                // the default at position 0.
                tyreCategories().postValue(Resource(Status.SUCCESS, MergeCursor(arrayOf(defaultRecord, cursor)), null))
            } else {
                tyreCategories().postValue(Resource(Status.LOADING, null, null))
                val list = handbookCategoryRepository.fetchDataFromAPI(getApplication(), section)
                handbookCategoryRepository.insertRecordsInDB(list)
                val cursor = handbookCategoryRepository.fetchCursorFromDB(getApplication(), section, null, 100)
                // The default record is read after the insert, in the same order as the non-empty
                // branch, so both branches hand observers the same merged layout.
                val defaultRecord = handbookCategoryRepository.getDefaultCursorRecord(getApplication(), section)
                tyreCategories().postValue(Resource(Status.SUCCESS, MergeCursor(arrayOf(defaultRecord, cursor)), null))
            }
        }
    }

    /**
     * Weather uses neither section nor a query. The emptiness check, the API fetch and the cursor
     * all cover the whole table, so it loads from the API only once while the table stays filled.
     */
    fun getTyreWeather(){
        viewModelScope.launch(Dispatchers.IO){
            if (!tyreWheelRepository.isTyreWeatherTableEmpty()){
                val cursor = tyreWheelRepository.getTyreWeatherCursor()
                tyreWeather().postValue(Resource(Status.SUCCESS, cursor, null))
            } else {
                tyreWeather().postValue(Resource(Status.LOADING, null, null))
                val list = tyreWheelRepository.getTyreWeatherFromApi(getApplication())
                tyreWheelRepository.insertTyreWeatherInDB(list)
                val cursor = tyreWheelRepository.getTyreWeatherCursor()
                tyreWeather().postValue(Resource(Status.SUCCESS, cursor, null))
            }
        }
    }

    /**
     * The emptiness check and the cursor ignore section, but the API fetch uses it, so once any
     * section has filled the table, no later section fetches.
     */
    fun getWheelWidths(query: CharSequence?){
        viewModelScope.launch((Dispatchers.IO)){
            if (!tyreWheelRepository.isWheelWidthsTableEmpty()){
                val cursor = tyreWheelRepository.getWheelWidthsCursor(query)
                wheelWidths().postValue(Resource(Status.SUCCESS, cursor, null))
            } else {
                wheelWidths().postValue(Resource(Status.LOADING, null, null))
                val list = tyreWheelRepository.getWheelWidthsFromApi(getApplication(), section)
                tyreWheelRepository.insertWheelWidthsInDB(list)
                val cursor = tyreWheelRepository.getWheelWidthsCursor(query)
                wheelWidths().postValue(Resource(Status.SUCCESS, cursor, null))
            }
        }
    }

    /**
     * Synchronous query on the caller's thread; the same query argument as getWheelWidths gives
     * the same rows, without posting.
     */
    fun getWheelWidthsCursor(query: CharSequence?): Cursor {
        return tyreWheelRepository.getWheelWidthsCursor(query)
    }

    /**
     * The PCD API fetch takes no section, so this list is the same for every section.
     */
    fun getWheelPcd(query: CharSequence?){
        viewModelScope.launch((Dispatchers.IO)){
            if (!tyreWheelRepository.isWheelPcdTableEmpty()){
                val cursor = tyreWheelRepository.getWheelPcdCursor(query)
                wheelPcd().postValue(Resource(Status.SUCCESS, cursor, null))
            } else {
                wheelPcd().postValue(Resource(Status.LOADING, null, null))
                val list = tyreWheelRepository.getWheelPcdFromApi(getApplication())
                tyreWheelRepository.insertWheelPcdInDB(list)
                val cursor = tyreWheelRepository.getWheelPcdCursor(query)
                wheelPcd().postValue(Resource(Status.SUCCESS, cursor, null))
            }
        }
    }

    /**
     * Synchronous query on the caller's thread with no API fallback.
     */
    fun getWheelPcdCursor(query: CharSequence?): Cursor {
        return tyreWheelRepository.getWheelPcdCursor(query)
    }

    /**
     * Same flow as getWheelWidths: section reaches only the API fetch, not the emptiness check or
     * the cursor query.
     */
    fun getWheelDiameters(query: CharSequence?){
        viewModelScope.launch((Dispatchers.IO)){
            if (!tyreWheelRepository.isWheelDiametersTableEmpty()){
                val cursor = tyreWheelRepository.getWheelDiametersCursor(query)
                wheelDiameters().postValue(Resource(Status.SUCCESS, cursor, null))
            } else {
                wheelDiameters().postValue(Resource(Status.LOADING, null, null))
                val list = tyreWheelRepository.getWheelDiametersFromApi(getApplication(), section)
                tyreWheelRepository.insertWheelDiametersInDB(list)
                val cursor = tyreWheelRepository.getWheelDiametersCursor(query)
                wheelDiameters().postValue(Resource(Status.SUCCESS, cursor, null))
            }
        }
    }

    /**
     * Synchronous query on the caller's thread with no API fallback.
     */
    fun getWheelDiametersCursor(query: CharSequence?): Cursor {
        return tyreWheelRepository.getWheelDiametersCursor(query)
    }
}
