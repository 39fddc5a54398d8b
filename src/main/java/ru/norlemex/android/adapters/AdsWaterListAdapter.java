/*
 * Fills rows of the shared ad list layout with water-item ads, but hands over almost none of the
 * layout's views. The getters for photo, seller/town/date/status, title, price, presence and
 * volume all return null, and only the presence-by-QX9 text view is returned. The base
 * AdsListAdapter therefore gets null whenever it asks for one of those views.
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
import ru.norlemex.android.models.item.ItemWaterModel;

/**
 * Implementing AdsWithVolumeListAdapterI adds the getTVVolume contract, which is answered with
 * null further down.
 */
public class AdsWaterListAdapter extends AdsListAdapter<ItemWaterModel, AdModel<ItemWaterModel>, ListItemAdBinding>
        implements AdsWithVolumeListAdapterI<ItemWaterModel, ListItemAdBinding> {

    public AdsWaterListAdapter(List<AdModel<ItemWaterModel>> objects) {
        super(objects);
    }

    @Override
    protected ListItemAdBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemAdBinding.inflate(inflater, parent, attachToRoot);
    }


    @Override
    protected LayoutItemPhotoBinding getLayoutListPhotoBinding(ViewHolder<ListItemAdBinding> vh) {
        return null;
    }

    @Override
    protected LayoutListSellerTownDateStatusBinding getLayoutListSellerTownDateStatusBinding(ViewHolder<ListItemAdBinding> vh) {
        return null;
    }

    @Override
    protected TextView getTVTitle(ViewHolder<ListItemAdBinding> vh) {
        return null;
    }

    @Override
    public TextView getTVPrice(ListItemAdBinding viewBinding) {
        return null;
    }

    @Override
    protected TextView getTVPresence(ViewHolder<ListItemAdBinding> vh) {
        return null;
    }

    @Override
    protected TextView getTVPresenceByQX9(ListItemAdBinding viewBinding) {
        // This is the only getter here that returns a real view, taken from the vgPresenceByQX9
        // sub-layout.
        return viewBinding.vgPresenceByQX9.tvPresenceByQX9;
    }

    @Override
    public TextView getTVVolume(ListItemAdBinding viewBinding) {
        // Returning null means no volume view is offered through AdsWithVolumeListAdapterI.
        return null;
    }
}
