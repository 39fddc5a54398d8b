/*
 * Binds car-for-parts ads onto the shared ListItemAdBinding row. The overrides answer the
 * view-lookup hooks of AdsListAdapter and its two attribute interfaces, each by returning one view
 * or nested layout from the row binding. setupUI runs the base binding first and then fills
 * engine, body and transmission from the ad's item model.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.norlemex.android.databinding.LayoutItemPhotoBinding
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding
import ru.norlemex.android.databinding.ListItemAdBinding
import ru.norlemex.android.interfaces.AdsWithBodyEngineListAdapterInterface
import ru.norlemex.android.interfaces.AdsWithVehicleTransmissionI
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.item.ItemCarForPartsModel

/**
 * Typed on ItemCarForPartsModel so getItem yields AdModel<ItemCarForPartsModel>, whose itemModel
 * goes straight to the engine, body and transmission setters.
 */
class AdsCarsForPartsListAdapter(objects: MutableList<AdModel<ItemCarForPartsModel>>) :
    AdsListAdapter<ItemCarForPartsModel, AdModel<ItemCarForPartsModel>, ListItemAdBinding>(objects),
    AdsWithBodyEngineListAdapterInterface<ItemCarForPartsModel, ListItemAdBinding>,
    AdsWithVehicleTransmissionI<ItemCarForPartsModel, ListItemAdBinding> {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): ListItemAdBinding = ListItemAdBinding.inflate(inflater, root, attachToRoot)

    override fun getTVTitle(viewHolder: ViewHolder<ListItemAdBinding>): TextView =
        viewHolder.viewBinding.tvTitle

    override fun getLayoutListSellerTownDateStatusBinding(viewHolder: ViewHolder<ListItemAdBinding>): LayoutListSellerTownDateStatusBinding =
        viewHolder.viewBinding.vgSellerTownDateStatus

    override fun getLayoutListPhotoBinding(viewHolder: ViewHolder<ListItemAdBinding>): LayoutItemPhotoBinding =
        viewHolder.viewBinding.vgPhoto

    override fun getTVPresence(viewHolder: ViewHolder<ListItemAdBinding>): TextView =
        viewHolder.viewBinding.vgPricePresence.tvPresence

    /**
     * Takes the binding rather than the holder; price and presence both sit inside the nested
     * vgPricePresence layout.
     */
    override fun getTVPrice(viewBinding: ListItemAdBinding): TextView =
        viewBinding.vgPricePresence.tvPrice

    override fun getTVPresenceByQX9(viewBinding: ListItemAdBinding): TextView =
        viewBinding.vgPresenceByQX9.tvPresenceByQX9

    override fun setupUI(
        viewHolder: ViewHolder<ListItemAdBinding>,
        position: Int,
        convertView: View,
        parent: ViewGroup?
    ) {
        // Base setup runs first, so the shared parts of the row are filled before the category
        // attributes.
        super.setupUI(viewHolder, position, convertView, parent)
        // A position for which getItem returns null leaves the attribute views untouched by this
        // method.
        getItem(position)?.let {
            val viewBinding = viewHolder.viewBinding
            // An ad without an item model skips all three setters; otherwise they run in order
            // engine, body, transmission.
            it.itemModel?.let { item ->
                setupTVEngine(item, viewBinding)
                setupTVBody(item, viewBinding)
                setupTVTransmission(item, viewBinding)
            }
        }
    }

    /**
     * Engine, body and transmission use tvAttribute1, tvAttribute2 and tvAttribute3; the slots
     * must stay distinct or one attribute overwrites another in the same row.
     */
    override fun getTVEngine(viewBinding: ListItemAdBinding): TextView = viewBinding.tvAttribute1

    override fun getTVBody(viewBinding: ListItemAdBinding): TextView = viewBinding.tvAttribute2

    override fun getTVTransmission(viewBinding: ListItemAdBinding): TextView = viewBinding.tvAttribute3
}
