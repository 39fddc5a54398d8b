package ru.norlemex.android.network

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import java.util.concurrent.CancellationException
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel
import ru.norlemex.android.models.phone.PhoneListModel
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

// Request functions for blacklist deletion, complaints and phone management,
// built on the Ion HTTP client.
abstract class JrRequestHelper {

    companion object {

        /**
         * Must be assigned before any request method below runs. Reading it unassigned throws
         * UninitializedPropertyAccessException, because Kotlin does not check lateinit at compile
         * time.
         */
        private lateinit var SERVER_URL_NEW: String

        //============================== methods on new server                         ==============================

        private fun blackListDeleteLambda(context: Context?, onFinish: CustomHandler, e: Exception?, json: JsonObject?) {
            if (e != null) {
                e.printStackTrace()
                context.showToast(Utilities.getErrorMessage(context, e))
            } else if (json != null) {
                DLog.d(this::class.java.simpleName, "result $json")
                // A reply that parsed as JSON can still be an error. isError and code are taken
                // from the JSON object itself.
                val response = ApiResponseModel.create(json)
                if (response.isError) {
                    onFinish.onCompleted(false, null, response.code)
                } else {
                    onFinish.onCompleted(true, null, 0)
                }
            }
        }

        @JvmStatic
        suspend fun blackListDelete(context: Context?, email: String?, id: Long): JsonObject? {
            DLog.d(this::class.java.simpleName, "blackListDelete")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_BLACKLIST_DELETE
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                // Body parameters are strings, so the numeric id is sent as its decimal text, for
                // example 42 becomes "42".
                builder.setBodyParameter("id", id.toString())
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        //============================== methods on new server                         ==============================

        @JvmStatic
        fun complain_(context: Context?, email: String, adId: String?, type: String?, queryBody: String?, callback: FutureCallback<JsonObject>?): Future<JsonObject>? {
            DLog.d(this::class.java.simpleName, "complain_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_COMPLAIN
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", adId)
                builder.setBodyParameter("type", type)
                builder.setBodyParameter("query_body", queryBody)
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun complain(context: Context?, email: String?, adId: String?, type: String?, queryBody: String?): JsonObject? {
            DLog.d(this::class.java.simpleName, "complain")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_COMPLAIN
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", adId)
                builder.setBodyParameter("type", type)
                builder.setBodyParameter("query_body", queryBody)
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        @JvmStatic
        fun getMyPhones_(context: Context?, email: String, onFinish: CustomHandler): Future<JsonElement>? {
            DLog.d(this::class.java.simpleName, "getMyPhones_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONES
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))
                // Parsed as a generic JsonElement rather than asJsonObject, because this endpoint
                // is handled both ways: an object is read as an error reply and an array as the
                // phone list.
                val future = builder.`as`(JsonElement::class.java)
                future.setCallback { e, result ->
                    when {
                        e != null -> {
                            e.printStackTrace()
                            // A cancelled request ends with CancellationException. It is only
                            // printed and never reaches onFinish, so cancelling a phone list load
                            // does not show up as a failure.
                            if (e !is CancellationException) {
                                onFinish.onCompleted(false, Utilities.getErrorMessage(context, e), 0)
                            }
                        }
                        result != null -> {
                            DLog.d(this::class.java.simpleName, "result $result")
                            DLog.d(this::class.java.simpleName, "result.isJsonObject() ${result.isJsonObject()}")
                            DLog.d(this::class.java.simpleName, "result.isJsonArray() ${result.isJsonArray()}")
                            if (result.isJsonObject()) {
                                val response = ApiResponseModel.create(result.asJsonObject)
                                if (response.isError) {
                                    onFinish.onCompleted(false, null, response.code)
                                }
                            } else if (result.isJsonArray()) {
                                val responseArray = result.asJsonArray
                                if (responseArray.size() > 0) {
                                    val phones = ArrayList<PhoneListModel>()
                                    for (phone in responseArray) {
                                        // Every array element must be a JSON object. Gson's
                                        // asJsonObject throws IllegalStateException for any other
                                        // element, and that happens inside the callback.
                                        phones.add(PhoneListModel(phone.asJsonObject, email))
                                    }
                                    phones.clear()
                                }
                                // An empty array still reports success with code 0.
                                onFinish.onCompleted(true, null, 0)
                            }
                        }
                    }
                }
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun getMyPhones(context: Context?, email: String?): JsonElement? {
            DLog.d(this::class.java.simpleName, "getMyPhones")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONES
                DLog.d(this::class.java.simpleName, "url $url")
                val builder = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context, email))
                val future = builder.`as`(JsonElement::class.java)
                return future.awaitV2()
            }
            return null
        }

        @JvmStatic
        fun phoneAdd_(context: Context?, email: String, phoneNumber: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneAdd_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_ADD
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun phoneAdd(context: Context?, email: String?, phoneNumber: String?): JsonElement? {
            DLog.d(this::class.java.simpleName, "phoneAdd")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_ADD
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        @JvmStatic
        fun phoneConfirm_(context: Context?, email: String, id: Long, code: String, phoneNumber: String, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneConfirm_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_CONFIRM
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                // The confirmation code is kept out of the log
                DLog.d(this::class.java.simpleName, "code ***")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                builder.setBodyParameter("code", code)
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun phoneConfirm(context: Context?, email: String?, id: Long, code: String?, phoneNumber: String?): JsonElement? {
            DLog.d(this::class.java.simpleName, "phoneConfirm")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_CONFIRM
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                // The confirmation code is kept out of the log
                DLog.d(this::class.java.simpleName, "code ***")
                DLog.d(this::class.java.simpleName, "phoneNumber $phoneNumber")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                builder.setBodyParameter("code", code)
                builder.setBodyParameter("phone", phoneNumber)
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        @JvmStatic
        fun phoneRemove_(context: Context?, email: String, id: Long, callback: FutureCallback<JsonObject>?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneRemove_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_REMOVE
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                val future = builder.asJsonObject()
                future.setCallback(callback)
                return future
            }
            return null
        }

        @JvmStatic
        suspend fun phoneRemove(context: Context?, email: String?, id: Long): JsonElement? {
            DLog.d(this::class.java.simpleName, "phoneRemove")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_REMOVE
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                val future = builder.asJsonObject()
                return future.awaitV2()
            }
            return null
        }

        @JvmStatic
        fun phoneSwitchSms_(context: Context?, email: String, id: Long, action: String, handler: CustomHandler?): Future<out JsonElement>? {
            DLog.d(this::class.java.simpleName, "phoneSwitchSms_")
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_SWITCH_SMS
                DLog.d(this::class.java.simpleName, "url $url")
                DLog.d(this::class.java.simpleName, "id $id")
                DLog.d(this::class.java.simpleName, "action $action")
                val builder = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                builder.setBodyParameter("id", id.toString())
                builder.setBodyParameter("action", action)
                val future = builder.asJsonObject()
                future.setCallback { e, result ->
                    val jrError: Failure? = when {
                        e != null -> {
                            e.printStackTrace()
                            Failure.create(e)
                        }
                        result != null -> {
                            DLog.d(this::class.java.simpleName, "result $result")
                            val response = ApiResponseModel.create(result)
                            if (response.isError) {
                                Failure.create(response)
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                    // Unlike getMyPhones_, every completion reaches the handler, including
                    // cancellation, which arrives as a Failure built from the exception. A null
                    // handler just drops the outcome.
                    handler?.onCompleted(jrError)
                }
                return future
            }
            return null
        }
    }
}
