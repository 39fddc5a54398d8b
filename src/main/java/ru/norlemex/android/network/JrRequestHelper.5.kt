package ru.norlemex.android.network

import android.content.Context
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
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PlaceManager
import ru.norlemex.android.models.Sort
import ru.norlemex.android.models.api.ApiResponseModel
import ru.norlemex.android.utils.TokenHelper
import ru.braremex.utils.DLog

abstract class JrRequestHelper {

    companion object {

        @JvmStatic
        fun getUserToken_(
            context: Context?,
            login: String,
            password: String,
            code: String?,
            onFinish: CustomHandler?
        ): Future<JsonObject>? {
            DLog.d(Companion::class.java.simpleName, "getUserToken_")

            // A null context returns null before any request is built, so onFinish is never called
            // on this path.
            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_TOKEN

            DLog.d(Companion::class.java.simpleName, "url $url")
            DLog.d(Companion::class.java.simpleName, "login $login")
            // The SMS code is a one-time credential, so only its presence is logged
            DLog.d(Companion::class.java.simpleName, "code " + if (TextUtils.isEmpty(code)) "" else "***")

            val ion = Ion.with(context)
                .load("POST", url)
                .setHeader(*createRequestHeaders(context))
                .setTimeout(30000)

            // Ion body parameters are a multimap, so each value is wrapped in a single-element
            // list.
            val params: MutableMap<String, List<String?>> = HashMap()
            params["user"] = listOf(login)
            params["pass"] = listOf(password)
            // Null and empty codes are both left out, so the smscode field is sent only when a
            // code exists.
            if (!TextUtils.isEmpty(code)) {
                params["smscode"] = listOf(code)
            }

            return ion.setBodyParameters(params).asJsonObject()
                .setCallback { e: Exception?, result: JsonObject? ->
                    var failure: Failure? = null
                    // A transport error takes precedence, and any partial result is ignored.
                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(Companion::class.java.simpleName, "e $e")
                        failure = Failure.create(e)
                    } else if (result != null) {
                        // The response carries the auth token, so its content is not logged
                        DLog.d(Companion::class.java.simpleName, "result received")
                        val responseModel: ApiResponseModel = ApiResponseModel.create(result)
                        if (responseModel.isError()) {
                            failure = Failure.create(responseModel)
                        } else {
                            // The token is stored only when the request succeeded and the API
                            // reported no error.
                            TokenHelper.saveTokenInPrefs(result.get("token").asString)
                        }
                    }
                    // onFinish runs once for every completed request, with a null failure on
                    // success. It also gets null when both the exception and the result are null.
                    onFinish?.onCompleted(failure)
                }
        }

        @JvmStatic
        suspend fun getUserToken(
            context: Context?,
            login: String?,
            password: String?,
            code: String?
        ): JsonObject? {
            DLog.d(Companion::class.java.simpleName, "getUserToken")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_TOKEN

            DLog.d(Companion::class.java.simpleName, "url $url")
            DLog.d(Companion::class.java.simpleName, "email $login")
            // The SMS code is a one-time credential, so only its presence is logged
            DLog.d(Companion::class.java.simpleName, "code " + if (TextUtils.isEmpty(code)) "" else "***")

            val ion = Ion.with(context)
                .load("POST", url)
                .setHeader(*createRequestHeaders(context))
                .setTimeout(30000)

            val params: MutableMap<String, List<String?>> = HashMap()
            params["user"] = listOf(login)
            params["pass"] = listOf(password)
            if (!TextUtils.isEmpty(code)) {
                params["smscode"] = listOf(code)
            }

            // Unlike getUserToken_, this returns the raw JSON without checking for an API error or
            // saving the token, so the caller must do both.
            return ion.setBodyParameters(params).asJsonObject().awaitV2()
        }

        @JvmStatic
        fun getUserData_(
            context: Context?,
            login: String,
            callback: FutureCallback<Response<JsonObject>>?
        ): Future<Response<JsonObject>>? {
            DLog.d(Companion::class.java.simpleName, "getUserData_")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_PROFILE

            DLog.d(Companion::class.java.simpleName, "url $url")
            DLog.d(Companion::class.java.simpleName, "login $login")

            val ion = Ion.with(context)
                .load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // withResponse exposes the status and headers as well as the parsed body. The callback
            // may be null.
            return ion.asJsonObject().withResponse().setCallback(callback)
        }

        @JvmStatic
        suspend fun getUserData(context: Context?, login: String?): JsonObject? {
            DLog.d(Companion::class.java.simpleName, "getUserData")

            if (context == null) return null

            val url = SERVER_URL_NEW + METHOD_USER_PROFILE

            DLog.d(Companion::class.java.simpleName, "url $url")

            val ion = Ion.with(context)
                .load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            return ion.asJsonObject().awaitV2()
        }

        @JvmStatic
        fun getAdsList_(
            context: Context?,
            myAds: Boolean,
            login: String?,
            section: String,
            oemSearchMode: String?,
            page: Int,
            onPage: Int,
            placeManager: PlaceManager?,
            apiParams: JrApiParams,
            sort: Sort?,
            callback: FutureCallback<Response<JsonElement>>
        ): Future<Response<JsonElement>>? {
            // The shorter overload passes true as the third argument of the fuller one and
            // forwards everything else unchanged.
            return getAdsList_(
                context, myAds, true, login, section,
                oemSearchMode, page, onPage, placeManager, apiParams, sort, callback
            )
        }
    }
}
