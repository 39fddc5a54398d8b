/*
 * Adds listing-display data to the generic ad: date, seller, photo count, used state and several
 * status flags. It also rebuilds a concrete ad from JSON.
 */
package ru.norlemex.android.models.interfaces

import com.google.gson.GsonBuilder
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.models.ad.Used
import ru.norlemex.android.models.item.ItemModelHelper

interface AdGenericWithPhotoI<T : ItemI> : AdGenericI<T>, ViewedI, PhotoBasedI {

    val formattedDate: String?
    val sellerName: String?

    val photosCount: Int

    var used: Used?
    val usedONTranslated: String?
    fun getUsedTranslated(section: String?): String?

    val promoQX9: Int?

    val isVid: Boolean
    val isUp: Boolean
    val isGlued: Boolean
    val isPresenceByQX9: Boolean
    val isSold: Boolean
    val isArchive: Boolean

    companion object {

        @JvmStatic
        fun <T : ItemI, U : AdGenericWithPhotoI<T>> fromJson(json: String?, section: String): U? {
            json?:run {
                return null
            }

            val gsonBuilder = GsonBuilder()

            gsonBuilder.registerTypeAdapter(Class::class.java, ClassTypeAdapter())

            return ItemModelHelper.getTypeToken<T, U>(section)?.let { itemModelTypeToken ->
                gsonBuilder
                    .create()
                    .fromJson<U>(json, itemModelTypeToken.type)
            }
        }

    }
}
