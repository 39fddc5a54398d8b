/*
 * Builds NavDirections for the four actions that leave the profile screen. Each wraps only an
 * action id with no arguments, so a caller that needs arguments, like the own-ads search, has to
 * pass its own Bundle.
 */
package ru.norlemex.android.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class ProfileFragmentDirections {
	private ProfileFragmentDirections() {}

    public static NavDirections actionProfileToSearch() {
		return new ActionOnlyNavDirections(R.id.action_profile_to_search);
	}

    public static NavDirections actionProfileToDrafts() {
		return new ActionOnlyNavDirections(R.id.action_profile_to_drafts);
	}

    public static NavDirections actionProfileToMyPhones() {
		return new ActionOnlyNavDirections(R.id.action_profile_to_myPhones);
	}

    public static NavDirections actionProfileToMyBlackList() {
		return new ActionOnlyNavDirections(R.id.action_profile_to_myBlackList);
	}
}
