/*
 * Builds NavDirections for the navigation actions that leave the save-success screen: seven lead
 * to search screens for different sections and one leads to ad detail. Each method wraps a single
 * action id in ActionOnlyNavDirections, so no arguments travel with the action. The private
 * constructor limits the class to its static factories.
 */
package ru.norlemex.android.fragments.save;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SaveAdSuccessFragmentDirections {
  private SaveAdSuccessFragmentDirections() {
  }

  public static NavDirections actionAftersaveToSearchCars() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_cars);
  }

  public static NavDirections actionAftersaveToSearchPartsCar() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_parts_car);
  }

  public static NavDirections actionAftersaveToSearchPower() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_power);
  }

  public static NavDirections actionAftersaveToSearchPartsPower() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_parts_power);
  }

  public static NavDirections actionAftersaveToSearchTuning() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_tuning);
  }

  public static NavDirections actionAftersaveToSearchSound() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_sound);
  }

  public static NavDirections actionAftersaveToSearchTyre() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_search_tyre);
  }

  /**
   * The returned directions carry an empty argument bundle, so any ad id must reach the detail
   * screen some other way.
   */
  public static NavDirections actionAftersaveToDetail() {
    return new ActionOnlyNavDirections(R.id.action_aftersave_to_detail);
  }
}
