/*
 * Static factories for navigation actions: each method wraps a navigation action id in an
 * ActionOnlyNavDirections, which carries no arguments, and the private constructor prevents
 * instantiation.
 */
package ru.norlemex.android.fragments.list.goods;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class TyreAdsListFragmentDirections {
    private TyreAdsListFragmentDirections() {
    }

    public static NavDirections actionSearchToExtraFilter() {
        return new ActionOnlyNavDirections(R.id.action_search_to_extra_filter);
    }

    public static NavDirections actionSearchToDetail() {
        return new ActionOnlyNavDirections(R.id.action_search_to_detail);
    }
}
