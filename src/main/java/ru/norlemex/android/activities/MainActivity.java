/*
 * Hosts the app's bottom-navigation shell. It picks a theme, a bottom menu and one navigation
 * graph per tab based on the App flavor checks, then hands the graphs to setupWithNavController,
 * which yields a LiveData of the active NavController. ACTION_VIEW deep links are parsed into an
 * ad id and a section and routed to a detail screen through that controller. A view model's drafts
 * count drives a number badge on the save or drafts tab, and in-app update states prompt an
 * install once a download finishes. The graph list order, the index mapping and the host fragment
 * tag index must agree on tab positions.
 */
package ru.norlemex.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.norlemex.android.R;
import ru.norlemex.android.annotations.Sections;
import ru.norlemex.android.application.App;
import ru.norlemex.android.databinding.ActivityMainBinding;
import ru.norlemex.android.screens.categories_search.CategoriesSearchFragment;
import ru.norlemex.android.screens.favorites.FavoritesRootFragment;
import ru.norlemex.android.screens.list.PartsCarAdsListFragment;
import ru.norlemex.android.screens.profile.presentation.ProfileFragment;
import ru.norlemex.android.screens.promotion.domain.PromotionRepository;
import ru.norlemex.android.screens.save.SavePartsCarFragment;
import ru.norlemex.android.screens.subscriptions.presentation.SubscriptionsFragment;
import ru.norlemex.android.utils.AppUpdateUtils;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.extensions.BottomNavigationViewExtKt;
import ru.braremex.utils.AppRateUtils;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements InstallStateUpdatedListener,
        NavController.OnDestinationChangedListener,
        FragmentOnAttachListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener,
        View.OnClickListener {

    /**
     * Obtained through ViewModelProvider in onCreate, so it survives configuration changes; it
     * supplies the drafts count behind the tab badge.
     */
    private MainActivityViewModel mainViewModel;

    /**
     * The list order is the tab index: 0 search, 1 favorites, 2 subscriptions, 3 save or drafts, 4
     * profile. getBottomNavigationViewCurrentIndex and findBottomNavigationFragment rely on this
     * same order.
     */
    private List<Integer> mNavGraphIds;
    /**
     * Stays null until setupNavController runs, which happens in onCreate on a fresh start and in
     * onRestoreInstanceState after recreation.
     */
    private LiveData<NavController> mNavController;

    /**
     * Public so the members injector can assign it directly; the inject call in onCreate fills it
     * before super.onCreate.
     */
    @Inject
    public PromotionRepository promotionRepository;

    @Override
    protected void setupActionBar() {
        setSupportActionBar(mViewBinding.toolbar.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Make sure this is before calling super.onCreate
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && App.isQx9App()) {
            setTheme(R.style.AppTheme_Launcher);
            SplashScreen.installSplashScreen(this);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Injection runs before super.onCreate, so promotionRepository is already set when the log
        // line below prints it.
        App.getInstance().appComponent.inject(this);

        DLog.d(LOG_TAG, "promotionRepository " + promotionRepository);

        super.onCreate(savedInstanceState);

        // When isBroughtToFront() is true, the activity finishes and returns before inflating the
        // layout, so no listeners, observers or navigation are set up for this instance.
        if (isBroughtToFront()) {
            // активити уже запущена, закрываем дубль
            finish();
            return;
        }

        // Inflate our UI from its XML layout description.
        mViewBinding = ActivityMainBinding.inflate( getLayoutInflater() );
        // Here we show the generated root view of the binding class as the content view.
        setContentView( mViewBinding.getRoot() );

        mainViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);

        // Both update calls are wrapped so that a failure from the update manager is printed
        // instead of aborting onCreate; the matching unregistration is in onDestroy.
        try {
            AppUpdateUtils.registerInstallStateUpdatedListener(App.getInstance().getAppUpdateManager(), true, this);
            AppUpdateUtils.checkAppUpdateAvailable(this, App.getInstance().getAppUpdateManager(), AppUpdateUtils.REQUEST_CODE_FLEXIBLE_UPDATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportFragmentManager().addFragmentOnAttachListener(this);

        setupActionBar();

        // The menu is inflated before setupNavController runs, so the menu items already exist
        // when the graphs are attached to the bottom bar.
        setupBottomNavigationBar();

        // On recreation this step is skipped here and done in onRestoreInstanceState instead.
        if (savedInstanceState == null)
            setupNavController();

        DLog.d(LOG_TAG, "mBinding.bottomNavigationView.getSelectedItemId() " + mViewBinding.bottomNavigationView.getSelectedItemId());

        Intent intent = getIntent();
        DLog.d(LOG_TAG, "intent " + intent);

        // Only ACTION_VIEW intents are treated as deep links; other launch intents skip this step.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()))
            handleIntentActionView(intent);

        addObservers();

        // Requested after addObservers, so the count it produces reaches the badge observer.
        mainViewModel.queryDraftsCount();
    }

    /**
     * Turns a deep-link URI into detail-screen arguments: the last path segment gives the ad id,
     * and Sections.getSectionFromUriIntent gives the section. For a last segment of ab123.html,
     * the split keeps ab123, the regex drops the leading letters, and argument_ad_id becomes 123.
     */
    private void handleIntentActionView(Intent intent) {
        DLog.d(LOG_TAG, "intent.getDataString() " + intent.getDataString());

        Uri uri = intent.getData();

        DLog.d(LOG_TAG, "uri " + uri);

        if (uri != null) {
            DLog.d(LOG_TAG, "uri.getPathSegments() " + uri.getPathSegments());

            // находим section и id и переадресовываем
            if (uri.getLastPathSegment() != null) {
                Bundle bundle1 = new Bundle();
                String sectionUriIntent = Sections.getSectionFromUriIntent(uri);

                String[] split = uri.getLastPathSegment().split("\\."); // разделяем по точке
                // убираем буквы в начале (например v100500 будет 100500)
                bundle1.putString("argument_ad_id",
                        split[0].replaceAll("^[a-zA-Z]+", ""));

                bundle1.putString("argument_section", sectionUriIntent);

                // The parts app goes straight to action_search_to_detail, while the full and Qx9
                // apps route through NavUtils with the section; other apps leave the link
                // unhandled. Any exception thrown during navigation, including one from an unset
                // controller, is printed and startup continues.
                try {
                    if (App.isJrPartsApp()) {
                        mNavController.getValue().navigate(R.id.action_search_to_detail, bundle1);
                    } else if (App.isJrFullApp() || App.isQx9App()) {
                        NavUtils.navigate(NavUtils.NAVIGATE_FROM_CATEGORIES_TO_DETAIL,
                                sectionUriIntent, mNavController.getValue(), bundle1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers");

        // The observer is tied to this activity's lifecycle, and each new count is passed to
        // createOrDeleteBadge.
        mainViewModel.getDraftsCount().observe(this, integer -> createOrDeleteBadge(integer));
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate registered. Both calls share one try block, so an exception in the
        // first call skips the second.
        super.onDestroy();

        try {
            AppUpdateUtils.registerInstallStateUpdatedListener(App.getInstance().getAppUpdateManager(), false, this);
            // удаляем слушателей
            getSupportFragmentManager().removeFragmentOnAttachListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Rebuilds the per-tab navigation after recreation, because onCreate skipped it when
        // savedInstanceState was not null.
        setupNavController();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so an update that finished downloading while the activity was
        // in the background still prompts the user.
        AppUpdateUtils.checkAppUpdateInstallStatus(this, App.getInstance().getAppUpdateManager(), this);

        // Offered on each resume; AppRateUtils decides whether to show the dialog, and
        // onActivityResult dismisses it when the store request returns.
        AppRateUtils.showRateDialogIfNeeded(this);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");

        DLog.d(LOG_TAG, "getIntent() " + getIntent());

        getIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setFinishOnTouchOutside(boolean finish) {
        super.setFinishOnTouchOutside(finish);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        DLog.d(LOG_TAG, "onSupportNavigateUp");

        // The result is passed through unchanged; this override only adds logging.
        boolean isSupportNavigateUp = super.onSupportNavigateUp();

        DLog.d(LOG_TAG, "isSupportNavigateUp " + isSupportNavigateUp);

        return isSupportNavigateUp;
    }

    public LiveData<NavController> getNavController() {
        return mNavController;
    }

    /**
     * Looks up a tab's host fragment by tag, so index 3 gives bottomNavigation#3. Returns null
     * when no fragment has that tag, for example for index -1 from an unknown selected item.
     */
    public NavHostFragment findBottomNavigationFragment(int navGraphIndex) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + navGraphIndex);

        if (fragment != null)
            return (NavHostFragment) fragment;

        return null;
    }

    /**
     * Берет текущий NavHostFragment
     */
    public NavHostFragment findBottomNavigationFragment() {
        return findBottomNavigationFragment(getBottomNavigationViewCurrentIndex());
    }

    /**
     * Загружает меню нижней навигации в зависимости от приложения
     */
    private void setupBottomNavigationBar() {
        // isJcboatApp is checked first and then isJrPartsApp; any other app gets the full menu.
        // setupNavController uses the same order of checks, so the menu and the graphs match for
        // each app.
        int idMenu;
        if (App.isJcboatApp())
            idMenu = R.menu.menu_bottom_navigation_water;
        else if (App.isJrPartsApp())
            idMenu = R.menu.menu_bottom_navigation_parts;
        else
            idMenu = R.menu.menu_bottom_navigation_full;

        mViewBinding.bottomNavigationView.inflateMenu(idMenu);
    }

    /**
     * Builds the five graph ids in tab order, choosing flavor-specific search, save and profile
     * graphs. It then lets the extension attach them to the bottom bar, the fragment container and
     * the current intent. Each call replaces both mNavGraphIds and mNavController.
     */
    private void setupNavController() {
        mNavGraphIds = new ArrayList<>();

        int idResTabSearch;
        if (App.isJcboatApp()) {
            idResTabSearch = R.navigation.tab_search_water;
        } else if (App.isJrPartsApp()) {
            idResTabSearch = R.navigation.tab_search_parts;
        } else {
            idResTabSearch = R.navigation.tab_search_full;
        }
        mNavGraphIds.add(idResTabSearch);
        mNavGraphIds.add(R.navigation.tab_favorites);
        mNavGraphIds.add(R.navigation.tab_subscriptions);

        int idResTabSave;
        if (App.isJcboatApp()) {
            idResTabSave = R.navigation.tab_save_water;
        } else if (App.isJrPartsApp()) {
            idResTabSave = R.navigation.tab_save_parts;
        } else {
            idResTabSave = R.navigation.tab_drafts;
        }
        mNavGraphIds.add(idResTabSave);

        int idResTabProfile;
        if (App.isJcboatApp()) {
            idResTabProfile = R.navigation.tab_profile_water;
        } else if (App.isJrPartsApp()) {
            idResTabProfile = R.navigation.tab_profile_parts;
        } else {
            idResTabProfile = R.navigation.tab_profile_full;
        }
        mNavGraphIds.add(idResTabProfile);

        // Setup the bottom navigation view with a list of navigation graphs
        LiveData<NavController> controller =
                BottomNavigationViewExtKt.setupWithNavController(mViewBinding.bottomNavigationView,
                        mNavGraphIds,
                        getSupportFragmentManager(),
                        R.id.fragmentContainer,
                        getIntent());

        // This observer only logs; it keeps the LiveData observed for the activity's lifecycle.
        controller.observe(this, new Observer<NavController>() {
            @Override
            public void onChanged(NavController navController) {
                DLog.d(LOG_TAG, "onChanged");
            }
        });
        mNavController = controller;
    }

    public BottomNavigationView getBottomNavigationView() {
        return mViewBinding.bottomNavigationView;
    }

    /**
     * Показывает или скрывает нижнюю навигацию
     */
    public void showBottomNavigationView(boolean value) {
        // Uses VISIBLE or GONE, so hiding the bar frees its layout space instead of leaving a
        // blank area.
        if (mViewBinding.bottomNavigationView != null) {
            if (value == true)
                mViewBinding.bottomNavigationView.setVisibility(View.VISIBLE);
            else
                mViewBinding.bottomNavigationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // id вкладки, на которой показывается бейдж с количеством черновиков
    private int getBadgeId() {
        // The parts app puts the badge on tab_save_parts; every other app uses tab_drafts.
        int idResTabSave;
        if (App.isJrPartsApp()) {
            idResTabSave = R.id.tab_save_parts;
        } else
            idResTabSave = R.id.tab_drafts;

        return idResTabSave;
    }

    /**
     * Takes the draft count from the view model: a count of 3 sets the badge number to 3, and a
     * count of 0 or less removes the badge. getOrCreateBadge runs first, so a badge is created
     * even when it is removed right afterwards.
     */
    private void createOrDeleteBadge(long totalDraftsCount) {
        DLog.d(LOG_TAG, "createOrDeleteBadge");

        DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());

        DLog.d(LOG_TAG, "count " + totalDraftsCount);

        BadgeDrawable badge = mViewBinding.bottomNavigationView.getOrCreateBadge(getBadgeId());
        if (totalDraftsCount > 0) {
            badge.setNumber((int) totalDraftsCount);
        } else {
            mViewBinding.bottomNavigationView.removeBadge(getBadgeId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        DLog.d(LOG_TAG, "onOptionsItemSelected");

        switch (item.getItemId()) {
            // The toolbar home button is routed through onBackPressed, so it gets the same
            // close-dialog handling as the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Play Store launch request is handled here; the rate dialog is dismissed
        // whatever resultCode comes back.
        if (requestCode == AppRateUtils.REQ_CODE_LAUNCH_PLAY_STORE) {
            AppRateUtils.dismissRateDialog(this, AppRateUtils.REQ_CODE_LAUNCH_PLAY_STORE);
        }
    }

    /**
     * Не используется
     */
    @Deprecated
    public boolean onNavigationItemSelected1(MenuItem item) {
        DLog.d(LOG_TAG, "onNavigationItemSelected1");

        Fragment fragment = null;
        String tag = null;
        FragmentManager fm = getSupportFragmentManager();

        int itemId = item.getItemId();
        if (itemId == R.id.searchListFragment) {
            if (App.isJrPartsApp()) {
                fragment = PartsCarAdsListFragment.newInstance1("parts_auto", "search_ads");
                tag = PartsCarAdsListFragment.TAG;
            } else {
                fragment = CategoriesSearchFragment.newInstance("search_ads");
                tag = CategoriesSearchFragment.TAG;
            }
        } else if (itemId == R.id.favoritesFragment) {
            fragment = new FavoritesRootFragment();
            tag = FavoritesRootFragment.TAG;
        } else if (itemId == R.id.subscriptionsFragment) {
            fragment = new SubscriptionsFragment();
            tag = SubscriptionsFragment.TAG;
        } else if (itemId == R.id.saveFragment) {
            if (App.isJrPartsApp()) {
                fragment = SavePartsCarFragment.newInstance11("parts_auto", null, null);
                tag = SavePartsCarFragment.TAG;
            }
        } else if (itemId == R.id.profileFragment) {
            fragment = new ProfileFragment();
            tag = ProfileFragment.TAG;
        }

        // If a fragment with the same tag already exists, it is reattached instead of adding a new
        // one, so each tab keeps a single instance.
        Fragment f = fm.findFragmentByTag(tag);
        FragmentTransaction trans = fm.beginTransaction();

        DLog.d(LOG_TAG, "f " + f);
        DLog.d(LOG_TAG, "tag " + tag);

        if (f == null) {
            trans.add(R.id.fragmentContainer, fragment, tag);
        } else {
            trans.attach(f);
            fragment = f;
        }

        DLog.d(LOG_TAG, "fm.getBackStackEntryCount() BEFORE " + fm.getBackStackEntryCount());
        // The whole back stack is popped immediately before the commit, so the selected tab starts
        // from its root.
        if (fm.getBackStackEntryCount() > 0) {
            while (fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate();
            }
        }

        DLog.d(LOG_TAG, "fm.getBackStackEntryCount() AFTER " + fm.getBackStackEntryCount());

        Fragment curFrag = fm.getPrimaryNavigationFragment();
        DLog.d(LOG_TAG, "curFrag " + curFrag);
        // The previous primary fragment is detached, not removed, so it stays in the manager and
        // can be reattached by tag later.
        if (curFrag != null && curFrag != fragment) {
            trans.detach(curFrag);
        }

        trans.setPrimaryNavigationFragment(fragment);
        trans.setReorderingAllowed(true);
        // Commits synchronously and tolerates an already saved state, so the switch has taken
        // effect before the method returns true.
        trans.commitNowAllowingStateLoss();

        return true;
    }

    @Override
    public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {

    }

    @Override
    public void onStateUpdate(@NonNull InstallState installState) {
        // Only DOWNLOADED leads to any action; every other install status is ignored.
        int code = installState.installStatus();

        if (code == InstallStatus.DOWNLOADED) {
            // обновление загружено, предлагаем пользователю установить
            AppUpdateUtils.notifyUserForInstallUpdate(this, App.getInstance().getAppUpdateManager(), this);
        }
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        DLog.d(LOG_TAG, "onDestinationChanged");
        DLog.d(LOG_TAG, "controller " + controller);
        DLog.d(LOG_TAG, "destination " + destination);
        DLog.d(LOG_TAG, "arguments " + arguments);
    }

    /**
     * Maps the selected menu item to its position in mNavGraphIds; for example, tab_favorites
     * gives 1 and tab_drafts gives 3. Ids not listed here, or an exception while reading the bar,
     * give -1.
     */
    private int getBottomNavigationViewCurrentIndex() {
        int currentIndex;
        try {
            int id = mViewBinding.bottomNavigationView.getSelectedItemId();
            if (id == R.id.tab_search_parts || id == R.id.tab_search_full) {
                currentIndex = 0;
            } else if (id == R.id.tab_favorites) {
                currentIndex = 1;
            } else if (id == R.id.tab_subscriptions) {
                currentIndex = 2;
            } else if (id == R.id.tab_save_parts || id == R.id.tab_drafts) {
                currentIndex = 3;
            } else if (id == R.id.tab_profile_parts || id == R.id.tab_profile_full) {
                currentIndex = 4;
            } else {
                currentIndex = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentIndex = -1;
        }

        return currentIndex;
    }

    /**
     * На первой вкладке без фрагментов в бекстеке показывает диалог закрытия приложения,
     * иначе обычный переход назад
     */
    @Override
    public void onBackPressed() {
        // A null host, as happens for index -1, sends the press to the default back handling.
        NavHostFragment fragment = findBottomNavigationFragment();

        // тут берется количество фрагментов в бекстеке из ДОЧЕРНЕГО менеджера фрагментов! именно доч!
        int backStackEntryCount = fragment != null ? fragment.getChildFragmentManager().getBackStackEntryCount() : 0;

        DLog.d(LOG_TAG, "backStackEntryCount " + backStackEntryCount);

        // For example, on tab 0 with a detail screen pushed, the child count is 1, so back pops
        // that screen; once the count is 0, the close dialog appears. On any other tab, back is
        // always passed to super.
        if (getBottomNavigationViewCurrentIndex() == 0 && fragment != null && backStackEntryCount == 0) {
            // если текущий фрагмент тот, который в графе первый и нет предыдущих в бекстеке
            showCloseAppDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);

        DLog.d(LOG_TAG, "onWindowFocusChanged() " + hasFocus);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");

        DLog.d(LOG_TAG, "getLifecycleState() " + getLifecycleState());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DLog.d(LOG_TAG, "onDismiss");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DLog.d(LOG_TAG, "onCancel");
    }

    @Override
    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        super.onTopResumedActivityChanged(isTopResumedActivity);

        DLog.d(LOG_TAG, "getLifecycleState() " + getLifecycleState());
    }
}
