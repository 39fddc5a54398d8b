/*
 * Static factory for the single navigation action to the save destination, carrying no arguments;
 * the class cannot be instantiated.
 */
package ru.norlemex.android.fragments.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class PartsPowerAdDetailFragmentDirections {
  private PartsPowerAdDetailFragmentDirections() {
  }

  public static NavDirections actionDetailToSave() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_save);
  }
}
