/*
 * Binds one car ad row in the list. The shared AdsListAdapter binding fills price, photo, seller,
 * town, date and presence, and then setupUI adds the car-specific parts. It maps the four
 * attribute slots of ListItemAdBinding to volume (tvAttribute1), engine type (tvAttribute2),
 * transmission (tvAttribute3) and driving gear (tvAttribute4), and it chooses the icon at the end
 * of the title. The accessor overrides give the shared code and the volume and transmission
 * interfaces the views they work on.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.LayoutItemPhotoBinding;
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.interfaces.AdsWithVehicleTransmissionI;
import ru.norlemex.android.interfaces.AdsWithVolumeListAdapterI;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.ad.Used;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemCarModel;

public class AdsCarsListAdapter extends AdsListAdapter<ItemCarModel, AdModel<ItemCarModel>, ListItemAdBinding>
        implements AdsWithVolumeListAdapterI<ItemCarModel, ListItemAdBinding>,
        AdsWithVehicleTransmissionI<ItemCarModel, ListItemAdBinding> {
    public AdsCarsListAdapter(List<AdModel<ItemCarModel>> objects) {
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
    public TextView getTVPrice(ListItemAdBinding binding) {
        return binding.vgPricePresence.tvPrice;
    }

    @Override
    protected TextView getTVPresence(ViewHolder<ListItemAdBinding> h) {
        return h.viewBinding.vgPricePresence.tvPresence;
    }

    @Override
    protected TextView getTVPresenceByQX9(ListItemAdBinding binding) {
        return binding.vgPresenceByQX9.tvPresenceByQX9;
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

        AdGenericWithPhotoI<ItemCarModel> ad = getItem(position);
        if (ad == null) {
            return;
        }
        ListItemAdBinding viewBinding = holder.viewBinding;

        // The title icon is reset on every bind because row views are reused. A broken car gets
        // the broken-car icon here, and that icon stays if the item model is missing and the
        // method returns below.
        if (ad.getUsed() != null && ad.getUsed() == Used.BROKEN) {
            viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_broken_car, 0);
        } else {
            viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        ItemCarModel itemCarModel = ad.getItemModel();
        if (itemCarModel == null) {
            return;
        }
        setupTVVolume(itemCarModel, viewBinding);

        TextView tvEngine = viewBinding.tvAttribute2;
        // Engine type is shown only when it exists and has a non-empty name. Otherwise its text is
        // also cleared, so a reused row does not show the value of an earlier ad.
        if (itemCarModel.getEngineType() == null || TextUtils.isEmpty(itemCarModel.getEngineType().getName())) {
            tvEngine.setText(null);
            tvEngine.setVisibility(View.GONE);
        } else {
            tvEngine.setText(itemCarModel.getEngineType().getName());
            tvEngine.setVisibility(View.VISIBLE);
        }

        setupTVTransmission(itemCarModel, viewBinding);

        TextView tvPk = viewBinding.tvAttribute4;
        // Driving gear follows the same rule as engine type, in the fourth attribute slot.
        if (itemCarModel.getDrivingGear() == null || TextUtils.isEmpty(itemCarModel.getDrivingGear().getName())) {
            tvPk.setText(null);
            tvPk.setVisibility(View.GONE);
        } else {
            tvPk.setText(itemCarModel.getDrivingGear().getName());
            tvPk.setVisibility(View.VISIBLE);
        }

        // The null check comes first because getPts is unboxed for the comparison with 0. A value
        // of 0 puts the no-document icon on the title and replaces the broken-car icon, so an ad
        // that is broken and has 0 shows only the no-document icon.
        if (itemCarModel.getPts() != null && itemCarModel.getPts() == 0) {
            viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_no_doc, 0);
        } else if (ad.getUsed() != Used.BROKEN) {
            // keep the broken-car icon set above
            viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Volume takes the first attribute slot and transmission (getTVTransmission) takes the third,
     * which are the slots setupUI leaves to setupTVVolume and setupTVTransmission.
     */
    @Override
    public TextView getTVVolume(ListItemAdBinding binding) {
        return binding.tvAttribute1;
    }

    @Override
    public TextView getTVTransmission(ListItemAdBinding binding) {
        return binding.tvAttribute3;
    }
}
