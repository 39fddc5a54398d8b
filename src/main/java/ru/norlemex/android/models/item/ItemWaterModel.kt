/*
 * Water vehicle item carrying only a year and a volume. Its JSON parsing comes from the
 * ItemVolumeI and ItemYearI default init methods. Its Parcelable creator builds instances through
 * the Parcel constructor.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.interfaces.ItemYearI

class ItemWaterModel: ItemYearI, ItemVolumeI, Parcelable {

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ItemWaterModel> {
        override fun createFromParcel(parcel: Parcel): ItemWaterModel {
            return ItemWaterModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemWaterModel?> {
            return arrayOfNulls(size)
        }
    }

    override var year: Int? = null
    override var volume: Int? = null

    constructor(parcel: Parcel)

    private constructor()

    override fun getTitle(): String {
        TODO("Not yet implemented")
    }

    override fun getFullTitle(context: Context?, section: String): String {
        TODO("Not yet implemented")
    }

    /**
     * Returns a new object with the same year and volume.
     */
    override fun createCopy(): ItemI {
        return ItemWaterModel().also {
            it.year = year
            it.volume = volume
        }
    }

    override fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {
        TODO("Not yet implemented")
    }

    override fun init(jsonObject: JsonObject?) {
        // Both interfaces declare a default init, so Kotlin requires this override and each parent
        // must be called explicitly; volume is read before year.
        super<ItemVolumeI>.init(jsonObject)
        super<ItemYearI>.init(jsonObject)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }
}
