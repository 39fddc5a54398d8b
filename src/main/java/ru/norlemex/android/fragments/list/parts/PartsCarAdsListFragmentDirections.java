/*
 * Static factories for the navigation actions that leave the car-parts list. Each wraps one action
 * id in an ActionOnlyNavDirections that carries no arguments, for use with NavController.navigate.
 */
package ru.norlemex.android.fragments.list.parts;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class PartsCarAdsListFragmentDirections {
  /**
   * The private constructor means only the static factories are used.
   */
  private PartsCarAdsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSearchToDetail() {
    return new ActionOnlyNavDirections(R.id.action_search_to_detail);
  }

  @NonNull
  public static NavDirections actionSearchToExtraFilter() {
    return new ActionOnlyNavDirections(R.id.action_search_to_extra_filter);
  }
}
