/*
 * Abstract list adapter for ads whose item model has a volume title. After AdsListAdapter's setup,
 * it writes that title into a view supplied by the subclass, or clears and hides that view.
 * Subclasses only have to provide getTVVolume.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemYearVolumeModel;

@Deprecated
public abstract class AdsWithVolumeListAdapter1<T extends ItemYearVolumeModel, U extends AdModel<T>, VB extends ViewBinding>
        extends AdsListAdapter<T, U,VB>  {


    public AdsWithVolumeListAdapter1(List<U> objects) {
        super(objects);
    }

    @Override
    protected void setupUI(ViewHolder<VB> vh, int position, View convertView, ViewGroup parent) {
        super.setupUI(vh, position, convertView, parent);

        U ad = getItem(position);

        if(ad!=null) {
            T item = ad.getItemModel();

            if (item != null) {
                TextView tvVolume = getTVVolume(vh);

                String volumeTitle = item.getVolumeTitle();
                // A non-empty title is shown. An empty or null title both clears the text and
                // hides the view, so a recycled row shows no volume left over from another
                // position.
                if (!TextUtils.isEmpty(volumeTitle)) {

                    tvVolume.setText(volumeTitle);
                    tvVolume.setVisibility(View.VISIBLE);
                }
                else{
                    tvVolume.setText(null);
                    tvVolume.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This is called for every row whose ad and item are non-null, and the result is used without
     * a null check, so it must return a view.
     */
    protected abstract TextView getTVVolume(ViewHolder<VB> vh);
}
