/*
 * Static factories for the save and power-search navigation actions; each carries only an action
 * id.
 */
package ru.norlemex.android.fragments.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class PowerAdDetailFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private PowerAdDetailFragmentDirections() {
  }

  public static NavDirections actionDetailToSave() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_save);
  }

  public static NavDirections actionDetailToSearchPower() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_search_power);
  }
}
