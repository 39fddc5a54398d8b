/*
 * Builds a paged list of ads from a server reply in one of three ways: a JSON array of producer
 * entries, a JSON object holding original and cross offers, or an exception stored as a failure.
 * The object form parses originals and crosses into separate lists and puts a title item at the
 * head of each on page 1. It then moves them into list: originals first, with crosses added only
 * on the last page, or crosses alone when no originals were parsed. Callers read list, count and
 * failure after construction, and subscription is never set here.
 */
package ru.norlemex.android.models.ad

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.interfaces.AdI
import ru.norlemex.android.models.subscriptions.Subscription
import ru.braremex.utils.Utilities

class AdsOemListResponse<T : AdI> : IAdsListResponse<T> {
    override var list: MutableList<T>? = null
    override var count: Int = 0
    override var subscription: Subscription? = null
    override var failure: Failure? = null

    /**
     * Totals taken from the reply's count object. They alone decide whether the original and cross
     * sections are parsed, whatever the arrays hold.
     */
    private var countOriginal = 0
    private var countCrosses = 0
    /**
     * These hold the parsed sections until they are merged into list. After a merge they are left
     * empty rather than null, but crosses stay filled when the current page is not the last.
     */
    var listOriginal: MutableList<T>? = null
    var listCrosses: MutableList<T>? = null

    /**
     * A null array leaves list null and count 0, and an empty array gives an empty list with count
     * 0. Every element is read as a ProducerModel, and count becomes the number of elements.
     */
    constructor(response: JsonArray?) {
        response?.let {
            val adModelOems = response

            list = mutableListOf()

            if (adModelOems.size() > 0) {
                adModelOems.forEach {
                    val ad = ProducerModel(it.asJsonObject) as T
                    list!!.add(ad)
                }

                count = list!!.size
            }
        }
    }

    /**
     * page and onpage must be present. Without "count", both sub-counts stay 0 and no original
     * or cross offers are parsed.
     */
    constructor(responseJsonObject: JsonObject?) {

        responseJsonObject?.also {
            val countObj = responseJsonObject.get("count")?.asJsonObject
            val queryObj = responseJsonObject.get("query")?.asJsonObject
            val page = responseJsonObject.get("page").asInt
            val onpage = responseJsonObject.get("onpage").asInt

            countObj?.also {
                // count is the server total across all pages, not the size of this page, and it
                // feeds the last-page test below.
                count = countObj.get("all").asInt
                countOriginal = countObj.get("original").asInt
                countCrosses = countObj.get("crosses").asInt

            }

            val producer: String
            val producerCode: String
            // Without a query object, the producer and code appear blank in the section titles.
            if (queryObj != null) {
                producer = queryObj.get("producer").asString
                producerCode = queryObj.get("producer_code").asString
            } else {
                producer = ""
                producerCode = ""
            }

            val listObj = responseJsonObject.get("list")?.asJsonObject

            // list is created only when the reply has a list object; otherwise it stays null.
            listObj?.also {
                list = mutableListOf()

                if (countOriginal > 0) {
                    listOriginal = mutableListOf()
                    // Section titles are added only on the first page, so later pages add items
                    // without a repeated header.
                    if (page == 1) {
                        val adModelTitle = AdModelTitle(
                            "Запрошенный номер $producer $producerCode",
                            "Найдено предложений: $countOriginal"
                        ) as T
                        listOriginal!!.add(adModelTitle)
                    }

                    val jsonItems = listObj.get("original").asJsonArray
                    jsonItems.forEach {
                        val ad = AdModelOem(it.asJsonObject) as T
                        listOriginal!!.add(ad)
                    }
                }

                if (countCrosses > 0) {
                    listCrosses = mutableListOf()
                    if (page == 1) {
                        val adModelTitle = AdModelTitle(
                            "Заменители для номера $producer $producerCode",
                            "Найдено предложений: $countCrosses"
                        ) as T
                        listCrosses!!.add(adModelTitle)
                    }

                    val jsonItems = listObj.get("crosses").asJsonArray
                    jsonItems.forEach {
                        val ad = AdModelOem(it.asJsonObject) as T
                        listCrosses!!.add(ad)
                    }
                }
            }

            // On page 1 the title alone makes listOriginal non-empty, so this branch is taken
            // whenever countOriginal is positive, even if the original array is empty.
            if (listOriginal != null && listOriginal!!.isNotEmpty()) {
                list?.addAll(listOriginal!!)
                listOriginal?.clear()

                // Crosses are shown only on the last page
                if (page >= count / onpage + Utilities.boolToInt(count % onpage != 0)) {
                    listCrosses?.let {
                        if (listCrosses!!.isNotEmpty()) {
                            list?.addAll(listCrosses!!)
                            listCrosses?.clear()
                        }
                    }
                }
            } else {
                // With no originals, crosses are merged on every page, not only the last.
                listCrosses?.let {
                    if (listCrosses!!.isNotEmpty()) {
                        list?.addAll(listCrosses!!)
                        listCrosses?.clear()
                    }
                }
            }
        }
    }

    /**
     * Failure path: only failure is set, so list stays null and count stays 0.
     */
    constructor(exception: Exception) {
        this.failure = Failure.create(exception)
    }
}
