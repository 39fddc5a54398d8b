/*
 * Holds one subscription's title, param and flag, filled from JSON or from a Parcel. It writes
 * itself back to a Parcel in a fixed field order so it can be passed between Android components.
 */
package ru.norlemex.android.models.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject

class Subscription : Parcelable {

    var title: String? = null
    var param: String? = null
    var isSubscription: Boolean = false

    constructor(parcel: Parcel) {
        title = parcel.readString()
        param = parcel.readString()
        // Fields must be read in the same order writeToParcel writes them. The flag travels as one
        // byte, and any nonzero byte reads as true.
        isSubscription = parcel.readByte() != 0.toByte()
    }

    constructor(jsonObject: JsonObject?) {
        jsonObject?.run {
            this@Subscription.title = jsonObject["title"]?.asString
            this@Subscription.param = jsonObject["param"]?.asString
            // A missing key gives false. A null object leaves every field at its default.
            this@Subscription.isSubscription = jsonObject["isSubscription"]?.asBoolean ?: false
        }
    }


    override fun toString(): String {
        return "${super.toString()} , title = $title, param = $param, isSubscription = $isSubscription"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(param)
        parcel.writeByte(if (isSubscription) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(parcel)
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
