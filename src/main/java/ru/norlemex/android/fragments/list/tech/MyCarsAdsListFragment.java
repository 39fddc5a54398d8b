/*
 * Lists the user's own car ads under the fixed title ads_car_my. Unlike CarsAdsListFragment it
 * never reads saved state, so each adapter it builds starts from an empty AdCarModel list.
 */
package ru.norlemex.android.fragments.list.tech;

import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsCarsListAdapter;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdCarModel;
import ru.norlemex.android.models.view.AdViewModel;

public class MyCarsAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "MyCarsAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_car_my);
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        // savedInstanceState is ignored, so a recreated fragment also starts from an empty list.
        List<AdCarModel> list = new ArrayList<>();
        mAdsAdapter = new AdsCarsListAdapter(list);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
            // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
            return new AdCarModel(jsonElement.getAsJsonObject());
    }
}
