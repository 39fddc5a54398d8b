/*
 * Offers a single no-argument navigation action that leaves the vehicle-part save screen for the
 * screen that follows saving.
 */
package ru.norlemex.android.fragments.save;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

@SuppressWarnings("unchecked")
public class SavePartsPowerFragmentDirections {
  private SavePartsPowerFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSaveToAftersave() {
    return new ActionOnlyNavDirections(R.id.action_save_to_aftersave);
  }
}
