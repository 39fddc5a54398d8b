/*
 * Wraps the single action from the save screen to the save-success screen in argument-free
 * NavDirections.
 */
package ru.norlemex.android.fragments.save;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SaveCarsFragmentDirections {
  private SaveCarsFragmentDirections() {
  }

  public static NavDirections actionSaveToAftersave() {
    return new ActionOnlyNavDirections(R.id.action_save_to_aftersave);
  }
}
