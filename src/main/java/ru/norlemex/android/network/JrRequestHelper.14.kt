package ru.norlemex.android.network

import android.content.Context
import android.net.Uri
import com.google.gson.JsonElement
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import ru.norlemex.android.db.entities.PairEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreDiameterEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreHeightEntity
import ru.norlemex.android.db.entities.handbook.HandbookTyreWidthEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelDiameterEntity
import ru.norlemex.android.db.entities.handbook.HandbookWheelWidthEntity
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.handlers.HandbookFinishLoadCallback
import ru.norlemex.android.interfaces.HandbookDataInterface
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

/**
 * Builds GET requests for the tyre and wheel handbooks. Each handbook has a callback variant
 * (suffix "_") that parses and stores the rows, and a suspend variant that returns the raw JSON
 * array.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class JrRequestHelper {

    companion object {

        /**
         * Returns null without calling the callback when context is null. With section "tyre",
         * systemMeasurement must not be null: the "!!" in the callback throws otherwise.
         */
        @JvmStatic
        fun getHandbookWidths_(context: Context?, section: String, contentUri: Uri, systemMeasurement: String?,
                               handbookDataInterface: HandbookDataInterface?,
                               callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookWidths_")

            if (context == null)
                return null

            // Only the exact string "tyre" selects a tyre path, and only "metrical" selects
            // metric. Any other value picks the wheel or imperial endpoint.
            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") getMETHOD_HANDBOOK_TYRE_WIDTHS_METRICAL()
                else getMETHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL())
            else getMETHOD_HANDBOOK_WHEEL_WIDTHS()

            DLog.d(Companion::class.java.simpleName, "url $url")

            // setHandler(null) stops Ion from posting the callback to a handler, so it runs on the
            // thread that completes the request.
            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            // On error the user gets a toast and the callback gets null. On success it gets the
            // parsed list, which is empty when the server sends an empty array.
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            // Sized to the array, since every element becomes exactly one entity.
                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                               val entity: PairEntity =
                                       if (section == "tyre")
                                           // asJsonObject throws IllegalStateException for any
                                           // element that is not a JSON object, and that aborts
                                           // the whole batch.
                                           HandbookTyreWidthEntity(i.asJsonObject, systemMeasurement!!)
                                       else
                                           HandbookWheelWidthEntity(i)
                                arrayList.add(entity)
                            }

                            // The rows go to insertRecordsInDB1 before the callback fires. With no
                            // handbookDataInterface, nothing is stored, but the callback still
                            // gets the list.
                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            // The future is returned so the caller can keep or cancel the request. The callback is
            // already attached.
            return future
        }

        /**
         * Uses the same endpoint choice as getHandbookWidths_, but there is no parsing, storing or
         * toast. A null section selects the wheel endpoint.
         */
        @JvmStatic
        suspend fun getHandbookWidths(context: Context?, section: String?, systemMeasurement: String?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookWidths")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") getMETHOD_HANDBOOK_TYRE_WIDTHS_METRICAL()
                else getMETHOD_HANDBOOK_TYRE_WIDTHS_IMPERIAL())
            else getMETHOD_HANDBOOK_WHEEL_WIDTHS()

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * Follows the same rules as getHandbookWidths_: a null context gives null and no callback,
         * and "tyre" needs a non-null systemMeasurement.
         */
        @JvmStatic
        fun getHandbookDiameters_(context: Context?, section: String, contentUri: Uri, systemMeasurement: String?,
                                  handbookDataInterface: HandbookDataInterface?,
                                  callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookDiameters_")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") getMETHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL()
                else getMETHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL())
            else getMETHOD_HANDBOOK_WHEEL_DIAMETERS()

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                                val entity: PairEntity =
                                        if (section == "tyre")
                                            // The "!!" throws inside the callback if
                                            // systemMeasurement is null, so the callback is never
                                            // notified.
                                            HandbookTyreDiameterEntity(i.asJsonObject, systemMeasurement!!)
                                        else
                                            HandbookWheelDiameterEntity(i.asJsonObject)
                                arrayList.add(entity)
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        @JvmStatic
        suspend fun getHandbookDiameters(context: Context?, section: String?, systemMeasurement: String?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookDiameters")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (section == "tyre")
                (if (systemMeasurement == "metrical") getMETHOD_HANDBOOK_TYRE_DIAMETERS_METRICAL()
                else getMETHOD_HANDBOOK_TYRE_DIAMETERS_IMPERIAL())
            else getMETHOD_HANDBOOK_WHEEL_DIAMETERS()

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * systemMeasurement is non-null here because every row needs it. Any value other than
         * "metrical" selects the imperial endpoint.
         */
        @JvmStatic
        fun getHandbookTyreHeights_(context: Context?, contentUri: Uri, systemMeasurement: String,
                                    handbookDataInterface: HandbookDataInterface?,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreHeights_")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (systemMeasurement == "metrical") getMETHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL()
            else getMETHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL()

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                                // Every element must be a JSON object, or asJsonObject throws.
                                arrayList.add(HandbookTyreHeightEntity(i.asJsonObject, systemMeasurement))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        @JvmStatic
        suspend fun getHandbookTyreHeights(context: Context?, systemMeasurement: String?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreHeights")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + if (systemMeasurement == "metrical") getMETHOD_HANDBOOK_TYRE_HEIGHTS_METRICAL()
            else getMETHOD_HANDBOOK_TYRE_HEIGHTS_IMPERIAL()

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }

        /**
         * Weather has a single endpoint with no measurement system, so only the URI and the
         * storage target vary.
         */
        @JvmStatic
        fun getHandbookTyreWeather_(context: Context?, contentUri: Uri,
                                    handbookDataInterface: HandbookDataInterface?,
                                    callback: HandbookFinishLoadCallback): Future<out JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreWeather_")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + getMETHOD_HANDBOOK_TYRE_WEATHER()

            DLog.d(Companion::class.java.simpleName, "url $url")

            val future = Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray()
            future.setCallback(FutureCallback { e, result ->
                        if (null != e) {
                            e.printStackTrace()

                            DLog.d(Companion::class.java.simpleName, "e.toString() $e")

                            context.showToast(Utilities.getErrorMessage(context, e))
                            callback.onCompleted(null)

                        } else if (null != result) {
                            DLog.d(Companion::class.java.simpleName, "result $result")
                            DLog.d(Companion::class.java.simpleName, "result.size() " + result.size())

                            val arrayList = ArrayList<PairEntity>(result.size())
                            for (i in result) {
                                // Every element must be a JSON object, or asJsonObject throws.
                                arrayList.add(TyreWeatherEntity(i.asJsonObject))
                            }

                            handbookDataInterface?.insertRecordsInDB1(context, contentUri, arrayList)
                            callback.onCompleted(arrayList)
                        }
                    })
            return future
        }

        @JvmStatic
        suspend fun getHandbookTyreWeather(context: Context?): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getHandbookTyreWeather")

            if (context == null)
                return null

            val url = SERVER_URL_NEW + getMETHOD_HANDBOOK_TYRE_WEATHER()

            DLog.d(Companion::class.java.simpleName, "url $url")

            return Ion.with(context)
                    .load("GET", url)
                    .setHeader(*createRequestHeaders(context))
                    .setHandler(null)
                    .asJsonArray().awaitV2()
        }
    }
}
