/*
 * Describes an ad tied to an item model of type T, with price, presence, town, firm and note
 * fields. It can serialize the whole implementing object to JSON.
 */
package ru.norlemex.android.models.interfaces

import android.net.Uri
import com.google.gson.GsonBuilder
import ru.norlemex.android.adapters.json.ClassTypeAdapter
import ru.norlemex.android.adapters.json.UriTypeAdapter
import ru.norlemex.android.models.ad.Presence
import ru.norlemex.android.models.ad.UsedON
import ru.braremex.utils.DLog

interface AdGenericI<T : ItemI> : AdI, PriceI {

    val origcode: String?
    val hash: String?

    var presence: Presence?
    val presenceName: String?

    val townId: Long
    val townName: String?

    val idFirms: Long

    var note: String?

    val itemClassType: Class<T>?

    val itemModel: T?

    val usedON: UsedON?

    fun toJson(): String {

        DLog.d("AdGenericI", "toJson")

        val gsonBuilder = GsonBuilder()

        // Gson refuses to serialize java.lang.Class without an adapter, so itemClassType needs
        // ClassTypeAdapter. Uri values are written through UriTypeAdapter.
        gsonBuilder.registerTypeAdapter(Class::class.java, ClassTypeAdapter())
        gsonBuilder.registerTypeAdapter(Uri::class.java, UriTypeAdapter())

        // toJson(this) uses the runtime class, so every field of the implementing class is
        // written, not just those declared here.
        return gsonBuilder
                .create()
                .toJson(this)
    }

}
