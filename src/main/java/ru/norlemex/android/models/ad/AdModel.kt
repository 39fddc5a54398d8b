/*
 * Holds one ad listing parsed from a server JSON object and passes it between Android components
 * as a Parcelable. The JSON constructor first sets itemClassType and builds itemModel reflectively
 * from the same object, then copies each ad field it finds, trying alternative key names where the
 * server uses them. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. Fields that writeToParcel does not write, such as the photo lists, comment data,
 * view count and promo flag, keep their declared defaults after unparcelling.
 */
package ru.norlemex.android.models.ad

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.apache.commons.lang.StringUtils
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.application.App
import ru.norlemex.android.extensions.readParcelableSupport
import ru.norlemex.android.extensions.writeEnum
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI
import ru.norlemex.android.models.interfaces.CurrencyType
import ru.norlemex.android.models.interfaces.ItemI
import ru.norlemex.android.utils.ParserUtils
import ru.braremex.utils.DLog
import ru.braremex.utils.DateUtils

@Suppress("DEPRECATION", "CanBeParameter", "UNCHECKED_CAST")
class AdModel<T : ItemI> : AdGenericWithPhotoI<T>, Parcelable {
	override var itemModel: T? = null

	/**
	 * createItem uses this class to build itemModel; after unparcelling it is taken from the
	 * runtime class of the restored item instead.
	 */
	override var itemClassType: Class<T>? = null
	override var price: Long? = null
	override var currency: String? = null
	override var currencyType: CurrencyType? = CurrencyType.RUB
	override var promoQX9: Int? = null
	var id = 0L
	@SerializedName("hash")
	override var hash: String? = null
	@SerializedName("id_firms")
	override var idFirms: Long = 0
	@SerializedName("full_id")
	var fullId: String? = null
	override var townId: Long = 0
	override var townName: String? = null
	override var photo: String? = null
	override var photos: ArrayList<String>? = null
	override var photosForEdit: ArrayList<String>? = null
	override var photosPreview: ArrayList<String>? = null
	@SerializedName("photos_count")
	override var photosCount = 0
	override var sellerName: String? = null
	override var origcode: String? = null
	@SerializedName("note")
	override var note: String? = null
	/**
	 * Prefers the string fullId, for example fullId null and id 42 gives "42".
	 */
	override val adId: String
		get() = if (fullId != null) fullId!! else id.toString()
	/**
	 * Falls back to the literal "title" when itemModel is null or its title is null.
	 */
	override val title: String
		get() {
			val title = itemModel?.getTitle()
			return title ?: "title"
		}
	@SerializedName("used")
	override var used: Used? = Used.OLD
	@SerializedName("O_N")
	override var usedON: UsedON? = UsedON.OLD
	override var presence: Presence? = Presence.AVAILABLE
	override var isUp = false
	override var isGlued = false
	/**
	 * Дата публикации в формате unix timestamp
	 */
	@SerializedName("real_datein_t")
	var date: Long = 0
	override var formattedDate: String? = null
	override var presenceName: String? = null
	override var isVid = false
	var state: AdState = AdState.ACTUAL
	/**
	 * Backed by the int saled, where only 1 reads as sold, so a value of 2 reads false; the setter
	 * writes only 1 or 0.
	 */
	override var isSold: Boolean
		get() = saled == 1
		set(isSold) {
			saled = if (isSold) 1 else 0
		}
	override val isArchive: Boolean
		get() = state === AdState.ARCHIVE
	var saled = 0
	var idFavCategory = 0L
	var isFavorites = false
	var url: String? = null
	/**
	 * Количество просмотров объявления
	 */
	var countViews = -1
		/**
		 * Stays -1 when JSON has no count_of_views, and after unparcelling, because it is not
		 * parceled.
		 */
		private set
	var isAdViewed = false
	var idFavType = 0
		private set
	override var isViewed: Boolean
		get() = isAdViewed
		set(isViewed) {
			isAdViewed = isViewed
		}

	var noticeType: String? = null
		private set
	/**
	 * The field: target puts the Gson name on the backing field, which Gson reads when
	 * serializing, for example in toJson1.
	 */
	@field: SerializedName("cnt_comment")
	var commentsCount: Int = 0
		private set
	@field: SerializedName("link_comment")
	var linkComment: String? = null
		private set
	@field: SerializedName("click_param")
	var clickParam: String? = null
		private set

	/**
	 * Always false in the qx9 app; otherwise true only when promoQX9 is exactly 1, since or(0)
	 * leaves the value unchanged and a null promoQX9 compares unequal.
	 */
	override val isPresenceByQX9: Boolean
		get() = if (App.isQx9App()) false else promoQX9?.or(0) == 1

	/**
	 * Reads values back in exactly the order writeToParcel wrote them; any added field must go at
	 * the same position in both.
	 */
	constructor(parcel: Parcel) : this() {
		itemModel = parcel.readParcelable<Parcelable>(AdModel::class.java.classLoader) as? T
		// The item class is restored from the object's runtime class because the class itself is
		// not parceled.
		itemClassType = itemModel?.javaClass
		price = parcel.readValue(Long::class.java.classLoader) as? Long
		currency = parcel.readString()
		isViewed = parcel.readByte().toInt() != 0
		// id was written with writeValue, so it comes back boxed and is cast to a non-null Long.
		id = parcel.readValue(Long::class.java.classLoader) as Long
		fullId = parcel.readString()
		hash = parcel.readString()
		idFirms = parcel.readLong()
		townId = parcel.readLong()
		townName = parcel.readString()
		note = parcel.readString()
		origcode = parcel.readString()
		presenceName = parcel.readString()
		sellerName = parcel.readString()
		photo = parcel.readString()
		photosCount = parcel.readInt()
		date = parcel.readLong()
		formattedDate = parcel.readString()
		saled = parcel.readInt()
		idFavCategory = parcel.readLong()
		isFavorites = parcel.readByte().toInt() != 0
		url = parcel.readString()
		// A negative int stands for null; otherwise it indexes values() by ordinal, so reordering
		// enum constants changes what stored parcels mean.
		currencyType = parcel.readInt().run { if (this < 0) null else CurrencyType.values()[this] }
		used = parcel.readInt().run { if (this < 0) null else Used.values()[this] }
		usedON = parcel.readInt().run { if (this < 0) null else UsedON.values()[this] }
		presence = parcel.readInt().run { if (this < 0) null else Presence.values()[this] }
		// A null state falls back to ACTUAL.
		state = parcel.readInt().run { if (this < 0) null else AdState.values()[this] } ?: AdState.ACTUAL
	}

	/**
	 * Leaves every field at its declared default; used by the parcel constructor and createAdCopy.
	 */
	private constructor()

	/**
	 * With a null jsonObject nothing is set, not even itemClassType, and all fields keep their
	 * defaults.
	 */
	constructor(itemClassType: Class<T>, jsonObject: JsonObject?) : this() {
		if (jsonObject != null) {
			this.itemClassType = itemClassType
			// itemClassType must be assigned before this call, because createItem reads it.
			itemModel = createItem(jsonObject)
			//parse ad data
			var ei: JsonElement?
			var pid = jsonObject.getAsJsonPrimitive("id")
			// A missing id gives 0.
			id = pid?.asLong ?: 0
			ei = jsonObject["full_id"]
			fullId = ei?.asString
			ei = jsonObject["id_firms"]
			if (ei != null && !ei.isJsonNull) idFirms = ei.asLong
			ei = jsonObject["hash"]
			if (ei != null && !ei.isJsonNull) hash = ei.asString
			// "currency" wins over "curr" when both keys exist.
			ei = if (jsonObject.has("currency")) jsonObject["currency"] else jsonObject["curr"]
			if (ei != null && !ei.isJsonNull) currency = ei.asString

			// currency
			ei = jsonObject["id_s_typecurrency"]
			// When the key is absent or null the default RUB stays.
			if (ei == null || ei.isJsonNull) {
			} else {
				currencyType = CurrencyType.instance(ei.asInt)
			}
			ei = jsonObject["price"]
			if (ei != null && !ei.isJsonNull) {
				// For NOT_SET the price string may carry the currency: "1500 USD" gives a price
				// parsed from "1500" and currency "USD", while three parts such as "1 500 USD"
				// leave price null and currency empty.
				if (currencyType === CurrencyType.NOT_SET) {
					currency = ""
					if (ei.asString.contains(" ")) {
						val splitted = StringUtils.split(ei.asString, " ")
						if (splitted.size == 2) {
							price = ParserUtils.parsePrice(splitted[0])
							currency = splitted[1]
						}
					} else {
						price = ParserUtils.parsePrice(ei.asString)
					}
				} else {
					price = ParserUtils.parsePrice(ei.asString)
				}
			}
			ei = jsonObject["presence"]
			if (ei != null && !ei.isJsonNull) presenceName = ei.asString
			ei = jsonObject["id_presence"]
			if (ei != null && !ei.isJsonNull) presence = Presence.instance(ei.asInt)
			ei = jsonObject["used"]
			if (ei != null && !ei.isJsonNull) used = Used.instance(ei.asInt)
			ei = jsonObject["O_N"]
			if (ei != null && !ei.isJsonNull) usedON = UsedON.instance(ei.asString)
			ei = jsonObject["note"]
			if (ei != null && !ei.isJsonNull) {
				// Trims every leading and trailing char up to space, which includes control
				// characters.
				note = ei.asString.trim { it <= ' ' }
			}
			ei = jsonObject["origcode"]
			if (ei != null && !ei.isJsonNull) origcode = ei.asString
			// The place_ keys are preferred over the town keys.
			ei = if (jsonObject.has("place_id")) jsonObject["place_id"] else jsonObject["id_town"]
			if (ei != null && !ei.isJsonNull) townId = ei.asLong
			ei = if (jsonObject.has("place_name")) jsonObject["place_name"] else jsonObject["name_town"]
			if (ei != null && !ei.isJsonNull) townName = ei.asString
			ei = jsonObject["real_datein_t"]
			if (ei != null && !ei.isJsonNull) {
				date = ei.asLong
				// formattedDate is only filled when the timestamp is present.
				formattedDate = DateUtils.getDateFromTimestamp(date)
			}
			ei = if (jsonObject.has("maincontact")) jsonObject["maincontact"] else jsonObject["name_seller"]
			// sellerName is never null after parsing; a missing or JSON-null value becomes "".
			sellerName = ei?.let { if (!it.isJsonNull) it.asString.trim() else "" } ?: ""
			ei = jsonObject["resized_photo"]
			// The small resized photo is preferred; otherwise photo takes the first entry of a
			// photo array or a plain photo string, and an empty array leaves it null.
			if (ei != null && !ei.isJsonNull && ei.isJsonObject && ei.asJsonObject.has("small")) {
				ei = ei.asJsonObject["small"]
				when {
					ei.isJsonArray && ei.asJsonArray.size() > 0 -> photo = ei.asJsonArray[0].asJsonPrimitive.asString
					ei.isJsonPrimitive -> photo = ei.asJsonPrimitive.asString
				}
			} else if (jsonObject.has("photo")) {
				ei = jsonObject["photo"]
				when {
					ei.isJsonArray && ei.asJsonArray.size() > 0 -> photo = ei.asJsonArray[0].asJsonPrimitive.asString
					ei.isJsonPrimitive -> photo = ei.asJsonPrimitive.asString
				}
			}

			//массив всех фоток объявления
			ei = jsonObject.get("photo")
			// The full list is only filled when photo is an array, so a single photo string leaves
			// photos null.
			if (ei != null && !ei.isJsonNull && ei.isJsonArray) {
				val type: Type = object : TypeToken<List<String>>() {}.type
				photos = Gson().fromJson(ei, type)
			}

			//фотки для просмотра быстрого в кейсе
			ei = jsonObject["resized_preview"]
			// If medium exists but is not an array, photosPreview stays null.
			if (ei != null && !ei.isJsonNull && ei.isJsonObject && ei.asJsonObject.has("medium")) {
				ei = ei.asJsonObject["medium"]
				if (ei.isJsonArray) {        // Медиум
					val type: Type = object : TypeToken<List<String>>() {}.type
					photosPreview = Gson().fromJson(ei, type)
				}
			} else {
				// Without resized_preview.medium the preview list is the same object as photos, so
				// changes to one show in the other.
				photosPreview = photos
			}
			ei = jsonObject.get("photo_for_edit")
			if (ei != null && !ei.isJsonNull && ei.isJsonArray) {
				val type: Type = object : TypeToken<List<String>>() {}.type
				photosForEdit = Gson().fromJson(ei, type)
			}
			ei = jsonObject.get("photos_count")
			if (ei != null && !ei.isJsonNull) photosCount = ei.asInt
			ei = jsonObject.get("cnt_comment")
			if (ei != null && !ei.isJsonNull) commentsCount = ei.asInt
			ei = jsonObject.get("link_comment")
			if (ei != null && !ei.isJsonNull) linkComment = ei.asString
			ei = jsonObject["saled"]
			if (ei != null && !ei.isJsonNull) saled = ei.asInt
			ei = jsonObject["fav_type_id"]
			if (ei != null && !ei.isJsonNull) idFavType = ei.asInt
			ei = jsonObject["fav_category_id"]
			// Read as an int, then widened to Long.
			if (ei != null && !ei.isJsonNull) idFavCategory = ei.asInt.toLong()
			ei = jsonObject["is_favorites"]
			if (ei != null && !ei.isJsonNull) isFavorites = ei.asBoolean
			ei = jsonObject["notice_type"]
			if (ei != null && !ei.isJsonNull) noticeType = ei.asString
			ei = jsonObject["vid"]
			if (ei != null && !ei.isJsonNull) isVid = ei.asBoolean
			ei = jsonObject["glued"]
			if (ei != null && !ei.isJsonNull) isGlued = ei.asBoolean
			ei = jsonObject["up"]
			if (ei != null && !ei.isJsonNull) isUp = ei.asBoolean
			ei = jsonObject["state"]
			if (ei != null && !ei.isJsonNull) state = AdState.instance(ei.asString)
			ei = jsonObject["site_url"]
			if (ei != null && !ei.isJsonNull) url = ei.asString
			ei = jsonObject["count_of_views"]
			if (ei != null && !ei.isJsonNull) countViews = ei.asInt
			ei = jsonObject["click_param"]
			if (ei != null && !ei.isJsonNull) clickParam = ei.asString
			ei = jsonObject["promo_qx9"]
			if (ei != null && !ei.isJsonNull) promoQX9 = ei.asInt
		}
	}

	/**
	 * itemClassType must have a public constructor taking a JsonObject, otherwise getConstructor
	 * throws NoSuchMethodException.
	 */
	fun createItem(jsonObject: JsonObject?): T {
		val constructor = itemClassType?.getConstructor(JsonObject::class.java)
		return constructor?.newInstance(jsonObject) as T
	}

	/**
	 * The copy keeps only the town and a copy of the item; hash, id and fullId are cleared so it
	 * carries no server identity, and price, photos and other fields take their defaults.
	 */
	fun createAdCopy(): AdModel<T> {
		val adModel = AdModel<T>()
		adModel.hash = null
		adModel.id = 0
		adModel.fullId = null
		adModel.townId = townId
		adModel.townName = townName
		adModel.itemModel = (itemModel?.createCopy()) as T
		adModel.itemClassType = itemClassType
		return adModel
	}

	override fun getUsedTranslated(section: String?): String {
		// A missing used value is passed as the string "null".
		return ParserUtils.getConditionTranslated(used?.value?.toString() ?: "null", section)
	}

	override val usedONTranslated: String
		get() = ParserUtils.getConditionTranslated(usedON?.value)

	/**
	 * ClassTypeAdapter is registered because itemClassType is a Class field, which Gson refuses to
	 * serialize without an adapter.
	 */
	private fun toJson1(): String {
		DLog.d("AdModel", "toJson")
		val gson = GsonBuilder()
				.registerTypeAdapter(Class::class.java, ClassTypeAdapter())
				.create()
		return gson.toJson(this)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// itemModel must implement Parcelable or the cast fails; a null item is written as null.
		parcel.writeParcelable(itemModel as Parcelable?, flags)
		parcel.writeValue(price)
		parcel.writeString(currency)
		parcel.writeByte((if (isViewed) 1 else 0).toByte())
		parcel.writeValue(id)
		parcel.writeString(fullId)
		parcel.writeString(hash)
		parcel.writeLong(idFirms)
		parcel.writeLong(townId)
		parcel.writeString(townName)
		parcel.writeString(note)
		parcel.writeString(origcode)
		parcel.writeString(presenceName)
		parcel.writeString(sellerName)
		parcel.writeString(photo)
		parcel.writeInt(photosCount)
		parcel.writeLong(date)
		parcel.writeString(formattedDate)
		parcel.writeInt(saled)
		parcel.writeLong(idFavCategory)
		parcel.writeByte((if (isFavorites) 1 else 0).toByte())
		parcel.writeString(url)
		// The enums are written last and must stay in the order the constructor reads them.
		parcel.writeEnum(currencyType)
		parcel.writeEnum(used)
		parcel.writeEnum(usedON)
		parcel.writeEnum(presence)
		parcel.writeEnum(state)
	}

	/**
	 * Android calls this to rebuild ads; the item type cannot be known from the parcel, so it is
	 * exposed as a wildcard.
	 */
	companion object CREATOR : Parcelable.Creator<AdModel<out ItemI>> {
		override fun createFromParcel(parcel: Parcel): AdModel<out ItemI> {
			return AdModel(parcel)
		}

		override fun newArray(size: Int): Array<AdModel<out ItemI>?> {
			return arrayOfNulls(size)
		}

		@JvmStatic
		inline fun <reified T : ItemI> create(jsonObject: JsonObject?): AdModel<T> {
			return AdModel(T::class.java, jsonObject)
		}
	}
}
