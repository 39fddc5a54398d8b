package ru.norlemex.android.network

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import kotlin.jvm.JvmStatic
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemI
import ru.braremex.utils.DLog

abstract class JrRequestHelper {

    companion object {

        /**
         * The trailing slash lets each method path be appended directly, so section "x" gives
         * SERVER_API_NEW + "/x/sell".
         */
        private val SERVER_URL_NEW = SkuVer.SERVER_API_NEW + "/"

        /*
            * AD CREATION
            * add
            * edit
            * */

        /**
         * postAd
         */
        @JvmStatic
        fun <U : ItemI> postAd(
            context: Context?, edit: Boolean, email: String, section: String,
            adSaveModel: AdSaveI<U>,
            callback: FutureCallback<Response<JsonObject>>?
        ): Future<Response<JsonObject>>? {
            DLog.d(Companion::class.java.simpleName, "postAd")
            // A null context sends nothing and returns null, so the callback is never called and
            // the caller must handle the null future itself.
            if (context != null) {
                DLog.d(Companion::class.java.simpleName, "adSaveModel $adSaveModel")
                if (!edit)
                    DLog.d(Companion::class.java.simpleName, "add")
                else DLog.d(Companion::class.java.simpleName, "edit")

                // Add and edit share the same headers and body layout; only the path chosen from
                // section and edit differs.
                val method = SERVER_URL_NEW + getAddEditMethod(section, edit)

                val requset =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))

                // String values are sent once. A List is sent as one repeated key per String
                // element, so ["a","b"] under "k" gives k=a and k=b. Other value types, and list
                // elements that are not Strings, are dropped without notice.
                val allParams = adSaveModel.toMap(edit, section)
                for (entry in allParams)
                {
                    val key = entry.key
                    val value = entry.value
                    DLog.d(Companion::class.java.simpleName, "key $key")
                    DLog.d(Companion::class.java.simpleName, "value $value")
                    if (value is String)
                        requset.setBodyParameter(key, value)
                    else if (value is List<*>)
                    {
                        for (item in value as List<Any>)
                        {
                            item.let {
                                if (it is String)
                                    requset.setBodyParameter(key, it)
                            }
                        }
                    }
                }
                // Photos and then phones are appended after the map entries, each as another
                // occurrence of its fixed key. An empty list adds nothing.
                for (photo in adSaveModel.photosForUpload())
                {
                    DLog.d(
                        Companion::class.java.simpleName,
                        "key " + AdSaveI.API_SAVE_PARAM_PHOTOS
                    )
                    DLog.d(Companion::class.java.simpleName, "value $photo")
                    requset.setBodyParameter(
                        AdSaveI.API_SAVE_PARAM_PHOTOS,
                        photo
                    )
                }
                for (photo in adSaveModel.getPhones())
                {
                    DLog.d(
                        Companion::class.java.simpleName,
                        "key " + AdSaveI.API_SAVE_PARAM_CONT_PHONES
                    )
                    DLog.d(Companion::class.java.simpleName, "value $photo")
                    requset.setBodyParameter(
                        AdSaveI.API_SAVE_PARAM_CONT_PHONES,
                        photo
                    )
                }

                DLog.d(Companion::class.java.simpleName, "request $requset")
                DLog.d(Companion::class.java.simpleName, "url $method")

                // withResponse wraps the JSON so the callback also sees the HTTP status and
                // headers. The future is returned so the caller can cancel it.
                val task = requset.asJsonObject().withResponse()
                task.setCallback(callback)
                return task
            }
            return null
        }

        /**
         * This is the callback form of markAdAsSold. The ad is named by its hash in the body, and
         * the section only picks the path.
         */
        @JvmStatic
        fun markAdAsSold_(context: Context?, email: String, section: String, hash: String, callback: FutureCallback<JsonObject>?) : Future<JsonObject>? {
            DLog.d(Companion::class.java.simpleName, "markAdAsSold_")
            if (context != null) {
                val method = SERVER_URL_NEW + section + "/sell"
                val requset =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))
                requset.setBodyParameter("hash", hash)
                DLog.d(Companion::class.java.simpleName, "url $method")
                val task = requset.asJsonObject()
                task.setCallback(callback)
                return task
            }
            return null
        }

        /**
         * Yields null when context is null. Otherwise it returns the parsed reply once awaitV2
         * resumes.
         */
        @JvmStatic
        suspend fun markAdAsSold(context: Context?, email: String, section: String, hash: String) : JsonObject? {
            DLog.d(Companion::class.java.simpleName, "markAdAsSold")
            if (context != null) {
                val method = SERVER_URL_NEW + section + "/sell"
                val requset =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))
                requset.setBodyParameter("hash", hash)
                DLog.d(Companion::class.java.simpleName, "url $method")
                return requset.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * deleteAd
         */
        @JvmStatic
        fun deleteAd_(
            context: Context?, email: String, section: String,
            adId: String,
            hash: String,
            callback: FutureCallback<JsonObject>?
        ): Future<JsonObject>? {
            DLog.d(Companion::class.java.simpleName, "deleteAd_")
            if (context != null) {
                DLog.d(Companion::class.java.simpleName, "adId $adId")
                var method = SERVER_URL_NEW + getDeleteMethod(section)
                // auto parts ads are addressed by id in the path, other sections by hash in the body
                if (section == "parts_auto")
                    method += "/$adId"

                val requset =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))

                // The hash is left out for parts_auto, and adId is ignored for every other
                // section.
                if (section != "parts_auto")
                    requset.setBodyParameter("hash", hash)

                DLog.d(Companion::class.java.simpleName, "url $method")
                val task = requset.asJsonObject()
                task.setCallback(callback)
                return task
            }
            return null
        }

        @JvmStatic
        suspend fun deleteAd(
            context: Context?, email: String, section: String,
            adId: String,
            hash: String
        ): JsonObject? {
            DLog.d(Companion::class.java.simpleName, "deleteAd")
            if (context != null) {
                DLog.d(Companion::class.java.simpleName, "adId $adId")
                var method = SERVER_URL_NEW + getDeleteMethod(section)
                // Same addressing as deleteAd_: parts_auto puts the id in the path, and other
                // sections put the hash in the body.
                if (section == "parts_auto")
                    method += "/$adId"
                val requset =
                    Ion.with(context).load("POST", method).setHeader(*createRequestHeaders(context, email))

                if (section != "parts_auto")
                    requset.setBodyParameter("hash", hash)

                DLog.d(Companion::class.java.simpleName, "url $method")
                return requset.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * promotionAd
         */
        suspend fun promotionAd(
            context: Context?,
            email: String?,
            section: String,
            type: String,
            adId: String
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "promotionAd")
            // Unlike the other calls here, a null email also skips the request and returns null.
            if (context != null && email != null) {
                DLog.d(Companion::class.java.simpleName, "adId $adId")
                DLog.d(Companion::class.java.simpleName, "type $type")
                val method = SERVER_URL_NEW + getPromotionMethod(section)
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                request.addQuery("type", type)
                // Uses an array-style key that carries a single id.
                request.addQuery("ids[]", adId)
                DLog.d(Companion::class.java.simpleName, "url $method")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * promotionCost
         */
        suspend fun promotionCost(context: Context?, email: String?, section: String, type: String = "lift"): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "promotionCost")
            if (context != null && email != null) {
                // type is pasted into the URL as written, without encoding, so it must already be
                // URL-safe. It defaults to lift.
                val method = SERVER_URL_NEW + getPromotionMethod(section) + "?type=$type"
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                DLog.d(Companion::class.java.simpleName, "url $method")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /*
            *
            * FAVORITES
            *
            * */

        @JvmStatic
        fun getFavorites_(
            context: Context?,
            email: String,
            categoryId: Long?,
            callback: FutureCallback<JsonElement>?
        ): Future<JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getFavorites_")
            if (context != null) {
                val method: String
                // A null categoryId lists all favorites. Otherwise the id becomes a path segment,
                // so 7 gives SERVER_URL_NEW + METHOD_FAVORITES + "/7".
                if (categoryId == null)
                    method = SERVER_URL_NEW + METHOD_FAVORITES
                else method = SERVER_URL_NEW + METHOD_FAVORITES + "/" + categoryId
                DLog.d(Companion::class.java.simpleName, "url $method")
                // setHandler(null) stops Ion from posting the result to the main thread, so the
                // callback runs off the UI thread and must not touch views directly.
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                // Requests small photo previews at 320x240.
                request.addQuery("photo_sizes[small]", "320x240")
                val task = request.`as`(JsonElement::class.java)
                // A null callback is simply not attached, and the caller can still read the
                // returned future.
                if (callback != null) {
                    task.setCallback(callback)
                }
                return task
            }
            return null
        }

        @JvmStatic
        suspend fun getFavorites(
            context: Context?,
            email: String,
            categoryId: Long?
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getFavorites")
            if (context != null) {
                val method: String
                if (categoryId == null)
                    method = SERVER_URL_NEW + METHOD_FAVORITES
                else method = SERVER_URL_NEW + METHOD_FAVORITES + "/" + categoryId
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                request.addQuery("photo_sizes[small]", "320x240")
                val task = request.`as`(JsonElement::class.java)
                return task.awaitV2()
            }
            return null
        }

        /**
         * getFavoritesCategories
         */
        @JvmStatic
        fun getFavoritesCategories_(
            context: Context?,
            email: String,
            callback: FutureCallback<Response<JsonElement>>?
        ): Future<Response<JsonElement>>? {
            DLog.d(Companion::class.java.simpleName, "favoritesCategories_")
            if (context != null) {
                val method = SERVER_URL_NEW + METHOD_FAVORITES_CATEGORIES
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                // The Response wrapper gives the callback the status and headers as well as the
                // JSON.
                val task = request.`as`(JsonElement::class.java).withResponse()
                task.setCallback(callback)
                return task
            }
            return null
        }

        @JvmStatic
        suspend fun getFavoritesCategories(
            context: Context?,
            email: String
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "favoritesCategories")
            if (context != null) {
                val method = SERVER_URL_NEW + METHOD_FAVORITES_CATEGORIES
                DLog.d(Companion::class.java.simpleName, "url $method")
                val request =
                    Ion.with(context).load("GET", method).setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                return request.`as`(JsonElement::class.java).awaitV2()
            }
            return null
        }
    }
}
