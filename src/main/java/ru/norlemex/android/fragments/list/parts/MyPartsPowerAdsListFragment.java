/*
 * Titles a list of the user's power-parts ads. createAdModel returns null for every element, and
 * createListAdapter assigns no adapter.
 */
package ru.norlemex.android.fragments.list.parts;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import ru.norlemex.android.R;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdViewModel;

public class MyPartsPowerAdsListFragment extends BaseAdsListFragment {

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_parts_power_my);
    }

    /**
     * The fragment is created with no arguments bundle.
     */
    public static MyPartsPowerAdsListFragment newInstance() {
        MyPartsPowerAdsListFragment fragment = new MyPartsPowerAdsListFragment();

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected AdViewModel createAdModel(JsonElement element) {
        return null;
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
    }
}
