/*
 * Base for adapters over AdI items. It writes each item's title, with the first letter
 * capitalized, into a text view that the subclass locates through getTVTitle.
 */
package ru.norlemex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.models.interfaces.AdI;

public abstract class AdsAdapter<T extends AdI, VB extends ViewBinding> extends CustomListAdapter<T, VB, CustomListAdapter.ViewHolder<VB>> {
    /**
     * Holds the simple name of the runtime subclass, not of AdsAdapter.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    public AdsAdapter(List<T> objects) {
        super(objects);
    }

    @Override
    protected void setupUI(ViewHolder<VB> viewHolder, int position, View convertView, ViewGroup parent) {
        T item = getItem(position);

        // A null item leaves the title untouched, so a reused row keeps its old text. capitalize
        // turns "red sofa" into "Red sofa" and passes null through.
        if (item != null) {
            getTVTitle(viewHolder).setText(StringUtils.capitalize(item.getTitle()));
        }
    }

    protected abstract TextView getTVTitle(ViewHolder<VB> viewHolder);
}
