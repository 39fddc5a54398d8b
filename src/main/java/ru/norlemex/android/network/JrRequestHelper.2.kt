/*
 * Wraps the app's HTTP API in Ion requests, grouped by feature: phones, subscriptions, favorites,
 * ads, users, payments, tokens, reCAPTCHA, images and handbooks. Most operations come in pairs. An
 * underscore-suffixed function builds the Ion request and reports through a FutureCallback or a
 * CustomHandler. The suspend function without the suffix either bridges that callback into a
 * coroutine with suspendCoroutine, or blocks on the future's get() inside Dispatchers.IO. The
 * suspend variants usually unwrap the reply by taking the "data" member, then "result", and on the
 * failures they handle they return an empty JsonArray, JsonObject or JsonPrimitive("") instead of
 * throwing. Every Ion request here carries the fixed header filled from R.string.av, and most also
 * send the user's login in an "email" header; handbook replies can in addition be stored through
 * HandbookDataInterface.
 */
package ru.norlemex.android.network

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.google.android.gms.safetynet.SafetyNet
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.DoneCallback
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.async.future.SimpleFuture
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import java.io.File
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.norlemex.android.R
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.handlers.HandbookFinishLoadCallback
import ru.norlemex.android.handlers.ReCaptchaStatus
import ru.norlemex.android.interfaces.HandbookDataInterface
import ru.norlemex.android.interfaces.IFilterParams
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PlaceManager
import ru.norlemex.android.models.Sort
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemI

abstract class JrRequestHelper {

    companion object {

        /**
         * Every Other.dlog call in this file passes this tag, so all of its network log lines can
         * be filtered under one name.
         */
        const val LOG_TAG_NETWORK = "network"

        /**
         * Passed only to SafetyNet's verifyWithRecaptcha in getRecaptchaToken.
         */
        private const val RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"

        // Passes a request result (or its error) to the handler as a message
        private fun sendToHandler(handler: CustomHandler?, error: Exception?, result: Any?) {
            // Message code 0 means success and 1 means failure. The message object is the
            // exception when there is one, otherwise the result, which may itself be null. A null
            // handler sends nothing, which the blocking suspend wrappers rely on when they pass
            // null and read the future directly.
            handler?.let { it.sendMessage(it.obtainMessage(if (error == null) 0 else 1, error ?: result)) }
        }

        /**
         * getMyPhones runs on Dispatchers.IO because get() blocks the thread until Ion finishes.
         * It returns the "data" object of the reply. Any exception while building the request,
         * waiting for it or reading it is logged, and an empty JsonArray is returned instead, so
         * callers have to check the element type before treating the value as an object.
         */
        @JvmStatic
        suspend fun getMyPhones(context: Context, email: String): JsonElement =
            withContext(Dispatchers.IO){
                // Because get() is synchronous, the suspendCoroutine block resumes before it
                // returns, and exactly one of the two resume calls runs.
                suspendCoroutine<JsonElement> {continuation ->
                    try {
                        Other.dlog("send me phones req: $email", LOG_TAG_NETWORK)

                        // getAsJsonObject casts the "data" member. A "data" sent as an array or a
                        // primitive makes the cast throw ClassCastException, which lands in the
                        // catch below and yields the empty array.
                        continuation.resume(Ion.with(context)
                            .load("GET", getUrl(UrlSettings.GET_MY_PHONES))
                            .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                            .addHeader("email", email)
                            .setLogging("Jr.Network", Log.INFO)
                            .asJsonObject()
                            .get()
                            .getAsJsonObject("data")
                        )

                    }catch (e: Exception){
                        e.printStackTrace()
                        Other.dlog("send ads req error: $email, ${e.message}", LOG_TAG_NETWORK)

                        continuation.resume(JsonArray())
                    }
                }
            }

        /**
         * This is the callback form of getMyPhones. It returns the Ion future immediately; on
         * completion onFinish receives code 0 with the parsed element or code 1 with the exception
         * through sendToHandler. Parsing through TypeToken<JsonElement> accepts an object, array
         * or primitive body.
         */
        @JvmStatic
        fun getMyPhones_(context: Context, email: String, onFinish: CustomHandler?): Future<JsonElement> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_MY_PHONES))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .`as`(object : TypeToken<JsonElement>() {})
                .setCallback { error, result -> sendToHandler(onFinish, error, result) }

        /**
         * getSubscriptions bridges getSubscriptions_ into a coroutine. On success the order is:
         * the "data" member, then "result", then an empty JsonArray. A transport or parse error, a
         * null result, or a throw while starting the request also resume with an empty JsonArray.
         * It does not switch dispatchers, since nothing here blocks.
         */
        @JvmStatic
        suspend fun getSubscriptions(context: Context, email: String): JsonElement =
            suspendCoroutine<JsonElement> {continuation ->
                try {
                    Other.dlog("send Get subscriptions req: $email", LOG_TAG_NETWORK)

                    // The Ion callback may run on another thread. suspendCoroutine's continuation
                    // is intercepted, so resuming it hands the coroutine back to its own
                    // dispatcher rather than continuing on Ion's thread.
                    getSubscriptions_(context, email, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Get subscriptions req error: $email, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonArray())
                        }else if (result != null){
                            Other.dlog("get Get subscriptions req done: $email, $result", LOG_TAG_NETWORK)

                            // Gson's JsonObject.get returns null for an absent key, so the !!
                            // turns a missing "data" into the NullPointerException caught below,
                            // which then tries "result". For example, {"result":[1,2]} resumes
                            // with [1,2], and {"status":1} fails both lookups and resumes with [].
                            // A key present with JSON null holds JsonNull, which is not Kotlin
                            // null and is returned as it is.
                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonArray())
                                }
                            }
                        }else{
                            continuation.resume(JsonArray())
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()
                    Other.dlog("send Get subscriptions error: $email, ${e.message}", LOG_TAG_NETWORK)

                    continuation.resume(JsonArray())
                }
            }

        /**
         * getSubscriptions_ is a plain GET with no body. The reply must parse as a JSON object,
         * otherwise the callback receives an error.
         */
        @JvmStatic
        fun getSubscriptions_(context: Context, email: String, callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_SUBSCRIPTIONS))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .asJsonObject()
                .setCallback(callback)

        suspend fun favoritesAdd(context: Context, email: String, adId: String, typeId: Int, categoryId: Long, note: String = ""): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    Other.dlog("send Add ad to favorites empty note req: $email, $adId, $categoryId", LOG_TAG_NETWORK)

                    // This literal is the same text as favoritesAdd_'s default for categoryName,
                    // so this wrapper gives its caller no way to pick another category name.
                    favoritesAdd_(context, email, adId, typeId, categoryId, "Новый запрос", note, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Add ad to favorites empty note req error: $email, $adId, $categoryId, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonArray())
                        }else if (result != null){
                            Other.dlog("get Add ad to favorites empty note req done: $email, $adId, $categoryId, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonArray())
                                }
                            }
                        }else{
                            continuation.resume(JsonArray())
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonArray())
                }
            }

        /**
         * favoritesAdd_ sends the favorite as multipart POST fields ad_hash, section_id, category
         * and category_name, with the note as notice. Numeric ids go as decimal strings, so typeId
         * 3 and categoryId 42 become "3" and "42". categoryName has a default but note, which
         * follows it, has none, so Kotlin callers that skip categoryName must pass note by name.
         */
        @JvmStatic
        fun favoritesAdd_(context: Context, login: String, adId: String,
                          typeId: Int, categoryId: Long, categoryName: String = "Новый запрос", note: String, callback: FutureCallback<JsonObject>): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.FAVORITES_ADD))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", login)
                .setMultipartParameter("ad_hash", adId)
                .setMultipartParameter("section_id", typeId.toString())
                .setMultipartParameter("category", categoryId.toString())
                .setMultipartParameter("category_name", categoryName)
                .setMultipartParameter("notice", note)
                .asJsonObject()
                .setCallback(callback)

        /**
         * favoritesAddBulk builds one JSON object per entity, using the keys favoritesAdd_ sends
         * plus the fixed category name and an empty notice, and posts them all in a single
         * multipart field named "object". The whole reply object is returned. An error, a null
         * response or a throw while building resumes with an empty JsonObject.
         */
        @JvmStatic
        suspend fun favoritesAddBulk(context: Context, email: String, list: List<FavoritePrevEntity>): JsonObject =
            suspendCoroutine<JsonObject>{continuation ->
                try {
                    Other.dlog("send Add bulk ads to favorites req: $email, ${list.size}", LOG_TAG_NETWORK)

                    // The list keeps the input order; an empty input still sends a request, with
                    // "object" set to "[]".
                    val objects: MutableList<JsonObject> = mutableListOf()

                    for (item: FavoritePrevEntity in list) {
                        // addProperty stores typeId and categoryId as JSON numbers here, unlike
                        // the string fields of favoritesAdd_.
                        val obj = JsonObject()
                        obj.addProperty("ad_hash", item.adId)
                        obj.addProperty("section_id", item.typeId)
                        obj.addProperty("category", item.categoryId)
                        obj.addProperty("category_name", "Новый запрос")
                        obj.addProperty("notice", "")

                        objects.add(obj)
                    }

                    // objects.toString() uses Kotlin's list formatting: brackets around the
                    // elements' JSON text, separated by ", ". Two entries give
                    // [{"ad_hash":"a",...}, {"ad_hash":"b",...}], and the extra spaces are still
                    // valid JSON.
                    Ion.with(context)
                        .load("POST", getUrl(UrlSettings.FAVORITES_ADD_BULK))
                        .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                        .addHeader("email", email)
                        .setMultipartParameter("object", objects.toString())
                        .asJsonObject()
                        .withResponse()
                        .setCallback { error: java.lang.Exception?, result: Response<JsonObject>? ->
                            if (error != null) {
                                Other.dlog("get Add bulk ads to favorites req error: $email, ${error.message?:""}", LOG_TAG_NETWORK)

                                continuation.resume(JsonObject())
                            }else if (result != null){
                                Other.dlog("get Add bulk ads to favorites req done: $email, $result", LOG_TAG_NETWORK)

                                // withResponse wraps the body in Ion's Response, so the parsed
                                // object is read through result.result; no "data" or "result"
                                // unwrapping is done here.
                                continuation.resume(result.result)
                            }else {
                                continuation.resume(JsonObject())
                            }
                        }
                }catch (e: Exception){
                    e.printStackTrace()
                    continuation.resume(JsonObject())
                }
            }

        /**
         * favoritesAddNote returns the full reply object rather than its "data" or "result"
         * member. An error, a null result or a throw when starting the request gives an empty
         * JsonObject.
         */
        @JvmStatic
        suspend fun favoritesAddNote(context: Context, email: String, adId: String, typeId: Int, categoryId: Long, note: String): JsonObject =
            suspendCoroutine<JsonObject>{continuation ->
                try {
                    Other.dlog("send Add ad to favorites empty note req: $email, $adId, $categoryId", LOG_TAG_NETWORK)

                    favoritesAddNote_(context, email, adId, typeId, categoryId, note, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Add ad to favorites empty note req error: $email, $adId, $categoryId, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonObject())
                        }else if (result != null){
                            Other.dlog("get Add ad to favorites empty note req done: $email, $adId, $categoryId, $result", LOG_TAG_NETWORK)

                            continuation.resume(result)
                        }else{
                            continuation.resume(JsonObject())
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonObject())
                }
            }

        /**
         * favoritesAddNote_ posts to the same endpoint as editFavoriteNote_, with a one-element
         * "object" array built from the single ad. For example, typeId 2, adId "h1" and categoryId
         * 7 send object=[{"section_id":2,"ad_hash":"h1","category":7}] along with notice=note.
         */
        @JvmStatic
        fun favoritesAddNote_(context: Context, email: String, adId: String, typeId: Int, categoryId: Long, note: String,
                              callback: FutureCallback<JsonObject>): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.EDIT_FAVORITE_NOTE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("notice", note)
                .setMultipartParameter("object", JsonArray().apply {
                    add(JsonObject().apply { addProperty("section_id", typeId); addProperty("ad_hash", adId); addProperty("category", categoryId) })
                }.toString())
                .asJsonObject()
                .setCallback(callback)

        /**
         * favoritesRemove unwraps "data" then "result" as getSubscriptions does, but every
         * fallback is JsonPrimitive("") instead of an empty array. Callers therefore tell failure
         * apart by the element type, or by the empty string.
         */
        @JvmStatic
        suspend fun favoritesRemove(context: Context, email: String, adId: String, typeId: Int, categoryId: Long): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    Other.dlog("send Remove ad to favorites req: $email, $adId, $categoryId", LOG_TAG_NETWORK)

                    favoritesRemove_(context, email, adId, typeId, categoryId, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Remove ad to favorites req error: $email, $adId, $categoryId, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Remove ad to favorites req done: $email, $adId, $categoryId, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else{
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * favoritesRemove_ identifies the favorite by the same three fields favoritesAdd_ sends,
         * each as a string multipart field.
         */
        @JvmStatic
        fun favoritesRemove_(context: Context, email: String, adId: String, typeId: Int, categoryId: Long, callback: FutureCallback<JsonObject>): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.FAVORITES_REMOVE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("ad_hash", adId)
                .setMultipartParameter("section_id", typeId.toString())
                .setMultipartParameter("category", categoryId.toString())
                .asJsonObject()
                .setCallback(callback)

        /**
         * favoritesRemoveCategory unwraps the reply like favoritesRemove, with JsonPrimitive("")
         * on every failure path. Its log lines record only the source category, not
         * categoryIdDest.
         */
        @JvmStatic
        suspend fun favoritesRemoveCategory(context: Context, email: String, categoryId: Long, categoryIdDest: Long): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    Other.dlog("send Remove category req: $email, $categoryId", LOG_TAG_NETWORK)

                    favoritesRemoveCategory_(context, email, categoryId, categoryIdDest, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Remove category req error: $email, $categoryId, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Remove category req done: $email, $categoryId, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else{
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * favoritesRemoveCategory_ sends the category being removed as "category" and the second
         * id as "category_dest", both as decimal strings of the Long values.
         */
        @JvmStatic
        fun favoritesRemoveCategory_(context: Context, email: String, categoryId: Long, categoryIdDest: Long,
                                     callback: FutureCallback<JsonObject>): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.FAVORITES_REMOVE_CATEGORY))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("category", categoryId.toString())
                .setMultipartParameter("category_dest", categoryIdDest.toString())
                .asJsonObject()
                .setCallback(callback)

        suspend fun editFavoriteNote(context: Context, email: String, note: String, items: List<FavoritePrevEntity>): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    Other.dlog("send Add ad to favorites empty note req: $email, ${items.size}", LOG_TAG_NETWORK)

                    editFavoriteNote_(context, email, note, items, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Add ad to favorites empty note req error: $email, ${items.size}, ${error.message ?: ""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        } else if (result != null) {
                            Other.dlog("get Add ad to favorites empty note req done: $email, ${items.size}, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            } catch (eNull: NullPointerException) {
                                try {
                                    continuation.resume(result.get("result")!!)
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        } else {
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * In editFavoriteNote_, the let block computes the "object" field from items in the middle
         * of the builder chain. It returns the builder from setMultipartParameter, so the chain
         * goes on to asJsonObject. Each entity becomes one array element in list order, and an
         * empty list sends "[]".
         */
        fun editFavoriteNote_(context: Context, email: String, note: String, items: List<FavoritePrevEntity>, callback: FutureCallback<JsonObject>): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.EDIT_FAVORITE_NOTE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("notice", note)
                .let {
                    val obj = JsonArray()
                    for (fav in items){
                        // The element shape matches favoritesAddNote_: section_id and category are
                        // JSON numbers and ad_hash is a string.
                        val i = JsonObject().apply { addProperty("section_id", fav.typeId); addProperty("ad_hash", fav.adId); addProperty("category", fav.categoryId) }
                        obj.add(i)
                    }

                    it.setMultipartParameter("object", obj.toString())
                }
                .asJsonObject()
                .setCallback(callback)

        /**
         * fileUpload bridges fileUpload_ into a coroutine. fileUpload_ hands back no future, so
         * the reply reaches callers only through the callback this wrapper supplies. The reply is
         * unwrapped as "data", then "result", with JsonPrimitive("") on every failure path.
         */
        @JvmStatic
        suspend fun fileUpload(context: Context, file: File): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    Other.dlog("send Upload image req: $file", LOG_TAG_NETWORK)

                    fileUpload_(context, file, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Upload image req error: $file, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Upload image req done: $file, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else {
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * fileUpload_ sends the file as a multipart part named "file" and, unlike most requests
         * here, carries no "email" header. It returns Unit, so the caller has no future to wait on
         * or cancel.
         */
        @JvmStatic
        fun fileUpload_(context: Context, file: File, callback: FutureCallback<JsonObject>) {
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.FILE_UPLOAD))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .setMultipartFile("file", file)
                .asJsonObject()
                .setCallback(callback)
        }

        /**
         * In getAdData the callback delivers a JsonElement, so the object is obtained with
         * asJsonObject before "data" or "result" is read. The fallback is JsonPrimitive("").
         */
        @JvmStatic
        suspend fun getAdData(context: Context, login: String, section: String, adId: String): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    Other.dlog("send Get ad req: $login, $section, $adId", LOG_TAG_NETWORK)

                    getAdData_(context, login, section, adId, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Get ad req error: $login, $section, $adId, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Get ad req done: $login, $section, $adId, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.asJsonObject.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.asJsonObject.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else{
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * getAdData_ passes UrlSettings.GET_SINGLE_AD to load directly, without getUrl and without
         * naming a method, and sends ad_hash and section_name as multipart fields. The context.let
         * only renames the receiver; the builder chain is the same as calling Ion.with on the
         * parameter.
         */
        @JvmStatic
        fun getAdData_(context: Context, login: String, section: String, adId: String, callback: FutureCallback<JsonElement>): Future<JsonElement> =
            /*
        * ion
        * */
            context.let { context ->
                Ion.with(context)
                    .load(UrlSettings.GET_SINGLE_AD)
                    .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                    .addHeader("email", login)
                    .setMultipartParameter("ad_hash", adId)
                    .setMultipartParameter("section_name", section)
                    .`as`(object : TypeToken<JsonElement>() {}).setCallback(callback)
            }

        /**
         * getAdsList fills in what getAdsList_ needs. The OEM search mode is fixed to
         * SectionAutoIds.OEM_MODE_AUTO_PART, and a JrApiParams is built from filterParams plus the
         * place ids as strings. Unlike most wrappers it returns the entire reply body, whether
         * array or object, and an empty JsonArray on the failures it handles.
         */
        @JvmStatic
        suspend fun getAdsList(context: Context, myAds: Boolean, withParams: Boolean, login: String, section: String, page: Int, onPage: Int,
                               placeManager: PlaceManager?, filterParams: IFilterParams?, sort: Sort): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    // The placeManager?.country value is logged as its string form, so a null
                    // placeManager shows as "null" in this line.
                    Other.dlog("send Ads list req: ${placeManager?.country}, $page, $section", LOG_TAG_NETWORK)

                    getAdsList_(context, myAds, withParams, login, section, SectionAutoIds.OEM_MODE_AUTO_PART, page, onPage,
                        placeManager,
                        JrApiParams(filterParams, placeManager?.country?.id.toString(),placeManager?.town?.id.toString(),placeManager?.region?.id.toString()),
                        sort,
                        FutureCallback { error, result ->
                            if (error != null) {
                                // The log line keeps page and section, so it can be matched with
                                // the request logged above.
                                Other.dlog("get Ads list req error: ${placeManager?.country}, $page, $section, ${error.message?:""}", LOG_TAG_NETWORK)

                                continuation.resume(JsonArray())
                            }else if (result != null){
                                Other.dlog("get Ads list req done: ${placeManager?.country}, $page, $section, $result", LOG_TAG_NETWORK)

                                try {
                                    // The whole body is returned, whether an array or an
                                    // object. A null body resumes with an empty JsonArray.
                                    continuation.resume(result.result ?: JsonArray())
                                }catch (eNull: NullPointerException){
                                    try {
                                        continuation.resume(result.result)
                                    }catch (e: Exception){
                                        e.printStackTrace()

                                        continuation.resume(JsonArray())
                                    }
                                }
                            }else{
                                continuation.resume(JsonArray())
                            }
                        })
                }catch (e: Exception){
                    e.printStackTrace()
                    // Failures that happen before the request starts are logged with the same
                    // country, page and section as the request line.
                    Other.dlog("send Ads list error: ${placeManager?.country}, $page, $section, ${e.message}", LOG_TAG_NETWORK)

                    continuation.resume(JsonArray())
                }
            }

        @JvmStatic
        @JvmOverloads
        fun getAdsList_(context: Context, myAds: Boolean, withParams: Boolean = true, login: String, section: String, oemSearchMode: String, page: Int, onPage: Int,
                        placeManager: PlaceManager?, apiParams: JrApiParams?, sort: Sort, callback: FutureCallback<Response<JsonElement>>): Future<Response<JsonElement>> {
            // dbgHeader and dbgLevel are used only in the let block below, and only when withLogs
            // and Other.isDevelop both hold.
            val dbgHeader = if (withLogs) "Jr.Network" else ""
            val dbgLevel = if (withLogs) Log.INFO else 0

            /*
        * params
        * */
            val filterParams = if (withParams) apiParams else null
            // Sorting is read from apiParams, not from filterParams, so it still applies when
            // withParams is false. A null apiParams makes sorting_field and sorting_order null.
            val sortParams = apiParams?.sort(sort.fieldId)
            // With withParams false, every group from here down is null. The section-specific
            // fields then fall back to "" and the main fields to null.
            val mainParams = filterParams?.main()
            val autoParams = filterParams?.auto()
            val wheelParams = filterParams?.wheel()
            val wheelsParams = filterParams?.wheels()
            val soundParams = filterParams?.sound()
            val phoneParams = filterParams?.phone()
            val seqParams = filterParams?.seq()
            val safeParams = filterParams?.safe()
            /*
        * ion
        * */
            val ionRequest = Ion.with(context)
                .load(
                    if (myAds) {
                        // An empty login picks the simple list endpoint whatever myAds says. For
                        // example, myAds true with login "" loads GET_ADS_LIST_SIMPLE, while myAds
                        // true with a login loads GET_MY_ADS.
                        if (login.isNullOrEmpty()) UrlSettings.GET_ADS_LIST_SIMPLE else UrlSettings.GET_MY_ADS
                    } else {
                        // For the public list, the login alone decides between the simple endpoint
                        // and GET_ADS_LIST; both still receive the same filter fields below.
                        if (login.isNullOrEmpty()) UrlSettings.GET_ADS_LIST_SIMPLE else UrlSettings.GET_ADS_LIST
                    }
                )
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", login)
                .setMultipartParameter("page", page.toString())
                .setMultipartParameter("page_length", onPage.toString())
                .setMultipartParameter("section_name", section)
                .setMultipartParameter("oem_search_mode", oemSearchMode)

                .setMultipartParameter("in_actual", if (myAds) apiParams?.isActual() ?: "" else "")
                .setMultipartParameter("in_sell", if (myAds) apiParams?.isSell() ?: "" else "")
                /*
            * sort
            * */
                .setMultipartParameter("sorting_field", sortParams?.field())
                .setMultipartParameter("sorting_order", sortParams?.order())
                /*
            * main
            * */
                .setMultipartParameter("in_country", mainParams?.country())
                .setMultipartParameter("in_town", mainParams?.town())
                .setMultipartParameter("in_region", mainParams?.region())
                .setMultipartParameter("in_state", mainParams?.condition())
                .setMultipartParameter("in_delivery", mainParams?.delivery())
                .setMultipartParameter("in_prices", mainParams?.price())
                .setMultipartParameter("in_priceCurr", mainParams?.priceCurrency())
                .setMultipartParameter("in_autoYear", mainParams?.year())
                .setMultipartParameter("in_autoMark", mainParams?.mark())
                .setMultipartParameter("in_autoModel", mainParams?.model())
                /*
            * auto
            * */
                .setMultipartParameter("in_auto_tuning", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.tuning() ?: "" else "")
                .setMultipartParameter("in_auto_condition", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.condition() ?: "" else "")
                .setMultipartParameter("in_auto_mileage", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.mileage() ?: "" else "")
                .setMultipartParameter("in_auto_engine", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.engineType() ?: "" else "")
                .setMultipartParameter("in_auto_engineV", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.engineV() ?: "" else "")
                .setMultipartParameter("in_auto_transmission", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.transmission() ?: "" else "")
                .setMultipartParameter("in_auto_gearbox", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.gearBox() ?: "" else "")
                .setMultipartParameter("in_auto_carcase", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.carcase() ?: "" else "")
                .setMultipartParameter("in_auto_wheelpos", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.wheelPos() ?: "" else "")
                .setMultipartParameter("in_auto_rightwheel", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.wheelRight() ?: "" else "")
                .setMultipartParameter("in_auto_customs", if (section == SectionAutoIds.SECTION_AUTO) autoParams?.seller() ?: "" else "")
                /*
            * wheel
            * */
                .setMultipartParameter("in_rcondition", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.condition() ?: "" else "")
                .setMultipartParameter("in_rCountry", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.country() ?: "" else "")
                .setMultipartParameter("in_rType", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.type() ?: "" else "")
                .setMultipartParameter("in_rDiam", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.diam() ?: "" else "")
                .setMultipartParameter("in_rSize", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.size() ?: "" else "")
                .setMultipartParameter("in_rWidth", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.width() ?: "" else "")
                .setMultipartParameter("in_rDIA", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.dia() ?: "" else "")
                .setMultipartParameter("in_rET", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.et() ?: "" else "")
                .setMultipartParameter("in_rPCD", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.pcd() ?: "" else "")
                .setMultipartParameter("in_rManufacturer", if (section == SectionAutoIds.SECTION_WHEELS) wheelParams?.manufacturer() ?: "" else "")
                /*
            * wheels
            * */
                .setMultipartParameter("in_wheels_rsize", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.size() ?: "" else "")
                .setMultipartParameter("in_wheels_rdiam", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.diam() ?: "" else "")
                .setMultipartParameter("in_wheels_country", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.country() ?: "" else "")
                .setMultipartParameter("in_wheels_brake", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.brake() ?: "" else "")
                .setMultipartParameter("in_wheels_condition", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.season() ?: "" else "")
                .setMultipartParameter("in_wheels_rheight", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.height() ?: "" else "")
                .setMultipartParameter("in_wheels_rwidth", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.width() ?: "" else "")
                .setMultipartParameter("in_wheels_rlegheight", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.legHeight() ?: "" else "")
                .setMultipartParameter("in_wheels_ret", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.et() ?: "" else "")
                .setMultipartParameter("in_wheels_rdia", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.dia() ?: "" else "")
                .setMultipartParameter("in_wheels_rpcd", if (section == SectionAutoIds.SECTION_TYRE) wheelsParams?.pcd() ?: "" else "")
                /*
            * sound
            * */
                .setMultipartParameter("in_board_sound_type", if (section == SectionAutoIds.SECTION_SOUNDS) soundParams?.type() ?: "" else "")
                .setMultipartParameter("in_board_sound_type2", if (section == SectionAutoIds.SECTION_SOUNDS) soundParams?.type2() ?: "" else "")
                .setMultipartParameter("in_board_sound_size", if (section == SectionAutoIds.SECTION_SOUNDS) soundParams?.size() ?: "" else "")
                /*
            * phone
            * */
                .setMultipartParameter("in_phone_model", if (section == SectionAutoIds.SECTION_PHONES) phoneParams?.model() ?: "" else "")
                .setMultipartParameter("in_phone_brand", if (section == SectionAutoIds.SECTION_PHONES) phoneParams?.brand() ?: "" else "")
                /*
            * sold part
            * */
                .setMultipartParameter("in_ap_part", if (section == SectionAutoIds.SECTION_SOLD) seqParams?.part() ?: "" else "")
                .setMultipartParameter("in_auto_is_part", if (section == SectionAutoIds.SECTION_SOLD) seqParams?.isPart() ?: "" else "")
                /*
            * donors
            * */
                .setMultipartParameter("in_ap_not_drechange", if (section == SectionAutoIds.SECTION_DONNORS) safeParams?.notDreChange() ?: "" else "")
                .let {
                    // Ion logging is switched on only for develop builds with withLogs set;
                    // otherwise the builder passes through unchanged.
                    if (withLogs && Other.isDevelop) {
                        it.setLogging(dbgHeader, dbgLevel)
                    } else {
                        it
                    }
                }
            // Both branches attach the same callback. The myAds branch reads a JSON array and
            // casts its future to Future<Response<JsonElement>>. The cast is unchecked and relies
            // on JsonArray being a JsonElement once generics are erased. The other branch accepts
            // any JSON shape through TypeToken.
            return if (myAds){
                (ionRequest.asJsonArray().withResponse() as Future<Response<JsonElement>>).setCallback(callback)
            }else ionRequest.`as`(object : TypeToken<JsonElement>() {}).withResponse().setCallback(callback)
        }

        /**
         * markAdAsSold returns the whole reply object. An error, a null result or a throw when
         * starting the request gives an empty JsonObject.
         */
        @JvmStatic
        suspend fun markAdAsSold(context: Context, email: String, section: String, hash: String): JsonObject =
            suspendCoroutine<JsonObject>{continuation ->
                try {
                    Other.dlog("send Sold section: $email, $hash", LOG_TAG_NETWORK)

                    markAdAsSold_(context, email, section, hash, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Sold section error: $hash, ${error.message ?: ""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonObject())
                        }else if (result != null){
                            Other.dlog("get Sold section done: $hash, $result", LOG_TAG_NETWORK)

                            continuation.resume(result)
                        }else{
                            continuation.resume(JsonObject())
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonObject())
                }
            }

        /**
         * markAdAsSold_ replaces every "{id}" occurrence in the URL from getUrl with hash; if the
         * URL has none, the hash is not sent at all. The section string goes in the multipart
         * field section_id.
         */
        @JvmStatic
        fun markAdAsSold_(context: Context, email: String, section: String, hash: String, callback: FutureCallback<JsonObject>): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.TO_SOLD).replace("{id}", hash))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("section_id", section)
                .asJsonObject()
                .setCallback(callback)

        /*
    * phone
    * */
        @JvmStatic
        suspend fun phoneAdd(context: Context, email: String, phoneNumber: String): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    // phoneAdd unwraps "data" then "result" and falls back to JsonPrimitive("") on
                    // every failure path, like favoritesRemove.
                    Other.dlog("send Add phone req: $email, $phoneNumber", LOG_TAG_NETWORK)

                    phoneAdd_(context, email, phoneNumber, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Add phone req error: $email, $phoneNumber, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Add phone req done: $email, $phoneNumber, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else{
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * phoneAdd_ sends phoneNumber unchanged as the multipart field "phone"; no formatting is
         * applied here.
         */
        @JvmStatic
        fun phoneAdd_(context: Context, email: String, phoneNumber: String, callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.ADD_PHONE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("phone", phoneNumber)
                .asJsonObject()
                .setCallback(callback)

        @JvmStatic
        suspend fun phoneConfirm(context: Context, email: String, id: Long, code: String, phoneNumber: String): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    // phoneConfirm unwraps and falls back like phoneAdd. Only email and id are
                    // logged, not the code or the number.
                    Other.dlog("send Confirm phone req: $email, $id", LOG_TAG_NETWORK)

                    phoneConfirm_(context, email, id, code, phoneNumber, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Confirm phone req error: $email, $id, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Confirm phone req done: $email, $id, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else{
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * phoneConfirm_ sends id, code and phone together in one POST; id is the decimal string of
         * the Long.
         */
        @JvmStatic
        fun phoneConfirm_(context: Context, email: String, id: Long, code: String, phoneNumber: String,
                          callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.CONFIRM_PHONE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("id", id.toString())
                .setMultipartParameter("code", code)
                .setMultipartParameter("phone", phoneNumber)
                .asJsonObject()
                .setCallback(callback)

        @JvmStatic
        suspend fun phoneRemove(context: Context, email: String, id: Long): JsonElement =
            suspendCoroutine<JsonElement>{continuation ->
                try {
                    // phoneRemove identifies the phone only by its id, and falls back to
                    // JsonPrimitive("").
                    Other.dlog("send Remove phone req: $email, $id", LOG_TAG_NETWORK)

                    phoneRemove_(context, email, id, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Remove phone req error: $email, $id, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonPrimitive(""))
                        }else if (result != null){
                            Other.dlog("get Remove phone req done: $email, $id, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            }catch (eNull: NullPointerException){
                                try {
                                    continuation.resume(result.get("result")!!)
                                }catch (e: Exception){
                                    e.printStackTrace()

                                    continuation.resume(JsonPrimitive(""))
                                }
                            }
                        }else{
                            continuation.resume(JsonPrimitive(""))
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonPrimitive(""))
                }
            }

        /**
         * phoneRemove_ posts just the id field, alongside the usual two headers.
         */
        @JvmStatic
        fun phoneRemove_(context: Context, email: String, id: Long, callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.REMOVE_PHONE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("id", id.toString())
                .asJsonObject()
                .setCallback(callback)

        /**
         * phoneSwitchSms blocks on the future inside Dispatchers.IO instead of using
         * suspendCoroutine, and passes a null handler so sendToHandler does nothing. The Elvis
         * chain returns "data", else "result", else JsonPrimitive(""). A failed request, a body
         * that is not an object, or any other exception is logged and also gives
         * JsonPrimitive("").
         */
        @JvmStatic
        suspend fun phoneSwitchSms(context: Context, email: String, id: Long, action: String): JsonElement =
            withContext(Dispatchers.IO) {
                try {
                    Other.dlog("send On/Off SMS phone req: $email, $id, $action", LOG_TAG_NETWORK)

                    // get() throws when the request failed. asJsonObject throws
                    // IllegalStateException when the body is an array or a primitive. Both paths
                    // reach the catch below.
                    val result = phoneSwitchSms_(context, email, id, action, null).get().asJsonObject

                    Other.dlog("get On/Off SMS phone req done: $email, $id, $action, $result", LOG_TAG_NETWORK)

                    result.get("data") ?: result.get("result") ?: JsonPrimitive("")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Other.dlog("get On/Off SMS phone req error: $email, $id, $action, ${e.message ?: ""}", LOG_TAG_NETWORK)

                    JsonPrimitive("")
                }
            }

        /**
         * phoneSwitchSms_ passes action through unchanged in the "action" field. A non-null
         * handler receives code 0 with the parsed element or code 1 with the exception.
         */
        @JvmStatic
        fun phoneSwitchSms_(context: Context, email: String, id: Long, action: String, handler: CustomHandler?): Future<out JsonElement> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.SWITCH_SMS_PHONE))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("id", id.toString())
                .setMultipartParameter("action", action)
                .`as`(object : TypeToken<JsonElement>() {})
                .setCallback { error, result -> sendToHandler(handler, error, result) }

        /**
         * In getUserData the callback receives Ion's Response wrapper, so the object is
         * result.result and no "data" or "result" unwrapping takes place. Failure paths give an
         * empty JsonObject.
         */
        @JvmStatic
        suspend fun getUserData(context: Context, login: String): JsonObject =
            suspendCoroutine<JsonObject>{continuation ->
                try {
                    Other.dlog("send Get user req: $login", LOG_TAG_NETWORK)

                    getUserData_(context, login, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get Get user req error: $login, ${error.message?:""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonObject())
                        }else if (result != null){
                            Other.dlog("get Get user req done: $login, $result", LOG_TAG_NETWORK)

                            continuation.resume(result.result)
                        }else{
                            continuation.resume(JsonObject())
                        }
                    })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonObject())
                }
            }

        /**
         * getUserData_ is a GET with headers only. withResponse lets callers who use the callback
         * directly inspect the HTTP response as well as the body.
         */
        @JvmStatic
        fun getUserData_(context: Context, login: String, callback: FutureCallback<Response<JsonObject>>): Future<Response<JsonObject>> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_USER_DATA))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", login)
                .asJsonObject()
                .withResponse()
                .setCallback(callback)

        /*
    * blacklist
    * */
        @JvmStatic
        suspend fun getMyBlackList(context: Context, email: String): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    // getMyBlackList follows getSubscriptions: it takes "data", then "result", and
                    // falls back to an empty JsonArray.
                    Other.dlog("send get my black list req: $email", LOG_TAG_NETWORK)

                    getMyBlackList_(context, email, FutureCallback { error, result ->
                            if (error != null) {
                                Other.dlog("get get my black list req error: $email, ${error.message?:""}", LOG_TAG_NETWORK)

                                continuation.resume(JsonArray())
                            }else if (result != null){
                                Other.dlog("get get my black list req done: $email, $result", LOG_TAG_NETWORK)

                                try {
                                    continuation.resume(result.get("data")!!)
                                }catch (eNull: NullPointerException){
                                    try {
                                        continuation.resume(result.get("result")!!)
                                    }catch (e: Exception){
                                        e.printStackTrace()

                                        continuation.resume(JsonArray())
                                    }
                                }
                            }else{
                                continuation.resume(JsonArray())
                            }
                        })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonArray())
                }
            }

        /**
         * getMyBlackList_ is a GET whose body must parse as a JSON object, otherwise the callback
         * receives an error.
         */
        @JvmStatic
        fun getMyBlackList_(context: Context, email: String, callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_MY_BLACK_LIST))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .asJsonObject()
                .setCallback(callback)

        @JvmStatic
        suspend fun getContactArchiveAd(context: Context, email: String, clickParam: String): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    // getContactArchiveAd has the same unwrapping and empty-JsonArray fallback.
                    // clickParam appears in each of its log lines.
                    Other.dlog("send get contact archive ad req: $email, $clickParam", LOG_TAG_NETWORK)

                    getContactArchiveAd_(context, email, clickParam, FutureCallback { error, result ->
                            if (error != null) {
                                Other.dlog("get get contact archive ad req error: $email, $clickParam, ${error.message?:""}", LOG_TAG_NETWORK)

                                continuation.resume(JsonArray())
                            }else if (result != null){
                                Other.dlog("get get contact archive ad req done: $email, $clickParam, $result", LOG_TAG_NETWORK)

                                try {
                                    continuation.resume(result.get("data")!!)
                                }catch (eNull: NullPointerException){
                                    try {
                                        continuation.resume(result.get("result")!!)
                                    }catch (e: Exception){
                                        e.printStackTrace()

                                        continuation.resume(JsonArray())
                                    }
                                }
                            }else{
                                continuation.resume(JsonArray())
                            }
                        })
                }catch (e: Exception){
                    e.printStackTrace()

                    continuation.resume(JsonArray())
                }
            }

        /**
         * getContactArchiveAd_ sends clickParam unchanged as the "click" field of a multipart
         * POST.
         */
        @JvmStatic
        fun getContactArchiveAd_(context: Context, email: String, clickParam: String, callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.GET_CONTACT_ARCHIVE_AD))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .setMultipartParameter("click", clickParam)
                .asJsonObject()
                .setCallback(callback)

        /*
    * favorites
    * */
        @JvmStatic
        suspend fun getFavorites(context: Context, email: String, categoryId: Long?): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    // getFavorites accepts either shape of body. An object is unwrapped through
                    // "data", then "result", then an empty JsonArray. Any other element, such as a
                    // top-level array, is returned as it is. An error or a null result gives an
                    // empty JsonArray.
                    Other.dlog("send get favorites req: $email, $categoryId", LOG_TAG_NETWORK)

                    getFavorites_(context, email, categoryId, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get get favorites req error: $email, $categoryId, ${error.message ?: ""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonArray())
                        } else if (result != null) {
                            Other.dlog("get get favorites req done: $email, $categoryId, $result", LOG_TAG_NETWORK)

                            if (result.isJsonObject) {
                                continuation.resume(result.asJsonObject.get("data") ?: result.asJsonObject.get("result") ?: JsonArray())
                            } else {
                                continuation.resume(result)
                            }
                        } else {
                            continuation.resume(JsonArray())
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()

                    continuation.resume(JsonArray())
                }
            }

        /**
         * getFavorites_ sends no category query parameter when categoryId is null. Otherwise, for
         * example, 5 adds category=5 to the query string.
         */
        @JvmStatic
        fun getFavorites_(context: Context, email: String, categoryId: Long?, callback: FutureCallback<JsonElement>): Future<JsonElement> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_FAVORITES))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .apply { if (categoryId != null) addQuery("category", categoryId.toString()) }
                .`as`(object : TypeToken<JsonElement>() {})
                .setCallback(callback)

        /**
         * getFavoritesCategories returns the whole body from the Response wrapper, without "data"
         * or "result" unwrapping. A null body, an error or a throw gives an empty JsonArray.
         */
        @JvmStatic
        suspend fun getFavoritesCategories(context: Context, email: String): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    Other.dlog("send get favorites categories req: $email", LOG_TAG_NETWORK)

                    getFavoritesCategories_(context, email, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get get favorites categories req error: $email, ${error.message ?: ""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonArray())
                        } else if (result != null) {
                            Other.dlog("get get favorites categories req done: $email, $result", LOG_TAG_NETWORK)

                            continuation.resume(result.result ?: JsonArray())
                        } else {
                            continuation.resume(JsonArray())
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()

                    continuation.resume(JsonArray())
                }
            }

        /**
         * getFavoritesCategories_ parses any JSON shape through TypeToken and wraps it in
         * Response.
         */
        @JvmStatic
        fun getFavoritesCategories_(context: Context, email: String, callback: FutureCallback<Response<JsonElement>>): Future<Response<JsonElement>> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_FAVORITES_CATEGORIES))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .`as`(object : TypeToken<JsonElement>() {})
                .withResponse()
                .setCallback(callback)

        /*
    * payment
    * */
        @JvmStatic
        suspend fun getPayUrl(context: Context, email: String): JsonElement =
            withContext(Dispatchers.IO) {
                // getPayUrl blocks on getPayUrl_'s future inside Dispatchers.IO, with a null
                // handler. It returns "data", else "result", else JsonPrimitive(""). Any
                // exception, including one from a body that is not an object, is logged and also
                // yields JsonPrimitive("").
                try {
                    Other.dlog("send Pay balance req: $email", LOG_TAG_NETWORK)

                    val result = getPayUrl_(context, email, null).get().asJsonObject

                    Other.dlog("get Pay balance req done: $email, $result", LOG_TAG_NETWORK)

                    result.get("data") ?: result.get("result") ?: JsonPrimitive("")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Other.dlog("get Pay balance req error: $email, ${e.message ?: ""}", LOG_TAG_NETWORK)

                    JsonPrimitive("")
                }
            }

        /**
         * getPayUrl_ is a GET. When a handler is given, it receives code 0 with the parsed element
         * or code 1 with the exception.
         */
        @JvmStatic
        fun getPayUrl_(context: Context, email: String, handler: CustomHandler?): Future<out JsonElement> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_PAY_URL))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .`as`(object : TypeToken<JsonElement>() {})
                .setCallback { error, result -> sendToHandler(handler, error, result) }

        /**
         * getPaymentInfo unwraps "data", then "result"; every other failure path gives an empty
         * JsonObject.
         */
        @JvmStatic
        suspend fun getPaymentInfo(context: Context, email: String, section: String): JsonElement =
            suspendCoroutine<JsonElement> { continuation ->
                try {
                    Other.dlog("send get payment info req: $email, $section", LOG_TAG_NETWORK)

                    getPaymentInfo_(context, email, section, FutureCallback { error, result ->
                        if (error != null) {
                            Other.dlog("get get payment info req error: $email, $section, ${error.message ?: ""}", LOG_TAG_NETWORK)

                            continuation.resume(JsonObject())
                        } else if (result != null) {
                            Other.dlog("get get payment info req done: $email, $section, $result", LOG_TAG_NETWORK)

                            try {
                                continuation.resume(result.get("data")!!)
                            } catch (eNull: NullPointerException) {
                                try {
                                    continuation.resume(result.get("result")!!)
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                    // result is typed JsonObject, so isJsonObject holds and this
                                    // fallback is an empty JsonObject as well.
                                    continuation.resume((if (result.isJsonObject) JsonObject() else JsonArray()))
                                }
                            }
                        } else {
                            continuation.resume(JsonObject())
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()

                    continuation.resume(JsonObject())
                }
            }

        /**
         * getPaymentInfo_ sends section in the query string as section_id, not in a request body.
         */
        @JvmStatic
        fun getPaymentInfo_(context: Context, email: String, section: String, callback: FutureCallback<JsonObject>): Future<out JsonElement> =
            Ion.with(context)
                .load("GET", getUrl(UrlSettings.GET_PAYMENT_INFO))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .addQuery("section_id", section)
                .asJsonObject()
                .setCallback(callback)

        /*
    * token
    * */
        @JvmStatic
        suspend fun getUserToken(context: Context, login: String, password: String, code: String): JsonObject =
            withContext(Dispatchers.IO) {
                // getUserToken with a code blocks on getUserToken_ inside Dispatchers.IO and
                // returns the whole token reply object. A null body or any exception gives an
                // empty JsonObject. Only the login is logged, never the password or the code.
                try {
                    Other.dlog("send get token req: $login", LOG_TAG_NETWORK)

                    getUserToken_(context, login, password, code, null).get() ?: JsonObject()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Other.dlog("get get token req error: $login, ${e.message ?: ""}", LOG_TAG_NETWORK)

                    JsonObject()
                }
            }

        @JvmStatic
        suspend fun getUserToken(context: Context, login: String, password: String): JsonObject =
            withContext(Dispatchers.IO) {
                // This overload has no code. It behaves the same way but goes through the
                // getUserToken_ overload that uses GET_USER_TOKEN.
                try {
                    Other.dlog("send get token req: $login", LOG_TAG_NETWORK)

                    getUserToken_(context, login, password, null).get() ?: JsonObject()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Other.dlog("get get token req error: $login, ${e.message ?: ""}", LOG_TAG_NETWORK)

                    JsonObject()
                }
            }

        /**
         * getUserToken_ with a code sends the credentials as body parameters username and
         * password, with code as "rcs", to GET_USER_TOKEN_WITH_CAPTCHA. Unlike most requests it
         * carries no "email" header. onFinish, when present, receives the result through
         * sendToHandler.
         */
        @JvmStatic
        fun getUserToken_(context: Context, login: String, password: String, code: String, onFinish: CustomHandler?): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.GET_USER_TOKEN_WITH_CAPTCHA))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .setBodyParameter("username", login)
                .setBodyParameter("password", password)
                .setBodyParameter("rcs", code)
                .asJsonObject()
                .setCallback { error, result -> sendToHandler(onFinish, error, result) }

        /**
         * Same form fields without "rcs", posted to GET_USER_TOKEN.
         */
        @JvmStatic
        fun getUserToken_(context: Context, login: String, password: String, onFinish: CustomHandler?): Future<JsonObject> =
            Ion.with(context)
                .load("POST", getUrl(UrlSettings.GET_USER_TOKEN))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .setBodyParameter("username", login)
                .setBodyParameter("password", password)
                .asJsonObject()
                .setCallback { error, result -> sendToHandler(onFinish, error, result) }

        /**
         * getRecaptchaToken starts a SafetyNet reCAPTCHA check and returns at once. The listeners
         * are registered with the activity, and the Play Services Task API removes such listeners
         * when that activity stops. On success, listener.onSuccess gets the token first and then
         * the handler gets code 0 with it. On failure, listener.onError runs first, then the
         * handler gets code 1 with the exception.
         */
        @JvmStatic
        fun getRecaptchaToken(activity: Activity, listener: ReCaptchaStatus, handler: CustomHandler?) {
            SafetyNet.getClient(activity).verifyWithRecaptcha(RECAPTCHA_SITE_KEY)
                .addOnSuccessListener(activity) { response ->
                    listener.onSuccess(response.tokenResult)
                    sendToHandler(handler, null, response.tokenResult)
                }
                .addOnFailureListener(activity) { e ->
                    listener.onError(e)
                    sendToHandler(handler, e, null)
                }
        }

        /*
    * images loading
    * */
        @JvmStatic
        fun loadImage(context: Context, imageView: ImageView, url: String, withoutCache: Boolean, done: DoneCallback<ImageView>): Future<ImageView> {
            // loadImage skips the network when url is empty and returns a SimpleFuture already
            // holding imageView, with done attached. Otherwise the path is expanded by
            // EndpointsV1.getImgFullUrl and loaded into the view. An exception while building the
            // request is printed and ends in the same pre-filled future.
            try {
                if (url.isNotEmpty()) {
                    Other.dlog("send image load req: $url", LOG_TAG_NETWORK)

                    // When withoutCache is true, no placeholder or error drawable is set. In the
                    // other case transp_rect_gray_1 is shown while loading and ic_not_load when
                    // the load fails.
                    val future = if (withoutCache){
                        Ion.with(context)
                            .load(EndpointsV1.getImgFullUrl(url))
                            .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                            .intoImageView(imageView)
                    }else {
                        Ion.with(context)
                            .load(EndpointsV1.getImgFullUrl(url))
                            .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                            .withBitmap()
                            .placeholder(R.drawable.transp_rect_gray_1)
                            .error(R.drawable.ic_not_load)
                            .intoImageView(imageView)
                    }

                    // done is attached to Ion's future, so it fires when the image load finishes,
                    // not when this method returns.
                    return future.done(done)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            // The SimpleFuture is created already holding imageView, so done sees a finished
            // future whose value is the untouched view.
            return SimpleFuture(imageView).done(done)
        }

        /*
    * handbooks
    * */
        // Base GET request for a handbook endpoint with the given query parameters
        private fun handbookRequest(context: Context, url: String, vararg params: Pair<String, String>) =
            Ion.with(context)
                .load("GET", getUrl(url))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .apply { params.forEach { (key, value) -> addQuery(key, value) } }

        /**
         * loadHandbook blocks on the handbook request inside Dispatchers.IO. It returns "data",
         * else "result", else an empty JsonArray. Any exception, such as a failed request or a
         * body that is not an object, is logged and also yields an empty JsonArray, so a failure
         * looks the same as an empty handbook.
         */
        private suspend fun loadHandbook(context: Context, url: String, vararg params: Pair<String, String>): JsonElement =
            withContext(Dispatchers.IO) {
                try {
                    Other.dlog("send handbook req: $url", LOG_TAG_NETWORK)

                    // The spread operator forwards the vararg pairs unchanged, and handbookRequest
                    // adds each one as a query parameter; for example, "mark_id" to "12" adds
                    // mark_id=12.
                    val result = handbookRequest(context, url, *params).asJsonObject().get()

                    result.get("data") ?: result.get("result") ?: JsonArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Other.dlog("send handbook req error: $url, ${e.message}", LOG_TAG_NETWORK)

                    JsonArray()
                }
            }

        /**
         * loadHandbookArray narrows loadHandbook's result to a JsonArray, so an object or a
         * primitive under "data" becomes an empty array; for example, {"data":{"a":1}} gives [].
         */
        private suspend fun loadHandbookArray(context: Context, url: String, vararg params: Pair<String, String>): JsonArray =
            loadHandbook(context, url, *params).let { if (it.isJsonArray) it.asJsonArray else JsonArray() }

        // Loads a handbook, stores it under contentUri and reports the end of loading
        private fun loadHandbook_(context: Context, url: String, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                  callback: HandbookFinishLoadCallback, vararg params: Pair<String, String>): Future<out JsonElement> =
            handbookRequest(context, url, *params)
                .asJsonObject()
                .setCallback { error, result ->
                    if (error == null && result != null) {
                        // Saves "data" when it is present, otherwise the whole reply object.
                        // Saving runs only when there is no error and the body is not null.
                        handbookDataInterface.saveData(context, contentUri, result.get("data") ?: result)
                    }
                    // Reports true whenever error is null, including the case where result was
                    // null and nothing was saved.
                    callback.onFinishLoad(error == null)
                }

        /**
         * getHandbookCategories filters categories by section through the "section" query
         * parameter and returns whatever element is found under "data" or "result".
         */
        @JvmStatic
        suspend fun getHandbookCategories(context: Context, section: String): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_CATEGORIES, "section" to section)

        /**
         * getHandbookCategories_ makes the same request as the suspend form, but stores the reply
         * under contentUri and reports completion through callback instead of returning it.
         */
        @JvmStatic
        fun getHandbookCategories_(context: Context, section: String, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                   callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_CATEGORIES, contentUri, handbookDataInterface, callback, "section" to section)

        /**
         * getHandbookColors takes no query parameters, and any reply that is not an array comes
         * back as an empty array.
         */
        @JvmStatic
        suspend fun getHandbookColors(context: Context): JsonArray =
            loadHandbookArray(context, UrlSettings.HANDBOOK_COLORS)

        @JvmStatic
        fun getHandbookColors_(context: Context, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                               callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_COLORS, contentUri, handbookDataInterface, callback)

        /**
         * getHandbookCountries returns the raw element rather than narrowing it to an array, so an
         * object under "data" reaches the caller.
         */
        @JvmStatic
        suspend fun getHandbookCountries(context: Context): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_COUNTRIES)

        @JvmStatic
        fun getHandbookCountries_(context: Context, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                  callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_COUNTRIES, contentUri, handbookDataInterface, callback)

        /**
         * getHandbookDiameters sends two query parameters, section and system_measurement, and
         * returns the unwrapped element.
         */
        @JvmStatic
        suspend fun getHandbookDiameters(context: Context, section: String, systemMeasurement: String): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_DIAMETERS, "section" to section, "system_measurement" to systemMeasurement)

        /**
         * getHandbookDiameters_ sends the same two query parameters; contentUri comes before
         * systemMeasurement in this signature.
         */
        @JvmStatic
        fun getHandbookDiameters_(context: Context, section: String, contentUri: Uri, systemMeasurement: String,
                                  handbookDataInterface: HandbookDataInterface, callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_DIAMETERS, contentUri, handbookDataInterface, callback,
                "section" to section, "system_measurement" to systemMeasurement)

        /**
         * getHandbookMarks filters by section and narrows the result to a JsonArray.
         */
        @JvmStatic
        suspend fun getHandbookMarks(context: Context, section: String): JsonArray =
            loadHandbookArray(context, UrlSettings.HANDBOOK_MARKS, "section" to section)

        @JvmStatic
        fun getHandbookMarks_(context: Context, section: String, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                              callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_MARKS, contentUri, handbookDataInterface, callback, "section" to section)

        /**
         * getHandbookModels sends markId as its decimal string under mark_id, together with
         * section, and the result is narrowed to a JsonArray.
         */
        @JvmStatic
        suspend fun getHandbookModels(context: Context, markId: Long, section: String): JsonArray =
            loadHandbookArray(context, UrlSettings.HANDBOOK_MODELS, "mark_id" to markId.toString(), "section" to section)

        @JvmStatic
        fun getHandbookModels_(context: Context, markId: Long, section: String, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                               callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_MODELS, contentUri, handbookDataInterface, callback,
                "mark_id" to markId.toString(), "section" to section)

        /**
         * getHandbookRegions sends no parameters and returns an empty array on any non-array reply
         * or failure.
         */
        @JvmStatic
        suspend fun getHandbookRegions(context: Context): JsonArray =
            loadHandbookArray(context, UrlSettings.HANDBOOK_REGIONS)

        @JvmStatic
        fun getHandbookRegions_(context: Context, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_REGIONS, contentUri, handbookDataInterface, callback)

        /**
         * getHandbookSellers returns the raw unwrapped element, which may be an object or an
         * array.
         */
        @JvmStatic
        suspend fun getHandbookSellers(context: Context): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_SELLERS)

        @JvmStatic
        fun getHandbookSellers_(context: Context, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_SELLERS, contentUri, handbookDataInterface, callback)

        /**
         * getHandbookSoundClasses sends soundTypeId as the decimal string sound_type_id.
         */
        @JvmStatic
        suspend fun getHandbookSoundClasses(context: Context, soundTypeId: Long): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_SOUND_CLASSES, "sound_type_id" to soundTypeId.toString())

        @JvmStatic
        fun getHandbookSoundClasses_(context: Context, soundTypeId: Long, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                     callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_SOUND_CLASSES, contentUri, handbookDataInterface, callback,
                "sound_type_id" to soundTypeId.toString())

        /**
         * getHandbookSoundSizes uses the same sound_type_id parameter as the sound classes,
         * against its own endpoint.
         */
        @JvmStatic
        suspend fun getHandbookSoundSizes(context: Context, soundTypeId: Long): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_SOUND_SIZES, "sound_type_id" to soundTypeId.toString())

        @JvmStatic
        fun getHandbookSoundSizes_(context: Context, soundTypeId: Long, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                   callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_SOUND_SIZES, contentUri, handbookDataInterface, callback,
                "sound_type_id" to soundTypeId.toString())

        /**
         * getHandbookSynonyms takes no parameters and returns the raw unwrapped element.
         */
        @JvmStatic
        suspend fun getHandbookSynonyms(context: Context): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_SYNONYMS)

        /**
         * getHandbookTowns sends regionId as region_id and narrows the reply to an array, so towns
         * of an unknown region come back as [].
         */
        @JvmStatic
        suspend fun getHandbookTowns(context: Context, regionId: Long): JsonArray =
            loadHandbookArray(context, UrlSettings.HANDBOOK_TOWNS, "region_id" to regionId.toString())

        @JvmStatic
        fun getHandbookTowns_(context: Context, regionId: Long, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                              callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_TOWNS, contentUri, handbookDataInterface, callback,
                "region_id" to regionId.toString())

        /**
         * getHandbookTuningTypes sends tuningCategoryId as the decimal string tuning_category_id.
         */
        @JvmStatic
        suspend fun getHandbookTuningTypes(context: Context, tuningCategoryId: Long): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_TUNING_TYPES, "tuning_category_id" to tuningCategoryId.toString())

        @JvmStatic
        fun getHandbookTuningTypes_(context: Context, tuningCategoryId: Long, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_TUNING_TYPES, contentUri, handbookDataInterface, callback,
                "tuning_category_id" to tuningCategoryId.toString())

        /**
         * getHandbookTypes filters by section and returns the raw unwrapped element.
         */
        @JvmStatic
        suspend fun getHandbookTypes(context: Context, section: String): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_TYPES, "section" to section)

        /**
         * getHandbookTyreHeights sends only system_measurement as a query parameter.
         */
        @JvmStatic
        suspend fun getHandbookTyreHeights(context: Context, systemMeasurement: String): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_TYRE_HEIGHTS, "system_measurement" to systemMeasurement)

        @JvmStatic
        fun getHandbookTyreHeights_(context: Context, contentUri: Uri, systemMeasurement: String, handbookDataInterface: HandbookDataInterface,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_TYRE_HEIGHTS, contentUri, handbookDataInterface, callback,
                "system_measurement" to systemMeasurement)

        /**
         * getHandbookTyreWeather takes no parameters and returns the raw unwrapped element.
         */
        @JvmStatic
        suspend fun getHandbookTyreWeather(context: Context): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_TYRE_WEATHER)

        @JvmStatic
        fun getHandbookTyreWeather_(context: Context, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_TYRE_WEATHER, contentUri, handbookDataInterface, callback)

        /**
         * getHandbookWheelPCD takes no parameters and returns the raw unwrapped element.
         */
        @JvmStatic
        suspend fun getHandbookWheelPCD(context: Context): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_WHEEL_PCD)

        @JvmStatic
        fun getHandbookWheelPCD_(context: Context, contentUri: Uri, handbookDataInterface: HandbookDataInterface,
                                 callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_WHEEL_PCD, contentUri, handbookDataInterface, callback)

        /**
         * getHandbookWidths sends section and system_measurement, the same pair as the diameters
         * handbook.
         */
        @JvmStatic
        suspend fun getHandbookWidths(context: Context, section: String, systemMeasurement: String): JsonElement =
            loadHandbook(context, UrlSettings.HANDBOOK_WIDTHS, "section" to section, "system_measurement" to systemMeasurement)

        /**
         * As with diameters, contentUri precedes systemMeasurement in this signature.
         */
        @JvmStatic
        fun getHandbookWidths_(context: Context, section: String, contentUri: Uri, systemMeasurement: String,
                               handbookDataInterface: HandbookDataInterface, callback: HandbookFinishLoadCallback): Future<out JsonElement> =
            loadHandbook_(context, UrlSettings.HANDBOOK_WIDTHS, contentUri, handbookDataInterface, callback,
                "section" to section, "system_measurement" to systemMeasurement)

        @JvmStatic
        fun <U : ItemI> postAd(context: Context, edit: Boolean, email: String, section: String, adSaveModel: AdSaveI<U>,
                               callback: FutureCallback<Response<JsonObject>>): Future<Response<JsonObject>> =
            postAd_(context, edit, email, section, adSaveModel, callback)

        /**
         * postAd_ sends the ad as a PUT to EDIT_AD when edit is true, otherwise to ADD_AD, with
         * every field as a multipart string. Booleans become JFException.true_code or false_code.
         * Fields of the nullable groups (mark, wheel, wheelShiny, tyre, sound, otherpart) fall
         * back to "" one by one. The reply object arrives wrapped in Response.
         */
        @JvmStatic
        fun <U : ItemI> postAd_(context: Context, edit: Boolean, email: String, section: String, adSaveModel: AdSaveI<U>,
                                callback: FutureCallback<Response<JsonObject>>): Future<Response<JsonObject>> =
            Ion.with(context)
                .load("PUT", getUrl(if (edit) UrlSettings.EDIT_AD else UrlSettings.ADD_AD))
                .addHeader("Zm9ydW0ucnU=", context.getString(R.string.av))
                .addHeader("email", email)
                .apply {
                    // adHash goes in the "id" field in both add and edit mode.
                    setMultipartParameter("id", adSaveModel.adHash)
                    /*
                    * main
                    * */
                    setMultipartParameter("in_section", section)
                    // up is encoded through the shared true/false codes under in_upd.
                    setMultipartParameter("in_upd", if (adSaveModel.up) JFException.true_code else JFException.false_code)
                    // in_brand carries the country id. A missing country, town or region falls
                    // back to the matching Settings default.
                    setMultipartParameter("in_brand", adSaveModel.country?:Settings.DEF_COUNTRY_ID)
                    setMultipartParameter("in_town", adSaveModel.town?:Settings.DEF_TOWN_ID)
                    setMultipartParameter("in_region", adSaveModel.region?:Settings.DEF_REGION_ID)
                    setMultipartParameter("in_state", adSaveModel.state)
                    setMultipartParameter("in_sellers", adSaveModel.sellers)
                    setMultipartParameter("in_avalibel", if (adSaveModel.avalibel) JFException.true_code else JFException.false_code)
                    setMultipartParameter("in_price", adSaveModel.price.toString())
                    // A null mark leaves year, brand name and model as empty strings.
                    setMultipartParameter("in_auto_year_1", adSaveModel.mark?.year?:"")
                    setMultipartParameter("in_auto_mark_1", adSaveModel.mark?.name?:"")
                    setMultipartParameter("in_auto_model_1", adSaveModel.mark?.model?:"")
                    /*
                    * auto mark
                    * */
                    setMultipartParameter("in_auto_tuning", adSaveModel.mark?.tuning?:"")
                    setMultipartParameter("in_auto_tuning_id", adSaveModel.mark?.tuningId?:"")
                    setMultipartParameter("in_auto_tuning_name", adSaveModel.mark?.tuningName?:"")
                    setMultipartParameter("in_auto_body", adSaveModel.mark?.carcase?:"")
                    setMultipartParameter("in_auto_transmission", adSaveModel.mark?.transmission?:"")
                    setMultipartParameter("in_auto_gearbox", adSaveModel.mark?.gearBox?:"")
                    setMultipartParameter("in_auto_engineV", adSaveModel.mark?.engineV?:"")
                    setMultipartParameter("in_auto_engine", adSaveModel.mark?.engineType?:"")
                    setMultipartParameter("in_auto_mileage", adSaveModel.mark?.mileage?:"")
                    // Comparing with == true makes a null mark or a null flag count as false, so
                    // these two fields always get a code and never "".
                    setMultipartParameter("in_auto_customs", if (adSaveModel.mark?.isCustoms == true) JFException.true_code else JFException.false_code)
                    setMultipartParameter("in_auto_rightwheel", if (adSaveModel.mark?.isRightWheel == true) JFException.true_code else JFException.false_code)
                    setMultipartParameter("in_auto_wheelpos", adSaveModel.mark?.wheelPosition?:"")
                    setMultipartParameter("in_auto_is_part", if (adSaveModel.mark?.isPart == true) JFException.false_code else JFException.true_code)
                    setMultipartParameter("in_auto_tank", adSaveModel.mark?.tank?:"")
                    setMultipartParameter("in_auto_ab", adSaveModel.mark?.airbag?:"")
                    setMultipartParameter("in_auto_ig", adSaveModel.mark?.fuel?:"")
                    /*
                    * wheel/parts mark
                    * */
                    setMultipartParameter("in_oem_search_mode", adSaveModel.wheel?.oemSearchMode?:"")
                    setMultipartParameter("in_rcondition", adSaveModel.wheel?.condition?:"")
                    setMultipartParameter("in_rType", adSaveModel.wheel?.type?:"")
                    setMultipartParameter("in_rDiam", adSaveModel.wheel?.diam?:"")
                    setMultipartParameter("in_rSize", adSaveModel.wheel?.size?:"")
                    setMultipartParameter("in_rWidth", adSaveModel.wheel?.width?:"")
                    setMultipartParameter("in_rET", adSaveModel.wheel?.et?:"")
                    setMultipartParameter("in_rDIA", adSaveModel.wheel?.dia?:"")
                    setMultipartParameter("in_rPCD", adSaveModel.wheel?.pcd?:"")
                    setMultipartParameter("in_rCountry", adSaveModel.wheel?.country?:"")
                    setMultipartParameter("in_rManufacturer", adSaveModel.wheel?.manufact?:"")
                    /*
                    * wheel(shiny) mark
                    * */
                    setMultipartParameter("in_r2Size", adSaveModel.wheelShiny?.size?:"")
                    setMultipartParameter("in_r2Width", adSaveModel.wheelShiny?.width?:"")
                    setMultipartParameter("in_r2ET", adSaveModel.wheelShiny?.et?:"")
                    setMultipartParameter("in_r2DIA", adSaveModel.wheelShiny?.dia?:"")
                    /*
                    * tyre mark
                    * */
                    setMultipartParameter("in_wheels_brake", adSaveModel.tyre?.isBrake.let { if (it == true) JFException.true_code else JFException.false_code })
                    setMultipartParameter("in_wheels_condition", adSaveModel.tyre?.season?:"")
                    setMultipartParameter("in_wheels_country", adSaveModel.tyre?.country?:"")
                    setMultipartParameter("in_wheels_manufacturer", adSaveModel.tyre?.manufact?:"")
                    setMultipartParameter("in_wheels_rdia", adSaveModel.tyre?.dia?:"")
                    setMultipartParameter("in_wheels_rdiam", adSaveModel.tyre?.diam?:"")
                    setMultipartParameter("in_wheels_ret", adSaveModel.tyre?.et?:"")
                    setMultipartParameter("in_wheels_rheight", adSaveModel.tyre?.height?:"")
                    setMultipartParameter("in_wheels_rlegheight", adSaveModel.tyre?.legHeight?:"")
                    setMultipartParameter("in_wheels_rpcd", adSaveModel.tyre?.pcd?:"")
                    setMultipartParameter("in_wheels_rsize", adSaveModel.tyre?.size?:"")
                    setMultipartParameter("in_wheels_rwidth", adSaveModel.tyre?.width?:"")
                    /*
                    * sounds mark
                    * */
                    setMultipartParameter("in_board_sound_size", adSaveModel.sound?.size?:"")
                    setMultipartParameter("in_board_sound_size2", adSaveModel.sound?.size2?:"")
                    setMultipartParameter("in_board_sound_type", adSaveModel.sound?.type?:"")
                    setMultipartParameter("in_board_sound_type2", adSaveModel.sound?.type2?:"")
                    /*
                    * other mark
                    * */
                    setMultipartParameter("in_ap_part", adSaveModel.otherpart?.apchasti?:"")
                    // This field has three states: true_code, false_code, or "" when otherpart or
                    // its flag is null, unlike in_wheels_brake above.
                    setMultipartParameter("in_ap_not_drechange", adSaveModel.otherpart?.isNotDrechange?.let { if (it) JFException.true_code else JFException.false_code }?:"")
                    setMultipartParameter("in_phone_model", adSaveModel.otherpart?.modelPhone?:"")
                    setMultipartParameter("in_phone_brand", adSaveModel.otherpart?.brandPhone?:"")
                    // actualityDays is sent as decimal text, or as "" when it is absent.
                    setMultipartParameter("in_days", adSaveModel.otherpart?.actualityDays?.toString()?:"")
                    /*
                    * current
                    * */
                    setMultipartParameter("in_is_active", if (adSaveModel.active) JFException.true_code else JFException.false_code)
                    setMultipartParameter("in_is_sold", if (adSaveModel.sold) JFException.true_code else JFException.false_code)
                    // A null comment, secret comment, body or name becomes "".
                    setMultipartParameter("in_comm", adSaveModel.comment?:"")
                    setMultipartParameter("in_secret_comm", adSaveModel.secretComment?:"")
                    setMultipartParameter("in_body", adSaveModel.body?:"")
                    setMultipartParameter("in_name", adSaveModel.name?:"")
                    /*
                    * contacts
                    * */
                    setMultipartParameter("in_phone_aon", adSaveModel.phoneAON?.let { if (it) JFException.true_code else JFException.false_code }?:"")
                    setMultipartParameter("in_email_aon", adSaveModel.emailAON?.let { if (it) JFException.true_code else JFException.false_code }?:"")
                    /*
                    * phones
                    * */
                    setMultipartParameter("in_phone_num", adSaveModel.phones?.joinToString(";") { p -> p.phone })
                    /*
                    * email
                    * */
                    setMultipartParameter("in_email", adSaveModel.email)
                    /*
                    * photos
                    * */
                    setMultipartParameter("in_photo_present", adSaveModel.images?.joinToString(";") { image -> image.toString() })
                    // Each removed image is URL-encoded as UTF-8 before the names are joined with
                    // ";". For example, ["a b.jpg", "c;d.jpg"] becomes "a+b.jpg;c%3Bd.jpg", so a
                    // ";" inside a name cannot split an entry. in_photo_present and in_phone_num
                    // are joined without encoding.
                    setMultipartParameter("in_photo_del", adSaveModel.imagesRemove?.joinToString(";") { image -> URLEncoder.encode(image, "UTF-8") })
                }
                .asJsonObject()
                .withResponse()
                .setCallback(callback)
    }
}
