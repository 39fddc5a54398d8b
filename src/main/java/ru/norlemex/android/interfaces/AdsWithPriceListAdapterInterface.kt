/*
 * Shows an item's price-with-currency string in a list row's TextView supplied by the implementer.
 * When that string is null or blank, the view is cleared and set to GONE instead.
 */
package ru.norlemex.android.interfaces

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.models.interfaces.PriceI

interface AdsWithPriceListAdapterInterface<T: PriceI, in VB: ViewBinding> {

    fun getTVPrice(viewBinding: VB): TextView

    fun setupTVPrice(item: T, viewBinding: VB) {
        getTVPrice(viewBinding).run {
            val priceWithCurrency = item.priceWithCurrency
            if (priceWithCurrency.isNullOrBlank()) {
                text = null
                visibility = View.GONE
            } else {
                text = priceWithCurrency
                visibility = View.VISIBLE
            }
        }
    }

}
