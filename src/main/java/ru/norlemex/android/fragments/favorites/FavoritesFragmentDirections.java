/*
 * Static factories each return argument-free NavDirections that wrap one navigation action id,
 * leading from the favorites screen to one of seven detail screens. The result is the form
 * NavController.navigate accepts.
 */
package ru.norlemex.android.fragments.favorites;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class FavoritesFragmentDirections {
    /**
     * A private constructor: the class holds only static factories and is never instantiated.
     */
    private FavoritesFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailCars() {
        // ActionOnlyNavDirections carries an empty argument bundle, so the destination receives
        // only the action id.
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_cars);
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailPartsCar() {
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_parts_car);
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailPower() {
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_power);
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailPartsPower() {
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_parts_power);
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailTuning() {
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_tuning);
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailSound() {
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_sound);
    }

    @NonNull
    public static NavDirections actionFavoritesToDetailTyre() {
        return new ActionOnlyNavDirections(R.id.action_favorites_to_detail_tyre);
    }
}
