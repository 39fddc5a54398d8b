package ru.norlemex.android.interfaces

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.models.interfaces.ItemVehicleTransmissionI

interface AdsWithVehicleTransmissionI<T: ItemVehicleTransmissionI, in VB: ViewBinding> {
    fun getTVTransmission(viewBinding: VB): TextView

    /**
     * The null check comes first, so the later checks run only when transmission is
     * non-null. An id of zero or less clears the text and hides the view.
     */
    fun setupTVTransmission(item: T, viewBinding: VB) {
        getTVTransmission(viewBinding).run {
            // shown only for a transmission with a positive id and a non-blank name
            if (item.transmission != null
                && item.transmission?.id!! > 0L
                && !item.transmission!!.name.isNullOrBlank()) {
                text = item.transmission?.name
                visibility = View.VISIBLE
            } else {
                text = null
                visibility = View.GONE
            }
        }
    }

}
