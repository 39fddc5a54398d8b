/*
 * Static factories for four navigation actions, each returning a new ActionOnlyNavDirections that
 * holds only an action id and no arguments.
 */
package ru.norlemex.android.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SaveListFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static methods.
   */
  private SaveListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionListToSaveWater() {
    return new ActionOnlyNavDirections(R.id.action_list_to_save_water);
  }

  @NonNull
  public static NavDirections actionListToSavePartsWater() {
    return new ActionOnlyNavDirections(R.id.action_list_to_save_parts_water);
  }

  @NonNull
  public static NavDirections actionListToDetailWater() {
    return new ActionOnlyNavDirections(R.id.action_list_to_detail_water);
  }

  @NonNull
  public static NavDirections actionListToDetailPartsWater() {
    return new ActionOnlyNavDirections(R.id.action_list_to_detail_parts_water);
  }
}
