/*
 * Tyre-ads list on BaseAdsListFragment whose title follows mSearchMode. createListAdapter can
 * rebuild the adapter from rows saved as JSON, and createAdModel maps each JSON element to an
 * AdTyreModel. Clicks go to the base handler first.
 */
package ru.norlemex.android.fragments.list.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsTyreListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdTyreModel;
import ru.norlemex.android.models.view.AdViewModel;

public class TyreAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "TyreAdsListFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the base view unchanged.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    protected AdViewModel createAdModel(JsonElement je) {
        return new AdTyreModel(je.getAsJsonObject());
    }

    @Override
    protected CharSequence getActionBarTitle() {
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            // Seller mode shows the seller's name from the JrApiParams for this mode, or null when
            // no seller info is set; otherwise the own-ads or general tyre title is used.
            return apiParams.getSellerInfo() != null ? apiParams.getSellerInfo().getName() : null;
        } else {
            return getString(Search.isOwnAdsMode(mSearchMode) ? R.string.ads_tyre_my : R.string.ads_tyre);
        }
    }

    @Override
    protected void createListAdapter(Bundle savedInstanceState) {
        List<AdTyreModel> adsList = null;
        // Restoring needs both a saved-state bundle and a non-empty string from
        // getSavedJsonAdsList, so a fresh start never reads saved JSON.
        if (savedInstanceState != null) {
            String adsJsonArray = getSavedJsonAdsList();
            if (!TextUtils.isEmpty(adsJsonArray)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AdTyreModel items rather than generic maps.
                Type collectionType = new TypeToken<List<AdTyreModel>>() {
                }.getType();

                adsList = new Gson().fromJson(adsJsonArray, collectionType);
            }
        }
        // Falls back to an empty list when nothing was restored or Gson returned null, so the
        // adapter never wraps null.
        if (adsList == null) {
            adsList = new ArrayList<AdTyreModel>();
        }
        mAdsAdapter = new AdsTyreListAdapter(adsList);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first for every view, btnFilter included.
        super.onClick(v);
        if (v.getId() == R.id.btnFilter) {
            Bundle b = new Bundle();
            b.putString("argument_section", mSection);
            b.putString("argument_search_mode", mSearchMode);
        }
    }
}
