/*
 * Holds one producer entry (name, code, description and link) read from JSON or restored from a
 * Parcel, and presents it as an ad item. The Parcel constructor and writeToParcel must keep the
 * same field order, and CREATOR lets Android rebuild instances. Viewed state and ad id are fixed
 * values.
 */
package ru.norlemex.android.models.ad

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonObject
import ru.norlemex.android.models.interfaces.AdWithViewedI

open class ProducerModel: AdWithViewedI, ProducerItemI, Parcelable {

    override var producer: String? = null
    override var producerCode: String? = null
    override var desc: String? = null
    override var url: String? = null

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other shifts values between fields.
     */
    constructor(parcel: Parcel) {
        producer = parcel.readString()
        producerCode = parcel.readString()
        desc = parcel.readString()
        url = parcel.readString()
    }

    /**
     * The keys producer, code, desc and url are optional, and an absent key or JSON null leaves
     * that field null. A null json leaves every field null.
     */
    constructor(json: JsonObject?) {
        json?.also {
            if ((it.get("producer")?.isJsonNull == false)) {
                producer = it.get("producer")?.asString
            }

            if ((it.get("code")?.isJsonNull == false)) {
                producerCode = it.get("code")?.asString
            }

            if ((it.get("desc")?.isJsonNull == false)) {
                desc = it.get("desc")?.asString
            }

            if ((it.get("url")?.isJsonNull == false)) {
                url = it.get("url")?.asString
            }

        }
    }


    /**
     * Always reports not viewed, and any assignment is discarded.
     */
    override var isViewed: Boolean
        get() = false
        set(value) {

        }

    override val adId: String
        get() = ""

    /**
     * Joins producer and code with a space, putting empty text in place of null or empty parts, so
     * producer "A" with no code gives "A ".
     */
    override val title: String? get() = "${if (!TextUtils.isEmpty(producer)) producer else ""} ${if (!TextUtils.isEmpty(producerCode)) producerCode else ""}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(producer)
        parcel.writeString(producerCode)
        parcel.writeString(desc)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProducerModel> {
        override fun createFromParcel(parcel: Parcel): ProducerModel {
            return ProducerModel(parcel)
        }

        override fun newArray(size: Int): Array<ProducerModel?> {
            return arrayOfNulls(size)
        }
    }
}
