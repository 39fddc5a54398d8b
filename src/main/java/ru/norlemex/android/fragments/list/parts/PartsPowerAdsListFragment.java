/*
 * Lists ads as AdPartsPowerModel items. Each JSON element becomes one model, and the models feed
 * an AdsPartsPowerListAdapter stored in the inherited mAdsAdapter. The action bar title depends on
 * the inherited mSearchMode.
 */
package ru.norlemex.android.fragments.list.parts;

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
import ru.norlemex.android.adapters.AdsPartsPowerListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdPartsPowerModel;
import ru.norlemex.android.models.view.AdViewModel;

public class PartsPowerAdsListFragment extends BaseAdsListFragment {

    public static PartsPowerAdsListFragment newInstance() {
        PartsPowerAdsListFragment fragment = new PartsPowerAdsListFragment();
        return fragment;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // In seller mode the title is the seller's name from this mode's JrApiParams, or null when
        // no seller info is held. Otherwise own-ads mode picks ads_parts_power_my and any other
        // mode picks ads_parts_power.
        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams adsParams = JrApiParams.getInstance(mSearchMode);
            return adsParams.getSellerInfo() != null ? adsParams.getSellerInfo().getName() : null;
        } else {
            return getString(Search.isOwnAdsMode(mSearchMode)
                    ? R.string.ads_parts_power_my
                    : R.string.ads_parts_power);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass and adds no setup of its own.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
        // Each element must be a JSON object, since Gson's getAsJsonObject throws
        // IllegalStateException for any other kind of element.
        return new AdPartsPowerModel(jsonElement.getAsJsonObject());
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
        // On a restore, the models are rebuilt from the JSON returned by getSavedJsonAdsList. A
        // fresh fragment starts empty.
        List<AdPartsPowerModel> list = null;
        if (savedInstanceState != null) {// не создавать модели и не восстанавливать св-ва если новый фрагмент
            String json = getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which Gson needs to build AdPartsPowerModel items instead of plain maps.
                Type listType = new TypeToken<List<AdPartsPowerModel>>() {} .getType();
                list = new Gson().fromJson(json, listType);
            }
        }
        // Covers a fresh fragment, an empty saved string and a Gson null result alike, so the
        // adapter always receives a list.
        if (list == null) list = new ArrayList<AdPartsPowerModel>();
        mAdsAdapter = new AdsPartsPowerListAdapter(list);
    }
}
