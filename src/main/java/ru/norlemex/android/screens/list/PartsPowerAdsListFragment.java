/*
 * Fits the parts-power ad type into BaseAdsListFragment. It picks the action bar title from the
 * search mode, creates an empty AdsPartsPowerListAdapter, and after recreation refills that
 * adapter from the JSON list the view model saved.
 */
package ru.norlemex.android.screens.list;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsPowerListAdapter;
import ru.norlemex.android.adapters.json.ClassTypeAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPartsPowerModel;

public class PartsPowerAdsListFragment extends BaseAdsListFragment<AdModel<ItemPartsPowerModel>, ListItemAdBinding> {
    public PartsPowerAdsListFragment() {
        // Required empty public constructor
    }

    public static PartsPowerAdsListFragment newInstance() {
        return new PartsPowerAdsListFragment();
    }

    @Override
    protected CharSequence getActionBarTitle() {
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            // In seller mode the title is the seller's name, or null when JrApiParams has no
            // seller info; otherwise it is the "my ads" or general string.
            return jrApiParams.getSellerInfo() != null ? jrApiParams.getSellerInfo().getName() : null;
        } else {
            return Search.isMyAdsMode(mSearchMode) ? getString(R.string.ads_parts_power_my) : getString(R.string.ads_parts_power);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createListAdapter() {
        // Starts empty; rows are added later by the base class or by restoreListAdapter.
        mAdsAdapter = new AdsPartsPowerListAdapter(new ArrayList<>());
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        // Restores only when there is saved state and a view model; a null or empty JSON string
        // leaves the adapter empty.
        if (savedInstanceState != null && viewModel != null) {
            String json = viewModel.getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // AdModel<ItemPartsPowerModel> objects instead of plain maps.
                Type listType = new TypeToken<List<AdModel<ItemPartsPowerModel>>>() {
                }.getType();
                // ClassTypeAdapter lets Gson read fields of type Class, which it refuses to handle
                // by default.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(
                                Class.class, new ClassTypeAdapter()).create();
                List<AdModel<ItemPartsPowerModel>> list = gson.fromJson(json, listType);
                mAdsAdapter.addAll(list);
            }
        }
    }
}
