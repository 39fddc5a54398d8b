/*
 * Item model for the "moto" section that adds a nullable volume to ItemYearVolumeModel and leaves
 * construction and parcelling to that superclass.
 */
package ru.norlemex.android.models.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.norlemex.android.models.interfaces.ItemI

class ItemMotoModel : ItemYearVolumeModel, ItemVolumeI, Parcelable {

    override var volume: Int? = null

    constructor(jsonObject: JsonObject?) : super(jsonObject)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns the same instance, so any change made through the result also shows on the original.
     */
    override fun createCopy(): ItemI {
        return this
    }

    /**
     * Ignores both arguments and always returns a new empty map.
     */
    override fun toMap(isEditAd: Boolean, section: String): MutableMap<String, Any> {
        return mutableMapOf()
    }

    override fun getFullTitle(context: Context?, section: String) = "fullTitle"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds items through the Parcel constructor, which must read fields in the order the
     * superclass writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<ItemMotoModel> {
        override fun createFromParcel(parcel: Parcel): ItemMotoModel {
            return ItemMotoModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemMotoModel?> {
            return arrayOfNulls(size)
        }
    }
}
