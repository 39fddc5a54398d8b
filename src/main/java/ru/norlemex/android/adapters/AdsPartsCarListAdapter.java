/*
 * Binds one car-parts ad row. The shared AdsListAdapter binding runs first, and then setupUI fills
 * the four attribute slots of ListItemAdBinding with the OEM number (tvAttribute1), position
 * (tvAttribute2), body (tvAttribute3) and engine (tvAttribute4). Position, body and engine are set
 * through the helpers of the two implemented interfaces, and getTVPosition, getTVBody and
 * getTVEngine name their slots. OEM is set directly.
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
import ru.norlemex.android.interfaces.AdsWithBodyEngineListAdapterInterface;
import ru.norlemex.android.interfaces.AdsWithPositionListAdapterInterface;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPartsCarModel;

public class AdsPartsCarListAdapter extends AdsListAdapter<ItemPartsCarModel, AdModel<ItemPartsCarModel>, ListItemAdBinding>
        implements AdsWithBodyEngineListAdapterInterface<ItemPartsCarModel, ListItemAdBinding>,
        AdsWithPositionListAdapterInterface<ItemPartsCarModel, ListItemAdBinding> {
    public AdsPartsCarListAdapter(List<AdModel<ItemPartsCarModel>> objects) {
        super(objects);
    }

    @Override
    protected ListItemAdBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemAdBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected TextView getTVTitle(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.tvTitle;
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
    protected LayoutListSellerTownDateStatusBinding getLayoutListSellerTownDateStatusBinding(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.vgSellerTownDateStatus;
    }

    @Override
    protected LayoutItemPhotoBinding getLayoutListPhotoBinding(ViewHolder<ListItemAdBinding> holder) {
        return holder.viewBinding.vgPhoto;
    }

    /**
     * Position takes the second slot. getTVBody and getTVEngine below map body and engine to the
     * third and fourth slots.
     */
    @Override
    public TextView getTVPosition(ListItemAdBinding binding) {
        return binding.tvAttribute2;
    }

    @Override
    protected void setupUI(ViewHolder<ListItemAdBinding> h, int position, View convertView, ViewGroup parent) {
        super.setupUI(h, position, convertView, parent);

        AdModel<ItemPartsCarModel> ad = getItem(position);
        // A null ad leaves only the base binding in place.
        if (ad == null) {
            return;
        }

        ItemPartsCarModel itemPartsCarModel = ad.getItemModel();
        // Without an item model, the attribute views are cleared and hidden.
        if (itemPartsCarModel == null) {
            // All four slots are reset together, since each one may still hold a value from the ad
            // previously bound to this reused row.
            for (TextView tv : new TextView[]{h.viewBinding.tvAttribute1, h.viewBinding.tvAttribute2,
                    h.viewBinding.tvAttribute3, h.viewBinding.tvAttribute4}) {
                tv.setText(null);
                tv.setVisibility(View.GONE);
            }
            return;
        }

        ListItemAdBinding viewBinding = h.viewBinding;

        setupTVPosition(itemPartsCarModel, viewBinding);

        setupTVBody(itemPartsCarModel, viewBinding);

        setupTVEngine(itemPartsCarModel, viewBinding);

        TextView tvOEM = viewBinding.tvAttribute1;
        // A null or empty OEM clears and hides the first slot. Otherwise the OEM text is shown as
        // it is.
        if (TextUtils.isEmpty(itemPartsCarModel.getOem())) {
            tvOEM.setText(null);
            tvOEM.setVisibility(View.GONE);
        } else {
            tvOEM.setText(itemPartsCarModel.getOem());
            tvOEM.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TextView getTVBody(ListItemAdBinding binding) {
        return binding.tvAttribute3;
    }

    @Override
    public TextView getTVEngine(ListItemAdBinding binding) {
        return binding.tvAttribute4;
    }

    /**
     * Price comes from the vgPricePresence group, which also holds the presence label returned by
     * getTVPresence. The base setupUI passes this binding to setupTVPrice.
     */
    @Override
    public TextView getTVPrice(ListItemAdBinding binding) {
        return binding.vgPricePresence.tvPrice;
    }
}
