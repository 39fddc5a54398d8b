package ru.norlemex.android.network

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.utils.FavoritesMigrateUtils
import ru.braremex.utils.DLog

/**
 * Класс для взаимодействия с сервером.
 * Сетевые запросы реализованы с помощью библиотеки Ion.
 */
abstract class JrRequestHelper {

    companion object {
        /**
         * This is a lateinit value that every request prefixes to its method path. If a request is
         * made before it is assigned, Kotlin throws UninitializedPropertyAccessException.
         */
        private lateinit var SERVER_URL_NEW: String

        //---------------------------------------------------------------------------------------------------------------------------------------
        // favorites
        //---------------------------------------------------------------------------------------------------------------------------------------

        /**
         * Добавление позиции в избранное
         *
         * @param context
         * @param login
         * @param adId
         * @param typeId
         * @param categoryId
         * @param categoryName
         * @param note
         * @param callback
         */
        @JvmStatic
        fun favoritesAdd_(context: Context?, login: String, adId: String, typeId: Int, categoryId: Long, categoryName: String?, note: String?, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            DLog.d(javaClass.simpleName, "favoritesAdd_")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "categoryName $categoryName")
            DLog.d(javaClass.simpleName, "note $note")
            // With a null context no request is made and null is returned, so the callback is
            // never called. Callers must handle null as well as the callback.
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_ADD
                DLog.d(javaClass.simpleName, "url $url")
                // The headers are built for each request from the given login, so each call is
                // sent as that user.
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, login))
                request.setBodyParameter("id", adId)
                request.setBodyParameter("type", typeId.toString())
                request.setBodyParameter("categoryId", categoryId.toString())
                // TextUtils.isEmpty is true for both null and "", so an absent or blank category
                // name is left out of the body rather than sent empty.
                if (!TextUtils.isEmpty(categoryName))
                    request.setBodyParameter("categoryName", categoryName)
                // The note follows the same rule: a null or empty note is not sent at all.
                if (!TextUtils.isEmpty(note))
                    request.setBodyParameter("note", note)
                // This adds a query parameter to the URL, not a body field. The reply is asked to
                // carry small photos at 320x240.
                request.addQuery("photo_sizes[small]", "320x240")
                DLog.d(javaClass.simpleName, "request $request")
                // The future is returned so the caller keeps a handle on the request. The
                // callback, which may be null, is attached to that same future.
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Добавление позиции в избранное
         *
         * @param context
         * @param login
         * @param adId
         * @param typeId
         * @param categoryId
         * @param categoryName
         * @param note
         */
        @JvmStatic
        suspend fun favoritesAdd(context: Context?, login: String, adId: String, typeId: Int, categoryId: Long, categoryName: String, note: String): JsonElement? {
            DLog.d(javaClass.simpleName, "favoritesAdd")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "categoryName $categoryName")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_ADD
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, login))
                request.setBodyParameter("id", adId)
                request.setBodyParameter("type", typeId.toString())
                request.setBodyParameter("categoryId", categoryId.toString())
                // The parameters here are non-null, but an empty string is still left out, so ""
                // and an absent value look the same to the server.
                if (!TextUtils.isEmpty(categoryName))
                    request.setBodyParameter("categoryName", categoryName)
                if (!TextUtils.isEmpty(note))
                    request.setBodyParameter("note", note)
                request.addQuery("photo_sizes[small]", "320x240")
                DLog.d(javaClass.simpleName, "request $request")
                // This suspends until Ion completes the JSON object request, and its result is
                // returned as a JsonElement.
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Добавление позиции в избранное. Массив
         *
         * @param context
         * @param email
         * @param list
         */
        @JvmStatic
        suspend fun favoritesAddBulk(context: Context?, email: String, list: List<FavoritePrevEntity>?): JsonObject? {
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_ADDBULK
                DLog.d(javaClass.simpleName, "url $url")

                val builder = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))

                // A null or empty list still sends the POST, only with no items in the body.
                if (list != null && !list.isEmpty()) {
                    // The index comes from the source list, not from a count of sent items, so
                    // skipped entries leave gaps: if entry 1 has no chapter, the body holds
                    // items[0] and items[2] with no items[1].
                    for (index in 0 until list.size) {
                        val fav = list[index]
                        // Entries with an empty or null adId or chapter are skipped, so the server
                        // never gets an item that lacks an id or a type.
                        if (!TextUtils.isEmpty(fav.adId) && !TextUtils.isEmpty(fav.chapter)) {
                            // Every sent item gets categoryId -1 and the fixed name "Архив". The
                            // type number is taken from the chapter string through
                            // FavoritesMigrateUtils.
                            builder
                                    .setBodyParameter("items[$index][id]", fav.adId)
                                    .setBodyParameter("items[$index][type]", FavoritesMigrateUtils.getFavoriteTypeIdFromChapter(fav.chapter).toString())
                                    .setBodyParameter("items[$index][categoryId]", "-1")
                                    .setBodyParameter("items[$index][categoryName]", "Архив")
                        }
                    }
                }

                DLog.d(javaClass.simpleName, "request $builder")
                // This awaits the same JSON object reply as the single add. The request is built
                // and sent only when a context is present.
                return builder.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Добавление заметки к избранному объявлению
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         * @param note
         * @param callback
         */
        @JvmStatic
        fun favoritesAddNote_(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long, note: String, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            DLog.d(javaClass.simpleName, "favoritesAddNote_")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_NOTE
                DLog.d(javaClass.simpleName, "url $url")
                // Unlike the add request, the note is always sent, even when empty. An empty note
                // is posted as an empty field.
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                        .setBodyParameter("note", note)
                DLog.d(javaClass.simpleName, "request $request")
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Добавление заметки к избранному объявлению
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         * @param note
         */
        @JvmStatic
        suspend fun favoritesAddNote(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long, note: String): JsonObject? {
            DLog.d(javaClass.simpleName, "favoritesAddNote")
            DLog.d(javaClass.simpleName, "adId $adId")
            DLog.d(javaClass.simpleName, "typeId $typeId")
            DLog.d(javaClass.simpleName, "categoryId $categoryId")
            DLog.d(javaClass.simpleName, "note $note")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_NOTE
                DLog.d(javaClass.simpleName, "url $url")
                // This has the same body as favoritesAddNote_, but the result is awaited instead
                // of being passed to a callback.
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                        .setBodyParameter("note", note)
                DLog.d(javaClass.simpleName, "request $request")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Удаление позиции из избранного
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         * @param callback
         */
        @JvmStatic
        fun favoritesRemove_(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            DLog.d(javaClass.simpleName, "favoritesRemove_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE
                DLog.d(javaClass.simpleName, "url $url")
                DLog.d(javaClass.simpleName, "adId $adId")
                DLog.d(javaClass.simpleName, "typeId $typeId")
                DLog.d(javaClass.simpleName, "categoryId $categoryId")
                // Remove sends the same id, type and categoryId fields as add, so the server can
                // match the exact favorite in that category.
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                DLog.d(javaClass.simpleName, "request $request")
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Удаление позиции из избранного
         *
         * @param context
         * @param email
         * @param adId
         * @param typeId
         * @param categoryId
         */
        @JvmStatic
        suspend fun favoritesRemove(context: Context?, email: String, adId: String, typeId: Int, categoryId: Long): JsonElement? {
            DLog.d(javaClass.simpleName, "favoritesRemove")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE
                DLog.d(javaClass.simpleName, "url $url")
                DLog.d(javaClass.simpleName, "adId $adId")
                DLog.d(javaClass.simpleName, "typeId $typeId")
                DLog.d(javaClass.simpleName, "categoryId $categoryId")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setBodyParameter("id", adId)
                        .setBodyParameter("type", typeId.toString())
                        .setBodyParameter("categoryId", categoryId.toString())
                DLog.d(javaClass.simpleName, "request $request")
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        /**
         * Удаление всех позиций из категории, с последующим переносом в другую
         *
         * @param context
         * @param email
         * @param categoryId
         * @param categoryIdDest
         * @param callback
         */
        @JvmStatic
        fun favoritesRemoveCategory_(context: Context?, email: String, categoryId: Long, categoryIdDest: Long, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            DLog.d(javaClass.simpleName, "favoritesRemoveCategory_")
            if (context != null) {
                // Both ids are path segments, not body fields, and the POST has no body. For
                // example, categoryId 5 and categoryIdDest 7 give the method path followed by
                // "/5/7".
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE_CATEGORY + "/" + categoryId + "/" + categoryIdDest
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        /**
         * Удаление всех позиций из категории, с последующим переносом в другую
         *
         * @param context
         * @param email
         * @param categoryId
         * @param categoryIdDest
         */
        @JvmStatic
        suspend fun favoritesRemoveCategory(context: Context?, email: String, categoryId: Long, categoryIdDest: Long): JsonElement? {
            DLog.d(javaClass.simpleName, "favoritesRemoveCategory")
            if (context != null) {
                // The URL is built the same way as in favoritesRemoveCategory_, so the two must
                // change together.
                val url = SERVER_URL_NEW + METHOD_FAVORITES_REMOVE_CATEGORY + "/" + categoryId + "/" + categoryIdDest
                DLog.d(javaClass.simpleName, "url $url")
                val request = Ion.with(context).load("POST", url)
                        .setHeader(*createRequestHeaders(context, email))
                return request.asJsonObject().awaitV2()
            }
            return null
        }

        //---------------------------------------------------------------------------------------------------------------------------------------
        // Get subscriptions
        //---------------------------------------------------------------------------------------------------------------------------------------

        @JvmStatic
        fun getSubscriptions_(context: Context?, email: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(javaClass.simpleName, "getSubscriptions_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS
                DLog.d(javaClass.simpleName, "url $url")
                // Без Handler'а результат приходит не в главном потоке
                val request = Ion.with(context).load("GET", url)
                        .setHeader(*createRequestHeaders(context, email))
                        .setHandler(null)
                val future = request.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }
    }
}
