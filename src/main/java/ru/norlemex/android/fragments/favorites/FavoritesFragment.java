/*
 * Shows the signed-in user's favorite categories as tabs of a ViewPager, where each tab hosts a
 * FavoritesChildFragment for one category_id read from a cursor. onViewCreated calls
 * dataLoadIfNeeded. For an authorized user it does one of three things: uploads legacy rows from
 * favorites_prev and then fetches categories, fetches categories from the server when none are
 * stored locally, or starts a CursorLoader over the provider. A server fetch stores rows through
 * the provider and makes sure the loader exists, and each onLoadFinished rebuilds the pager
 * adapter from the delivered cursor. The inherited mIsLoading flag blocks overlapping fetches and
 * drives the reload icon's rotation. A signed-out user sees a login prompt instead, and a
 * successful login reruns dataLoadIfNeeded and rebuilds the options menu.
 */
package ru.norlemex.android.fragments.favorites;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.FragmentPagerAdapterLegacy;
import ru.norlemex.android.databinding.FragmentFavoritesBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.fragments.dialog.LoginDialogFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.FavoriteCategory;
import ru.norlemex.android.models.User;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.MigrateUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Serves as the callbacks for the single categories loader and as the click listener for both the
 * login button and the reload action view.
 */
public class FavoritesFragment extends BaseFragment<FragmentFavoritesBinding> implements
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    public static final String TAG = "FavoritesFragment";

    public static final int TYPE_FILTERS = 1;
    /**
     * Value of the "type" column that selects the legacy favorites_prev rows which are counted,
     * uploaded and then deleted.
     */
    public static final int TYPE_ADS = 2;

    /**
     * Loader id used for every init, restart, destroy and lookup, so this fragment's LoaderManager
     * holds at most one categories loader.
     */
    protected static final int CURSOR_LOADER_FAVORITES_CATEGORIES = 1;

    private SimpleCursorAdapter mSimpleCursorAdapter;
    /**
     * Replaced on each onLoadFinished that delivers a non-empty cursor; it reads pages straight
     * from that cursor.
     */
    private FragmentPagerAdapterLegacy mFragmentPagerAdapter;

    /**
     * Action view of the reload item, null until onCreateOptionsMenu finds one; mRotation is
     * created only when it is non-null, so both start/stop helpers test this field before touching
     * mRotation.
     */
    private ImageView mImageViewReload;
    private ObjectAnimator mRotation;

    /**
     * Selected page index, kept across adapter rebuilds so a reloaded cursor reopens the same tab;
     * onLoaderReset sets it back to 0.
     */
    private int mCurrentItem = 0;

    /**
     * Tags of pages the pager has instantiated, each recorded once, so onLoaderReset can remove
     * them all in one transaction.
     */
    private ArrayList<String> mFragmentsTags = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the reload and settings items added in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    protected FragmentFavoritesBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean b) {
        return FragmentFavoritesBinding.inflate(inflater, container, b);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        DLog.d(LOG_TAG, "mRootView " + mRootView);

        // The one-time setup runs only while mRootView is still null, and onViewCreated stores the
        // first created view there.
        if (mRootView == null) {

            // Keeps one neighbouring page on each side alive; every page is a child fragment built
            // from a cursor row.
            mBinding.viewpager.setOffscreenPageLimit(1);

            mBinding.btnLogin.setOnClickListener(this);
        }

        // Runs on every view creation, so the choice between login prompt and tabs follows the
        // current sign-in state.
        setupViewsVisibility();

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mRootView == null) {
            mRootView = view;
        }

        // Each new view triggers a load check, and for a signed-in user it reaches the loader or a
        // server fetch.
        dataLoadIfNeeded();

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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_settings, menu);

        MenuItem itemReload = menu.findItem(R.id.menu_reload);
        MenuItem itemSettings = menu.findItem(R.id.menu_settings);

        // Both items appear only for an authorized user; after login the activity's
        // invalidateOptionsMenu makes this method run again and show them.
        itemReload.setVisible(User.getInstance() != null && User.getInstance().isAuthorized());
        itemSettings.setVisible(User.getInstance() != null && User.getInstance().isAuthorized());

        // The action view may be null; then no rotation is built and the start/stop helpers do
        // nothing.
        mImageViewReload = (ImageView) menu.findItem(R.id.menu_reload).getActionView();

        if (mImageViewReload != null) {

            // One full turn per second at constant speed, repeated until stopAnimation ends it.
            mRotation = ObjectAnimator.ofFloat(mImageViewReload, "rotation", 0.0f, 360.0f);
            mRotation.setDuration(1000);
            mRotation.setRepeatMode(ValueAnimator.RESTART);
            mRotation.setRepeatCount(ValueAnimator.INFINITE);
            mRotation.setInterpolator(new LinearInterpolator());

            // If loading or tinting the icon throws, the untinted resource is used instead.
            try {
                Drawable icSyncWhite = ContextCompat.getDrawable(getContext(), R.drawable.ic_sync_black_24dp);

                Drawable wrapped = DrawableCompat.wrap(icSyncWhite);

                DrawableCompat.setTint(wrapped, ContextCompat.getColor(
                        getContext(), R.color.color_hint));

                mImageViewReload.setImageDrawable(wrapped);

            } catch (Exception e) {
                e.printStackTrace();

                mImageViewReload.setImageResource(R.drawable.ic_sync_black_24dp);
            }

            // onClick starts a reload when the clicked view's id is R.id.menu_reload.
            mImageViewReload.setOnClickListener(this);
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Brings the rotation in line with mIsLoading each time the menu is prepared, so a fetch
        // still running when the menu is rebuilt keeps the icon spinning.
        if (mIsLoading) {
            startAnimation();
        } else {
            stopAnimation();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_settings:

                try {
                    // Replaces this fragment in its own container with the categories editor and
                    // puts the change on the back stack, so Back returns here; any exception is
                    // printed and ignored.
                    FragmentManager fm = getParentFragmentManager();
                    FavoritesCategoriesFragment fragment = new FavoritesCategoriesFragment();
                    fm.beginTransaction()
                            .replace(getId(), fragment, FavoritesCategoriesFragment.TAG)
                            .addToBackStack(FavoritesCategoriesFragment.TAG)
                            .setPrimaryNavigationFragment(fragment)
                            .commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.menu_reload:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * mRotation exists whenever mImageViewReload is non-null, because both are set in
     * onCreateOptionsMenu.
     */
    private void startAnimation() {

        if (mImageViewReload != null) {
            mRotation.start();
        }
    }

    private void stopAnimation() {

        if (mImageViewReload != null) {
            // end() jumps the animator to its final value of 360 degrees, which shows the icon in
            // its start position.
            mRotation.end();
        }
    }

    @Override
    public void setupViewsVisibility() {

        // Signed in: hide the prompt and show tabs and pager; tvInfo is hidden only in the full
        // app build.
        if (User.getInstance() != null && User.getInstance().isAuthorized()) {

            mBinding.tvNotify.setVisibility(View.GONE);
            mBinding.btnLogin.setVisibility(View.GONE);

            mBinding.tabs.setVisibility(View.VISIBLE);
            mBinding.viewpager.setVisibility(View.VISIBLE);

            if (JrApplication.isJrFullApp()) {
                mBinding.tvInfo.setVisibility(View.GONE);
            }

        } else {

            mBinding.tvNotify.setVisibility(View.VISIBLE);
            mBinding.btnLogin.setVisibility(View.VISIBLE);

            mBinding.tabs.setVisibility(View.GONE);
            mBinding.viewpager.setVisibility(View.GONE);

            // Signed out in the full app: if legacy ad favorites are still waiting to be moved,
            // tvInfo shows their count. For example, 3 rows give part1, a space, "3", then part2
            // with no space before it. If the table is missing, tvInfo is left as it was.
            if (JrApplication.isJrFullApp() && DBHelper.isTableExists("favorites_prev")) {

                long rowsCount = DBHelper.getCountRowsInDB("favorites_prev", "type = ?",
                        new String[] {String.valueOf(TYPE_ADS)});

                if (rowsCount > 0) {

                    String message = getString(R.string.favorites_list_is_moved_part1) + " " + rowsCount +
                            getString(R.string.favorites_list_is_moved_part2);

                    mBinding.tvInfo.setText(message);
                    mBinding.tvInfo.setVisibility(View.VISIBLE);

                } else {
                    mBinding.tvInfo.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Chooses the load path from the sign-in state and the local data. Signed out, the loader is
     * destroyed. Signed in, either the migration upload runs, or a server fetch runs when the user
     * has no stored categories, or the loader is restarted or created.
     */
    protected void dataLoadIfNeeded() {

        DLog.d(LOG_TAG, "dataLoadIfNeeded");

        // Nothing is loaded while the fragment is not added. Visibility is not asked, because
        // onViewCreated calls this while the view may not be in a window yet. After a successful
        // login this method is called again.
        if (isAdded()) {

            LoaderManager loaderManager = LoaderManager.getInstance(this);

            if (User.getInstance() != null && User.getInstance().isAuthorized()) {

                if (MigrateUtils.shouldMigrateFavoritesFromAppVer3()) {

                    // The migration cursor is handed to favoritesAddBulk, which closes it once a
                    // non-null result arrives and keeps it open after an error so a retry can
                    // resend it.
                    SQLiteDatabase db = DBHelper.getInstance().getDatabase();
                    Cursor migrateCursor = db.query("favorites_prev", null,
                            "type = ?", new String[] {String.valueOf(TYPE_ADS)}, null, null, null);

                    favoritesAddBulk(migrateCursor);

                } else {

                    // Counts the categories stored for this login. Zero rows means nothing is
                    // cached, so the server fetch runs and makes sure the loader is created when
                    // it finishes.
                    long rowsCount = DBHelper.getCountRowsInDB("favorites_categories", "login = ?",
                            new String[] {User.getInstance().getEmail()});

                    DLog.d(LOG_TAG, "User.getInstance().getEmail() " + User.getInstance().getEmail());
                    DLog.d(LOG_TAG, "rowsCount " + rowsCount);

                    if (rowsCount == 0) {
                        DLog.d(LOG_TAG, "loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES) " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES));
                        startLoadFavoritesCategories(null);
                    } else {
                        DLog.d(LOG_TAG, "loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES) " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES));
                        // An existing loader is restarted so it queries again, and a missing one
                        // is created.
                        if (loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES) != null) {
                            loaderManager.restartLoader(CURSOR_LOADER_FAVORITES_CATEGORIES, null, this);
                        } else {
                            loaderManager.initLoader(CURSOR_LOADER_FAVORITES_CATEGORIES, null, this);
                        }
                    }

                }


            } else {

                DLog.d(LOG_TAG, "loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES) " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES));
                // Destroying a loader that has delivered data calls onLoaderReset, which removes
                // the pages and detaches the adapter.
                loaderManager.destroyLoader(CURSOR_LOADER_FAVORITES_CATEGORIES);

            }
        }


    }

    /**
     * Fetches the user's categories from the server and stores them through the provider. The
     * optional handler receives true only after a JSON array result. It receives false after an
     * exception, an object result or an empty result. A call that finds the fragment not added, no
     * user, or a fetch already running does nothing and never calls the handler.
     */
    protected void startLoadFavoritesCategories(final CustomHandler handler) {

        DLog.d(LOG_TAG, "startLoadFavoritesCategories()");

        if (isAdded() && User.getInstance() != null) {

            // mIsLoading is set before the request and cleared on the UI thread by each branch
            // that finishes it, so repeated reload taps start only one request.
            if (!mIsLoading) {

                startAnimation();

                mIsLoading = true;

                JrRequestHelper.getFavoritesCategories(getContext(),
                        User.getInstance().getEmail(), new FutureCallback<Response<JsonElement>>() {
                            @Override
                            public void onCompleted(Exception e, Response<JsonElement> jsonElementResponse) {

                                if (e != null) {
                                    DLog.d(LOG_TAG, "e " + e.toString());
                                    e.printStackTrace();

                                    ToastUtils.showToast(FavoritesFragment.this, Utilities.getErrorMessage(e));

                                    // The callback may run off the main thread, so the animator
                                    // and the flag are changed through ThreadUtils.runOnUiThread.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopAnimation();
                                            // allow the next reload attempt after a failed request
                                            mIsLoading = false;
                                        }
                                    });

                                    if (handler != null) {
                                        handler.onCompleted(false, null);
                                    }

                                } else if (jsonElementResponse != null) {

                                    DLog.d(LOG_TAG, "response " + jsonElementResponse);
                                    DLog.d(LOG_TAG, "response.getHeaders().code() " + jsonElementResponse.getHeaders().code());
                                    DLog.d(LOG_TAG, "response.getHeaders().message() " + jsonElementResponse.getHeaders().message());

                                    if (jsonElementResponse.getResult() != null) {

                                        JsonElement result = jsonElementResponse.getResult();

                                        DLog.d(LOG_TAG, "result " + result);

                                        // Each array element must be a JSON object; it becomes a
                                        // FavoriteCategory, and the list is inserted at the same
                                        // provider URI that the CursorLoader queries.
                                        if (result.isJsonArray()) {

                                            JsonArray list = result.getAsJsonArray();
                                            // 20 is only the starting capacity; the list grows
                                            // with the array.
                                            List<FavoriteCategory> favoriteCategoryItems = new ArrayList<>(20);
                                            for (JsonElement element : list) {
                                                FavoriteCategory fav = new FavoriteCategory(element.getAsJsonObject());
                                                favoriteCategoryItems.add(fav);
                                            }

                                            DLog.d(LOG_TAG, "before insert");

                                            FavoritesCategoriesFragment.insertRecordsInDB(
                                                    JrProvider.CONTENT_URI_FAVORITES_CATEGORIES,
                                                    favoriteCategoryItems);

                                            DLog.d(LOG_TAG, "after insert");

                                        } else if (result.isJsonObject()) {

                                            JsonObject list = result.getAsJsonObject();

                                            int code = 0;

                                            if (list.get("code") != null) {
                                                code = list.get("code").getAsInt();
                                            }

                                            handleApiErrorCode(code, list, null);

                                            if (handler != null) {
                                                handler.onCompleted(false, null);
                                            }
                                        }

                                        // Runs after either branch: the spinner stops, the flag
                                        // clears, and the loader is created only if none exists,
                                        // so an existing loader is left as it is.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                DLog.d(LOG_TAG, "runnable");

                                                stopAnimation();

                                                mIsLoading = false;

                                                LoaderManager loaderManager = LoaderManager.getInstance(FavoritesFragment.this);

                                                if (loaderManager.getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES) == null) {
                                                    loaderManager.initLoader(CURSOR_LOADER_FAVORITES_CATEGORIES, null, FavoritesFragment.this);
                                                }

                                                // Object results already reported failure above, so
                                                // this success call keeps the handler to one outcome
                                                // per request.
                                                if (handler != null && !result.isJsonObject()) {
                                                    handler.onCompleted(true, null);
                                                }

                                            }
                                        });

                                    } else {

                                        // No result to read: the request is over as after an
                                        // error, so the next reload attempt can run.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                stopAnimation();
                                                mIsLoading = false;
                                            }
                                        });

                                        if (handler != null) {
                                            handler.onCompleted(false, null);
                                        }
                                    }

                                }
                            }
                        });

            }

        }

    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Builds the pager from the loader's cursor, with page position equal to row position. getItem
     * reads category_id and getPageTitle reads category_name after moving the cursor, so the
     * adapter stays valid only while the loader keeps that cursor open.
     */
    private void createFragmentPagerAdapter(final Cursor cursor) {

        DLog.d(LOG_TAG, "createFragmentPagerAdapter");

        if (User.getInstance() != null && User.getInstance().isAuthorized()) {

            // With an empty cursor the notify text is shown and the pager hidden; the previous
            // adapter is not replaced here.
            if (cursor.getCount() > 0) {

                mFragmentPagerAdapter = new FragmentPagerAdapterLegacy(getChildFragmentManager(), 1) {

                    @Override
                    public Fragment instantiateItem(ViewGroup container, int position) {
                        DLog.d(LOG_TAG, "instantiateItem");
                        DLog.d(LOG_TAG, "position " + position);

                        // The superclass may hand back an existing fragment found by its tag, so a
                        // tag is recorded only if it is not already in the list.
                        Fragment fragment = (Fragment) super.instantiateItem(container, position);

                        if (mFragmentsTags.indexOf(fragment.getTag()) == -1) {
                            mFragmentsTags.add(fragment.getTag());
                        }

                        return fragment;
                    }

                    @Override
                    public Fragment getItem(int position) {
                        DLog.i(LOG_TAG, "getItem");
                        DLog.i(LOG_TAG, "position " + position);

                        // The move result is only logged; the row read below depends on the move
                        // having succeeded.
                        boolean moveToPositionResult = cursor.moveToPosition(position);

                        DLog.i(LOG_TAG, "moveToPosition " + moveToPositionResult);

                        long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));

                        DLog.i(LOG_TAG, "categoryId " + categoryId);

                        FavoritesChildFragment f = FavoritesChildFragment.newInstance(categoryId);

                        return f;
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        super.destroyItem(container, position, object);

                        DLog.d(LOG_TAG, "destroyItem");
                        DLog.d(LOG_TAG, "position " + position);
                    }

                    @Override
                    public int getCount() {
                        return cursor.getCount();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        DLog.d(LOG_TAG, "getPageTitle");

                        cursor.moveToPosition(position);
                        return cursor.getString(cursor.getColumnIndex("category_name"));
                    }
                };

                // Stores the selected page in mCurrentItem, and turns the inherited swipe-refresh
                // on only while the pager is idle, so a horizontal drag does not also start a
                // refresh.
                ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        DLog.d(LOG_TAG, "onPageSelected, position " + position);

                        final TabLayout.Tab tab = mBinding.tabs.getTabAt(position);

                        if (tab != null) {
                            DLog.d(LOG_TAG, "onPageSelected, mTabLayout.getTabAt(position).getText() " + tab.getText());
                        }

                        mCurrentItem = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                        }
                    }

                };


                DLog.d(LOG_TAG, "mCurrentItem " + mCurrentItem);

                // Old listeners are cleared first so repeated rebuilds do not stack them. The
                // adapter is set before setupWithViewPager so the tabs take their titles from it.
                // setCurrentItem comes last to restore the earlier tab; ViewPager clamps it, so
                // index 4 with 3 new rows opens page 2.
                mBinding.viewpager.clearOnPageChangeListeners();
                mBinding.viewpager.setAdapter(mFragmentPagerAdapter);
                mBinding.viewpager.addOnPageChangeListener(pageListener);
                mBinding.tabs.setupWithViewPager(mBinding.viewpager);
                mBinding.viewpager.setCurrentItem(mCurrentItem);

                mBinding.tabs.setVisibility(View.VISIBLE);
                mBinding.viewpager.setVisibility(View.VISIBLE);
                mBinding.tvNotify.setVisibility(View.GONE);


            } else {

                mBinding.tvNotify.setVisibility(View.VISIBLE);
                mBinding.tabs.setVisibility(View.GONE);
                mBinding.viewpager.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Handles the login button and the reload action view, matched by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnLogin:

                try {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    LoginDialogFragment dialogFragment = new LoginDialogFragment();
                    // On success the prompt is hidden, loading runs for the new user, the dialog
                    // closes, and the menu is rebuilt to show reload and settings. On failure the
                    // message is toasted and the dialog stays open.
                    dialogFragment.show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                        @Override
                        public void onCompleted(boolean isSuccess, String message) {

                            if (isSuccess) {

                                mBinding.btnLogin.setVisibility(View.GONE);
                                mBinding.tvInfo.setVisibility(View.GONE);

                                dataLoadIfNeeded();

                                dialogFragment.dismiss();

                                if (getActivity() != null) {
                                    getActivity().invalidateOptionsMenu();
                                }


                            } else {
                                ToastUtils.showToast(FavoritesFragment.this, message);
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.menu_reload:

                startLoadFavoritesCategories(null);

                break;
        }
    }

    /**
     * Removes every recorded page that the child manager still finds by tag, in one transaction
     * committed at once even after state is saved, then forgets all tags.
     */
    private void removeFragmentsFromViewPager() {

        DLog.d(LOG_TAG, "removeFragmentsFromViewPager");

        if (!mFragmentsTags.isEmpty()) {

            FragmentTransaction transaction =  getChildFragmentManager().beginTransaction();

            for (int i = 0; i < mFragmentsTags.size(); i++) {

                Fragment fragment = getChildFragmentManager().findFragmentByTag(mFragmentsTags.get(i));

                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }

            transaction.commitNowAllowingStateLoss();
            mFragmentsTags.clear();
        }


    }

    /**
     * Removes each FavoritesChildFragment held by the child fragment manager in a single
     * transaction committed at once.
     */
    protected void removeFragments() {

        List<Fragment> fragments = getChildFragmentManager().getFragments();

        DLog.d(LOG_TAG,"fragments.size() " + fragments.size());

        DLog.d(LOG_TAG,"fragments BEFORE " + fragments);

        if (!fragments.isEmpty()) {

            FragmentTransaction transaction =  getChildFragmentManager().beginTransaction();

            for (Fragment fragment : fragments) {
                if (fragment instanceof FavoritesChildFragment) {
                    transaction.remove(fragment);
                }
            }

            transaction.commitNowAllowingStateLoss();
        }


        DLog.d(LOG_TAG,"fragments AFTER " + fragments);

        for (Fragment fragment : fragments) {

        }

        getChildFragmentManager().getFragments().clear();

        DLog.d(LOG_TAG,"fragments " + fragments);

    }

    protected void destroyFavoriteChildFragment(FavoritesChildFragment fragment) {

    }

    /**
     * Uploads the legacy favorites in the cursor for the current user while the progress view is
     * shown and the login info group is hidden.
     */
    private void favoritesAddBulk(final Cursor cursor) {

        DLog.d(LOG_TAG, "favoritesAddBulk");

        showProgressView(true);
        mBinding.vgNotifyLoginInfo.setVisibility(View.GONE);

        JrRequestHelper.favoritesAddBulk(getContext(),
                User.getInstance().getEmail(), cursor, new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(final Exception e, final JsonObject result) {

                        if (e != null) {

                            showProgressView(false);
                            e.printStackTrace();

                            // The inherited handleException receives a listener, and its positive
                            // button resends the same cursor, which is still open because only the
                            // result branch closes it.
                            handleException(e, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {

                                        case DialogInterface.BUTTON_POSITIVE:
                                            favoritesAddBulk(cursor);
                                            break;

                                    }
                                }
                            });

                        } else if (result != null) {

                            DLog.d(LOG_TAG, "result " + result);

                            int code = 0;

                            if (result.get("code") != null) {
                                code = result.get("code").getAsInt();
                            }

                            // Codes of 1000 and above count as API errors and bring the login info
                            // group back. Any lower code, including 0 when "code" is absent,
                            // counts as success.
                            if (code >= 1000) {

                                handleApiErrorCode(code, result, null);
                                showProgressView(false);

                                try {
                                    mBinding.vgNotifyLoginInfo.setVisibility(View.VISIBLE);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            } else {

                                // After a successful upload the uploaded legacy rows are deleted,
                                // and categories are fetched with a handler that hides the
                                // progress view on either outcome.
                                int rowsFavoritesPrevDeleted = DBHelper.getInstance().getDatabase().delete("favorites_prev", "type = ?",
                                        new String[] {String.valueOf(TYPE_ADS)});

                                DLog.d(LOG_TAG, "rowsFavoritesPrevDeleted " + rowsFavoritesPrevDeleted);

                                startLoadFavoritesCategories(new CustomHandler() {
                                    @Override
                                    public void onCompleted(boolean isSuccess, String message) {
                                        showProgressView(false);
                                    }
                                });
                            }

                            // Closed only after a result was handled, so the error branch can
                            // still retry with this cursor.
                            if (cursor != null) {
                                cursor.close();
                            }

                        }

                    }
                });
    }


    /**
     * Posts to the UI thread and then posts again with a 1 ms delay through a Handler made there,
     * so the visibility change runs after messages already queued on that looper.
     */
    protected void showProgressView(final boolean show) {
        final View progressView = mBinding.vgProgress.vgProgress;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                }, 1);
            }
        });
    }

    private Cursor createMergeCursor(Cursor listCursor) {

        MatrixCursor matrixCursor = new MatrixCursor(
                new String[]{
                        "_id",
                        "login",
                        "category_id",
                        "category_name"});

        // добавим вручную одну категорию, которой нет на сервере, для содержимого папки "Архив"
        matrixCursor.addRow(new Object[] {
                "-1",
                User.getInstance().getEmail(),
                "-2",
                "\u0410\u0440\u0445\u0438\u0432",
        });

        Cursor[] cursors = new Cursor[] {matrixCursor, listCursor};

        MergeCursor mergeCursor = new MergeCursor(cursors);

        return mergeCursor;
    }

    /**
     * Selects the provider rows whose login equals the current user's email; it is only started on
     * paths where the user is authorized.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);

        return new CursorLoader(getContext(), JrProvider.CONTENT_URI_FAVORITES_CATEGORIES, null,
                "login = ?", new String[] {User.getInstance().getEmail()}, null);
    }

    /**
     * Every delivery, including a requery after restartLoader, rebuilds the pager from the new
     * cursor.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {

        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());

        createFragmentPagerAdapter(cursor);

    }

    /**
     * The old cursor is being released, so the pages built from it are removed, the adapter is
     * detached and the selection returns to the first tab; any exception is printed.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());

        try {
            removeFragmentsFromViewPager();

            mBinding.viewpager.setAdapter(null);

            mCurrentItem = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Избранное";
    }

    /**
     * The bottom navigation stays visible on this screen, and no up arrow is shown.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }

}
