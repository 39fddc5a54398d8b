/*
 * Shows water-vehicle ads on the shared ads list fragment; here only the action bar title is
 * filled in.
 */
package ru.norlemex.android.screens.list;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.item.ItemWaterModel;

public class WaterAdsListFragment extends BaseAdsListFragment<AdGenericWithPhotoI<ItemWaterModel>, ViewBinding> {

    public static final String TAG = WaterAdsListFragment.class.getSimpleName();

    @Override
    protected CharSequence getActionBarTitle() {
        // The own-ads caption is used in my-ads mode, and the search caption in every other mode.
        return Search.isMyAdsMode(mSearchMode) ? "Моя водная техника" : "Поиск водной техники";
    }

    @Override
    protected void createListAdapter() {
        new ArrayList<>();
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {

    }


}
