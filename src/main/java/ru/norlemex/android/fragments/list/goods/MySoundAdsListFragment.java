/*
 * Sound-ads list built on BaseAdsListFragment with the R.string.ads_sound_my title.
 * createListAdapter supplies an AdsSoundListAdapter, and createAdModel turns each JSON element
 * into an AdSoundModel.
 */
package ru.norlemex.android.fragments.list.goods;

import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsSoundListAdapter;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdSoundModel;
import ru.norlemex.android.models.view.AdViewModel;

public class MySoundAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "MySoundAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_sound_my);
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        // Saved state is not read here, so the adapter starts empty even after recreation.
        List<AdSoundModel> adsList = new ArrayList<>();
        mAdsAdapter = new AdsSoundListAdapter(adsList);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement je) {
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        return new AdSoundModel(je.getAsJsonObject());
    }
}
