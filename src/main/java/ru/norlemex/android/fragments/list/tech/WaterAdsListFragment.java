/*
 * Lists ads as AdWaterModel items in an AdsWaterListAdapter that always starts from an empty list.
 * The title comes from two hard-coded Russian literals rather than string resources. There is no
 * seller-mode branch, so every mode other than own ads gets the search title.
 */
package ru.norlemex.android.fragments.list.tech;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.adapters.AdsWaterListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdViewModel;
import ru.norlemex.android.models.view.AdWaterModel;

public class WaterAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "WaterAdsListFragment";

    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
        return new AdWaterModel(jsonElement.getAsJsonObject());
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return Search.isOwnAdsMode(mSearchMode)
                ? "Моя водная техника"
                : "Поиск водной техники";
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is not read, so a recreated fragment also starts with no items.
        List<AdWaterModel> list = new ArrayList<>();
        mAdsAdapter = new AdsWaterListAdapter(list);
    }
}
