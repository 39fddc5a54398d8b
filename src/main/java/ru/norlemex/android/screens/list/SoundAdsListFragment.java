/*
 * Fits the sound ad type into BaseAdsListFragment. It picks the title from the search mode,
 * creates an empty AdsSoundListAdapter, and after recreation refills it from the ads JSON kept in
 * the view model.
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
import ru.norlemex.android.adapters.AdsSoundListAdapter;
import ru.norlemex.android.adapters.json.ClassTypeAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemSoundModel;

public class SoundAdsListFragment extends BaseAdsListFragment<AdModel<ItemSoundModel>, ListItemAdBinding> {

    public static final String TAG = "SoundAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            // Seller mode takes the title from the seller's name and gives null when JrApiParams
            // holds no seller info; other modes pick the "my ads" or general string.
            return jrApiParams.getSellerInfo() != null ? jrApiParams.getSellerInfo().getName() : null;
        } else {
            return Search.isMyAdsMode(mSearchMode) ? getString(R.string.ads_sound_my) : getString(R.string.ads_sound);
        }
    }

    @Override
    protected void createListAdapter() {
        // Empty at creation; rows come from later pages or from restoreListAdapter.
        mAdsAdapter = new AdsSoundListAdapter(new ArrayList<>());
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        // A fresh start (null saved state), a missing view model, or a null or empty saved string
        // leaves the adapter empty.
        if (savedInstanceState != null && viewModel != null) {
            String json = viewModel.getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken carries the full generic type, so each element becomes an
                // AdModel<ItemSoundModel>.
                Type listType = new TypeToken<List<AdModel<ItemSoundModel>>>() {
                }.getType();
                // ClassTypeAdapter is needed for fields of type Class, which Gson rejects by
                // default.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(
                                Class.class, new ClassTypeAdapter()).create();
                List<AdModel<ItemSoundModel>> list = gson.fromJson(json, listType);
                mAdsAdapter.addAll(list);
            }
        }
    }
}
