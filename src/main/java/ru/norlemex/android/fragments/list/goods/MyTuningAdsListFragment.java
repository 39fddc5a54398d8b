/*
 * Tuning-ads list built on BaseAdsListFragment with the R.string.ads_tuning_my title.
 * createListAdapter supplies an AdsTuningListAdapter, and createAdModel turns each JSON element
 * into an AdTuningModel.
 */
package ru.norlemex.android.fragments.list.goods;

import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsTuningListAdapter;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdTuningModel;
import ru.norlemex.android.models.view.AdViewModel;

public class MyTuningAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "MyTuningAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_tuning_my);
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        // Saved state is not read here, so the adapter starts empty even after recreation.
        List<AdTuningModel> adsList = new ArrayList<>();
        mAdsAdapter = new AdsTuningListAdapter(adsList);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement je) {
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        return new AdTuningModel(je.getAsJsonObject());
    }
}
