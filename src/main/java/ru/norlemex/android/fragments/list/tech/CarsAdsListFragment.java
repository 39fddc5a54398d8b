/*
 * Lists ads as AdCarModel items in an AdsCarsListAdapter stored in the inherited mAdsAdapter.
 * After recreation the list is restored from the saved JSON. The title follows the inherited
 * mSearchMode: seller name, own ads, or general search.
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

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsCarsListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdCarModel;
import ru.norlemex.android.models.view.AdViewModel;

public class CarsAdsListFragment extends BaseAdsListFragment {
    public final static String TAG = "CarsAdsListFragment";


    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
        // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        return new AdCarModel(jsonElement.getAsJsonObject());
    }

    @Override
    protected CharSequence getActionBarTitle() {
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams adsParams = JrApiParams.getInstance(mSearchMode);
            String sellerName = adsParams.getSellerInfo() != null ? adsParams.getSellerInfo().getName() : null;
            // Logs the seller name, which is null when this mode's params hold no seller info.
            DLog.d(LOG_TAG, "sellerName " + sellerName);
            return sellerName;
        }
        // Outside seller mode, own-ads mode picks ads_car_my and every other mode picks ads_car.
        return getString(Search.isOwnAdsMode(mSearchMode)
                ? R.string.ads_car_my
                : R.string.ads_car);
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
        List<AdCarModel> list = null;
        if (savedInstanceState != null) {// не создавать модели и не восстанавливать св-ва если новый фрагмент
            String json = getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken keeps the List<AdCarModel> element type at runtime so Gson builds
                // AdCarModel objects.
                Type listType = new TypeToken<List<AdCarModel>>() {} .getType();
                list = new Gson().fromJson(json, listType);
            }
        }
        // Guarantees a non-null list when there is no saved state, the saved JSON is empty, or
        // Gson yields null.
        if (list == null) list = new ArrayList<>();
        mAdsAdapter = new AdsCarsListAdapter(list);
    }
}
