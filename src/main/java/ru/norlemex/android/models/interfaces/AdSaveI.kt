/*
 * Describes an ad being created or edited, adding photos, phones and contact data to the generic
 * ad. It flattens itself into the request parameter map and can be restored from JSON for a given
 * section.
 */
package ru.norlemex.android.models.interfaces

import android.content.Context
import android.net.Uri
import com.google.gson.GsonBuilder
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.adapters.json.UriTypeAdapter
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.item.ItemModelHelper
import ru.norlemex.android.models.photo.PhotoModel

interface AdSaveI<T : ItemI> : AdGenericI<T>, ContactBasedI {

    var used: String?

    val photos: ArrayList<PhotoModel>
    val phones: ArrayList<String>

    /**
     * Keeps only photos that have an uploadImageURL, in their original order, and skips photos
     * without one.
     */
    fun photosForUpload(): List<String> {
        val list: MutableList<String> = mutableListOf()
        photos.forEach {
            it.uploadImageURL?.let {
                list.add(it)
            }
        }

        return list
    }

    fun toMap(isEditAd: Boolean, section: String): Map<String, Any?> {

        val map = HashMap<String, Any?>()

        // The parts_auto section sends town and used state under different keys than all other
        // sections. Each branch nulls out the keys the other branch uses.
        val isPartsSection = section == "parts_auto"

        // Example: parts_auto with contactTownId 5 and used "x" sends cont_town=5, the o_n value
        // from usedON, and neither id_town nor used.
        if (isPartsSection) {
            map.put(API_SAVE_PARAM_TOWN_ID, null)
            map.put(API_SAVE_PARAM_CONT_TOWN, contactTownId?.toString())

            map.put(JrApiParams.API_PARAM_USED, null)
            map.put(ItemI.API_SAVE_PARAM_O_N, usedON?.value)
        } else {

            map.put(API_SAVE_PARAM_TOWN_ID, contactTownId?.toString())
            map.put(API_SAVE_PARAM_CONT_TOWN, null)

            map.put(JrApiParams.API_PARAM_USED, used)
            map.put(ItemI.API_SAVE_PARAM_O_N, null)
        }
        map.put(API_SAVE_PARAM_HASH, hash)
        map.put(JrApiParams.API_PARAM_NOTE, note)
        map.put(JrApiParams.API_PARAM_PRESENCE, presence?.value?.toString())

        map.put(API_SAVE_PARAM_PRICE, price?.toString())
        map.put(API_SAVE_PARAM_CURRENCY, currencyType?.value?.toString())

        map.put(API_SAVE_PARAM_CONT_NAME_MAIN, contactName)
        map.put(API_SAVE_PARAM_CONT_EMAIL, contactEmail)

        // The hide flag is always sent as the strings "1" or "0", never as null.
        map.put(API_SAVE_PARAM_CONT_NOSHOW_EMAIL, if (isHideContactEmail) "1" else "0")

        // item fields go last and override the ad-level values
        this.itemModel?.let {
            // putAll replaces any key that the item map also returns. If the item map supplies
            // null for such a key, the filter below then drops that key entirely.
            map.putAll(it.toMap(isEditAd, section))
        }

        // Dropping null values turns the explicit null puts above into absent keys. The request
        // therefore carries only the parameters that have values.
        return map.filterValues { it != null }
    }

    fun getFullTitle(context: Context?, section: String): String?

    companion object {

        @JvmStatic
        fun <T : ItemI, U : AdSaveI<T>> fromJson(json: String, section: String): U {

            val gsonBuilder = GsonBuilder()

            gsonBuilder.registerTypeAdapter(Class::class.java, ClassTypeAdapter())
            gsonBuilder.registerTypeAdapter(Uri::class.java, UriTypeAdapter())

            return ItemModelHelper.getTypeToken_<T, U>(section).let { itemModelTypeToken ->
                gsonBuilder
                        .create()
                        .fromJson<U>(json, itemModelTypeToken.type)
            }
        }

        // Request parameter names. The "[]" forms are public so callers can send repeated phone
        // and photo values.
        protected val API_SAVE_PARAM_CONT_NAME_MAIN = "cont_name_main"
        protected val API_SAVE_PARAM_CONT_EMAIL = "cont_email"
        protected val API_SAVE_PARAM_CONT_PHONE = "cont_phone"
        val API_SAVE_PARAM_CONT_PHONES = "cont_phone[]"
        protected val API_SAVE_PARAM_CONT_NOSHOW_EMAIL = "cont_noshow_email"
        protected val API_SAVE_PARAM_CONT_WEB = "cont_web"
        protected val API_SAVE_PARAM_CONT_REMARK = "cont_remark"
        protected val API_SAVE_PARAM_CONT_CONTACT = "cont_contact"

        protected val API_SAVE_PARAM_TOWN_ID = "id_town"
        protected val API_SAVE_PARAM_CONT_TOWN = "cont_town"

        private val API_SAVE_PARAM_PHOTO = "photo"
        val API_SAVE_PARAM_PHOTOS = "photo[]"

        protected val API_SAVE_PARAM_HASH = "hash"

        protected val API_SAVE_PARAM_PRICE = "price"
        protected val API_SAVE_PARAM_CURRENCY = "currency_t"
    }
}
