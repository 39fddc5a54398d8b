/*
 * Gives named factory methods for the navigation actions that lead from the categories screen to
 * each detail screen of the full search tab. Each method wraps one navigation action id in an
 * ActionOnlyNavDirections, which carries no arguments, so the destination gets an empty argument
 * bundle. The private constructor means only the static methods are used.
 */
package ru.norlemex.android;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class TabSearchFullDirections {
  private TabSearchFullDirections() {
  }

  /**
   * Returns a new directions object on each call; passing it to NavController.navigate needs the
   * action id to exist in the current navigation graph.
   */
  @NonNull
  public static NavDirections actionCategoriesToDetailCars() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_cars);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailPartsCar() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_parts_car);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailPartsCarOem() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_parts_car_oem);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailPower() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_power);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailPartsPower() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_parts_power);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailTuning() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_tuning);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailSound() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_sound);
  }

  @NonNull
  public static NavDirections actionCategoriesToDetailTyre() {
    return new ActionOnlyNavDirections(R.id.action_categories_to_detail_tyre);
  }
}
