/*
 * Marked deprecated, this base class adds a position line to the shared ad list setup for ads
 * whose item is a vehicle part. Subclasses provide the layout and the view that shows the
 * position.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPartsVehicleModel;

@Deprecated
public abstract class AdsPartsTechListAdapter1<T extends ItemPartsVehicleModel, U extends AdModel<T>, VB extends ViewBinding> extends AdsListAdapter<T, U, VB> {

    public AdsPartsTechListAdapter1(List<U> objects) {
        super(objects);
    }

    @Override
    protected void setupUI(ViewHolder<VB> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);

        U model = getItem(position);
        if (model != null && model.getItemModel() != null) {
            TextView tvPosition = getTVPosition(holder);
            // The item model builds the position text with ", " as the separator. An empty result
            // hides the view instead of leaving a blank line.
            String position1 = model.getItemModel().getPosition(", ");

            if (!TextUtils.isEmpty(position1)) {
                tvPosition.setText(position1);
                tvPosition.setVisibility(View.VISIBLE);
            } else {
                tvPosition.setText(null);
                tvPosition.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must return a view of the given holder's binding. It is called on every bind where the ad
     * and its item model are both non-null.
     */
    protected abstract TextView getTVPosition(ViewHolder<VB> holder);

}
