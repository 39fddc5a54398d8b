/*
 * Abstract base for item models built from a Gson JsonObject or an Android Parcel; it stores
 * nothing from either and writes nothing when parcelled.
 */
package ru.norlemex.android.models.item

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.norlemex.android.models.interfaces.ItemI

abstract class ItemModel_ : ItemI, Parcelable {

    constructor(jsonObject: JsonObject?)

    constructor(parcel: Parcel)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reflection takes constructors.first() without checking its parameters, so the call succeeds
     * only if that constructor accepts one JsonObject.
     */
    companion object {
        // Builds the item through the first constructor of the concrete class
        inline fun <reified T : ItemModel_> createItem(jsonObject: JsonObject): T =
                T::class.constructors.first().call(jsonObject)

    }
}
