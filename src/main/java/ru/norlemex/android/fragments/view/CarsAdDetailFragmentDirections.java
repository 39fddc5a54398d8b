/*
 * Holds the navigation directions for the car ad detail screen; each of its two actions takes no
 * arguments, one going to the save screen and the other to car search.
 */
package ru.norlemex.android.fragments.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class CarsAdDetailFragmentDirections {
    private CarsAdDetailFragmentDirections() {}

    @NonNull
    public static NavDirections actionDetailToSave() {
        return new ActionOnlyNavDirections(R.id.action_detail_to_save);
    }

    @NonNull
    public static NavDirections actionDetailToSearchCars() {
        return new ActionOnlyNavDirections(R.id.action_detail_to_search_cars);
    }
}
