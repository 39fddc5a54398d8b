package ru.norlemex.android.network

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import ru.norlemex.android.db.entities.handbook.HandbookWheelPCDEntity
import ru.norlemex.android.db.entities.handbook.SoundClassEntity
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.HandbookFinishLoadCallback
import ru.norlemex.android.interfaces.HandbookDataInterface
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

/**
 * Static helpers for handbook lookups and seller mail. Most endpoints come in two forms: a
 * callback form, whose name ends with an underscore and which returns the Ion future, and a
 * suspend form that returns the raw JSON.
 */
abstract class JrRequestHelper {

    companion object {

        /**
         * Endpoint paths are joined onto this base by plain string concatenation with no separator
         * added, so the base must already end where a path segment can follow.
         */
        private val SERVER_URL_NEW: String

        @JvmStatic
        fun getHandbookWheelPCD_(
            context: Context?, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookWheelPCD_"
            )
            // A null context sends no request and returns null. The callback is never invoked in
            // that case, so a caller waiting on it must also handle the null return.
            if (context != null) {
                var urlStr: String = SERVER_URL_NEW.plus(METHOD_HANDBOOK_WHEEL_PCD)
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                // setHandler(null) means Ion does not post the callback to a Handler. onCompleted,
                // including entity building and the database insert, runs on the thread that
                // finished the request.
                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                // On failure the user sees a toast and the callback gets null, so
                                // listeners must treat null as "load failed" rather than as an
                                // empty handbook.
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    showToast(context, Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    // The list is presized to the array length. An empty array
                                    // still reaches the database call and the callback, as an
                                    // empty list.
                                    val list = ArrayList<HandbookWheelPCDEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        list.add(
                                            HandbookWheelPCDEntity(
                                                item
                                            )
                                        )
                                    }
                                    // The insert is called before the callback, so anything
                                    // reacting to completion runs only after insertRecordsInDB1
                                    // has returned. With a null handbookDataInterface, nothing is
                                    // stored and the list is only handed to the callback.
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                // The future is returned so the caller can keep it, for example to cancel a load
                // that is no longer needed.
                return responseFuture
            }
            return null
        }

        /**
         * Suspend form of the same request. The array comes back unparsed, and no entities are
         * built or stored here; that is left to the caller. A null context returns null without a
         * request.
         */
        @JvmStatic
        suspend fun getHandbookWheelPCD(
            context: Context?
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookWheelPCD"
            )
            if (context != null) {
                val urlStr: String = SERVER_URL_NEW.plus(METHOD_HANDBOOK_WHEEL_PCD)
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        @JvmStatic
        fun getHandbookTuningTypes_(
            context: Context?, tuningCategoryId: Long, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookTuningTypes_"
            )
            if (context != null) {
                // The category id becomes the last path segment. For example, tuningCategoryId 12
                // gives the base, then METHOD_HANDBOOK_TYPES_TUNING, then "/12".
                var urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_TYPES_TUNING}/$tuningCategoryId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                // Same completion handling as the wheel PCD request: on error a toast is shown and
                // the callback gets null; on success entities are built, optionally stored, and
                // passed on.
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    showToast(context, Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<TuningTypeEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        // Each entity is given the category id it was requested
                                        // for. Rows from different categories can then be told
                                        // apart once stored together.
                                        list.add(
                                            TuningTypeEntity(
                                                item,
                                                tuningCategoryId
                                            )
                                        )
                                    }
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        @JvmStatic
        suspend fun getHandbookTuningTypes(
            context: Context?,
            tuningCategoryId: Long
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookTuningTypes"
            )


            if (context != null) {
                val urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_TYPES_TUNING}/$tuningCategoryId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        @JvmStatic
        fun getHandbookSoundClasses_(
            context: Context?, soundTypeId: Long, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundClasses_"
            )
            if (context != null) {
                // The sound type id is the last path segment, in the same way as the tuning
                // request.
                var urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_SOUND_CLASSES}/$soundTypeId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                // Same completion handling as the other handbook loaders, with soundTypeId
                // attached to each SoundClassEntity.
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    showToast(context, Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<SoundClassEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        // The requested soundTypeId is stored on every class
                                        // entity, as with the sizes request below.
                                        list.add(
                                            SoundClassEntity(
                                                item,
                                                soundTypeId
                                            )
                                        )
                                    }
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        @JvmStatic
        suspend fun getHandbookSoundClasses(
            context: Context?, soundTypeId: Long
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundClasses"
            )


            if (context != null) {
                // Builds the same URL as the callback form, with plus instead of a template.
                val urlStr: String =
                    SERVER_URL_NEW.plus("${METHOD_HANDBOOK_SOUND_CLASSES}/$soundTypeId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        @JvmStatic
        fun getHandbookSoundSizes_(
            context: Context?, soundTypeId: Long, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundSizes_"
            )
            if (context != null) {
                var urlStr: String =
                    "${SERVER_URL_NEW}${METHOD_HANDBOOK_SOUND_SIZES}/$soundTypeId"
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val responseFuture = Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                // Same completion handling as the other handbook loaders, with soundTypeId
                // attached to each SoundSizeEntity.
                responseFuture.setCallback(
                        object :
                            FutureCallback<JsonArray> {
                            override fun onCompleted(
                                e: java.lang.Exception?,
                                result: JsonArray?
                            ) {
                                if (e != null) {
                                    e.printStackTrace()
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "e.toString() $e"
                                    )
                                    showToast(context, Utilities.getErrorMessage(context, e))
                                    callback.onCompleted(null)
                                } else if (result != null) {
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result $result"
                                    )
                                    DLog.d(
                                        Companion::class.java.simpleName,
                                        "result.size() ${result.size()}"
                                    )
                                    val list = ArrayList<SoundSizeEntity>(result.size())
                                    var item: JsonElement
                                    for (i in 0 until result.size()) {
                                        item = result[i] as JsonElement
                                        list.add(
                                            SoundSizeEntity(
                                                item,
                                                soundTypeId
                                            )
                                        )
                                    }
                                    if (handbookDataInterface != null) {
                                        handbookDataInterface.insertRecordsInDB1(context, contentUri, list)
                                    }
                                    callback.onCompleted(
                                        list
                                    )
                                }
                            }
                        })
                return responseFuture
            }
            return null
        }

        @JvmStatic
        suspend fun getHandbookSoundSizes(
            context: Context?,
            soundTypeId: Long
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "getHandbookSoundSizes"
            )


            if (context != null) {
                // Same URL shape as getHandbookSoundSizes_, with soundTypeId as the last segment.
                val urlStr: String =
                    SERVER_URL_NEW.plus("${METHOD_HANDBOOK_SOUND_SIZES}/$soundTypeId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                return Ion.with(context)
                    .load("GET", urlStr)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return null
        }

        @JvmStatic
        fun sendMailToSeller_(
            context: Context?, adId: String, section: String, text: String, email: String,
            contactInfo: String?, callback: FutureCallback<JsonObject>?
        ): Future<out JsonElement>? {
            DLog.d(
                Companion::class.java.simpleName,
                "sendMailToSeller_"
            )
            if (context != null) {
                var sectionTmp = section
                // The section name "parts_auto" is rewritten to "partsauto" for the mail path.
                // Every other section is used unchanged. For example, "parts_auto" with adId "123"
                // gives the base plus "sendmail/partsauto/123".
                if (section == "parts_auto") {
                    sectionTmp = "partsauto"
                }
                val urlStr: String = SERVER_URL_NEW.plus("sendmail/$sectionTmp/$adId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                // Unlike the handbook requests, no setHandler call is made here, so the callback
                // keeps Ion's default dispatch.
                val builder: Builders.Any.B = Ion.with(context)
                    .load("POST", urlStr)
                    .setHeader(*createRequestHeaders(context))
                // The message is sent as form body parameters "query" and "email".
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("email", email)
                // TextUtils.isEmpty is true for both null and "", so in either case the "contact"
                // parameter is left out of the body entirely.
                if (!TextUtils.isEmpty(contactInfo)) {
                    builder.setBodyParameter("contact", contactInfo)
                }
                // The result is parsed as a single JSON object, not an array. The supplied
                // callback, which may be null, receives it directly without any toast or logging
                // here.
                val responseFuture = builder
                    .asJsonObject()
                responseFuture.setCallback(
                        callback
                    )
                return responseFuture
            }
            return null
        }

        /**
         * Suspend form of sendMailToSeller_ that returns the parsed object. All text arguments are
         * nullable here.
         */
        @JvmStatic
        suspend fun sendMailToSeller(
            context: Context?, adId: String?, section: String?, text: String?,
            email: String?, contactInfo: String?
        ): JsonElement? {
            DLog.d(
                Companion::class.java.simpleName,
                "sendMailToSeller"
            )

            if (context != null) {
                // A null section is not equal to "parts_auto" and passes through. Kotlin string
                // templates render null as the text "null", and the same applies to a null adId in
                // the path.
                var sectionTmp = section
                if (section == "parts_auto") {
                    sectionTmp = "partsauto"
                }
                val urlStr: String = SERVER_URL_NEW.plus("sendmail/$sectionTmp/$adId")
                DLog.d(
                    Companion::class.java.simpleName,
                    "url $urlStr"
                )

                val builder: Builders.Any.B = Ion.with(context)
                    .load("POST", urlStr)
                    .setHeader(*createRequestHeaders(context))
                builder.setBodyParameter("query", text)
                builder.setBodyParameter("email", email)
                // The contact rule is the same as in the callback form: it is sent only when
                // non-empty.
                if (!TextUtils.isEmpty(contactInfo)) {
                    builder.setBodyParameter("contact", contactInfo)
                }
                return builder
                    .asJsonObject()
                    .awaitV2()
            }
            return null
        }

    }

}
