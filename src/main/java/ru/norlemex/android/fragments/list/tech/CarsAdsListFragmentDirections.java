/*
 * Holds static factories for this list's two navigation actions, action_search_to_extra_filter and
 * action_search_to_detail. Each returns an argument-free ActionOnlyNavDirections, and instances
 * cannot be created.
 */
package ru.norlemex.android.fragments.list.tech;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class CarsAdsListFragmentDirections {
    private CarsAdsListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSearchToExtraFilter() {
        return new ActionOnlyNavDirections(R.id.action_search_to_extra_filter);
    }

    @NonNull
    public static NavDirections actionSearchToDetail() {
        return new ActionOnlyNavDirections(R.id.action_search_to_detail);
    }
}
