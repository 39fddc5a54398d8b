/*
 * Lists the user's own ads as AdPowerModel items under the fixed title ads_power_my. Saved state
 * is never read, so each AdsPowerListAdapter it builds starts from an empty list.
 */
package ru.norlemex.android.fragments.list.tech;

import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPowerListAdapter;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdPowerModel;
import ru.norlemex.android.models.view.AdViewModel;

public class MyPowerAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "MyPowerAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_power_my);
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        // savedInstanceState is ignored, so a recreated fragment also starts with no items.
        List<AdPowerModel> list = new ArrayList<>();
        mAdsAdapter = new AdsPowerListAdapter(list);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
        // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        return new AdPowerModel(jsonElement.getAsJsonObject());
    }
}
