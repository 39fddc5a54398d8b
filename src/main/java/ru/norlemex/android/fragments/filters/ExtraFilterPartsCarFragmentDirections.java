/*
 * Holds the single navigation action from this filter screen to search as an
 * ActionOnlyNavDirections with no arguments. The class cannot be instantiated.
 */
package ru.norlemex.android.fragments.filters;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class ExtraFilterPartsCarFragmentDirections {
  private ExtraFilterPartsCarFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionExtraFilterToSearch() {
    return new ActionOnlyNavDirections(R.id.action_extra_filter_to_search);
  }
}
