/*
 * Shows the user's favorites as category tabs, or a login prompt when no authorized user is
 * present. When the view is created, the fragment obtains a view model, registers observers on its
 * live data, and then either starts favorite migration or clears the pager. The observers form a
 * chain: a successful migration deletes the previous favorites, the deletion event requests the
 * categories, and a successful category list rebuilds the tab pager, with one child page per
 * category id. The selected page index lives in mCurrentItem and survives recreation. The tags of
 * created child pages are kept so those pages can be removed when the user is not authorized.
 */
package ru.norlemex.android.screens.favorites;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.FragmentPagerAdapterLegacy;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentFavoritesBinding;
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.utils.AnimationUtils;
import ru.norlemex.android.viewmodels.FavoritesRootViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * Also serves as the click listener for the login button and for the reload menu action view;
 * onClick tells them apart by view id.
 */
public class FavoritesRootFragment extends BaseFragment<FragmentFavoritesBinding> implements View.OnClickListener {
    public final static String TAG = FavoritesRootFragment.class.getSimpleName();

    /**
     * Bundle key for the selected pager page. It is written in onSaveInstanceState and read back
     * in onCreate.
     */
    protected static final String ARGUMENT_PAGE = "argument_page";

    /**
     * Loader id under which the favorites-categories cursor loader is looked up.
     */
    protected static final int CURSOR_LOADER_FAVORITES_CATEGORIES = 1;

    public static final int TYPE_FILTERS = 1;
    public static final int TYPE_ADS = 2;

    public static final long FAVORITES_MIGRATE_LIST_CATEGORY_ID = -2;

    /**
     * Created in onViewCreated and scoped to this fragment, so it is null before the view exists.
     * Every observer and every user action reaches the data through it.
     */
    protected FavoritesRootViewModel viewModel;

    private SimpleCursorAdapter mSimpleCursorAdapter;
    /**
     * Rebuilt by createFragmentPagerAdapter each time a category list loads successfully; the new
     * adapter replaces the previous one on the pager.
     */
    private FragmentPagerAdapterLegacy mFragmentPagerAdapter;
    private FragmentStateAdapter mFragmentStateAdapter;
    /**
     * The page listener currently attached to the pager. It is kept so the next adapter build can
     * detach it before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Action view of the reload menu item. It stays null until the options menu is created, or if
     * the item has no action view; the animation helpers check it before use.
     */
    private ImageView mImageViewReload;
    /**
     * Rotation animator built for mImageViewReload in onCreateOptionsMenu; it is only assigned
     * when that view is non-null.
     */
    private ObjectAnimator mRotation;

    /**
     * Index of the selected tab. The page listener updates it, instance state saves and restores
     * it, and it is reset to 0 whenever the pager is cleared.
     */
    private int mCurrentItem = 0;

    /**
     * Tags of child page fragments recorded by the pager adapter's instantiateItem, without
     * duplicates. removeFragmentsFromViewPager removes the fragments with these tags and then
     * empties the list.
     */
    private ArrayList<String> mFragmentsTags = new ArrayList<>();

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Избранное";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu carries the reload and settings items, so the fragment must opt in to
        // receiving menu callbacks.
        setHasOptionsMenu(true);

        // Restores the selected page after recreation. On first creation, or when the key is
        // missing, it defaults to 0.
        mCurrentItem = savedInstanceState != null ? savedInstanceState.getInt(ARGUMENT_PAGE, 0) : 0;
    }

    @Override
    public FragmentFavoritesBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFavoritesBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DLog.d(LOG_TAG, "mRootView " + mRootView);
        // Pager and login-button setup runs only while mRootView is still unset. onViewCreated
        // stores the view there afterwards, so later calls that find mRootView already set skip
        // this block.
        if (mRootView == null) {
            // Keeps one page on each side of the visible tab alive.
            mViewBinding.viewpager.setOffscreenPageLimit(1);
            mViewBinding.btnLogin.setOnClickListener(this);
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mRootView == null) mRootView = view;
        // ViewModelProvider(this) ties the view model to this fragment, so it outlives
        // configuration changes and the same instance is returned when the view is recreated.
        viewModel = new ViewModelProvider(this).get(FavoritesRootViewModel.class);

        // Observers are registered before the two requests below start, so their results reach
        // this fragment.
        addObservers();

        // The resulting count of favorites from earlier storage drives the login-state visibility
        // and the info text through the first observer.
        viewModel.queryFavoritesPrevCount();

        // For an authorized user this starts migration; otherwise it empties the pager.
        dataLoadIfNeeded();
    }

    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers");
        // Bound to the view lifecycle, so observation stops when the view is destroyed and is
        // registered again on the next onViewCreated.
        viewModel.getFavoritesPrevCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                DLog.d(LOG_TAG, "onChanged");
                DLog.d(LOG_TAG, "integer " + integer);

                // Each new count first re-applies visibility from the current login state and then
                // updates the info text. For example, a guest with a count of 3 sees the text
                // built around the number 3.
                setupViewsVisibility();
                updateTVInfo(integer);
            }
        });

        viewModel.favoritesWasMigrated().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Unit, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Unit, Failure> unitFailureResource) {
                // The progress view is shown only while migration is LOADING; every other status
                // hides it.
                if (unitFailureResource.getStatus() == Status.LOADING) {
                    showProgressView(true);
                } else {
                    showProgressView(false);
                }
                if (unitFailureResource.getStatus() == Status.NETWORK_ERROR) {
                    // On a network error a dialog shows the exception; pressing its positive
                    // button retries migration.
                    showDialogError(unitFailureResource.getFailure().getException(), false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                viewModel.migrateFavoritesIfNeeded();
                            }
                        }
                    });
                }
                if (unitFailureResource.getStatus() == Status.ERROR) {
                    // An API error goes to the shared error handler, and then the login notice
                    // group is shown. The try block guards the binding access.
                    handleApiErrorCode(getContext(), unitFailureResource.getFailure().getApiResponse(), null);

                    try {
                        mViewBinding.vgNotifyLoginInfo.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (unitFailureResource.getStatus() == Status.SUCCESS) {
                    // After a successful migration the previous favorites are deleted; the
                    // deletion-count event that follows triggers the category load.
                    viewModel.deleteAllFavoritesPrev();
                }
                return null;
            }
        }));

        viewModel.getDeletedCountFavoritesPrev().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                // The count itself is ignored. Any deletion result, including zero, leads to a
                // category request.
                viewModel.getFavoritesCategories();
                return null;
            }
        }));

        viewModel.favoritesCategories().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<List<FavoriteCategoryEntity>, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<List<FavoriteCategoryEntity>, Failure> listFailureResource) {
                DLog.d(LOG_TAG, "favoritesCategories() onChanged");
                DLog.d(LOG_TAG, "resource.getStatus() " + listFailureResource.getStatus());

                // The reload icon's rotation and the progress view both follow LOADING; every
                // other status stops both.
                if (listFailureResource.getStatus() == Status.LOADING) {
                    startAnimation();
                    showProgressView(true);
                } else {
                    stopAnimation();
                    showProgressView(false);
                }

                if (listFailureResource.getStatus() == Status.ERROR) {
                    // A null failure is skipped. API failures go to the shared handler, and all
                    // other failures show their message as a toast.
                    if (listFailureResource.getFailure() != null) {
                        if (listFailureResource.getFailure().isApiError()) {
                            handleApiErrorCode(getContext(), listFailureResource.getFailure().getApiResponse(), null);
                        } else {
                            ToastExtKt.showToast(FavoritesRootFragment.this, listFailureResource.getFailure().getErrorMessage(false));
                        }
                    }
                }

                if (listFailureResource.getStatus() == Status.SUCCESS) {
                    // SUCCESS rebuilds the pager from the list. The list must be non-null, because
                    // createFragmentPagerAdapter calls size() on it.
                    createFragmentPagerAdapter(listFailureResource.getData());
                }
                return null;
            }
        }));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the same tab is selected after recreation.
        outState.putInt(ARGUMENT_PAGE, mCurrentItem);
    }


    @Override
    public void onResume() {
        super.onResume();
        DLog.d(LOG_TAG, "mCurrentItem " + mCurrentItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_settings, menu);

        MenuItem item = menu.findItem(R.id.reload);
        MenuItem itemSettings = menu.findItem(R.id.settings);
        // Both items are visible only for an authorized user. After a successful login, onClick
        // invalidates the options menu so this runs again.
        item.setVisible(UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized());
        itemSettings.setVisible(UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized());

        // getActionView may return null. In that case no animator is built, and startAnimation and
        // stopAnimation do nothing.
        mImageViewReload = (ImageView) menu.findItem(R.id.reload).getActionView();
        if (mImageViewReload != null) {
            mRotation = AnimationUtils.createRotationAnimator(mImageViewReload);

            try {
                // Tints the sync icon with the hint colour. If the lookup or the wrapping throws,
                // for example because getContext() returns null, the untinted resource is set
                // instead.
                Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_black_24dp));
                DrawableCompat.setTint(d, ContextCompat.getColor(getContext(), R.color.color_hint));
                mImageViewReload.setImageDrawable(d);
            } catch (Exception e) {
                e.printStackTrace();
                mImageViewReload.setImageResource(R.drawable.ic_sync_black_24dp);
            }

            // The action view consumes taps itself, so reload clicks reach onClick rather than
            // onOptionsItemSelected.
            mImageViewReload.setOnClickListener(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the settings item acts here. It replaces this fragment in its own container with
        // FavoritesCategoriesFragment and adds the change to the back stack, so Back returns to
        // the tabs.
        if (id != R.id.reload && id == R.id.settings) {
            try {
                FragmentManager fm = getParentFragmentManager();
                Fragment fragment = new FavoritesCategoriesFragment();
                // getId() is the container id of this fragment. setPrimaryNavigationFragment gives
                // the new fragment priority for back navigation within this manager.
                fm.beginTransaction().replace(getId(), fragment, FavoritesCategoriesFragment.TAG)
                        .addToBackStack(FavoritesCategoriesFragment.TAG)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private void startAnimation() {
        if (mImageViewReload != null) {
            // mRotation is assigned only together with a non-null mImageViewReload, so checking
            // the view also covers the animator.
            mRotation.start();
        }
    }

    private void stopAnimation() {
        if (mImageViewReload != null) {
            mRotation.end();
        }
    }

    /**
     * For an authorized user, the prompt and login button are hidden and the tabs and pager are
     * shown. tvInfo is hidden unless App.isJrPartsApp() is true. A guest gets the reverse, with
     * tabs and pager hidden.
     */
    public void setupViewsVisibility() {
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            mViewBinding.tvNotify.setVisibility(View.GONE);
            mViewBinding.btnLogin.setVisibility(View.GONE);

            mViewBinding.tabs.setVisibility(View.VISIBLE);
            mViewBinding.viewpager.setVisibility(View.VISIBLE);

            if (!App.isJrPartsApp()) {
                mViewBinding.tvInfo.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.tvNotify.setVisibility(View.VISIBLE);
            mViewBinding.btnLogin.setVisibility(View.VISIBLE);

            mViewBinding.tabs.setVisibility(View.GONE);
            mViewBinding.viewpager.setVisibility(View.GONE);
        }
    }

    @Deprecated
    private void deleteAllFavoritesPrev() {
    }

    /**
     * Changes tvInfo only for guests: a positive count shows the count between the two string
     * parts, and zero or below hides it. For authorized users tvInfo stays as setupViewsVisibility
     * left it.
     */
    private void updateTVInfo(int count) {
        if (UserManager.getInstance().getUser() == null || !UserManager.getInstance().getUser().isAuthorized()) {
            if (count > 0) {
                String value = getString(R.string.favorites_list_is_moved_part1) + " " + count + getString(R.string.favorites_list_is_moved_part2);
                mViewBinding.tvInfo.setText(value);
                mViewBinding.tvInfo.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.tvInfo.setVisibility(View.GONE);
            }
        }
    }

    protected void dataLoadIfNeeded() {
        // For an authorized user this starts migration, which eventually reloads the categories
        // through the observer chain.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            viewModel.migrateFavoritesIfNeeded();
        } else {
            // For a guest, recorded child pages are removed before the adapter is detached.
            // mCurrentItem is reset so a later login starts on the first tab.
            removeFragmentsFromViewPager();
            mViewBinding.viewpager.setAdapter(null);
            mCurrentItem = 0;
        }
    }

    protected void destroyFavoriteChildFragment(FavoritesChildFragment fragment) {

    }

    @Deprecated
    protected void startLoadFavoritesCategories1(CustomHandler handler) {
        DLog.d(LOG_TAG, "startLoadFavoritesCategories()");
        if (!isVisible()) return;
        if (UserManager.getInstance().getUser() == null) return;
        startAnimation();

        final String login = UserManager.getInstance().getUser().getEmail();

        JrRequestHelper.getFavoritesCategories_(getContext(), login, new FutureCallback<Response<JsonElement>>() {
            @Override
            public void onCompleted(final Exception e, Response<JsonElement> response) {
                // Error, e.g. no INTERNET
                if (e != null) {
                    DLog.d(LOG_TAG, "e " + e.toString());
                    e.printStackTrace();
                    ToastExtKt.showToast(FavoritesRootFragment.this, Utilities.getErrorMessage(getContext(), e));

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopAnimation();
                        }
                    });

                    if (handler != null) handler.onCompleted(false, (String) null);

                } else {
                    if (response != null) {
                        DLog.d(LOG_TAG, "response " + response);
                        DLog.d(LOG_TAG, "response.getHeaders().code() " + response.getHeaders().code());
                        DLog.d(LOG_TAG, "response.getHeaders().message() " + response.getHeaders().message());

                        JsonElement result = response.getResult();
                        if (result != null) {
                            DLog.d(LOG_TAG, "result " + result);
                            if (result.isJsonArray()) {
                                JsonArray array = result.getAsJsonArray();

                                final List<FavoriteCategoryEntity> entities = new ArrayList<>(20);
                                for (JsonElement element : array) {
                                    entities.add(new FavoriteCategoryEntity(element.getAsJsonObject(),
                                            UserManager.getInstance().getUser().getEmail()));
                                }

                                DLog.d(LOG_TAG, "before insert");

                                DLog.d(LOG_TAG, "after insert");
                            } else if (result.isJsonObject()) {
                                JsonObject jsonObject = result.getAsJsonObject();

                                handleApiErrorCode(getContext(), ApiResponseModel.create(jsonObject), null);

                                if (handler != null) handler.onCompleted(false, (String) null);
                            }

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DLog.d(LOG_TAG, "runnable");

                                    stopAnimation();

                                    LoaderManager.getInstance(FavoritesRootFragment.this).getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES);

                                    if (handler != null && !result.isJsonObject()) handler.onCompleted(true, (String) null);
                                }
                            });
                        }
                    }
                }
            }
        });
    }



    private static String makeFragmentName(int viewId, long id) {
        // Builds a tag from a view id and an item id; for example, viewId 5 and id 12 give
        // "android:switcher:5:12".
        return "android:switcher:" + viewId + ":" + id;
    }

    private void createFragmentStateAdapter(List<FavoriteCategoryEntity> entities) {
        DLog.d(LOG_TAG, "createFragmentStateAdapter");

        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            if (entities.size() > 0) {

                entities.forEach(new Consumer<FavoriteCategoryEntity>() {
                    @Override
                    public void accept(FavoriteCategoryEntity favoriteCategoryEntity) {
                        DLog.d(LOG_TAG, "favoriteCategoryEntity.getId() " + favoriteCategoryEntity.getId());
                        DLog.d(LOG_TAG, "favoriteCategoryEntity.getName() " + favoriteCategoryEntity.getName());
                    }
                });

                mFragmentStateAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                    @Override
                    public Fragment createFragment(int i) {

                        // Return a NEW fragment instance in createFragment(int)
                        long categoryId = entities.get(i).getId();
                        DLog.i(LOG_TAG, "categoryId " + categoryId);

                        return FavoritesChildFragment.newInstance(categoryId);
                    }

                    // return pages count
                    @Override
                    public int getItemCount() {
                        int count = entities.size();
                        DLog.d(LOG_TAG, "mFragmentStateAdapter getCount " + count);
                        return count;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return super.getItemViewType(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return  entities.get(position).getId();
                    }

                    @Override
                    public boolean containsItem(long itemId) {
                        return super.containsItem(itemId);
                    }
                };

                ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int i) {
                        DLog.d(LOG_TAG, "onPageSelected, position " + i);

                        TabLayout.Tab tab = mViewBinding.tabs.getTabAt(i);
                        if (tab != null) {
                            DLog.d(LOG_TAG, "onPageSelected, mTabLayout.getTabAt(position).getText() " + tab.getText());
                        }

                        mCurrentItem = i;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                    }
                };
            }
        }
    }

    /**
     * Does nothing unless the user is authorized. An empty list shows the notice and hides the
     * tabs and pager. Otherwise the adapter reads the given list directly, so that list must stay
     * unchanged while it is displayed.
     */
    private void createFragmentPagerAdapter(List<FavoriteCategoryEntity> entities) {
        DLog.d(LOG_TAG, "createFragmentPagerAdapter");

        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            if (entities.size() > 0) {

                entities.forEach(new Consumer<FavoriteCategoryEntity>() {
                    @Override
                    public void accept(FavoriteCategoryEntity favoriteCategoryEntity) {
                        DLog.d(LOG_TAG, "favoriteCategoryEntity.getId() " + favoriteCategoryEntity.getId());
                        DLog.d(LOG_TAG, "favoriteCategoryEntity.getName() " + favoriteCategoryEntity.getName());
                    }
                });

                mFragmentPagerAdapter = new FragmentPagerAdapterLegacy(getChildFragmentManager(), 1) {
                    @NonNull
                    @Override
                    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
                        DLog.d(LOG_TAG, "instantiateItem");
                        DLog.d(LOG_TAG, "position " + position);

                        // The superclass returns either an existing fragment or a new one from
                        // getItem. Its tag is recorded only once, so repeated instantiation of the
                        // same page does not grow the list.
                        Fragment fragment = (Fragment) super.instantiateItem(container, position);
                        DLog.d(LOG_TAG, "object.getTag() " + fragment.getTag());

                        // Remember the tag so the fragment can be removed later
                        if (mFragmentsTags.indexOf(fragment.getTag()) == -1) {
                            mFragmentsTags.add(fragment.getTag());
                        }

                        return fragment;
                    }

                    // Return a NEW fragment instance in getItem()
                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        DLog.i(LOG_TAG, "getItem");
                        DLog.i(LOG_TAG, "position " + position);

                        // Maps a position to its category, so position 0 of a list whose first
                        // category has id 7 yields a child page for category 7.
                        long categoryId = entities.get(position).getId();
                        DLog.i(LOG_TAG, "categoryId " + categoryId);

                        return FavoritesChildFragment.newInstance(categoryId);
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        DLog.d(LOG_TAG, "destroyItem");
                        DLog.d(LOG_TAG, "container " + container);
                        DLog.d(LOG_TAG, "position " + position);
                        DLog.d(LOG_TAG, "object.getTag() " + ((Fragment) object).getTag());

                        super.destroyItem(container, position, object);
                    }

                    @Override
                    public int getCount() {
                        // One page per category; the list is captured by this adapter, so count
                        // and titles always come from the same list.
                        return entities.size();
                    }

                    @Override
                    public long getItemId(int position) {
                        DLog.d(LOG_TAG, "getItemId");

                        // The item id is the category id, so a page's identity follows its
                        // category rather than its position.
                        long categoryId = entities.get(position).getId();
                        DLog.i(LOG_TAG, "categoryId " + categoryId);

                        return categoryId;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        // Tab labels come from here once setupWithViewPager links the tabs to the
                        // pager.
                        return entities.get(position).getName();
                    }
                };

                ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) { }

                    @Override
                    public void onPageSelected(int i) {
                        DLog.d(LOG_TAG, "onPageSelected, position " + i);

                        TabLayout.Tab tab = mViewBinding.tabs.getTabAt(i);
                        if (tab != null) {
                            DLog.d(LOG_TAG, "onPageSelected, mTabLayout.getTabAt(position).getText() " + tab.getText());
                        }

                        // Records the selection so onSaveInstanceState can store it.
                        mCurrentItem = i;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The refresh gesture is disabled while the pager is being dragged or is
                        // settling and re-enabled when it is idle, so a horizontal swipe does not
                        // start a refresh. The field is null-checked because it may be unset.
                        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                    }
                };

                DLog.d(LOG_TAG, "mCurrentItem " + mCurrentItem);

                // Order matters here: set the adapter, swap the listener, link the tabs, and then
                // restore mCurrentItem, so the restored page is also selected in the tabs.
                // ViewPager clamps an index beyond the last page to the last one.
                mViewBinding.viewpager.setAdapter(mFragmentPagerAdapter);
                // The listener from an earlier call is removed first, so the pager keeps only one.
                if (mPageChangeListener != null) mViewBinding.viewpager.removeOnPageChangeListener(mPageChangeListener);
                mPageChangeListener = pageChangeListener;
                mViewBinding.viewpager.addOnPageChangeListener(pageChangeListener);
                mViewBinding.tabs.setupWithViewPager(mViewBinding.viewpager);
                mViewBinding.viewpager.setCurrentItem(mCurrentItem);

                // Shows the tabs and pager and hides the notice, because a non-empty category list
                // is now displayed.
                mViewBinding.tabs.setVisibility(View.VISIBLE);
                mViewBinding.viewpager.setVisibility(View.VISIBLE);
                mViewBinding.tvNotify.setVisibility(View.GONE);
            }
            else {
                // An authorized user with no categories sees the notice instead of an empty pager.
                mViewBinding.tvNotify.setVisibility(View.VISIBLE);

                mViewBinding.tabs.setVisibility(View.GONE);
                mViewBinding.viewpager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnLogin) {
            try {
                FragmentManager fm = getParentFragmentManager();
                LoginDialogFragment dialogFragment = new LoginDialogFragment();
                // Opens the login dialog with a callback. On success it hides the login button and
                // info text, runs dataLoadIfNeeded, which now takes the authorized path, dismisses
                // the dialog, and rebuilds the menu so reload and settings appear. On failure the
                // returned value is shown as a toast.
                dialogFragment.show(fm.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                    @Override
                    public void onCompleted(boolean result, String value) {
                        if (result) {
                            mViewBinding.btnLogin.setVisibility(View.GONE);
                            mViewBinding.tvInfo.setVisibility(View.GONE);

                            dataLoadIfNeeded();

                            dialogFragment.dismiss();

                            if (getActivity() != null) getActivity().invalidateOptionsMenu();
                        } else {
                            ToastExtKt.showToast(FavoritesRootFragment.this, value);
                        }
                    }
                });
            } catch (Exception e) { e.printStackTrace(); }
        }

        if (id == R.id.reload) {
            // Tapping the reload action view asks the view model to fetch the categories again;
            // the categories observer then drives the animation and rebuilds the pager.
            viewModel.reloadFavoritesCategories();
        }
    }

    private void removeFragmentsFromViewPager() {
        DLog.d(LOG_TAG, "removeFragmentsFromViewPager");
        // With no recorded tags nothing is done. Otherwise every fragment still found by a
        // recorded tag is removed in one transaction, and tags with no fragment are skipped.
        if (!mFragmentsTags.isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < mFragmentsTags.size(); i++) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(mFragmentsTags.get(i));
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }

            // Commits synchronously and is allowed after state has been saved, so the pages are
            // gone before the caller detaches the adapter. The tag list is then emptied.
            ft.commitNowAllowingStateLoss();
            mFragmentsTags.clear();
        }
    }

    protected void removeFragments() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        DLog.d(LOG_TAG, "fragments.size() " + fragments.size());
        DLog.d(LOG_TAG, "fragments BEFORE " + fragments);
        if (!fragments.isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Removes every FavoritesChildFragment in the child manager in one immediate
            // transaction; children of any other type are kept.
            for (Fragment fragment : fragments) {
                if (fragment instanceof FavoritesChildFragment) {
                    ft.remove(fragment);
                }
            }
            ft.commitNowAllowingStateLoss();

        }
        DLog.d(LOG_TAG, "fragments AFTER " + fragments);

        for (Fragment fragment : fragments) {
        }

        getChildFragmentManager().getFragments().clear();

        DLog.d(LOG_TAG, "fragments " + fragments);
    }

    private void favoritesAddBulk1(Cursor c) {
        DLog.d(LOG_TAG, "favoritesAddBulk");
        showProgressView(true);
        mViewBinding.vgNotifyLoginInfo.setVisibility(View.GONE);
    }


    protected void showProgressView(boolean showProgressView) {
        // The view is read from the binding on the calling thread before anything is posted.
        final View progressView = mViewBinding.vgProgress.vgProgress;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The visibility change is posted on the UI thread with a 1 ms delay. Posts with
                // equal delays on the same looper run in order, so a show followed by a hide ends
                // hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(showProgressView ? View.VISIBLE : View.GONE);
                    }
                }, 1);
            }
        });
    }

    @NonNull
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);

        // Queries all columns of the favorites-categories URI for rows whose login equals the
        // current user's email, in default order. This requires a non-null user.
        return new CursorLoader(getContext(),
                JrProvider.CONTENT_URI_FAVORITES_CATEGORIES,
                null,
                "login = ?",
                new String[]{UserManager.getInstance().getUser().getEmail()},
                null);
    }

    public void onLoadFinished(@NonNull final Loader<Cursor> loader, final Cursor data) {
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());
    }

    public void onLoaderReset(@NonNull final Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());

        try {
            // When the loader is reset, the pager is cleared as on the guest path; any exception
            // is printed and ignored.
            removeFragmentsFromViewPager();
            mViewBinding.viewpager.setAdapter(null);
            mCurrentItem = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
