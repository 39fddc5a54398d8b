/*
 * Binds motorcycle ads onto the shared ListItemAdBinding row by answering the view-lookup hooks of
 * AdsListAdapter and AdsWithVolumeListAdapterI. Each override returns one view or nested layout
 * from the holder's binding or the binding passed in. setupUI is not overridden, so the inherited
 * row setup is used as is.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ru.norlemex.android.databinding.LayoutItemPhotoBinding
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding
import ru.norlemex.android.databinding.ListItemAdBinding
import ru.norlemex.android.interfaces.AdsWithVolumeListAdapterI
import ru.norlemex.android.models.ad.AdModel
import ru.norlemex.android.models.item.ItemMotoModel

/**
 * Implements only the volume attribute interface, unlike the car-for-parts adapter, which fills
 * three attribute slots.
 */
class AdsMotoListAdapter(objects: MutableList<AdModel<ItemMotoModel>>) :
    AdsListAdapter<ItemMotoModel, AdModel<ItemMotoModel>, ListItemAdBinding>(objects),
    AdsWithVolumeListAdapterI<ItemMotoModel, ListItemAdBinding> {
    override fun getTVTitle(viewHolder: ViewHolder<ListItemAdBinding>): TextView =
        viewHolder.viewBinding.tvTitle

    override fun getLayoutListSellerTownDateStatusBinding(viewHolder: ViewHolder<ListItemAdBinding>): LayoutListSellerTownDateStatusBinding =
        viewHolder.viewBinding.vgSellerTownDateStatus

    override fun getLayoutListPhotoBinding(viewHolder: ViewHolder<ListItemAdBinding>): LayoutItemPhotoBinding =
        viewHolder.viewBinding.vgPhoto

    override fun getTVPresence(viewHolder: ViewHolder<ListItemAdBinding>): TextView =
        viewHolder.viewBinding.vgPricePresence.tvPresence

    override fun getTVPresenceByQX9(viewBinding: ListItemAdBinding): TextView =
        viewBinding.vgPresenceByQX9.tvPresenceByQX9

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): ListItemAdBinding = ListItemAdBinding.inflate(inflater, root, attachToRoot)

    /**
     * The parameter is nullable but dereferenced with !!, so callers must pass a non-null binding;
     * null throws NullPointerException.
     */
    override fun getTVPrice(viewBinding: ListItemAdBinding?): TextView =
        viewBinding!!.vgPricePresence.tvPrice

    /**
     * Volume goes in the first generic attribute slot, tvAttribute1, the same view the
     * car-for-parts adapter uses for engine.
     */
    override fun getTVVolume(viewBinding: ListItemAdBinding): TextView = viewBinding.tvAttribute1
}
