package ru.norlemex.android.network

import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.Future
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import ru.norlemex.android.extensions.awaitV2
import ru.norlemex.android.interfaces.IFilterParams
import ru.norlemex.android.models.JrApiParams
import ru.norlemex.android.models.PlaceManager
import ru.norlemex.android.models.Sort
import ru.braremex.utils.DLog

/**
 * Holder for static request builders. The private constructor together with abstract means no
 * instance can be created.
 */
abstract class JrRequestHelper private constructor() {

    companion object {

        @JvmStatic
        fun getAdsList_(context: Context?,
                       myAds: Boolean,
                       withParams: Boolean,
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
            DLog.d(Companion::class.java.simpleName, "getAdsList_")
            DLog.d(Companion::class.java.simpleName, "withParams $withParams")
            DLog.d(Companion::class.java.simpleName, "section $section")
            DLog.d(Companion::class.java.simpleName, "page $page")
            DLog.d(Companion::class.java.simpleName, "onPage $onPage")
            DLog.d(Companion::class.java.simpleName, "placeManager $placeManager")
            DLog.d(Companion::class.java.simpleName, "sort $sort")

            var url: String
            var enableFilterParams = withParams

            // Without a context nothing is sent, the callback is never called, and null is
            // returned.
            if (context == null) return null

            url = JrRequestHelper.SERVER_URL_NEW
            if (section == "partsoem") {
                val oemListMethod = getOemListMethod(oemSearchMode)
                url += oemListMethod

                // The producer list puts producerCode in the path and turns off every filter, so
                // page, onpage, place, photo size and sort are all left out.
                if (oemListMethod == METHOD_PARTSAUTO_OEM_GET_PRODUCER_LIST) {
                    if (!TextUtils.isEmpty(apiParams.producerCode))
                        url += apiParams.producerCode

                    enableFilterParams = false
                }
            } else {
                url += getListMethod(section, myAds)
            }

            DLog.d(Companion::class.java.simpleName, "url $url")
            // With a null handler, Ion calls the callback on its own thread and does not post it
            // to the main thread, so UI work there must switch threads itself.
            val request = Ion.with(context).load("GET", url)
                .setTimeout(45000)
                .setHeader(*createRequestHeaders(context, login))
                .setHandler(null)

            if (enableFilterParams) {
                request.addQuery("page", page.toString())
                request.addQuery("onpage", onPage.toString())

                // Ints are written as strings and longs use the STRING policy, so the Map round
                // trip below keeps them as text. An Int 5 is sent as "5"; read back as a plain
                // number, Gson would make it the Double 5.0 and the query would carry "5.0".
                val gson = GsonBuilder()
                    .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                    .registerTypeAdapter(Int::class.java, JsonSerializer { src: Int?, typeOfSrc, context ->
                        DLog.d(Companion::class.java.simpleName, "serialize")
                        DLog.d(Companion::class.java.simpleName, "src $src")
                        DLog.d(Companion::class.java.simpleName, "typeOfSrc $typeOfSrc")
                        JsonPrimitive(src.toString())
                    })
                    .create()

                val json = gson.toJson(apiParams)

                // Gson leaves out null fields by default, so unset properties of apiParams never
                // reach the query.
                val type = object : TypeToken<Map<String, Any>>() {}.type
                val params: Map<String, *> = gson.fromJson(json, type)
                DLog.d(Companion::class.java.simpleName, "params $params")

                for (entry in params) {
                    var key: String = entry.key as String

                    // Each list element becomes its own repeated "name[]" query. List keys not
                    // matched below are dropped, and the continue keeps lists out of the scalar
                    // branch.
                    if (entry.value is List<*>) {
                        for (param in (entry.value as List<*>)) {
                            when(key) {
                                "place" -> request.addQuery("place[]", param.toString())
                                "region" -> request.addQuery("region[]", param.toString())
                                "seller" -> request.addQuery("sellers[]", param.toString())
                                "towns" -> {
                                    // towns are objects; only their "id" is sent
                                    DLog.d(Companion::class.java.simpleName, "equals(towns)")
                                    // A town object without "id" sends the string "null".
                                    val idVal = (param as Map<*, *>)["id"].toString()
                                    if (section == "parts_auto") {
                                        request.addQuery("place[]", idVal)
                                    } else {
                                        request.addQuery("id_town[]", idVal)
                                    }
                                }
                            }
                        }
                        continue
                    }

                    // Some values go out under several names at once: condition as
                    // used/use/condition, and fr, rl and ud with their F_R, R_L and U_L forms.
                    when(key) {
                        "condition" -> {
                            request.addQuery("used", entry.value.toString())
                            request.addQuery("use", entry.value.toString())
                            request.addQuery("condition", entry.value.toString())
                        }

                        "fr" -> {
                            request.addQuery("fr", entry.value.toString())
                            request.addQuery("F_R", entry.value.toString())
                        }

                        "rl" -> {
                            request.addQuery("rl", entry.value.toString())
                            request.addQuery("R_L", entry.value.toString())
                        }

                        "ud" -> {
                            request.addQuery("ud", entry.value.toString())
                            request.addQuery("U_L", entry.value.toString())
                        }

                        "carType" -> request.addQuery("id_type", (entry.value as Map<*, *>)["id"].toString())
                        "typetuning" -> request.addQuery("typetuning", (entry.value as Map<*, *>)["id"].toString())
                        "cattuning" -> request.addQuery("cattuning", (entry.value as Map<*, *>)["id"].toString())
                        "typepower" -> request.addQuery("typepower", (entry.value as Map<*, *>)["id"].toString())
                        "sound_type" -> request.addQuery("sound_type", (entry.value as Map<*, *>)["id"].toString())
                        "sound_size" -> request.addQuery("sound_size", (entry.value as Map<*, *>)["id"].toString())
                        "sound_class" -> request.addQuery("sound_class", (entry.value as Map<*, *>)["id"].toString())
                        "tyre_weather" -> request.addQuery("tyre_weather", (entry.value as Map<*, *>)["id"].toString())
                        "tyre_category" -> request.addQuery("tyre_category", (entry.value as Map<*, *>)["id"].toString())

                        "year_from" -> {
                            // The tyre section expects its own names for the year bounds.
                            if (section == "tyre") key = "tyre_year_from"
                            request.addQuery(key, entry.value.toString())
                        }

                        "year_to" -> {
                            if (section == "tyre") key = "tyre_year_to"
                            request.addQuery(key, entry.value.toString())
                        }

                        "name" -> {
                            request.addQuery("name_part", entry.value.toString())
                            request.addQuery("name", entry.value.toString())
                        }

                        "sellerInfo" -> {
                            // The seller id goes under a section-specific key, but seller_text is
                            // always sent.
                            val sellerInfo = entry.value as Map<*, *>
                            val sellerIdVal: String = sellerInfo["id"].toString()
                            val sellerNameVal: String = sellerInfo["name"].toString()

                            if (section == "parts_auto") {
                                request.addQuery("seller", sellerIdVal)
                            } else {
                                request.addQuery("id_firms", sellerIdVal)
                            }

                            request.addQuery("seller_text", sellerNameVal)
                        }

                        "model" -> {
                            // parts_auto takes a plural key for the model filter.
                            if (section == "parts_auto") {
                                request.addQuery("models", entry.value.toString())
                            } else {
                                request.addQuery("model", entry.value.toString())
                            }
                        }

                        else -> {
                            // mOemSearchMode is never sent. Every other key not matched above is
                            // forwarded under its own name with toString() of its value.
                            if (key != "mOemSearchMode")
                                request.addQuery(key, entry.value.toString())
                        }
                    }
                }

                // A region takes precedence over towns, so when a region is set, towns and
                // distance are not sent. Distance is only added alongside towns.
                if (placeManager != null) {
                    if (placeManager.region != null) {
                        if (section == "parts_auto") {
                            request.addQuery("region", placeManager.region!!.id.toString())
                        } else {
                            request.addQuery("id_region", placeManager.region!!.id.toString())
                        }
                    } else if (placeManager.towns != null && !placeManager.towns!!.isEmpty()) {
                        val townsCount = placeManager.towns!!.size
                        for (i in 0 until townsCount) {
                            if (section == "parts_auto") {
                                request.addQuery("place[]", placeManager.towns!![i].id.toString())
                            } else {
                                request.addQuery("id_town[]", placeManager.towns!![i].id.toString())
                            }
                        }

                        if (placeManager.townDistance != null) {
                            request.addQuery("distance",
                                placeManager.townDistance.toString())
                        }
                    }
                }

                // images size parameters
                request.addQuery("photo_sizes[small]", "320x240")

                if (sort != null) {
                    request.addQuery("orderby", sort.orderBy)
                    request.addQuery("orderhow", sort.orderHow)
                }
            }

            DLog.d(Companion::class.java.simpleName, "request $request")
            DLog.d(Companion::class.java.simpleName, "url $url")

            // withResponse exposes headers and status as well as the parsed JSON.
            val future = request
                .`as`(JsonElement::class.java)
                .withResponse()

            // The returned future can also be used to cancel the request.
            future.setCallback(callback)

            return future
        }

        /**
         * Suspending variant. Here only page and onpage depend on enableFilterParams; filter,
         * place, photo size and sort params are always added.
         */
        @JvmStatic
        suspend fun getAdsList(context: Context?,
                       myAds: Boolean,
                       withParams: Boolean,
                       login: String?,
                       section: String,
                       page: Int,
                       onPage: Int,
                       placeManager: PlaceManager?,
                       filterParams: IFilterParams?,
                       sort: Sort?
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getAdsList")
            DLog.d(Companion::class.java.simpleName, "withParams $withParams")
            DLog.d(Companion::class.java.simpleName, "section $section")
            DLog.d(Companion::class.java.simpleName, "page $page")
            DLog.d(Companion::class.java.simpleName, "onPage $onPage")
            DLog.d(Companion::class.java.simpleName, "placeManager $placeManager")
            DLog.d(Companion::class.java.simpleName, "sort $sort")

            var url: String
            var enableFilterParams = withParams

            if (context == null) return null

            url = JrRequestHelper.SERVER_URL_NEW
            // partsoem_producers turns off paging and puts producerCode straight after the list
            // method in the path.
            if (section == "partsoem_producers") {
                url += getListMethod(section, myAds)

                if (!TextUtils.isEmpty(filterParams?.producerCode))
                    url += filterParams?.producerCode

                enableFilterParams = false

            } else if (section == "partsoem") {
                url += getListMethod(section, myAds)

            } else {
                url += getListMethod(section, myAds)
            }

            DLog.d(Companion::class.java.simpleName, "url $url")

            val request = Ion.with(context).load("GET", url)
                .setTimeout(45000)
                .setHeader(*createRequestHeaders(context, login))
                .setHandler(null)

            if (enableFilterParams) {
                request.addQuery("page", page.toString())
                request.addQuery("onpage", onPage.toString())
            }

            // toMap already returns flat string pairs for this section, so each one is added as it
            // is.
            val filterParamsMap: Map<String, String>? = filterParams?.toMap(section)
            if (filterParamsMap != null) {
                for ((key, value) in filterParamsMap) {
                    DLog.d(Companion::class.java.simpleName, "key $key")
                    DLog.d(Companion::class.java.simpleName, "value $value")
                    request.addQuery(key, value)
                }
            }

            if (placeManager != null) {
                if (placeManager.region != null) {
                    if (section == "parts_auto") {
                        request.addQuery("region", placeManager.region!!.id.toString())
                    } else {
                        request.addQuery("id_region", placeManager.region!!.id.toString())
                    }
                } else if (placeManager.towns != null && !placeManager.towns!!.isEmpty()) {
                    val townsCount = placeManager.towns!!.size
                    for (i in 0 until townsCount) {
                        if (section == "parts_auto") {
                            request.addQuery("place[]", placeManager.towns!![i].id.toString())
                        } else {
                            request.addQuery("id_town[]", placeManager.towns!![i].id.toString())
                        }
                    }

                    if (placeManager.townDistance != null) {
                        request.addQuery("distance",
                            placeManager.townDistance.toString())
                    }
                }
            }

            // images size parameters
            request.addQuery("photo_sizes[small]", "320x240")

            if (sort != null) {
                request.addQuery("orderby", sort.orderBy)
                request.addQuery("orderhow", sort.orderHow)
            }

            // This suspends until the request completes and returns the parsed body.
            return request
                .`as`(JsonElement::class.java).awaitV2();
        }

        @JvmStatic
        fun getAdData_(context: Context?,
                       login: String?,
                       section: String,
                       adId: String,
                       callback: FutureCallback<JsonElement>?
        ): Future<JsonElement>? {
            DLog.d(Companion::class.java.simpleName, "getAdData_")
            if (context == null) return null

            DLog.d(Companion::class.java.simpleName, "adId $adId")

            // adId is appended to the path as given, so it must already be a valid path segment.
            val url: String = JrRequestHelper.SERVER_URL_NEW +
                    getViewMethod(section) +
                    adId

            DLog.d(Companion::class.java.simpleName, "url $url")
            val request = Ion.with(context).load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // images size parameters
            request.addQuery("preview_sizes[medium]", "640x480")

            val future = request
                .`as`(JsonElement::class.java)

            // callback may be null; the caller then relies on the returned future alone.
            future.setCallback(callback)

            return future
        }

        @JvmStatic
        suspend fun getAdData(context: Context?,
                       login: String?,
                       section: String,
                       adId: String,
        ): JsonElement? {
            DLog.d(Companion::class.java.simpleName, "getAdData")
            if (context == null) return null

            DLog.d(Companion::class.java.simpleName, "adId $adId")

            val url: String = JrRequestHelper.SERVER_URL_NEW +
                    getViewMethod(section) +
                    adId

            DLog.d(Companion::class.java.simpleName, "url $url")
            val request = Ion.with(context).load("GET", url)
                .setHeader(*createRequestHeaders(context, login))

            // images size parameters
            request.addQuery("preview_sizes[medium]", "640x480")

            return request
                .`as`(JsonElement::class.java).awaitV2();
        }


        /**
         * This must be assigned before any request method runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var SERVER_URL_NEW: String

    }
}
