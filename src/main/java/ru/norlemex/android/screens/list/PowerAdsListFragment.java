/*
 * Fits the power ad type into BaseAdsListFragment. It picks the action bar title from the search
 * mode, creates an empty AdsPowerListAdapter, and after recreation refills it from the ads JSON
 * the view model saved.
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
import ru.norlemex.android.adapters.AdsPowerListAdapter;
import ru.norlemex.android.adapters.json.ClassTypeAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPowerModel;

public class PowerAdsListFragment extends BaseAdsListFragment<AdModel<ItemPowerModel>, ListItemAdBinding> {

    public static final String TAG = "PowerAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            // A seller's ad list is titled with the seller's name, or null without seller info;
            // otherwise the title is the "my ads" string or the general one.
            return jrApiParams.getSellerInfo() != null ? jrApiParams.getSellerInfo().getName() : null;
        } else {
            return Search.isMyAdsMode(mSearchMode) ? getString(R.string.ads_power_my) : getString(R.string.ads_power);
        }
    }

    @Override
    protected void createListAdapter() {
        // Starts with no rows; later pages or restoreListAdapter fill it.
        mAdsAdapter = new AdsPowerListAdapter(new ArrayList<>());
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        // Nothing is restored without saved state and a view model, or when the saved string is
        // null or empty.
        if (savedInstanceState != null && viewModel != null) {
            String json = viewModel.getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken keeps the generic element type AdModel<ItemPowerModel>, which a
                // plain Class literal would lose.
                Type listType = new TypeToken<List<AdModel<ItemPowerModel>>>() {
                }.getType();
                // Registers ClassTypeAdapter so fields of type Class can be read back; Gson has no
                // built-in support for them.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(
                                Class.class, new ClassTypeAdapter()).create();
                List<AdModel<ItemPowerModel>> list = gson.fromJson(json, listType);
                mAdsAdapter.addAll(list);
            }
        }
    }
}
