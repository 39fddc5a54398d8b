/*
 * Adapter for sound-equipment ads in the shared ad row layout. It tells the base adapter where the
 * common views are. In setupUI it adds two item attributes after the base binding: the tech text
 * in the first attribute slot and the sound class name in the second.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.norlemex.android.databinding.LayoutItemPhotoBinding;
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemSoundModel;

public class AdsSoundListAdapter extends AdsListAdapter<ItemSoundModel, AdModel<ItemSoundModel>, ListItemAdBinding> {
    public AdsSoundListAdapter(List<AdModel<ItemSoundModel>> objects) {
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

    @Override
    public TextView getTVPrice(ListItemAdBinding viewBinding) {
        return viewBinding.vgPricePresence.tvPrice;
    }

    @Override
    protected TextView getTVPresence(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.vgPricePresence.tvPresence;
    }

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

    @Override
    protected void setupUI(ViewHolder<ListItemAdBinding> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);

        AdGenericWithPhotoI<ItemSoundModel> model = getItem(position);

        // The item model is only read when the ad exists, so an ad without an item model skips the
        // extra binding below.
        ItemSoundModel model2 = model != null ? model.getItemModel() : null;

        if (model != null && model2 != null) {
            ListItemAdBinding viewBinding = holder.viewBinding;

            // The tech value is set as-is, with no empty check, so a null or empty value simply
            // shows an empty first attribute.
            viewBinding.tvAttribute1.setText(model2.getTech());
            // The class name is used only when the class object exists and its name is not empty.
            // Otherwise the slot is cleared so a recycled row shows no stale class.
            if (model2.getClassSound() != null && !TextUtils.isEmpty(model2.getClassSound().getName())) {
                viewBinding.tvAttribute2.setText(model2.getClassSound().getName());
            } else {
                viewBinding.tvAttribute2.setText("");
            }
        }
    }
}
