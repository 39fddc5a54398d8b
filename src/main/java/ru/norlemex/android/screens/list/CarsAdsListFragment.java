/*
 * Lists car ads, choosing the title from the search mode, and refills the adapter from JSON kept
 * in the view model after the fragment is recreated. createListAdapter starts with an empty list.
 * restoreListAdapter then adds the cached ads, but only when there is saved state, a view model
 * and non-empty JSON.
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
import ru.norlemex.android.adapters.AdsCarsListAdapter;
import ru.norlemex.android.adapters.json.ClassTypeAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.braremex.utils.DLog;

public class CarsAdsListFragment extends BaseAdsListFragment<AdModel<ItemCarModel>, ListItemAdBinding> {

    public static final String TAG = "CarsAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        // Seller mode shows the seller's name, or null when the params hold no seller info.
        // Otherwise the title is the "my ads" or general car-ads string.
        if (Search.isSellerAdsMode(mSearchMode)) {
            String title = null;
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            if (apiParams.getSellerInfo() != null) {
                title = apiParams.getSellerInfo().getName();
            }
            DLog.d(LOG_TAG, "sellerName " + title);
            return title;
        }
        return getString(Search.isMyAdsMode(mSearchMode) ? R.string.ads_car_my : R.string.ads_car);
    }

    @Override
    protected void createListAdapter() {
        mAdsAdapter = new AdsCarsListAdapter(new ArrayList<>());
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "restoreListAdapter");
        // Runs only on recreation. A first launch has no savedInstanceState, so nothing is
        // restored.
        if (savedInstanceState != null) {
            if (viewModel != null) {
                String json = viewModel.getSavedJsonAdsList();
                if (!TextUtils.isEmpty(json)) {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // AdModel<ItemCarModel> objects instead of plain maps.
                    Type listType = new TypeToken<List<AdModel<ItemCarModel>>>() {
                    }.getType();
                    // ClassTypeAdapter is registered for Class values, so Gson uses it to read any
                    // Class-typed fields in the cached JSON.
                    Gson gson = new GsonBuilder().registerTypeAdapter(Class.class, new ClassTypeAdapter()).create();
                    List<AdModel<ItemCarModel>> cached = gson.fromJson(json, listType);
                    mAdsAdapter.addAll(cached);
                }
            }
        }
    }
}
