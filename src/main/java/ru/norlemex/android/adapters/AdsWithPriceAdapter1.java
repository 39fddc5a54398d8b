/*
 * Abstract adapter for ads that also carry a price. After the base AdsAdapter fills a row, it
 * shows the ad's price-with-currency text in a view supplied by the subclass, or hides that view.
 * Subclasses only have to provide getTVPrice.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.models.interfaces.AdI;
import ru.norlemex.android.models.interfaces.PriceI;

@Deprecated
public abstract class AdsWithPriceAdapter1<T extends AdI & PriceI, VB extends ViewBinding> extends AdsAdapter<T, VB> {

    public AdsWithPriceAdapter1(List<T> objects) {
        super(objects);
    }

    @Override
    protected void setupUI(ViewHolder<VB> vh, int position, View convertView, ViewGroup parent) {
        super.setupUI(vh, position, convertView, parent);

        T ad = getItem(position);

        if(ad!=null) {
            TextView tvPrice = getTVPrice(vh);


            String priceWithCurrency = ad.getPriceWithCurrency();

            // A null view skips price handling entirely. An empty or null price hides the view
            // with GONE so it takes no space. Otherwise the text is set and the view is made
            // visible again, which matters for a recycled row that was hidden earlier.
            if (tvPrice != null) {
                if (TextUtils.isEmpty(priceWithCurrency)) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setText(priceWithCurrency);
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returning null opts a subclass out of showing the price.
     */
    protected abstract TextView getTVPrice(ViewHolder<VB> vh);

}
