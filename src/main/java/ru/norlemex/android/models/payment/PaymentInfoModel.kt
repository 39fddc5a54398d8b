/*
 * Reads free, cost and balance from a JSON object, with 0 for any missing key, plus a currency
 * string that falls back to the ruble symbol when absent.
 */
package ru.norlemex.android.models.payment

import com.google.gson.JsonObject
import ru.norlemex.android.constants.Constants

class PaymentInfoModel(jsonObject: JsonObject) {

    var currency: String = Constants.CURRENCY_SYMBOL_RUBLE
        private set
    val free: Int = jsonObject["free"]?.asInt ?: 0
    val cost: Int = jsonObject["cost"]?.asInt ?: 0
    val balance: Int = jsonObject["balance"]?.asInt ?: 0

    init {
        currency = jsonObject["currency"]?.asString ?: Constants.CURRENCY_SYMBOL_RUBLE
    }

    override fun toString(): String =
        "${super.toString()}, free $free, cost $cost, balance $balance, currency $currency"

}
