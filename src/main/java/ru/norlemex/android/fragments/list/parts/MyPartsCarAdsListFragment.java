/*
 * Shows the current user's car-parts ads in the shared ads list by overriding the
 * BaseAdsListFragment hooks. The hooks supply the title, an adapter over an empty AdPartsCarModel
 * list, and a factory that turns each JSON element of a response into an AdPartsCarModel.
 */
package ru.norlemex.android.fragments.list.parts;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsCarListAdapter;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdPartsCarModel;
import ru.norlemex.android.models.view.AdViewModel;

public class MyPartsCarAdsListFragment extends BaseAdsListFragment {
    public static final String TAG = "MyPartsCarAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_parts_auto_my);
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
        // The list starts empty on every creation. Unlike PartsCarAdsListFragment, no saved JSON
        // list is restored from savedInstanceState.
        List<AdPartsCarModel> ads = new ArrayList<>();

        mAdsAdapter = new AdsPartsCarListAdapter(ads);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        return new AdPartsCarModel(element.getAsJsonObject());
    }

}
