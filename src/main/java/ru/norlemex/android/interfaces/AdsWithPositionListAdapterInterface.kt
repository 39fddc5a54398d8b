/*
 * Fills a list row's position TextView from the item's parts position, joined with a comma and
 * space. A blank result clears the text and hides the view with GONE.
 */
package ru.norlemex.android.interfaces

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.models.item.ItemPartsPositionI

interface AdsWithPositionListAdapterInterface<T: ItemPartsPositionI, in VB: ViewBinding> {
    fun getTVPosition(viewBinding: VB): TextView

    fun setupTVPosition(item: T, viewBinding: VB) {
        getTVPosition(viewBinding).run {
            val strPosition = item.getPosition(", ")
            if (strPosition.isBlank()) {
                text = null
                visibility = View.GONE
            } else {
                text = strPosition
                visibility = View.VISIBLE
            }
        }
    }

}
