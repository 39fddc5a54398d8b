package ru.norlemex.android.interfaces

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.models.interfaces.ItemVehicleTransmissionI

interface AdsWithVehicleTransmissionI<T: ItemVehicleTransmissionI, in VB: ViewBinding> {
    fun getTVTransmission(viewBinding: VB): TextView

    /**
     * The null check comes first, so the later checks run only when getTransmission() returned
     * non-null. An id of zero or less clears the text and hides the view.
     */
    fun setupTVTransmission(item: T, viewBinding: VB) {
        getTVTransmission(viewBinding).run {
            // shown only for a transmission with a positive id and a non-blank name
            if (item.getTransmission() != null
                && item.getTransmission()?.id!! > 0L
                && !item.getTransmission()!!.name.isNullOrBlank()) {
                text = item.getTransmission()?.name
                visibility = View.VISIBLE
            } else {
                text = null
                visibility = View.GONE
            }
        }
    }

}
