/*
 * Shows tyre ads on top of the shared ads list fragment. The action bar title depends on the
 * current search mode. The list adapter starts empty, and when the screen is recreated it is
 * refilled from a JSON copy of the ads kept in the view model. Gson turns that JSON back into
 * typed ad models.
 */
package ru.norlemex.android.screens.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsTyreListAdapter;
import ru.norlemex.android.adapters.json.ClassTypeAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemTyreModel;

public class TyreAdsListFragment extends BaseAdsListFragment<AdModel<ItemTyreModel>, ListItemAdBinding> {

    public static final String TAG = TyreAdsListFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // In seller-ads mode the title is the seller's name, or null when the API params carry no
        // seller info.
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            return params.getSellerInfo() != null ? params.getSellerInfo().getName() : null;
        } else {
            // In every other mode the title is a string resource: the "my tyres" caption in my-ads
            // mode, the general tyre caption otherwise.
            return getString(Search.isMyAdsMode(mSearchMode) ? R.string.ads_tyre_my : R.string.ads_tyre);
        }
    }

    @Override
    protected void createListAdapter() {
        mAdsAdapter = new AdsTyreListAdapter(new ArrayList<>());
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        // Restores only when state is being recreated and a view model exists; a missing or empty
        // JSON string leaves the adapter as createListAdapter made it.
        if (savedInstanceState != null && viewModel != null) {
            String jsonAdList = viewModel.getSavedJsonAdsList();
            if (!TextUtils.isEmpty(jsonAdList)) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // AdModel<ItemTyreModel> items instead of untyped maps.
                Type listType = new TypeToken<List<AdModel<ItemTyreModel>>>() {}.getType();
                // Values declared as Class are read through ClassTypeAdapter.
                Gson gson = new GsonBuilder().registerTypeAdapter(Class.class, new ClassTypeAdapter()).create();
                List<AdModel<ItemTyreModel>> adList = gson.fromJson(jsonAdList, listType);
                // mAdsAdapter must already be set by createListAdapter, or this call throws a
                // NullPointerException.
                mAdsAdapter.addAll(adList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnFilter) {
            Bundle params = new Bundle();
            params.putString("argument_section", section);
            params.putString("argument_search_mode", mSearchMode);
        }
    }

}
