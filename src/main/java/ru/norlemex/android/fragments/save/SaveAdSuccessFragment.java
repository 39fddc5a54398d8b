/*
 * Shows the screen that follows a saved ad, with four buttons that lead back into the app's
 * navigation graph. onCreate reads the arguments set by newInstance into mSection and mAdId, and
 * the my-ad button later repackages them for the ad detail destination. Back presses are consumed
 * while the fragment is started, so the only way out is onClick. onClick checks the graph's start
 * destination and the back stack to decide how far to pop and where to go next.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.databinding.FragmentSaveAdSuccessBinding;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.Utilities;

public class SaveAdSuccessFragment extends BaseFragment<FragmentSaveAdSuccessBinding> implements View.OnClickListener {
    public static final String TAG = SaveAdSuccessFragment.class.getSimpleName();

    /**
     * Argument keys; the my-ad button reuses the same keys in the bundle it builds for the ad
     * detail destination.
     */
    private static final String ARG_SECTION = "argument_section";
    private static final String ARG_AD_ID = "argument_ad_id";

    private String mSection;
    private String mAdId;

    public static Fragment newInstance(String section, String adId) {
        Fragment fragment = new SaveAdSuccessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION, section);
        args.putString(ARG_AD_ID, adId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null, and the my-ad button then passes a null id and
        // section.
        if (getArguments() != null) {
            mSection = getArguments().getString(ARG_SECTION);
            mAdId = getArguments().getString(ARG_AD_ID);
        }

        // Enabled from the start with an empty handler, so back presses are swallowed instead of
        // popping this screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //do nothing
            }
        };

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // With this fragment as lifecycle owner, the callback is active only while the
            // fragment is started and is removed when it is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        }
    }

    @NonNull
    @Override
    protected FragmentSaveAdSuccessBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FragmentSaveAdSuccessBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Setup runs only when mRootView is null; otherwise the emoji text and click listeners are
        // not set again here.
        if (mRootView == null) {
            mBinding.tvEmoji.setText("\uD83D\uDC4C");
            mBinding.btnOpenPlayMarket.setOnClickListener(this);
            mBinding.btnOpenSearch.setOnClickListener(this);
            mBinding.btnOpenMyAd.setOnClickListener(this);
            mBinding.btnOpenMySearch.setOnClickListener(this);
        }


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the base activity and its action bar may be absent, so each is checked before the
        // bar is hidden.
        if (getBaseActivity() != null && getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().hide();
        }
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public void onClick(View view) {
        DLog.d(LOG_TAG, "onClick");
        if (view.getId() == R.id.btnOpenPlayMarket) {
            Utilities.launchPlayStore(getActivity(), -1);
        } else if (view.getId() == R.id.btnOpenSearch) {
            NavController navController = NavHostFragment.findNavController(this);

            // The ids depend on the app flavour: the full app checks saveListFragment and
            // categoriesFragment, the other flavour saveFragment and searchListFragment.
            int startFragmentId = JrApplication.isJrFullApp() ? R.id.saveListFragment : R.id.saveFragment;
            int graphStartFragmentId = JrApplication.isJrFullApp() ? R.id.categoriesFragment : R.id.searchListFragment;

            NavGraph graph = navController.getGraph();
            NavBackStackEntry backStackEntryAd = null;
            // getBackStackEntry throws IllegalArgumentException when the destination is not on the
            // back stack; catching it leaves backStackEntryAd null, which moves the choice on to
            // the next branch.
            try {
                backStackEntryAd = navController.getBackStackEntry(R.id.adDetailFragment);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            DLog.d(LOG_TAG, "backStackEntryAd " + backStackEntryAd);
            // An ad detail on the stack wins, then the flavour's save screen as start, then its
            // search start, else profile. Example: in the full app with categoriesFragment as
            // start and no ad detail, saveListFragment does not match but categoriesFragment does,
            // so the stack pops back to it.
            if (backStackEntryAd != null) {
                DLog.d(LOG_TAG, "backStackEntryAd.getDestination().getId() " + getResources().getResourceName(backStackEntryAd.getDestination().getId()));
                navController.popBackStack(backStackEntryAd.getDestination().getId(), false);
            } else if (graph.getStartDestination() == startFragmentId) {
                // The parts app re-enters the save screen through NavUtils.navigateToSelf; the
                // other flavour pops back to it and only logs whether anything was popped.
                if (JrApplication.isJrPartsApp()) {
                    NavUtils.navigateToSelf(navController, startFragmentId);
                } else {
                    boolean isPopped = navController.popBackStack(startFragmentId, false);
                    DLog.d(LOG_TAG, "isPopped " + isPopped);
                }
            } else if (graph.getStartDestination() == graphStartFragmentId) {
                navController.popBackStack(graphStartFragmentId, false);
            } else {
                navController.popBackStack(R.id.profileFragment, false);
            }

            // After the stack change, the bottom navigation is switched to the flavour's search
            // tab through the MainActivity host.
            if (getActivity() != null) {
                BottomNavigationView navView = ((MainActivity) getActivity()).getBottomNavigationView();
                if (navView != null) {
                    navView.setSelectedItemId(JrApplication.isJrFullApp() ? R.id.tab_search_full : R.id.tab_search_parts);
                }
            }
        } else if (view.getId() == R.id.btnOpenMyAd) {
            Bundle arguments = new Bundle();
            arguments.putString(ARG_AD_ID, mAdId);
            arguments.putString(ARG_SECTION, mSection);

            NavController navController = NavHostFragment.findNavController(this);
            // From saveListFragment the stack is cut back to it before NavUtils.navigate opens the
            // detail. From saveFragment the screen is re-entered and action_save_to_detail is
            // taken.
            if (navController.getGraph().getStartDestination() == R.id.saveListFragment) {
                DLog.d(LOG_TAG, "started from saveListFragment");
                navController.popBackStack(R.id.saveListFragment, false);
                NavUtils.navigate(7, mSection, navController, arguments);
            } else if (navController.getGraph().getStartDestination() == R.id.saveFragment) {
                DLog.d(LOG_TAG, "started from saveFragment");
                NavUtils.navigateToSelf(navController, R.id.saveFragment);
                navController.navigate(R.id.action_save_to_detail, arguments);
            } else {
                // Otherwise the ad may already be open below this screen; the lookup throws when
                // it is not, which leaves backStackEntry null.
                NavBackStackEntry backStackEntry = null;
                try {
                    backStackEntry = navController.getBackStackEntry(R.id.adDetailFragment);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                DLog.d(LOG_TAG, "backStackEntry " + backStackEntry);
                if (backStackEntry != null) {
                    DLog.d(LOG_TAG, "started from profile or search");
                    // The flag is written to the detail entry's SavedStateHandle before popping,
                    // so it is present there once that entry is on top again.
                    SavedStateHandle savedHandle = backStackEntry.getSavedStateHandle();
                    savedHandle.set("argument_should_reload_data", true);

                    navController.popBackStack(R.id.adDetailFragment, false);
                } else {
                    DLog.d(LOG_TAG, "started from drafts");
                    DLog.d(LOG_TAG, "navController.getCurrentBackStackEntry().getDestination() " + navController.getCurrentBackStackEntry().getDestination());
                    // popBackStack returns false when nothing was popped, for example when
                    // draftsFragment is not on the stack. The detail is opened only after a
                    // successful pop.
                    boolean isPopped = navController.popBackStack(R.id.draftsFragment, false);
                    DLog.d(LOG_TAG, "navController.getCurrentBackStackEntry().getDestination() " + navController.getCurrentBackStackEntry().getDestination());
                    if (isPopped) {
                        NavUtils.navigate(6, mSection, navController, arguments);
                    }
                }
            }
        } else if (view.getId() == R.id.btnOpenMySearch) {
            NavController navController = NavHostFragment.findNavController(this);
            // Acts only when profile is the start destination. Inclusive true removes the ad
            // detail entry as well as everything above it; with other start destinations this
            // button does nothing.
            if (navController.getGraph().getStartDestination() == R.id.profileFragment) {
                DLog.d(LOG_TAG, "started from profile");
                navController.popBackStack(R.id.adDetailFragment, true);
            }
        }
    }
}
