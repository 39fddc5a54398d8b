/*
 * Adds year and volume to the make/model vehicle model, filling them from JSON through the two
 * interface init defaults. It appends them to the parent's Parcel layout and to its request map,
 * and puts the year into the title.
 */
package ru.norlemex.android.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.interfaces.ItemYearI

abstract class ItemYearVolumeModel: ItemVehicleModel, ItemVolumeI, ItemYearI, Parcelable {

    @SerializedName("ayear")
    override var year: Int? = null
    override var volume: Int? = null

    override fun init(jsonObject: JsonObject?) {
        super<ItemVolumeI>.init(jsonObject)
        super<ItemYearI>.init(jsonObject)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Read right after the parent's four fields, in the same order writeToParcel uses.
        year = parcel.readValue(Int::class.java.classLoader) as? Int
        volume = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    constructor(jsonObject: JsonObject?): super(jsonObject) {
        init(jsonObject)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(year)
        parcel.writeValue(volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A year of 2010 appends " 2010" to the getTech text; a null year leaves that text alone.
     */
    override fun getTitle(): String = "${getTech()}${year?.let { " $it" } ?: ""}"

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        return super.toMap(isEditAd, section).toMutableMap().apply {
            put(ItemI.API_SAVE_PARAM_YEAR, year?.toString())
            put(ItemI.API_SAVE_PARAM_VOLUME, volume?.toString())
        }
    }
}
