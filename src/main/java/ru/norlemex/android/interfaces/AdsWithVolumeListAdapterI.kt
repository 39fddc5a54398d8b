/*
 * Shows an item's volume title in a list row's TextView supplied by the implementer. A blank
 * title, including whitespace only, clears the text and hides the view with GONE.
 */
package ru.norlemex.android.interfaces

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.models.item.ItemVolumeI

interface AdsWithVolumeListAdapterI<T: ItemVolumeI, in VB: ViewBinding> {
    fun getTVVolume(viewBinding: VB): TextView

    fun setupTVVolume(item: T, viewBinding: VB) {
        getTVVolume(viewBinding).run {
            val volumeTitle = item.getVolumeTitle()
            if (volumeTitle.isBlank()) {
                text = null
                visibility = View.GONE
            } else {
                text = volumeTitle
                visibility = View.VISIBLE
            }
        }
    }

}
