/*
 * Navigation directions for this screen; actionSaveToAftersave returns argument-less NavDirections
 * for the save-to-aftersave action.
 */
package ru.norlemex.android.fragments.save;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SaveSoundFragmentDirections {
  private SaveSoundFragmentDirections() {
  }

  public static NavDirections actionSaveToAftersave() {
    return new ActionOnlyNavDirections(R.id.action_save_to_aftersave);
  }
}
