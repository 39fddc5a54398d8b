package ru.norlemex.android.network

import android.content.Context
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.koushikdutta.async.future.Future
import com.koushikdutta.ion.Ion
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity
import ru.norlemex.android.db.entities.handbook.RegionEntity
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.HandbookFinishLoadCallback
import ru.norlemex.android.interfaces.HandbookDataInterface
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

abstract class JrRequestHelper {

    companion object {
        private val LOG_TAG = JrRequestHelper.javaClass.simpleName

        /** США */
        const val COUNTRY_USA_ID_SERVER = 1

        /** Япония */
        const val COUNTRY_JAPAN_ID_SERVER = 2
        /**
         * Japan's local id (1) differs from its server id (2), so use the _SERVER constant in
         * requests.
         */
        const val COUNTRY_JAPAN_ID = 1

        private val SERVER_URL_NEW: String = ""

        @Volatile var METHOD_PHONE_SWITCH_SMS: String = ""
        @Volatile var METHOD_HANDBOOK_SYNONYMS: String = ""
        @Volatile var METHOD_HANDBOOK_MARKS_CAR: String = ""
        @Volatile var METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO: String = ""
        @Volatile var METHOD_HANDBOOK_MARKS_POWER: String = ""
        @Volatile var METHOD_HANDBOOK_COUNTRIES: String = ""
        @Volatile var METHOD_HANDBOOK_REGIONS: String = ""
        @Volatile var METHOD_HANDBOOK_TOWNS: String = ""

        @JvmStatic
        suspend fun phoneSwitchSms(
            context: Context?,
            email: String?,
            id: Long,
            action: String?
        ): JsonElement? {

            DLog.d(LOG_TAG, "phoneSwitchSms")

            var result: JsonElement? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_PHONE_SWITCH_SMS
                DLog.d(LOG_TAG, "url $url")

                DLog.d(LOG_TAG, "id $id")
                DLog.d(LOG_TAG, "action $action")

                // Sends id and action as form body parameters. The coroutine suspends until the
                // response arrives.
                result = Ion.with(context)
                    .load("POST", url)
                    .setHeader(*createRequestHeaders(context, email))
                    .setBodyParameter("id", id.toString())
                    .setBodyParameter("action", action)
                    .asJsonObject()
                    .awaitV2()
            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookSynonyms(
            context: Context?
        ): JsonElement? {

            DLog.d(LOG_TAG, "getHandbookSynonyms")

            var result: JsonElement? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_SYNONYMS
                DLog.d(LOG_TAG, "url $url")

                result = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .asJsonObject()
                    .awaitV2()
            }

            return result
        }

        /**
         * Callback form of getHandbookCountries. It starts the request and returns at once instead
         * of suspending.
         */
        @JvmStatic
        fun getHandbookCountries_(
            context: Context?,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {

            DLog.d(LOG_TAG, "getHandbookCountries_")

            // Stays null only when context is null. Otherwise it is the running request's Future.
            var result: Future<out JsonElement>? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COUNTRIES
                DLog.d(LOG_TAG, "url $url")

                // setHandler(null) tells Ion not to post the result through a Handler, so the
                // callback runs on the thread that completes the request.
                val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()

                result = future
                // On failure the error message is shown as a toast and the callback receives null.
                // On success the result is only logged.
                future.setCallback { e, resultСountries ->

                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $e")
                        context.showToast(Utilities.getErrorMessage(context, e))
                        callback.onCompleted(null)

                    } else {
                        if (resultСountries != null) {
                            DLog.d(LOG_TAG, "result $resultСountries")
                            DLog.d(LOG_TAG, "result.size() ${resultСountries.size()}")
                        }
                    }
                }

            }

            return result
        }

        @JvmStatic
        suspend fun getHandbookCountries(
            context: Context?
        ): JsonElement? {

            DLog.d(LOG_TAG, "getHandbookCountries")

            var result: JsonElement? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_COUNTRIES
                DLog.d(LOG_TAG, "url $url")

                result = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return result
        }

        /**
         * Callback form of getHandbookRegions. It parses each element into a RegionEntity, stores
         * the list and hands it to the callback.
         */
        @JvmStatic
        fun getHandbookRegions_(
            context: Context?,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {
            DLog.d(LOG_TAG, "getHandbookRegions_")

            var result: Future<out JsonElement>? = null
            if (context != null) {
                // The region id "1" is appended directly to the method path rather than sent as a
                // query parameter.
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_REGIONS + "1"
                DLog.d(LOG_TAG, "url $url")

                val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                result = future
                future.setCallback { error, resultJsonArray ->
                    if (error != null) {
                        error.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $error")
                        context.showToast(Utilities.getErrorMessage(context, error))
                        callback.onCompleted(null)

                    } else {
                        // Parsing happens only when a result arrived without an error.
                        if (resultJsonArray != null) {
                            DLog.d(LOG_TAG, "result $resultJsonArray")
                            DLog.d(LOG_TAG, "result.size() ${resultJsonArray.size()}")

                            // The list is presized to the array length. Every element must be a
                            // JSON object, or Gson's asJsonObject throws inside the callback.
                            val list = java.util.ArrayList<RegionEntity>(resultJsonArray.size())
                            for (jsonElementRegion in resultJsonArray) {
                                list.add(RegionEntity(jsonElementRegion.asJsonObject))
                            }

                            // Records are inserted before the callback runs, so the callback's
                            // list is already stored. If handbookDataInterface is null, nothing is
                            // stored, but the callback still gets the list.
                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, list)
                            callback.onCompleted(list)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookRegions(context: Context?): JsonArray? {

            DLog.d(LOG_TAG, "getHandbookRegions")

            var result: JsonArray? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_REGIONS + "1"
                DLog.d(LOG_TAG, "url $url")

                result = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
                    .awaitV2()
            }
            return result
        }

        /**
         * Callback form of getHandbookTowns. A regionId of -1 requests towns without a region
         * filter.
         */
        @JvmStatic
        fun getHandbookTowns_(
            context: Context?,
            regionId: Long,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {

            DLog.d(LOG_TAG, "getHandbookTowns_")

            var result: Future<out JsonElement>? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_TOWNS
                DLog.d(LOG_TAG, "url $url")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                // The country is always sent as "1" here. It does not come from a parameter or the
                // COUNTRY_ constants.
                request.addQuery("id_country", "1")

                // -1 means no region filter
                if (regionId != -1L) {
                    // Builds the query value from the id, so 42 becomes "42".
                    request.addQuery("id_region", "" + regionId)
                }
                val future = request.asJsonArray()
                result = future
                future.setCallback { e, resultTowns ->

                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $e")
                        context.showToast(Utilities.getErrorMessage(context, e))
                        callback.onCompleted(null)

                    } else {
                        if (resultTowns != null) {
                            DLog.d(LOG_TAG, "result $resultTowns")
                            DLog.d(LOG_TAG, "result.size() ${resultTowns.size()}")

                            val list = java.util.ArrayList<TownEntity>(resultTowns.size())
                            for (jsonElementTown in resultTowns) {
                                list.add(TownEntity(jsonElementTown.asJsonObject))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, list)
                            callback.onCompleted(list)
                        }
                    }
                }

            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookTowns(context: Context?, regionId: Long): JsonArray? {

            DLog.d(LOG_TAG, "getHandbookTowns")

            var result: JsonArray? = null
            if (context != null) {
                val url = SERVER_URL_NEW + METHOD_HANDBOOK_TOWNS
                DLog.d(LOG_TAG, "url $url")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                request.addQuery("id_country", "1")

                // As in getHandbookTowns_, -1 leaves out id_region, so the request carries only
                // id_country.
                if (regionId != -1L) {
                    request.addQuery("id_region", "" + regionId)
                }

                val future = request
                    .asJsonArray()
                result = future.awaitV2()

            }

            return result
        }


        /**
         * Callback form of getHandbookMarks. The parsed marks are stored under contentUri and
         * passed to the callback.
         */
        @JvmStatic
        fun getHandbookMarks_(
            context: Context?,
            section: String,
            contentUri: Uri,
            handbookDataInterface: HandbookDataInterface?,
            callback: HandbookFinishLoadCallback
        ): Future<out JsonElement>? {

            DLog.d(LOG_TAG, "getHandbookMarks_")

            var result: Future<out JsonElement>? = null

            if (context != null) {
                // The section chooses which marks endpoint is called. The comparison below depends
                // on this exact value.
                val marksMethod = getMarksMethod(section)
                val url = SERVER_URL_NEW + marksMethod
                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)

                // True when the chosen endpoint is one of the three marks methods that accept a
                // country filter.
                val priceTypesCarsJapan = METHOD_HANDBOOK_MARKS_CAR == marksMethod
                        || METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO == marksMethod
                        || METHOD_HANDBOOK_MARKS_POWER == marksMethod

                // Only the car, car-parts-auto and power marks methods get the Japan country
                // filter, and the "partspower" section is excluded even on those methods. For
                // example, a car section sends id_country=2, while "partspower" sends no
                // id_country.
                if (priceTypesCarsJapan && section != "partspower") {
                    request.addQuery("id_country", "" + COUNTRY_JAPAN_ID_SERVER)
                }

                val future = request.asJsonArray()
                result = future
                future.setCallback { e, resultMarks ->

                    if (e != null) {
                        e.printStackTrace()
                        DLog.d(LOG_TAG, "e.toString() $e")
                        context.showToast(Utilities.getErrorMessage(context, e))
                        callback.onCompleted(null)

                    } else {
                        if (resultMarks != null) {
                            DLog.d(LOG_TAG, "result $resultMarks")
                            DLog.d(LOG_TAG, "result.size() ${resultMarks.size()}")

                            // Each mark keeps the section it was loaded for, so marks from
                            // different sections stay distinguishable once stored.
                            val list = java.util.ArrayList<HandbookMarkEntity>(resultMarks.size())
                            for (jsonElementMark in resultMarks) {
                                list.add(HandbookMarkEntity(jsonElementMark.asJsonObject, section))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, list)
                            callback.onCompleted(list)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        suspend fun getHandbookMarks(
            context: Context?,
            section: String?
        ): JsonArray? {

            DLog.d(LOG_TAG, "getHandbookMarks")

            var result: JsonArray? = null
            if (context != null) {
                val marksMethod = getMarksMethod(section)
                val url =  SERVER_URL_NEW + marksMethod
                DLog.d(LOG_TAG, "url $url")
                DLog.d(LOG_TAG, "section $section")

                val request = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)

                val arrCars = (METHOD_HANDBOOK_MARKS_CAR == marksMethod
                        || METHOD_HANDBOOK_MARKS_CAR_PARTS_AUTO == marksMethod
                        || METHOD_HANDBOOK_MARKS_POWER == marksMethod) &&
                        section != "partspower"

                if (arrCars) {
                }

                val future = request
                    .asJsonArray()

                result = future.awaitV2()

            }
            return result
        }

    }
}
