/*
 * Holds one phone entry of a list, tied to the login it belongs to, and can be built from JSON,
 * from explicit values or from a Parcel. The JSON constructor lets BaseModel's init read its part,
 * then takes the id and the permanent, main and sms flags as ints, with absent or null keys giving
 * 0. writeToParcel writes the BaseModel part first and then the six own fields, and the Parcel
 * constructor reads them back in that exact order, so the two must change together.
 */
package ru.norlemex.android.models.phone

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.norlemex.android.models.BaseModel
import ru.norlemex.android.models.interfaces.PhoneInterface
import ru.braremex.utils.Utilities

class PhoneListModel : BaseModel, Parcelable, PhoneInterface {

    private var login: String? = null
    override var phoneNumber: String? = null
    override var phoneNumberFormatted: String? = null
    private var permanent = 0
    private var main = 0
    private var sms = 0

    constructor(parcel: Parcel) : super(parcel) {
        phoneNumber = parcel.readString()
        phoneNumberFormatted = parcel.readString()
        permanent = parcel.readInt()
        main = parcel.readInt()
        sms = parcel.readInt()
        login = parcel.readString()
    }

    constructor(jsonObject: JsonObject?, login: String) {
        init(jsonObject)
        jsonObject?.also {
            // The id key is required: if it is missing, getAsJsonPrimitive returns null and asLong
            // throws.
            id = it.getAsJsonPrimitive("id").asLong
            permanent =
                if (it.has("permanent") && !it["permanent"].isJsonNull) it.getAsJsonPrimitive("permanent").asInt else 0
            main = if (it.has("main") && !it["main"].isJsonNull) it.getAsJsonPrimitive("main").asInt else 0
            sms =
                Utilities.boolToInt(if (it.has("sms") && !it["sms"].isJsonNull) it.getAsJsonPrimitive("sms").asBoolean else false)
            // login is only assigned when jsonObject is non-null, so a null object leaves it null.
            this.login = login
        }
    }

    constructor(
        id: Long,
        phoneNumber: String?,
        phoneNumberFormatted: String?,
        permanent: Int,
        main: Int,
        sms: Int,
        login: String?
    ) {
        this.id = id
        this.phoneNumber = phoneNumber
        this.phoneNumberFormatted = phoneNumberFormatted
        this.permanent = permanent
        this.main = main
        this.sms = sms
        this.login = login
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(phoneNumber)
        parcel.writeString(phoneNumberFormatted)
        parcel.writeInt(permanent)
        parcel.writeInt(main)
        parcel.writeInt(sms)
        parcel.writeString(login)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneListModel> {
        override fun createFromParcel(parcel: Parcel): PhoneListModel {
            return PhoneListModel(parcel)
        }

        override fun newArray(size: Int): Array<PhoneListModel?> {
            return arrayOfNulls(size)
        }
    }
}
