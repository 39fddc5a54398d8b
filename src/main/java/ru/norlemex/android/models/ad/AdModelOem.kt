/*
 * Parcelable price-bearing ad model, built either from a JSON object or restored from a Parcel.
 * The JSON constructor requires "id" and copies every other field only when its key is present and
 * not JSON null, so absent keys keep the defaults. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. title and deliveryTitle derive display text from the stored
 * fields.
 */
package ru.norlemex.android.models.ad

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.JsonObject

import org.apache.commons.lang.StringUtils

import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.extensions.writeEnum
import ru.norlemex.android.models.Seller
import ru.norlemex.android.models.interfaces.AdWithPriceI
import ru.norlemex.android.models.interfaces.CurrencyType

class AdModelOem: AdWithPriceI, ProducerCodeI, Parcelable {

    override var price: Long? = null

    override var currency: String? = null

    override var producer: String? = null
    override var producerCode: String? = null

    /**
     * Starts as "0" and is exposed read-only through adId. Only the constructors replace it.
     */
    private var _adId = "0"

    override val adId: String
        get() = _adId

    /**
     * Defaults to RUB. Only the Parcel constructor can make it null.
     */
    override var currencyType: CurrencyType? = CurrencyType.RUB

    var partsname: String? = null
    protected var use = 0

    var available: String? = null
    protected var deliveryTime: String? = null
    protected var deliveryExt: String? = null

    var date: String? = null
    var seller: Seller? = null

    /**
     * Blank parts become "" but the space is always kept. Producer "ABC" with a null code gives
     * "ABC ", and both blank gives " ".
     */
    override val title: String
        get() = ((if (!TextUtils.isEmpty(producer)) producer else "")
                + ' '
                + if (!TextUtils.isEmpty(producerCode)) producerCode else "")

    var isAdViewed: Boolean = false

    override var isViewed: Boolean
        get() = isAdViewed
        set(value) {isAdViewed = value}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * one side only shifts every later read.
     */
    constructor(parcel: Parcel) {
        _adId = parcel.readString() ?: "0"
        use = parcel.readInt()
        available = parcel.readString()
        deliveryTime = parcel.readString()
        deliveryExt = parcel.readString()
        date = parcel.readString()
        seller = parcel.readParcelableSupport(Seller::class.java)
        partsname = parcel.readString()
        // Price is written with writeValue, so a null price survives the round trip. Anything that
        // is not a Long reads back as null.
        price = (parcel.readValue(Long::class.java.classLoader) as? Long)
        currency = parcel.readString()
        producer = parcel.readString()
        producerCode = parcel.readString()

        isAdViewed = parcel.readByte() != 0.toByte()

        // A negative value restores null. Any other value is used as an index into
        // CurrencyType.values(), unlike the JSON path, which matches on value.
        val currencyValue = parcel.readInt()
        currencyType = if (currencyValue >= 0) CurrencyType.values()[currencyValue]
        else null
    }

    /**
     * A null object leaves every default in place. "id" is read without a presence check.
     */
    constructor(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            _adId = jsonObject.get("id").asString

            var jsonElement = jsonObject.get("producer")
            if (jsonElement != null && !jsonElement.isJsonNull)
                producer = jsonElement.asString

            jsonElement = jsonObject.get("producer_code")
            if (jsonElement != null && !jsonElement.isJsonNull)
                producerCode = jsonElement.asString

            jsonElement = jsonObject.get("partsname")
            if (jsonElement != null && !jsonElement.isJsonNull)
                partsname = jsonElement.asString

            jsonElement = jsonObject.get("available")
            if (jsonElement != null && !jsonElement.isJsonNull)
                // Strips leading and trailing characters up to and including the space, which
                // covers control characters too.
                available = jsonElement.asString.trim { it <= ' ' }

            //Delivery
            jsonElement = jsonObject.get("delivery_time")
            if (jsonElement != null && !jsonElement.isJsonNull)
                deliveryTime = jsonElement.asString

            jsonElement = jsonObject.get("delivery_ext")
            if (jsonElement != null && !jsonElement.isJsonNull)
                deliveryExt = jsonElement.asString

            //Date
            jsonElement = jsonObject.get("datein")
            if (jsonElement != null && !jsonElement.isJsonNull)
                date = jsonElement.asString

            //Seller
            jsonElement = jsonObject.get("seller")
            if (jsonElement != null && !jsonElement.isJsonNull)
                seller = Seller(jsonElement.asJsonObject)

            jsonElement = jsonObject.get("use")
            if (jsonElement != null && !jsonElement.isJsonNull)
                use = jsonElement.asInt

            jsonElement = jsonObject.get("price")
            if (jsonElement != null && !jsonElement.isJsonNull)
                price = jsonElement.asLong

            jsonElement = jsonObject.get("currency")
            if (jsonElement != null && !jsonElement.isJsonNull)
                currency = jsonElement.asString

            jsonElement = jsonObject.get("id_s_typecurrency")
            if (jsonElement != null && !jsonElement.isJsonNull)
                // Looks up the currency by its numeric value rather than its position. An unknown
                // value falls back to RUB instead of null.
                currencyType = CurrencyType.values().firstOrNull { it.value == jsonElement.asInt } ?: CurrencyType.RUB

        }
    }

    /**
     * Null unless deliveryTime is non-empty and deliveryExt is non-null. An all-digit time gains a
     * prefix: "3" with "x" gives "Дней: 3 x", while "2-4" gives "2-4 x".
     */
    val deliveryTitle: String?
        get() {
            return if (!TextUtils.isEmpty(deliveryTime) && deliveryExt != null) {
                (if (StringUtils.isNumeric(deliveryTime)) "Дней: $deliveryTime"
                else deliveryTime!!) + " " + deliveryExt
            } else null
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_adId)
        parcel.writeInt(use)
        parcel.writeString(available)
        parcel.writeString(deliveryTime)
        parcel.writeString(deliveryExt)
        parcel.writeString(date)
        // Read back by readParcelableSupport in the Parcel constructor.
        parcel.writeParcelable(seller, flags)
        parcel.writeString(partsname)
        parcel.writeValue(price)
        parcel.writeString(currency)
        parcel.writeString(producer)
        parcel.writeString(producerCode)

        parcel.writeByte(if (isAdViewed) 1.toByte() else 0.toByte())

        parcel.writeEnum(currencyType)
    }

    /**
     * Parcelable looks this creator up under the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AdModelOem> {
        override fun createFromParcel(parcel: Parcel): AdModelOem {
            return AdModelOem(parcel)
        }

        override fun newArray(size: Int): Array<AdModelOem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
