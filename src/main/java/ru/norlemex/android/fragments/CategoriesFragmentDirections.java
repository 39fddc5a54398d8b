/*
 * Wraps two navigation action ids from the categories screen, water search and water parts search,
 * as argument-free NavDirections; the private constructor leaves it a holder of static factories
 * only.
 */
package ru.norlemex.android.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class CategoriesFragmentDirections {
  private CategoriesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCategoriesToSearchWater() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_search_water);
  }

  @NonNull
  public static NavDirections actionCategoriesToSearchPartsWater() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_search_parts_water);
  }
}
