/*
 * Holds the navigation directions for the tuning save screen; its single action goes from save to
 * the after-save destination and takes no arguments.
 */
package ru.norlemex.android.fragments.save;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SaveTuningFragmentDirections {
    private SaveTuningFragmentDirections() {}

    @NonNull
    public static NavDirections actionSaveToAftersave() {
        return new ActionOnlyNavDirections(R.id.action_save_to_aftersave);
    }
}
