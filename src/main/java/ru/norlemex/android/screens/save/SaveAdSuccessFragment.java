/*
 * Shows the confirmation screen after an ad is saved and routes the user onward from it. The
 * section and ad id arrive as arguments from newInstance and are read in onCreate. Back presses
 * are swallowed and the action bar is hidden on resume, so the buttons are the only way out. Each
 * button reshapes the navigation back stack according to which destination started the graph and
 * whether an ad detail entry is already on the stack, then goes to the app store, search, the
 * saved ad, or the profile.
 */
package ru.norlemex.android.screens.save;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentSaveAdSuccessBinding;
import ru.norlemex.android.utils.NavUtils;
import ru.braremex.utils.DLog;
import ru.braremex.utils.IntentHelper;

public class SaveAdSuccessFragment extends BaseFragment<FragmentSaveAdSuccessBinding> implements View.OnClickListener {

	public static final String TAG = SaveAdSuccessFragment.class.getSimpleName();

	/**
	 * mSection and mAdId stay null if the fragment was created without arguments, and are passed
	 * on unchanged to the detail navigation.
	 */
	private String mSection;

	private String mAdId;

	@Override
	protected boolean shouldShowBottomNavigationView() {
		return false;
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param section String section name
	 * @param adId    New ad id
	 * @return A new instance of fragment SaveAdSuccessFragment.
	 */
	public static Fragment newInstance(String section, String adId) {
		Fragment fragment = new SaveAdSuccessFragment();
		Bundle args = new Bundle();
		args.putString("argument_section", section);
		args.putString("argument_ad_id", adId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mSection = getArguments().getString("argument_section");
			mAdId = getArguments().getString("argument_ad_id");
		}
		// The callback is enabled and bound to this fragment's lifecycle, so the empty handler
		// consumes back presses only while this fragment is started.
		OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// Back navigation is disabled on this screen.
			}
		};
		if (getActivity() != null) {
			getActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
		}

	}

	@NonNull
	@Override
	public FragmentSaveAdSuccessBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
		return FragmentSaveAdSuccessBinding.inflate(inflater, container, attachToParent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (mRootView == null) {
			// Sets a single character given as a UTF-16 surrogate pair.
			mViewBinding.tvEmoji.setText("\ud83d\udc4c");

			mViewBinding.btnOpenPlayMarket.setOnClickListener(this);
			mViewBinding.btnOpenSearch.setOnClickListener(this);
			mViewBinding.btnOpenMyAd.setOnClickListener(this);
			mViewBinding.btnOpenMySearch.setOnClickListener(this);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Either the activity or its support action bar may be missing, so both are checked before
		// hiding.
		if (getBaseActivity() != null && getBaseActivity().getSupportActionBar() != null) {
			getBaseActivity().getSupportActionBar().hide();
		}
	}

	@Override
	public void onClick(View v) {
		DLog.d(LOG_TAG, "onClick");
		if (v.getId() == R.id.btnOpenPlayMarket) {
			IntentHelper.launchPlayStore(getActivity(), -1);
		} else if (v.getId() == R.id.btnOpenSearch) {
			NavController navController = NavHostFragment.findNavController(this);
			// The app-flavour flag picks the destination ids compared against the graph's start
			// destination below.
			int startDestination = App.isJrPartsApp() ? R.id.saveFragment : R.id.categoriesSaveFragment;
			int popDestination = App.isJrPartsApp() ? R.id.searchListFragment : R.id.categoriesFragment;
			NavGraph graph = navController.getGraph();

			NavBackStackEntry backStackEntryAd = null;
			// getBackStackEntry throws when the destination is not on the back stack, so a null
			// entry afterwards means no ad detail screen is open.
			try {
				backStackEntryAd = navController.getBackStackEntry(R.id.adDetailFragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
			DLog.d(LOG_TAG, "backStackEntryAd " + backStackEntryAd);

			// Cases are tried in order: an existing detail entry, then a graph starting at the
			// save screen, then one starting at the search screen, and otherwise a fallback to the
			// profile.
			if (backStackEntryAd != null) {
				DLog.d(LOG_TAG, "backStackEntryAd.getDestination().getId() " + getResources().getResourceName(backStackEntryAd.getDestination().getId()));
				// Passing false keeps the detail entry itself, so the user lands back on the ad
				// they came from.
				navController.popBackStack(backStackEntryAd.getDestination().getId(), false);
			} else if (graph.getStartDestination() == startDestination) {
				if (App.isJrPartsApp()) {
					NavUtils.navigateToSelf(navController, startDestination);
				} else {
					boolean isPopped = navController.popBackStack(startDestination, false);
					DLog.d(LOG_TAG, "isPopped " + isPopped);
				}
			} else if (graph.getStartDestination() == popDestination) {
				navController.popBackStack(popDestination, false);
			} else {
				navController.popBackStack(R.id.profileFragment, false);
			}

			if (getActivity() != null) {
				// The host is cast to MainActivity, so this branch assumes that activity; the
				// selected tab is switched to match the flavour's search tab.
				BottomNavigationView bottomNavigationView = ((MainActivity) getActivity()).getBottomNavigationView();
				if (bottomNavigationView != null) {
					bottomNavigationView.setSelectedItemId(App.isJrPartsApp() ? R.id.tab_search_parts : R.id.tab_search_full);
				}
			}
		} else if (v.getId() == R.id.btnOpenMyAd) {
			Bundle args = new Bundle();
			// The keys match those read in onCreate and written by newInstance.
			args.putString("argument_ad_id", mAdId);
			args.putString("argument_section", mSection);

			NavController navController = NavHostFragment.findNavController(this);
			// A graph started at the category save screen is popped back to it before the detail
			// screen is opened from there.
			if (navController.getGraph().getStartDestination() == R.id.categoriesSaveFragment) {
				DLog.d(LOG_TAG, "started from categoriesSaveFragment");
				navController.popBackStack(R.id.categoriesSaveFragment, false);
				NavUtils.navigate(NavUtils.NAVIGATE_FROM_SAVE_LIST_TO_DETAIL, mSection, navController, args);
			} else if (navController.getGraph().getStartDestination() == R.id.saveFragment) {
				DLog.d(LOG_TAG, "started from saveFragment");
				// A graph started at the save screen navigates to itself and then opens the detail
				// screen through its own action.
				NavUtils.navigateToSelf(navController, R.id.saveFragment);
				navController.navigate(R.id.action_save_to_detail, args);
			} else {
				NavBackStackEntry backStackEntryAd = null;
				try {
					backStackEntryAd = navController.getBackStackEntry(R.id.adDetailFragment);
				} catch (Exception e) {
					e.printStackTrace();
				}
				DLog.d(LOG_TAG, "backStackEntry " + backStackEntryAd);
				if (backStackEntryAd != null) {
					DLog.d(LOG_TAG, "started from profile or search");
					// The flag is stored on the existing detail entry before popping, so that
					// screen finds it in its SavedStateHandle when it becomes current.
					backStackEntryAd.getSavedStateHandle().set("argument_should_reload_data", true);
					navController.popBackStack(R.id.adDetailFragment, false);
				} else {
					DLog.d(LOG_TAG, "started from drafts");
					DLog.d(LOG_TAG, "navController.getCurrentBackStackEntry().getDestination() " + navController.getCurrentBackStackEntry().getDestination());
					boolean isPopped = navController.popBackStack(R.id.draftsFragment, false);
					DLog.d(LOG_TAG, "navController.getCurrentBackStackEntry().getDestination() " + navController.getCurrentBackStackEntry().getDestination());

					// popBackStack returns false when the drafts screen is not on the stack, in
					// which case no detail navigation is attempted.
					if (isPopped) {
						NavUtils.navigate(NavUtils.NAVIGATE_FROM_DRAFTS_TO_DETAIL, mSection, navController, args);
					}
				}
			}
		} else if (v.getId() == R.id.btnOpenMySearch) {
			NavController navController = NavHostFragment.findNavController(this);
			// Only graphs started at the profile react: popping with true removes the detail entry
			// and everything above it; any other start destination makes this button do nothing.
			if (navController.getGraph().getStartDestination() == R.id.profileFragment) {
				DLog.d(LOG_TAG, "started from profile");
				navController.popBackStack(R.id.adDetailFragment, true);
			}
		}
	}
}
