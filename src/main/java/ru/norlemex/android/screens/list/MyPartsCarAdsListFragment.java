/*
 * A deprecated abstract list screen for the user's own parts-car ads, with a fixed "my parts ads"
 * title and an empty parts-car adapter. It extends BaseAdsListFragment without type arguments, so
 * the adapter assignment is unchecked.
 */
package ru.norlemex.android.screens.list;

import android.os.Bundle;

import java.util.ArrayList;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsCarListAdapter;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPartsCarModel;

@Deprecated
public abstract class MyPartsCarAdsListFragment extends BaseAdsListFragment {
    public static final String TAG = "MyPartsCarAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_parts_auto_my);
    }

    @Override
    protected void createListAdapter() {
        ArrayList<AdModel<ItemPartsCarModel>> ads = new ArrayList<>();
        mAdsAdapter = new AdsPartsCarListAdapter(ads);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
