/*
 * Holds an ad being created or edited and flattens it into a Parcel so it can be passed between
 * Android components. It can start empty for a section, be filled from an existing ad with photos,
 * or be rebuilt from a Parcel. The section constructor and the Parcel path both rely on
 * itemClassType: createItem reflectively builds the item through that class's JsonObject
 * constructor. writeToParcel and the Parcel constructor must keep the same field order, since
 * Parcel data carries no field names. getFullTitle builds a readable summary from the item,
 * condition, presence and price.
 */
package ru.norlemex.android.models.ad

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.apache.commons.lang.StringUtils
import ru.norlemex.android.extensions.readEnum
import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.extensions.writeEnum
import ru.norlemex.android.models.BaseModel
import ru.norlemex.android.models.Contact
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.CurrencyType
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.models.item.ItemModelHelper
import ru.norlemex.android.models.photo.PhotoModel
import ru.norlemex.android.utils.ParserUtils

class AdSave<T : ItemI> : BaseModel, AdSaveI<T>, Parcelable {

    /**
     * Restored objects are typed with ItemI, because the real item class is only known once it has
     * been read from the Parcel.
     */
    companion object CREATOR: Parcelable.Creator<AdSave<out ItemI>> {

        override fun createFromParcel(parcel: Parcel): AdSave<out ItemI> {
            return AdSave<ItemI>(parcel)
        }

        override fun newArray(size: Int): Array<AdSave<out ItemI>?> {
            return arrayOfNulls(size)
        }
    }

    /*
        Имя клиента.
     */
    @SerializedName("cont_name_main")
    var _contactName : String? = null

    /*
        Имейл.
     */
    @SerializedName("cont_email")
    var _contactEmail : String? = null

    override var photos = arrayListOf<PhotoModel>()

    /*
        Город владельца.
     */
    @SerializedName("cont_town")
    var _contactTownId : Long? = null
    @SerializedName("contactTownName")
    var _contactTownName : String? = null

    /**
     * Stored as an Int flag, 1 or 0, behind isHideContactEmail; it starts at 1.
     */
    @SerializedName("cont_noshow_email")
    protected var contactHideEmail: Int = 1

    /*
    Note.
 */
    @SerializedName("note")
    override var note: String? = null

    /*
        Hash.
     */
    @SerializedName("hash")
    override var hash: String? = null

    override var itemModel : T? = null

    /*
        Price.
     */
    override var price: Long? = null

    /*
        Currency.
     */
    override var currency: String? = null

    /*
    Currency type.
    */
    override var currencyType: CurrencyType? = CurrencyType.RUB

    /*
        Id firms.
     */
    @SerializedName("id_firms")
    override var idFirms: Long = 0

    /*
        TownId.
     */
    override var townId : Long = 0

    /*
        TownName.
     */
    override var townName: String? = null

    /*
        Origcode.
     */
    override var origcode: String? = null

     override var itemClassType: Class<T>? = null

    /*
       Наличие.
   */
    override var presence: Presence? = null

    override var presenceName : String? = null

    /*
        Состояние.
     */
    override var used : String? = null

    override var usedON: UsedON? = null

    /*
        Id объявления.
     */
    private var adIdValue: String? = null

    /**
     * Returns the fixed "0"; adIdValue is stored and parcelled separately and is not read here.
     */
    override val adId : String
        get() = "0"

    override val title : String
        get() = ""

    override var phones : ArrayList<String> = arrayListOf()
    override var contactName: String?
        get() = _contactName
        set(contactName) {
            _contactName = contactName
        }

    override var contactEmail: String?
        get() = _contactEmail
        set(contactEmail) {
            _contactEmail = contactEmail
        }

    override var contactTownId: Long?
        get() = _contactTownId
        set(contactTownId) {
            _contactTownId = contactTownId
        }

    override var contactTownName: String?
        get() = _contactTownName
        set(contactTownName) {
            _contactTownName = contactTownName
        }

    /**
     * Reads true only when the flag is exactly 1, so any other stored value reads false.
     */
    override var isHideContactEmail: Boolean
        get() = contactHideEmail == 1
        set(isHideEmail) {
            contactHideEmail = if (isHideEmail) 1 else 0
        }

    /**
     * Every public constructor delegates here first, so the defaults are set before any copying or
     * Parcel reads.
     */
    private constructor() : super() {
        contactHideEmail = 1
        photos = arrayListOf()
        currencyType = CurrencyType.RUB
    }

    /**
     * itemClassType must be assigned before createItem, since createItem reads it; the result is
     * an empty item built with a null JsonObject.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(section: String) : this() {
        itemClassType = ItemModelHelper.getItemClassType(section) as Class<T>
        this.itemModel = createItem(null)
    }

    /**
     * The source ad's town goes into the contact town fields, not into townId or townName.
     */
    constructor(adModel : AdGenericWithPhotoI<T>, contact: Contact) : this() {
        itemModel = adModel.itemModel
        itemClassType = adModel.itemClassType
        adIdValue = adModel.adId
        hash = adModel.hash
        price = adModel.price
        currencyType = adModel.currencyType
        note = adModel.note
        this._contactTownId = adModel.townId
        this._contactTownName = adModel.townName
        if (adModel.photosForEdit != null && adModel.photosForEdit?.isNotEmpty()!!) {
            // Builds one PhotoModel per photosForEdit entry, pairing it with the photos and
            // photosPreview entries at the same index.
            for (i in 0..adModel.photosForEdit?.size!!.minus(1)) {
                val model = PhotoModel(adModel.photos?.get(i), adModel.photosPreview?.get(i), adModel.photosForEdit?.get(i))
                photos.add(model)
            }
        }
        presence = adModel.presence
        // used is stored as the string that ParserUtils derives from the source's used value, not
        // as the source's own type.
        this.used = ParserUtils.getConditionValue(adModel.used?.value)
        this.usedON = adModel.usedON
    }

    /*
        Создаёт элемент через конструктор класса с параметром JsonObject.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ItemI> createItem(jsonObject: JsonObject?) : T {
        val constructor = this.itemClassType?.getConstructor(JsonObject::class.java)
        val item = if (this.itemClassType != null && constructor != null) {
            constructor.newInstance(jsonObject)
        } else null

        return item as T
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read.
     */
    constructor(parcel: Parcel) : this() {
        // BaseModel's part (the id) comes first, as super.writeToParcel writes it first.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        adIdValue = parcel.readString()
        used = parcel.readString()
        _contactName = parcel.readString()
        _contactEmail = parcel.readString()
        _contactTownId = parcel.readValue(Long::class.java.classLoader) as? Long
        _contactTownName = parcel.readString()
        contactHideEmail = parcel.readInt()
        price = parcel.readValue(Long::class.java.classLoader) as? Long
        currency = parcel.readString()
        hash = parcel.readString()
        idFirms = parcel.readLong()
        townId = parcel.readLong()
        townName = parcel.readString()
        note = parcel.readString()
        origcode = parcel.readString()
        itemClassType = parcel.readSerializable() as Class<T>?
        itemClassType?.let { itemClassType ->
            itemModel = parcel.readParcelableSupport(itemClassType) as? T ?: createItem(null)
        }
        presenceName = parcel.readString()
        val enum = parcel.readInt()
        // The stored int indexes CurrencyType.values(), and a negative value means null. For
        // example, 0 gives the first constant.
        currencyType = if(enum >= 0) CurrencyType.values()[enum] else null
        // A missing list becomes empty, so photos and phones are never null after reading.
        photos = parcel.createTypedArrayList(PhotoModel.CREATOR) ?: arrayListOf()
        presence = parcel.readEnum<Presence>()
        usedON = parcel.readEnum<UsedON>()
        phones = parcel.createStringArrayList() ?: arrayListOf()
    }

    /**
     * The item's title is followed by the condition, presence and price, each with ", " after it.
     * stripEnd then removes trailing commas and spaces. For example, with no condition or
     * presence, a price of 1500 adds "1500 " plus the translated currency and ", ", which leaves
     * "…1500 <currency>". A null or non-positive price is skipped.
     */
    override fun getFullTitle(context: Context?, section: String): String {
        var title = itemModel?.getFullTitle(context, section) ?: ""
        // The "parts_auto" section takes its condition from usedON; every other section uses the
        // used string.
        title += if (section == "parts_auto") {
            if (!TextUtils.isEmpty(usedON?.value)) ParserUtils.getConditionTranslated(usedON?.value) + ", " else ""
        } else {
            if (!TextUtils.isEmpty(used)) ParserUtils.getConditionTranslated(used) + ", " else ""
        }
        title += if (presence != null) ParserUtils.getPresenceTranslated(presence?.value) + ", " else ""
        if (price != null && price!! > 0L) {
            title += "$price " + ParserUtils.getCurrencyTranslated(currencyType?.value) + ", "
        }
        return StringUtils.stripEnd(title, ", ")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base part goes first, to match the id read at the start of the Parcel constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeString(adIdValue)
        parcel.writeString(used)
        parcel.writeString(_contactName)
        parcel.writeString(_contactEmail)
        parcel.writeValue(_contactTownId)
        parcel.writeString(_contactTownName)
        parcel.writeInt(contactHideEmail)
        parcel.writeValue(price)
        parcel.writeString(currency)
        parcel.writeString(hash)
        parcel.writeLong(idFirms)
        parcel.writeLong(townId)
        parcel.writeString(townName)
        parcel.writeString(note)
        parcel.writeString(origcode)
        parcel.writeSerializable(itemClassType)
        // The cast throws ClassCastException if itemModel is not Parcelable, so item classes must
        // implement Parcelable to be parcelled.
        parcel.writeParcelable(itemModel as Parcelable?, flags)
        parcel.writeString(presenceName)
        parcel.writeEnum(currencyType)
        parcel.writeTypedList(photos)
        parcel.writeEnum(presence)
        parcel.writeEnum(usedON)
        parcel.writeStringList(phones)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
