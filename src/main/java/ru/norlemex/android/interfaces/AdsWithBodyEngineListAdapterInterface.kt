/*
 * Fills a list row's body and engine TextViews from an item. Implementers only supply the two
 * views from their binding. The default setup methods show each string, or clear the text and set
 * the view to GONE when the string is null, empty or whitespace only, so that view takes no layout
 * space.
 */
package ru.norlemex.android.interfaces

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.models.item.ItemBodyEngineI

interface AdsWithBodyEngineListAdapterInterface<T: ItemBodyEngineI, in VB: ViewBinding> {
    fun getTVBody(viewBinding: VB): TextView

    fun getTVEngine(viewBinding: VB): TextView

    fun setupTVBody(item: T, viewBinding: VB) {
        getTVBody(viewBinding).run {
            if (item.body.isNullOrBlank()) {
                text = null
                visibility = View.GONE
            } else {
                text = item.body
                visibility = View.VISIBLE
            }
        }
    }

    fun setupTVEngine(item: T, viewBinding: VB) {
        getTVEngine(viewBinding).run {
            if (item.engine.isNullOrBlank()) {
                text = null
                visibility = View.GONE
            } else {
                text = item.engine
                visibility = View.VISIBLE
            }
        }
    }

}
