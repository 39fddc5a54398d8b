/*
 * Tuning-ads list on BaseAdsListFragment whose title follows mSearchMode. createListAdapter can
 * restore rows saved as JSON, and createAdModel maps each JSON element to an AdTuningModel.
 */
package ru.norlemex.android.fragments.list.goods;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsTuningListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdTuningModel;
import ru.norlemex.android.models.view.AdViewModel;

public class TuningAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "TuningAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            // Seller mode shows the seller's name from the JrApiParams for this mode, or null when
            // no seller info is set.
            return apiParams.getSellerInfo() != null ? apiParams.getSellerInfo().getName() : null;
        } else {
            return getString(Search.isOwnAdsMode(mSearchMode) ? R.string.ads_tuning_my : R.string.ads_tuning);
        }
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        List<AdTuningModel> adsList = null;
        // Restoring needs both a saved-state bundle and a non-empty string from
        // getSavedJsonAdsList, so a fresh start never reads saved JSON.
        if (savedInstanceState != null) {
            String adsJsonArray = getSavedJsonAdsList();
            if (!TextUtils.isEmpty(adsJsonArray)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AdTuningModel items rather than generic maps.
                Type collectionType = new TypeToken<List<AdTuningModel>>() {
                }.getType();

                adsList = new Gson().fromJson(adsJsonArray, collectionType);
            }
        }
        // Falls back to an empty list when nothing was restored or Gson returned null.
        if (adsList == null) {
            adsList = new ArrayList<AdTuningModel>();
        }
        mAdsAdapter = new AdsTuningListAdapter(adsList);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement je) {
        return new AdTuningModel(je.getAsJsonObject());
    }
}
