/*
 * Adapter for power-unit ads that maps the generic ad row layout onto the views the base adapter
 * and the volume interface ask for. It adds no binding logic of its own: price, presence, photo,
 * seller block, title and volume are all filled by inherited code through these accessors.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.norlemex.android.databinding.LayoutItemPhotoBinding;
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.interfaces.AdsWithVolumeListAdapterI;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPowerModel;

/**
 * It uses the same ListItemAdBinding row as the other ad adapters, so only the accessor for the
 * attribute slot differs in meaning.
 */
public class AdsPowerListAdapter extends AdsListAdapter<ItemPowerModel, AdModel<ItemPowerModel>, ListItemAdBinding> implements AdsWithVolumeListAdapterI<ItemPowerModel, ListItemAdBinding> {

    public AdsPowerListAdapter(List<AdModel<ItemPowerModel>> objects) {
        super(objects);
    }

    @Override
    protected ListItemAdBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return ListItemAdBinding.inflate(layoutInflater, parent, attachToParent);
    }

    @Override
    protected TextView getTVTitle(ViewHolder<ListItemAdBinding> holder) {
        return  holder.viewBinding.tvTitle;
    }

    /**
     * Price and presence share the vgPricePresence include.
     */
    @Override
    public TextView getTVPrice(ListItemAdBinding viewBinding) {
        return viewBinding.vgPricePresence.tvPrice;
    }

    @Override
    protected TextView getTVPresence(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.vgPricePresence.tvPresence;
    }

    /**
     * This presence view comes from the separate vgPresenceByQX9 include.
     */
    @Override
    protected TextView getTVPresenceByQX9(ListItemAdBinding viewBinding) {
        return viewBinding.vgPresenceByQX9.tvPresenceByQX9;
    }

    @Override
    protected LayoutItemPhotoBinding getLayoutListPhotoBinding(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.vgPhoto;
    }

    @Override
    protected LayoutListSellerTownDateStatusBinding getLayoutListSellerTownDateStatusBinding(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.vgSellerTownDateStatus;
    }

    /**
     * The volume is shown in the first generic attribute view of the row.
     */
    @Override
    public TextView getTVVolume(ListItemAdBinding viewBinding) {
        return viewBinding.tvAttribute1;
    }
}
