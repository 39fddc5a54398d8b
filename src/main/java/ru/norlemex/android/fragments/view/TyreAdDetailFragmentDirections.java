/*
 * Static factories for two navigation actions, each returning an ActionOnlyNavDirections that
 * holds only an action id; the save id matches the other detail directions classes.
 */
package ru.norlemex.android.fragments.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class TyreAdDetailFragmentDirections {
  private TyreAdDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDetailToSearchTyre() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_search_tyre);
  }

  @NonNull
  public static NavDirections actionDetailToSave() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_save);
  }
}
