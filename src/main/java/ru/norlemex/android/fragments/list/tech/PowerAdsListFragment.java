/*
 * Lists ads as AdPowerModel items in an AdsPowerListAdapter stored in the inherited mAdsAdapter.
 * After recreation the list is restored from the saved JSON. The action bar title depends on the
 * inherited mSearchMode.
 */
package ru.norlemex.android.fragments.list.tech;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPowerListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdPowerModel;
import ru.norlemex.android.models.view.AdViewModel;

public class PowerAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "PowerAdsListFragment";

    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
        // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        return new AdPowerModel(jsonElement.getAsJsonObject());
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // In seller mode the title is the seller's name from this mode's JrApiParams, or null
        // without seller info. Own-ads mode picks ads_power_my and any other mode picks ads_power.
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams adsParams = JrApiParams.getInstance(mSearchMode);
            return adsParams.getSellerInfo() != null ? adsParams.getSellerInfo().getName() : null;
        } else {
            return getString(Search.isOwnAdsMode(mSearchMode)
                    ? R.string.ads_power_my
                    : R.string.ads_power);
        }
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
        List<AdPowerModel> list = null;
        // Only a recreated fragment looks for saved JSON. A fresh one skips straight to the empty
        // list below.
        if (savedInstanceState != null) {// не создавать модели и не восстанавливать св-ва если новый фрагмент
            String json = getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken carries List<AdPowerModel> into runtime, so Gson builds
                // AdPowerModel objects instead of plain maps.
                Type listType = new TypeToken<List<AdPowerModel>>() {
                }.getType();
                list = new Gson().fromJson(json, listType);
            }
        }
        // Ensures the adapter receives a list even when nothing was saved or Gson returns null.
        if (list == null) list = new ArrayList<>();
        mAdsAdapter = new AdsPowerListAdapter(list);
    }
}
