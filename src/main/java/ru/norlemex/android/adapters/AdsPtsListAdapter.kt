/*
 * Binds PTS ads onto the shared ListItemAdBinding row. The overrides map the title,
 * seller/town/date/status, photo, presence, price and QX9 presence hooks of AdsListAdapter to
 * views in the row binding. setupUI defers to the base setup before looking up the item at the
 * given position.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.norlemex.android.databinding.LayoutItemPhotoBinding
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding
import ru.norlemex.android.databinding.ListItemAdBinding
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.item.ItemPtsModel

/**
 * No attribute interface is implemented here, so tvAttribute1 to tvAttribute3 are not referenced
 * by this adapter.
 */
class AdsPtsListAdapter(objects: MutableList<AdModel<ItemPtsModel>>) :
    AdsListAdapter<ItemPtsModel, AdModel<ItemPtsModel>, ListItemAdBinding>(objects) {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): ListItemAdBinding = ListItemAdBinding.inflate(inflater, root, attachToRoot)

    /**
     * The QX9 presence text sits in its own nested vgPresenceByQX9 layout, separate from the
     * vgPricePresence block.
     */
    override fun getTVPresenceByQX9(viewBinding: ListItemAdBinding): TextView =
        viewBinding.vgPresenceByQX9.tvPresenceByQX9

    override fun getTVTitle(viewHolder: ViewHolder<ListItemAdBinding>): TextView =
        viewHolder.viewBinding.tvTitle

    override fun getLayoutListSellerTownDateStatusBinding(viewHolder: ViewHolder<ListItemAdBinding>): LayoutListSellerTownDateStatusBinding =
        viewHolder.viewBinding.vgSellerTownDateStatus

    override fun getLayoutListPhotoBinding(viewHolder: ViewHolder<ListItemAdBinding>): LayoutItemPhotoBinding =
        viewHolder.viewBinding.vgPhoto

    override fun getTVPresence(viewHolder: ViewHolder<ListItemAdBinding>): TextView =
        viewHolder.viewBinding.vgPricePresence.tvPresence

    override fun getTVPrice(viewBinding: ListItemAdBinding): TextView =
        viewBinding.vgPricePresence.tvPrice

    override fun setupUI(
        viewHolder: ViewHolder<ListItemAdBinding>,
        position: Int,
        convertView: View,
        parent: ViewGroup?
    ) {
        // The row binding for this category is done by this base call.
        super.setupUI(viewHolder, position, convertView, parent)
        getItem(position)?.let {
            val viewBinding = viewHolder.viewBinding
            val itemModel = it.itemModel
        }
    }
}
