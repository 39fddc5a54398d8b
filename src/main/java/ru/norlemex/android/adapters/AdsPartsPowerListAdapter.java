/*
 * Adapter for power-part ads that binds each item into the generic ad row layout. It tells the
 * base adapter where that layout keeps its title, price, presence, photo and
 * seller/town/date/status views. It also implements the position interface, so the item's position
 * text lands in the first attribute slot. setupUI runs the base binding first and then fills that
 * slot.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.norlemex.android.databinding.LayoutItemPhotoBinding;
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.interfaces.AdsWithPositionListAdapterInterface;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemPartsPowerModel;

public class AdsPartsPowerListAdapter extends AdsListAdapter<ItemPartsPowerModel, AdModel<ItemPartsPowerModel>, ListItemAdBinding> implements AdsWithPositionListAdapterInterface<ItemPartsPowerModel, ListItemAdBinding> {

    public AdsPartsPowerListAdapter(List<AdModel<ItemPartsPowerModel>> objects) {
        super(objects);
    }

    @Override
    protected ListItemAdBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return ListItemAdBinding.inflate(layoutInflater, parent, attachToParent);
    }

    @Override
    protected TextView getTVTitle(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.tvTitle;
    }

    /**
     * Price and presence live together in the nested vgPricePresence include, so both are reached
     * through it.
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
     * This presence view sits in its own include, separate from the regular presence text.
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
     * The layout has no dedicated position field, so the generic first attribute view is reused
     * for it.
     */
    @Override
    public TextView getTVPosition(ListItemAdBinding viewBinding) {
        return viewBinding.tvAttribute1;
    }

    @Override
    protected void setupUI(ViewHolder<ListItemAdBinding> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);

        // Nothing extra is bound when either the ad or its item model is null, so the attribute
        // view keeps whatever the base setup or an earlier row left in it.
        AdGenericWithPhotoI<ItemPartsPowerModel> model = getItem(position);
        if (model != null) {
            ItemPartsPowerModel itemModel = model.getItemModel();
            if (itemModel != null) {
                // This is the interface's shared helper, given the item model and the binding
                // whose first attribute view getTVPosition returns.
                setupTVPosition(itemModel, holder.viewBinding);
            }
        }
    }
}
