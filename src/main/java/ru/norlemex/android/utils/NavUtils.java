/*
 * Maps a transition kind and a section key to a navigation action id and runs it through a
 * NavController, skipping any action the current destination does not know. The int constants name
 * the transition kinds and are checked only by lint, through the source-retained annotation. Other
 * helpers re-enter a destination while popping its old entry, or pop the back stack from a
 * fragment, printing and swallowing any exception.
 */
package ru.norlemex.android.utils;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ru.norlemex.android.R;

/**
 * Abstract and holding only static members; no instance is needed for any call.
 */
public abstract class NavUtils {

	/**
	 * SOURCE retention means the annotation is gone at runtime, so any int compiles when lint is
	 * off and is accepted here.
	 */
	@IntDef({NAVIGATE_FROM_SEARCH_TO_DETAIL, NAVIGATE_FROM_DETAIL_TO_SAVE, NAVIGATE_FROM_EXTRA_FILTER_TO_SEARCH,
			NAVIGATE_FROM_DETAIL_TO_SEARCH, NAVIGATE_FROM_FAVORITES_TO_DETAIL, NAVIGATE_FROM_DRAFTS_TO_DETAIL,
			NAVIGATE_FROM_SAVE_LIST_TO_DETAIL, NAVIGATE_FROM_CATEGORIES_TO_DETAIL,
			NAVIGATE_FROM_SUBSCRIPTION_TO_SEARCH_PARTS_CAR, NAVIGATE_FROM_SAVE_TO_AFTERSAVE,
			NAVIGATE_FROM_PROFILE_TO_SEARCH, NAVIGATE_FROM_PROFILE_TO_DRAFTS})
	@Retention(RetentionPolicy.SOURCE)
	@interface Navigate {}

	/**
	 * navigate handles only kinds 4 through 8. Every other constant falls through the outer
	 * switch, leaves destination 0 and makes the call do nothing.
	 */
	public static final int NAVIGATE_FROM_SEARCH_TO_DETAIL = 1;
	public static final int NAVIGATE_FROM_DETAIL_TO_SAVE = 2;
	public static final int NAVIGATE_FROM_EXTRA_FILTER_TO_SEARCH = 3;
	public static final int NAVIGATE_FROM_DETAIL_TO_SEARCH = 4;
	public static final int NAVIGATE_FROM_FAVORITES_TO_DETAIL = 5;
	public static final int NAVIGATE_FROM_DRAFTS_TO_DETAIL = 6;
	public static final int NAVIGATE_FROM_SAVE_LIST_TO_DETAIL = 7;
	public static final int NAVIGATE_FROM_CATEGORIES_TO_DETAIL = 8;
	public static final int NAVIGATE_FROM_SUBSCRIPTION_TO_SEARCH_PARTS_CAR = 9;
	public static final int NAVIGATE_FROM_SAVE_TO_AFTERSAVE = 10;
	public static final int NAVIGATE_FROM_PROFILE_TO_SEARCH = 11;
	public static final int NAVIGATE_FROM_PROFILE_TO_DRAFTS = 12;

	/**
	 * создает навиагцию для фрагментов
	 *
	 * @param navigate тип перехода
	 * @param section раздел
	 * @param navController контроллер навигации
	 * @param bundle аргументы перехода
	 */
	public static void navigate(@Navigate int navigate,
	                            @NonNull String section,
	                            @NonNull NavController navController,
	                            @Nullable Bundle bundle) {

		// Zero serves as the no-match marker, since generated resource ids are never 0.
		int destination = 0;

		// The result is the action id from the current screen for that section. For example, kind
		// 5 with "pts" yields action_favorites_to_detail_pts.
		switch (navigate) {
			case NAVIGATE_FROM_DETAIL_TO_SEARCH:
				// Each branch maps the same nine section keys, and this one "moto" too, so a new
				// section needs a case in every branch. An unknown key leaves destination 0. A null
				// section throws here, because a switch on a String calls hashCode.
				switch (section) {
					case "tuning":
						destination = R.id.action_detail_to_search_tuning;
						break;
					case "pts":
						destination = R.id.action_detail_to_search_pts;
						break;
					case "cars":
						destination = R.id.action_detail_to_search_cars;
						break;
					case "auto2parts":
						destination = R.id.action_detail_to_search_cars_for_parts;
						break;
					case "parts_auto":
						destination = R.id.action_detail_to_search_parts_car;
						break;
					case "partspower":
						destination = R.id.action_detail_to_search_parts_power;
						break;
					case "tyre":
						destination = R.id.action_detail_to_search_tyre;
						break;
					case "sound":
						destination = R.id.action_detail_to_search_sound;
						break;
					case "power":
						destination = R.id.action_detail_to_search_power;
						break;
					case "moto":
						destination = R.id.action_detail_to_search_moto;
						break;
				}
				break;
			// Unlike the detail-to-search branch, this one has no "moto" case, so "moto" with kind
			// 7 leaves destination 0 and nothing happens.
			case NAVIGATE_FROM_SAVE_LIST_TO_DETAIL:
				switch (section) {
					case "tuning":
						destination = R.id.action_list_to_detail_tuning;
						break;
					case "pts":
						destination = R.id.action_list_to_detail_pts;
						break;
					case "cars":
						destination = R.id.action_list_to_detail_cars;
						break;
					case "auto2parts":
						destination = R.id.action_list_to_detail_cars_for_parts;
						break;
					case "parts_auto":
						destination = R.id.action_list_to_detail_parts_car;
						break;
					case "partspower":
						destination = R.id.action_list_to_detail_parts_power;
						break;
					case "tyre":
						destination = R.id.action_list_to_detail_tyre;
						break;
					case "sound":
						destination = R.id.action_list_to_detail_sound;
						break;
					case "power":
						destination = R.id.action_list_to_detail_power;
						break;
				}
				break;
			case NAVIGATE_FROM_DRAFTS_TO_DETAIL:
				switch (section) {
					case "tuning":
						destination = R.id.action_drafts_to_detail_tuning;
						break;
					case "pts":
						destination = R.id.action_drafts_to_detail_pts;
						break;
					case "cars":
						destination = R.id.action_drafts_to_detail_cars;
						break;
					case "auto2parts":
						destination = R.id.action_drafts_to_detail_cars_for_parts;
						break;
					case "parts_auto":
						destination = R.id.action_drafts_to_detail_parts_car;
						break;
					case "partspower":
						destination = R.id.action_drafts_to_detail_parts_power;
						break;
					case "tyre":
						destination = R.id.action_drafts_to_detail_tyre;
						break;
					case "sound":
						destination = R.id.action_drafts_to_detail_sound;
						break;
					case "power":
						destination = R.id.action_drafts_to_detail_power;
						break;
				}
				break;
			case NAVIGATE_FROM_FAVORITES_TO_DETAIL:
				switch (section) {
					case "tuning":
						destination = R.id.action_favorites_to_detail_tuning;
						break;
					case "pts":
						destination = R.id.action_favorites_to_detail_pts;
						break;
					case "cars":
						destination = R.id.action_favorites_to_detail_cars;
						break;
					case "auto2parts":
						destination = R.id.action_favorites_to_detail_cars_for_parts;
						break;
					case "parts_auto":
						destination = R.id.action_favorites_to_detail_parts_car;
						break;
					case "partspower":
						destination = R.id.action_favorites_to_detail_parts_power;
						break;
					case "tyre":
						destination = R.id.action_favorites_to_detail_tyre;
						break;
					case "sound":
						destination = R.id.action_favorites_to_detail_sound;
						break;
					case "power":
						destination = R.id.action_favorites_to_detail_power;
						break;
				}
				break;
			case NAVIGATE_FROM_CATEGORIES_TO_DETAIL:
				switch (section) {
					case "tuning":
						destination = R.id.action_categories_to_detail_tuning;
						break;
					case "pts":
						destination = R.id.action_categories_to_detail_pts;
						break;
					case "cars":
						destination = R.id.action_categories_to_detail_cars;
						break;
					case "auto2parts":
						destination = R.id.action_categories_to_detail_cars_for_parts;
						break;
					case "parts_auto":
						destination = R.id.action_categories_to_detail_parts_car;
						break;
					case "partspower":
						destination = R.id.action_categories_to_detail_parts_power;
						break;
					case "tyre":
						destination = R.id.action_categories_to_detail_tyre;
						break;
					case "sound":
						destination = R.id.action_categories_to_detail_sound;
						break;
					case "power":
						destination = R.id.action_categories_to_detail_power;
						break;
				}
				break;
		}

		// NavController.navigate throws when the action is not reachable from the current
		// destination. This check turns that case, such as a second call after the screen has
		// already changed, into a silent no-op.
		if (destination != 0
				&& navController.getCurrentDestination() != null
				&& navController.getCurrentDestination().getAction(destination) != null) {
			// Null NavOptions means the options defined on the action in the graph apply.
			navController.navigate(destination, bundle, null);
		}

	}

	/**
	 * findNavController throws when the fragment is not hosted by a NavHostFragment; that error
	 * and any from popping are printed and swallowed.
	 */
	private static void popBackStack(@NonNull Fragment fragment) {
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.popBackStack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pops entries until destinationId is on top; inclusive also removes that entry itself. The
	 * boolean result of popBackStack is dropped.
	 */
	private static void popBackStack(@NonNull Fragment fragment, int destinationId, boolean inclusive) {
		try {
			NavController navController = NavHostFragment.findNavController(fragment);
			navController.popBackStack(destinationId, inclusive);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * создает навигацию самого себя
	 *
	 * @param fragment фрагмент, из которого берется контроллер навигации
	 * @param destinationId id назначения
	 */
	public static void navigateToSelf(@NonNull Fragment fragment, @IdRes int destinationId) {
		// findNavController sits outside any try here, so a fragment without a nav host throws
		// from this overload, while the overload below catches its own exceptions.
		navigateToSelf(NavHostFragment.findNavController(fragment), destinationId);
	}

	/**
	 * создает навигацию самого себя
	 *
	 * @param navController контроллер навигации
	 * @param destinationId id назначения
	 */
	public static void navigateToSelf(@NonNull NavController navController, @IdRes int destinationId) {
		try {
			// Popping up to destinationId inclusively before pushing keeps a single copy of it.
			// For a back stack A, B with B as destinationId, B is popped and a new B is pushed,
			// giving A, B again without arguments.
			navController.navigate(destinationId, null, new NavOptions.Builder()
					.setPopUpTo(destinationId, true).build());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
