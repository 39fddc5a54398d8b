/*
 * Provides argument-free NavDirections for the actions leaving the drafts screen: seven to save
 * screens and seven to detail screens, one each per ad section. Each factory only wraps an action
 * id in ActionOnlyNavDirections, so a destination that needs the draft id, section or JSON must
 * get them another way. DraftsFragment.onItemClick navigates by raw action id with its own Bundle
 * instead.
 */
package ru.norlemex.android.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class DraftsFragmentDirections {
  /**
   * The private constructor blocks instantiation, leaving only the static factories.
   */
  private DraftsFragmentDirections() {
  }

  /**
   * The save actions use the same ids DraftsFragment.onItemClick picks per section, e.g. "cars"
   * leads to action_drafts_to_save_cars.
   */
  @NonNull
  public static NavDirections actionDraftsToSaveCars() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_cars);
  }

  @NonNull
  public static NavDirections actionDraftsToSavePartsCar() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_parts_car);
  }

  @NonNull
  public static NavDirections actionDraftsToSavePower() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_power);
  }

  @NonNull
  public static NavDirections actionDraftsToSavePartsPower() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_parts_power);
  }

  @NonNull
  public static NavDirections actionDraftsToSaveTuning() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_tuning);
  }

  @NonNull
  public static NavDirections actionDraftsToSaveSound() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_sound);
  }

  @NonNull
  public static NavDirections actionDraftsToSaveTyre() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_save_tyre);
  }

  /**
   * The detail actions match the save group one for one by section: cars, car parts, power, power
   * parts, tuning, sound and tyre.
   */
  @NonNull
  public static NavDirections actionDraftsToDetailCars() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_cars);
  }

  @NonNull
  public static NavDirections actionDraftsToDetailPartsCar() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_parts_car);
  }

  @NonNull
  public static NavDirections actionDraftsToDetailPower() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_power);
  }

  @NonNull
  public static NavDirections actionDraftsToDetailPartsPower() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_parts_power);
  }

  @NonNull
  public static NavDirections actionDraftsToDetailTuning() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_tuning);
  }

  @NonNull
  public static NavDirections actionDraftsToDetailSound() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_sound);
  }

  @NonNull
  public static NavDirections actionDraftsToDetailTyre() {
    return new ActionOnlyNavDirections(R.id.action_drafts_to_detail_tyre);
  }
}
