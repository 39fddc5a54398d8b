/*
 * A place, either a region or a town, that can be named through NameValueI and passed between
 * Android components as a Parcelable. writeToParcel writes id, name, region name and type in that
 * order. The Parcel constructor must read the fields back in that same order, or the values shift
 * into the wrong fields.
 */
package ru.norlemex.android.models

import android.os.Parcel
import android.os.Parcelable

import ru.norlemex.android.interfaces.NameValueI

class PlaceModel() : NameValueI, Parcelable {

    var id: Long = 0
    var name_: String? = null
    var regionName: String? = null
    var regionId: Long? = null
    var type: String? = null

    override fun getName(): String? = name_

    override fun setName(name: String?) {
        this.name_ = name
    }

    override fun toString(): String {
        return "id = $id, name = $name, regionName = $regionName, regionId = $regionId, type = $type"
    }

    enum class PlaceType private constructor(val value: String) {
        REGION("region"), TOWN("town");

        companion object {
            /**
             * Matches the raw string against each value. Any unknown string gives TOWN, so "city"
             * gives TOWN.
             */
            fun instance(raw: String): PlaceType {
                for (type in values()) {
                    if (type.value == raw) {
                        return type
                    }
                }
                // неизвестный тип считается городом
                return TOWN
            }
        }
    }



    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name_ = parcel.readString()
        regionName = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name_)
        parcel.writeString(regionName)
        parcel.writeString(type)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Parcelable framework looks up that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PlaceModel> {
        override fun createFromParcel(parcel: Parcel): PlaceModel {
            return PlaceModel(parcel)
        }

        override fun newArray(size: Int): Array<PlaceModel?> {
            return arrayOfNulls(size)
        }
    }
}
