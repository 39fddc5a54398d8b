/*
 * Fills rows of the shared ad list layout (ListItemAdBinding) with tuning-item ads. The base
 * AdsListAdapter creates the rows and fills the common fields, finding the title, price, presence,
 * photo and seller/town/date/status views through the overridden getters. setupUI then adds one
 * extra attribute line taken from the item model. getTVPrice and getTVPresenceByQX9 receive the
 * binding directly, while the other getters receive the view holder, matching the signatures the
 * base declares.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.databinding.LayoutItemPhotoBinding;
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemTuningModel;

public class AdsTuningListAdapter extends AdsListAdapter<ItemTuningModel, AdModel<ItemTuningModel>, ListItemAdBinding> {

    public AdsTuningListAdapter(List<AdModel<ItemTuningModel>> objects) {
        super(objects);
    }

    @Override
    protected ListItemAdBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemAdBinding.inflate(inflater, parent, attachToRoot);
    }


    @Override
    protected TextView getTVTitle(ViewHolder<ListItemAdBinding> vh) {
        return vh.viewBinding.tvTitle;
    }

    @Override
    public TextView getTVPrice(ListItemAdBinding viewBinding) {
        // Price and presence both live in the vgPricePresence sub-layout, so the two getters point
        // into the same nested binding.
        return viewBinding.vgPricePresence.tvPrice;
    }

    @Override
    protected TextView getTVPresence(ViewHolder<ListItemAdBinding> vh) {
        return vh.viewBinding.vgPricePresence.tvPresence;
    }

    @Override
    protected TextView getTVPresenceByQX9(ListItemAdBinding viewBinding) {
        return viewBinding.vgPresenceByQX9.tvPresenceByQX9;
    }

    @Override
    protected LayoutItemPhotoBinding getLayoutListPhotoBinding(ViewHolder<ListItemAdBinding> vh) {
        return vh.viewBinding.vgPhoto;
    }

    @Override
    protected LayoutListSellerTownDateStatusBinding getLayoutListSellerTownDateStatusBinding(ViewHolder<ListItemAdBinding> vh) {
        return vh.viewBinding.vgSellerTownDateStatus;
    }

    @Override
    protected void setupUI(ViewHolder<ListItemAdBinding> vh, int position, View convertView, ViewGroup parent) {
        // The base setup runs first so the shared fields are filled before the tuning-specific
        // line is written on top of them.
        super.setupUI(vh, position, convertView, parent);

        AdGenericWithPhotoI<ItemTuningModel> ad = getItem(position);

        // When the ad or its item model is null, tvAttribute1 is not touched and keeps whatever
        // text it already had.
        if(ad!=null) {
            ItemTuningModel item = ad.getItemModel();

            if (item != null) {
                // StringUtils.capitalize upper-cases only the first character and returns null for
                // a null input, which clears the view; for example "turbo kit" becomes "Turbo
                // kit".
                vh.viewBinding.tvAttribute1.setText(StringUtils.capitalize(item.getTech()));
            }
        }
    }

}
