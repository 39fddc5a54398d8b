package ru.norlemex.android.network

import android.content.Context
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.koushikdutta.async.future.Future
import com.koushikdutta.ion.Ion
import java.util.ArrayList
import ru.norlemex.android.db.entities.handbook.CategoryEntity
import ru.norlemex.android.db.entities.handbook.ColorEntity
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.HandbookFinishLoadCallback
import ru.norlemex.android.interfaces.HandbookDataInterface
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

// Companion loaders for handbook models, sellers, types, categories and colours, which fetch JSON
// from the server and store the parsed records.
abstract class JrRequestHelper {
    companion object {
        /**
         * The tag is recomputed on every read, and for a companion the simple name is "Companion".
         */
        private val LOG_TAG: String
            get() = JrRequestHelper.Companion::class.java.simpleName
        /**
         * Must be assigned before any loader runs, because reading an unassigned lateinit property
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var SERVER_URL_NEW: String

        /**
         * модели
         */
        @JvmStatic
        fun getHandbookModels_(
            context: Context?,
            markId: Long,
            section: String,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(LOG_TAG, "getHandbookModels_")
            // A null context makes no request and returns null, so the callback is never invoked
            // and the caller must handle that itself.
            return if (context != null) {
                // A markId of 0 selects the section-wide models method. Any other mark uses the
                // mark path, so markId 5 gives SERVER_URL_NEW + METHOD_HANDBOOK_MODELS + "5/auto".
                // Unlike getHandbookModels, there is no "/power" case here.
                val url = if (markId == 0L) "$SERVER_URL_NEW${getModelsMethod(section)}"
                else "$SERVER_URL_NEW$METHOD_HANDBOOK_MODELS$markId/auto"
                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")
                // The request is a POST with no body, while sellers, types, categories and colours
                // use GET. Passing a null handler means Ion does not post the callback to a
                // Handler, so it runs on the thread that completes the request.
                Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .setCallback { e, result ->
                        when {
                            // The error branch is tested first and reports null to the callback.
                            // If both e and result are null, neither branch runs and the callback
                            // is not called.
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                showToast(context, Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                // An empty array still yields an empty, non-null list, which is
                                // stored and delivered. Callers can tell it apart from the null
                                // sent on error.
                                val handbookItems = ArrayList<HandbookModelEntity>(result.size())

                                // asJsonObject throws IllegalStateException for any element that
                                // is not a JSON object. One bad element aborts the whole batch
                                // before anything is stored.
                                for (element: JsonElement in result) {
                                    val handbookEntity = HandbookModelEntity(element.asJsonObject, section)
                                    handbookItems.add(handbookEntity)
                                }

                                // Records are handed to storage before the callback is notified. A
                                // null handbookDataInterface skips storage, but the parsed list is
                                // still delivered.
                                handbookDataInterface?.insertRecordsInDB1(context, contentUri, handbookItems)
                                callback.onCompleted(handbookItems)
                            }
                        }

                    }
            } else null
        }

        /**
         * модели марки
         */
        @JvmStatic
        suspend fun getHandbookModels(
            context: Context?,
            markId: Long,
            section: String?,
        ): JsonArray? {
            DLog.d(LOG_TAG, "getHandbookModels")
            DLog.d(LOG_TAG, "markId $markId")
            val result: JsonArray?
            result = if (context != null) {
                // Branch order matters here. markId 0 is tested first, so "parts_auto" with mark 0
                // still uses the section method. Only "parts_auto" with mark 23 ends in "/power",
                // and every other mark ends in "/auto".
                val url = when {
                    markId == 0L -> "$SERVER_URL_NEW${getModelsMethod(section)}"
                    (section == "parts_auto" && markId == 23L) -> "$SERVER_URL_NEW${METHOD_HANDBOOK_MODELS}$markId/power"
                    else -> "$SERVER_URL_NEW$METHOD_HANDBOOK_MODELS$markId/auto"
                }

                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")
                // This returns the raw array unparsed and stores nothing, unlike the callback
                // variant. Parsing and insertion are left to the caller.
                Ion.with(context).load("POST", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
            } else null
            // The result is null when context is null.
            return result
        }

        /**
         * продавцы
         */
        @JvmStatic
        fun getHandbookSellers_(
            context: Context?, contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(LOG_TAG, "getHandbookSellers_")
            return if (context != null) {
                val url = "$SERVER_URL_NEW$METHOD_HANDBOOK_SELLERS"
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .setCallback { e, result ->
                        when {
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                showToast(context, Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                val handbookItems = ArrayList<HandbookSellerEntity>(result.size())
                                for (element: JsonElement in result) {
                                    // Seller entities are built without a section, unlike models
                                    // and categories, so the same records are used for every
                                    // section.
                                    handbookItems.add(HandbookSellerEntity(element.asJsonObject ))
                                }
                                handbookDataInterface?.insertRecordsInDB1(
                                    context,
                                    contentUri,
                                    handbookItems
                                )
                                callback.onCompleted(handbookItems)
                            }
                        }
                    }
            } else null
        }

        /**
         * продавцы
         */
        @JvmStatic
        suspend fun getHandbookSellers(context: Context?): JsonElement? {
            DLog.d(LOG_TAG, "getHandbookSellers")
            return if (context != null) {
                val url = "$SERVER_URL_NEW$METHOD_HANDBOOK_SELLERS"
                DLog.d(LOG_TAG, "url $url")
                // Same GET as getHandbookSellers_, but the raw array is returned and nothing is
                // stored.
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
            } else null
        }

        /**
         * типы
         */
        @JvmStatic
        suspend fun getHandbookTypes(
            context: Context?,
            section: String?,
        ): JsonElement? {
            DLog.d(LOG_TAG, "getHandbookTypes")
            return if (context != null) {
                // The path comes from getTypesMethod(section), and a null section is passed
                // straight through to it.
                val url = SERVER_URL_NEW + getTypesMethod(section)
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            } else null
        }

        /**
         * категории
         */
        @JvmStatic
        fun getHandbookCategories_(
            context: Context?,
            section: String,
            contentUri: Uri, handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(LOG_TAG, "getHandbookCategories_")
            return if (context != null) {
                val url = SERVER_URL_NEW + getCategoriesMethod(section)
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .setCallback { e, result ->
                        when {
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                showToast(context, Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                // Each category entity is tagged with the requested section, so
                                // categories from different sections stay distinct once stored.
                                val handbookItems =
                                    java.util.ArrayList<CategoryEntity>(
                                        result.size()
                                    )
                                for (element in result) {
                                    val handbookItem =
                                        CategoryEntity(
                                            element.asJsonObject,
                                            section
                                        )
                                    handbookItems.add(handbookItem)
                                }
                                // Storage happens before the callback fires, the same order as the
                                // other loaders.
                                handbookDataInterface?.insertRecordsInDB1(
                                    context,
                                    contentUri, handbookItems
                                )
                                callback.onCompleted(handbookItems)
                            }
                        }
                    }
            } else null
        }

        /**
         * категории
         */
        @JvmStatic
        suspend fun getHandbookCategories(
            context: Context?,
            section: String?,
        ): JsonElement? {
            DLog.d(LOG_TAG, "getHandbookCategories")
            return if (context != null) {
                val url = SERVER_URL_NEW + getCategoriesMethod(section)
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            } else null
        }

        /**
         * цвета
         */
        @JvmStatic
        fun getHandbookColors_(
            context: Context?,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(LOG_TAG, "getHandbookColors_")
            return if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COLORS
                DLog.d(LOG_TAG, "url $url")
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .setCallback { e, result ->
                        when {
                            e != null -> {
                                e.printStackTrace()
                                DLog.d(LOG_TAG, "e.toString() $e")
                                showToast(context, Utilities.getErrorMessage(context, e))
                                callback.onCompleted(null)
                            }
                            result != null -> {
                                DLog.d(LOG_TAG, "result $result")
                                DLog.d(LOG_TAG, "result.size() ${result.size()}")
                                val handbookItems = ArrayList<ColorEntity>(result.size())
                                for (element in result) {
                                    // Colour entities, like sellers, take no section.
                                    val handbookItem = ColorEntity(element.asJsonObject)
                                    handbookItems.add(handbookItem)
                                }
                                handbookDataInterface?.insertRecordsInDB1(context, contentUri, handbookItems)
                                callback.onCompleted(handbookItems)
                            }
                        }
                    }
            } else null
        }

        /**
         * цвета
         */
        @JvmStatic
        suspend fun getHandbookColors(
            context: Context?,
        ): JsonArray? {
            DLog.d(LOG_TAG, "getHandbookColors")
            return if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COLORS
                DLog.d(LOG_TAG, "url $url")
                // The raw colour array is returned with no parsing or storage.
                Ion.with(context).load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            } else null
        }

    }
}
