/*
 * Tyre-ads list built on BaseAdsListFragment with the R.string.ads_tyre_my title.
 * createListAdapter supplies an AdsTyreListAdapter, and createAdModel turns each JSON element into
 * an AdTyreModel.
 */
package ru.norlemex.android.fragments.list.goods;

import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsTyreListAdapter;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdTyreModel;
import ru.norlemex.android.models.view.AdViewModel;

public class MyTyreAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "MyTyreAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_tyre_my);
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        // Saved state is not read here, so the adapter starts empty even after recreation.
        List<AdTyreModel> adsList = new ArrayList<>();
        mAdsAdapter = new AdsTyreListAdapter(adsList);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement je) {
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        return new AdTyreModel(je.getAsJsonObject());
    }
}
