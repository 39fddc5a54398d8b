/*
 * Static factories for two navigation action ids; each returns an ActionOnlyNavDirections with no
 * arguments.
 */
package ru.norlemex.android.fragments.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class TuningAdDetailFragmentDirections {
  /**
   * The private constructor leaves only the static methods usable.
   */
  private TuningAdDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDetailToSearchTuning() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_search_tuning);
  }

  @NonNull
  public static NavDirections actionDetailToSave() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_save);
  }
}
