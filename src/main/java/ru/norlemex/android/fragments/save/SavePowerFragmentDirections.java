/*
 * Navigation helper that cannot be instantiated; its single factory returns an argument-less
 * direction for the save-to-aftersave action.
 */
package ru.norlemex.android.fragments.save;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SavePowerFragmentDirections {
  private SavePowerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSaveToAftersave() {
    return new ActionOnlyNavDirections(R.id.action_save_to_aftersave);
  }
}
