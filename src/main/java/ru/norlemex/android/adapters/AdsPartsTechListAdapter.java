/*
 * Adds a position line to ad rows. After the superclass fills a row, the item's position text,
 * joined with ", ", is shown when non-empty and otherwise cleared and hidden. Subclasses supply
 * the TextView through getTVPosition.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.models.view.AdPartsTechModel;

public abstract class AdsPartsTechListAdapter<VB extends ViewBinding, T extends AdPartsTechModel> extends AdsListAdapter<VB, T> {
    public AdsPartsTechListAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void setupUI(CustomListAdapter.ViewHolder<VB> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);
        AdPartsTechModel item = (AdPartsTechModel) getItem(position);
        if (item != null) {
            TextView tvPosition = getTVPosition(holder);
            String tecAddition = item.getPosition(", ");
            // Clearing the text as well as hiding the view keeps a recycled row from showing the
            // previous item's position.
            if (!TextUtils.isEmpty(tecAddition)) {
                tvPosition.setText(tecAddition);
                tvPosition.setVisibility(View.VISIBLE);
            } else {
                tvPosition.setText(null);
                tvPosition.setVisibility(View.GONE);
            }
        }
    }

    protected abstract TextView getTVPosition(CustomListAdapter.ViewHolder<VB> holder);
}
