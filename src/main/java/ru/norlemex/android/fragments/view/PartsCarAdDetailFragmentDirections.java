/*
 * Static factories for the two navigation actions out of the car-parts detail screen; each carries
 * only an action id and no arguments.
 */
package ru.norlemex.android.fragments.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class PartsCarAdDetailFragmentDirections {
  /**
   * Private, so the class is reached only through its static methods.
   */
  private PartsCarAdDetailFragmentDirections() {
  }

  public static NavDirections actionDetailToSave() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_save);
  }

  public static NavDirections actionDetailToSearchPartsCar() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_search_parts_car);
  }
}
