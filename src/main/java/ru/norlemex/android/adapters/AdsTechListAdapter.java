/*
 * Adds a volume line to ad rows. After the superclass fills a row, the item's volume title is
 * shown only when a volume is present and positive; otherwise the field is cleared and hidden.
 * Subclasses supply the TextView through getTVVolume.
 */
package ru.norlemex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.models.view.AdTechModel;

public abstract class AdsTechListAdapter<VB extends ViewBinding, T extends AdTechModel> extends AdsListAdapter<VB, T> {
    public AdsTechListAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void setupUI(CustomListAdapter.ViewHolder<VB> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);
        AdTechModel item = (AdTechModel) getItem(position);
        if (item != null) {
            TextView tvVolume = getTVVolume(holder);
            // The test uses intValue(), so the volume is truncated first, and any value that
            // truncates to 0 or less hides the field.
            if (item.getVolume() != null && item.getVolume().intValue() > 0) {
                tvVolume.setText(item.getVolumeTitle());
                tvVolume.setVisibility(View.VISIBLE);
            } else {
                tvVolume.setText(null);
                tvVolume.setVisibility(View.GONE);
            }
        }
    }

    protected abstract TextView getTVVolume(CustomListAdapter.ViewHolder<VB> holder);
}
