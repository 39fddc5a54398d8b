/*
 * Navigation factory for the parts search tab, offering two of the same category-to-detail action
 * ids that the full tab uses. Each method wraps the id in an ActionOnlyNavDirections with no
 * arguments.
 */
package ru.norlemex.android;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class TabSearchPartsDirections {
  private TabSearchPartsDirections() {
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailPartsCar() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_parts_car);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailPartsCarOem() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_parts_car_oem);
  }
}
