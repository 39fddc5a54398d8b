/*
 * Declares price fields and builds display text from the price, the currency type's value and the
 * currency through ParserUtils on each read.
 */
package ru.norlemex.android.models.interfaces

import ru.norlemex.android.utils.ParserUtils

interface PriceI {

    var currencyType: CurrencyType?

    var price: Long?

    var currency: String?

    val priceWithCurrency: String?
        get() = ParserUtils.getPriceWithCurrency(price, currencyType?.value, currency)
}
