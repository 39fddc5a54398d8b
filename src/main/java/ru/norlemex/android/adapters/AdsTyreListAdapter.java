/*
 * Fills rows of the shared ad list layout with tyre and wheel ads. It uses the same view getters
 * as the other ListItemAdBinding adapters, which feed the common setup in AdsListAdapter. setupUI
 * then builds the tvAttribute1 text from the item's type, showing tyre details, wheel details, or
 * both on two lines.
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
import ru.norlemex.android.models.item.ItemTyreModel;

public class AdsTyreListAdapter extends AdsListAdapter<ItemTyreModel, AdModel<ItemTyreModel>, ListItemAdBinding> {

    public AdsTyreListAdapter(List<AdModel<ItemTyreModel>> objects) {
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
        super.setupUI(vh, position, convertView, parent);

        // The base setup has already run, so only the attribute line is left to fill. A null ad or
        // item leaves that line as it was.
        AdGenericWithPhotoI<ItemTyreModel> ad = getItem(position);

        if(ad!=null) {
            ItemTyreModel item = ad.getItemModel();

            if (item != null) {
                ListItemAdBinding viewBinding = vh.viewBinding;

                // The weather/spike/wear text is built for every type except WHEEL and depends on
                // the ad's used flag. For a WHEEL, info1 is empty.
                String info1 =  item.getTypeTyreWheelId()!= ItemTyreModel.TyreType.WHEEL
                        ? item.getTyreWeatherSpikeWear(ad.getUsed())
                        : "";

                // For every type except TYRE, the offset/width text is appended after a newline,
                // while a TYRE keeps only info1. So a TYRE gives info1, a WHEEL gives "\n" plus
                // the wheel text, and any other type gives info1, a newline, then the wheel text.
                String s = item.getTypeTyreWheelId() != ItemTyreModel.TyreType.TYRE
                        ? info1 + "\n" + item.getWheelOffsetWidth()
                        : info1;

                // Leading newlines are removed so that a WHEEL row, whose info1 is empty, does not
                // start with a blank line; for example "\nX" becomes "X".
                s = StringUtils.stripStart(s, "\n");

                viewBinding.tvAttribute1.setText(s);
            }
        }
    }
}
