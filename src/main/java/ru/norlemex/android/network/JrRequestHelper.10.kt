package ru.norlemex.android.network

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import kotlin.jvm.JvmStatic
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.CustomHandler
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

/**
 * The methods come in pairs. A name ending in "_" starts the request, attaches the callback and
 * returns the Ion future. The name without "_" suspends and returns the parsed body. Every method
 * returns null without sending anything when context is null.
 */
abstract class JrRequestHelper {

    @Suppress("unused")
    companion object {

        @JvmStatic
        suspend fun getSubscriptions(context: Context?, email: String?): JsonElement? {
            // Companion::class.java.simpleName is "Companion", so every log line from this helper
            // carries that tag rather than the outer class name.
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "getSubscriptions")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS

            DLog.d(TAG, "url $url")

            // Passing null to setHandler makes Ion run callbacks on its I/O thread instead of
            // posting them to the main thread. This is the only request here that does so.
            val request = Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))
                    .setHandler(null)


            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun subscriptionsAdd_(context: Context?, email: String, param: String?, callback: FutureCallback<Response<JsonObject>>?): Future<Response<JsonObject>>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsAdd_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            // A null param is passed through as-is. No check is made here.
            request.setBodyParameter("param", param)

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject().withResponse()

            response.setCallback(callback)

            return response
        }

        @JvmStatic
        suspend fun subscriptionsAdd(context: Context?, email: String?, param: String?): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsAdd")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("param", param)

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun subscriptionsRemove_(context: Context?, email: String, subscriptionId: Long, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsRemove_")

            if (context == null) return null

            // The subscription id goes into the path, not the body. For example, id 42 becomes
            // ".../<remove method>/42".
            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_REMOVE + "/" + subscriptionId

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            response.setCallback(callback)

            return response

        }

        @JvmStatic
        suspend fun subscriptionsRemove(context: Context?, email: String?, subscriptionId: Long): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsRemove")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_REMOVE + "/" + subscriptionId

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun subscriptionsSetPeriod_(context: Context?, email: String, id: Long, period: Int, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSetPeriod_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SET_PERIOD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            // Numbers are sent as decimal strings. For example, id 7 and period 30 become "7" and
            // "30".
            request.setBodyParameter("id", java.lang.Long.toString(id))
            request.setBodyParameter("period", Integer.toString(period))

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            response.setCallback(callback)

            return response
        }

        @JvmStatic
        suspend fun subscriptionsSetPeriod(context: Context?, email: String?, id: Long, period: Int): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSetPeriod")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SET_PERIOD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))
            request.setBodyParameter("period", Integer.toString(period))

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun subscriptionsSwitchNotify_(context: Context?, email: String, id: Long, switchto: Boolean, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSwitchNotify_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))
            // switchto is sent as the integer from Utilities.boolToInt as a string, never as
            // "true" or "false".
            request.setBodyParameter("switchto", Utilities.boolToInt(switchto).toString())

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            response.setCallback(callback)

            return response

        }

        @JvmStatic
        suspend fun subscriptionsSwitchNotify(context: Context?, email: String?, id: Long, switchto: Boolean): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "subscriptionsSwitchNotify")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_SUBSCRIPTIONS_SWITCH_NOTIFY

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))
            request.setBodyParameter("switchto", Utilities.boolToInt(switchto).toString())

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun getMyBlackList_(context: Context?, email: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "getMyBlackList_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            response.setCallback(callback)

            return response
        }

        @JvmStatic
        suspend fun getMyBlackList(context: Context?, email: String?): JsonElement? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "getMyBlackList")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))


            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun blackListAdd_(context: Context?, email: String, firmId: Long, sellerId: Long, type: String, note: String?, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "blackListAdd_")

            // These values are logged before the context check, so they appear even when no
            // request is sent.
            DLog.d(TAG, "firmId $firmId")
            DLog.d(TAG, "sellerId $sellerId")
            DLog.d(TAG, "type $type")
            DLog.d(TAG, "note $note")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("blacklist_id_firms", java.lang.Long.toString(firmId))
            // A sellerId of 0 means no seller, and the field is left out of the body entirely.
            if (sellerId != 0L) {
                request.setBodyParameter("blacklist_seller_id", java.lang.Long.toString(sellerId))
            }

            // type is sent unconditionally. Unlike note, it is not filtered when empty.
            request.setBodyParameter("blacklist_type", type)

            // A null or empty note is omitted rather than sent as an empty field.
            if (!TextUtils.isEmpty(note)) {
                request.setBodyParameter("blacklist_note", note)
            }

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            response.setCallback(callback)

            return response
        }

        @JvmStatic
        suspend fun blackListAdd(context: Context?, email: String?, firmId: Long, sellerId: Long, type: String?, note: String?): JsonObject? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "blackListAdd")

            DLog.d(TAG, "firmId $firmId")
            DLog.d(TAG, "sellerId $sellerId")
            DLog.d(TAG, "type $type")
            DLog.d(TAG, "note $note")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST_ADD

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("blacklist_id_firms", java.lang.Long.toString(firmId))
            // Same rule as the callback variant: 0 omits blacklist_seller_id.
            if (sellerId != 0L) {
                request.setBodyParameter("blacklist_seller_id", java.lang.Long.toString(sellerId))
            }

            request.setBodyParameter("blacklist_type", type)

            // TextUtils.isEmpty treats both null and "" as empty, so neither sends blacklist_note.
            if (!TextUtils.isEmpty(note)) {
                request.setBodyParameter("blacklist_note", note)
            }

            DLog.d(TAG, "request $request")

            val response = request.asJsonObject()

            return response.awaitV2()
        }

        @JvmStatic
        fun blackListDelete_(context: Context?, email: String, id: Long, onFinish: CustomHandler): Future<JsonObject>? {
            val TAG = Companion::class.java.simpleName
            DLog.d(TAG, "blackListDelete_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_BLACKLIST_DELETE

            DLog.d(TAG, "url $url")

            val request = Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))

            request.setBodyParameter("id", java.lang.Long.toString(id))

            var f = request.asJsonObject()
            // The exception is only logged. onFinish is called on both success and failure, and on
            // failure result is null. Callers must treat a null result as an error.
            f.setCallback { e, result ->
                run {
                    DLog.d(TAG, "Exception = $e")
                    DLog.d(TAG, "result = $result")

                    // A new, empty Message is passed each time, so onFinish gets no what or arg
                    // values to tell calls apart.
                    onFinish.onMessage(Message(), result)
                }
            }

            return f
        }
    }
}
