/*
 * Represents a single phone returned by the add-phone API, built from JSON or restored from a
 * Parcel. The JSON constructor lets BaseModel's init read its share, then takes the id and an
 * optional expired string. writeToParcel and the Parcel constructor mirror each other field for
 * field.
 */
package ru.norlemex.android.models.phone

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.norlemex.android.models.BaseModel
import ru.norlemex.android.models.interfaces.PhoneInterface

class PhoneModel : BaseModel, Parcelable, PhoneInterface {

    override var phoneNumber: String? = null
    override var phoneNumberFormatted: String? = null
    var expired: String? = null

    constructor(jsonObject: JsonObject?) {
        init(jsonObject)
        jsonObject?.also {
            // The id key must be present: without it getAsJsonPrimitive returns null and asLong
            // throws.
            id = it.getAsJsonPrimitive("id").asLong
            // expired stays null when the key is absent.
            expired = it["expired"]?.asString
        }
    }

    /**
     * Must stay in step with writeToParcel, which writes the BaseModel part, then the phone fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        phoneNumber = parcel.readString()
        phoneNumberFormatted = parcel.readString()
        expired = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(phoneNumber)
        parcel.writeString(phoneNumberFormatted)
        parcel.writeString(expired)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneModel> {
        override fun createFromParcel(parcel: Parcel): PhoneModel {
            return PhoneModel(parcel)
        }

        override fun newArray(size: Int): Array<PhoneModel?> {
            return arrayOfNulls(size)
        }
    }
}
