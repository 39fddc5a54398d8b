/*
 * Drives a search-filter screen for one ad section. It shows the place row (region, towns,
 * distance), the mark/model text, an extra-filters summary and a clear button, plus a list of
 * recent searches loaded from the provider's search table through a CursorLoader. All edits go to
 * per-mode singletons, JrApiParams.getInstance(mSearchMode) and TownInfo.getInstance(mSearchMode).
 * Handbook, dialog and navigation results update these singletons, and applyFilter then asks a
 * BaseAdsListFragment parent to refresh and reload. Before the mark or model changes, or after
 * extra filters change, insertSearchItem saves the current params as a history row, and the change
 * is applied in its UI-thread callback. Seller-ads mode hides the place row and history, and keeps
 * the seller across resets.
 */
package ru.norlemex.android.fragments.filters;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.Constants;
import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android._JCApiParams;
import ru.norlemex.android.adapters.RecyclerCursorAdapter;
import ru.norlemex.android.adapters.SearchHistoryRecyclerCursorAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.fragments.dialog.TownDistanceDialogFragment;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.listeners.OnClickListener;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.models.handbook.HandbookRecordRegionTown;
import ru.norlemex.android.models.handbook.Region;
import ru.norlemex.android.models.handbook.Town;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DateUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.MigrateUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.RecyclerViewExpanded;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.utils.ThreadUtils;

/**
 * Base class for the per-section filter screens. Subclasses supply the place-row binding, the
 * last-search group, the extra-filters text view and the title used for history rows. It handles
 * its own clicks, loader callbacks, history-list clicks and fragment results.
 */
public abstract class FilterFragment<VB extends ViewBinding> extends BaseFragment<VB> implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, RecyclerCursorAdapter.OnItemClickListener, FragmentResultListener {

    /**
     * Id of the history loader. onViewCreated, or the migration after it finishes, initialises
     * this loader, and onViewCreated destroys it in seller mode.
     */
    protected static final int CURSOR_LOADER_SEARCH = 1;

    /**
     * Section key such as "cars" or "tyre", read from the arguments in onCreate. It picks which
     * title parts and handbook request key are used, and which history rows are queried.
     */
    protected String mSection;
    /**
     * Search mode read from the arguments. It keys the JrApiParams and TownInfo singletons, the
     * region/town and marks request keys, and all seller-mode and own-ads-mode checks.
     */
    protected String mSearchMode;

    /**
     * Created from the root binding in onCreateNestedBinding and set to null in
     * onDestroyViewBinding, so it is only usable while a view binding exists.
     */
    protected LayoutFilterRegionTownDistanceBinding mBindingRegionTownDistance;

    /**
     * This class never assigns this field. Every use is null-checked, so with no mark view the
     * mark text updates are simply skipped.
     */
    protected TextView mTextViewMark;
    protected TextView mTextViewClear;
    /**
     * Found in initViews only to attach the click listener. Text updates go through
     * getTVExtraFilters() instead.
     */
    private TextView mTextViewExtraFilters;

    /**
     * History adapter built in onCreate. It shows the "title" column, gets its cursor from
     * onLoadFinished and loses it in onLoaderReset.
     */
    protected SearchHistoryRecyclerCursorAdapter mSearchAdapter1;

    /**
     * Picks the concrete subclass by exact section string and stores section and mode in the
     * arguments for onCreate to read. A section outside the eight listed leaves fragment null, so
     * the setArguments call throws a NullPointerException; a null section fails at the first
     * equals.
     */
    public static FilterFragment newInstance(String section, String searchMode) {
        FilterFragment fragment = null;
        if (section.equals("cars")) {
            fragment = new FilterCarsFragment();
        }
        else if (section.equals("parts_auto")) {
            fragment = new FilterPartsCarFragment();
        } else if (section.equals("power")) {
            fragment = new FilterPowerFragment();
        } else if (section.equals("partspower")) {
            fragment = new FilterPartsPowerFragment();
        } else if (section.equals("tuning")) {
            fragment = new FilterTuningFragment();
        } else if (section.equals("sound")) {
            fragment = new FilterSoundFragment();
        } else if (section.equals("tyre")) {
            fragment = new FilterTyreWheelFragment();
        } else if (section.equals("parts_auto_oem")) {
            fragment = new FilterPartsCarOemFragment();
        }

        // These keys are the ones onCreate reads back; onClick reuses them when it navigates to
        // the extra-filters screen.
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putString("argument_search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the shared views once per root view. It needs mBindingRegionTownDistance (set in
     * onCreateNestedBinding) and mSearchAdapter1 (set in onCreate) to exist. The clear,
     * extra-filters and history views are looked up by id and null-checked, because a subclass
     * layout may not contain them.
     */
    protected void initViews(View view) {
        if (view != null) {
            mBindingRegionTownDistance.vgRegionTownDistance.setOnClickListener(this);
            mBindingRegionTownDistance.viewTownDistance.setOnClickListener(this);

            mTextViewClear = view.findViewById(R.id.tvClear);
            if (mTextViewClear != null) {
                mTextViewClear.setOnClickListener(this);
            }

            mTextViewExtraFilters = view.findViewById(R.id.tvExtraFilters);
            if (mTextViewExtraFilters != null) {
                mTextViewExtraFilters.setOnClickListener(this);
            }

            // Vertical history list with dividers. Row clicks go to onItemClick(RecyclerView, ...)
            // through the adapter listener set here.
            RecyclerViewExpanded mLVSearch = view.findViewById(R.id.rvSearch);
            if (mLVSearch != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
                mLVSearch.setLayoutManager(layoutManager);
                mLVSearch.addItemDecoration(dividerItemDecoration);
                mSearchAdapter1.setOnItemClickListener(this);
                mLVSearch.setAdapter(mSearchAdapter1);
            }
        }
    }

    /**
     * The full app always shows the Up arrow. Otherwise the parent fragment decides, and that
     * parent is cast to BaseFragment. With no parent the result is false.
     */
    @Override
    public boolean shouldDisplayHomeAsUp() {
        if (JrApplication.isJrFullApp()) {
            return true;
        }
        else {
            if (getParentFragment() != null) {
                return ((BaseFragment)getParentFragment()).shouldDisplayHomeAsUp();
            }
        }
        return false;
    }

    /**
     * Group holding the recent-searches list. showLastSearchLayout and the loader callbacks toggle
     * its visibility.
     */
    protected abstract ViewGroup getVgLastSearch();

    /**
     * Text view that shows the extra-filters summary. It may be null, in which case
     * updateExtraFiltersLayout does nothing.
     */
    protected abstract TextView getTVExtraFilters();

    /**
     * Title stored with each history row. During migration a row whose title comes back empty is
     * skipped.
     */
    protected abstract String createLastSearchItemTitle(JrApiParams jrApiParams);

    /**
     * The bottom navigation bar is hidden only in seller-ads mode.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        DLog.d(LOG_TAG, "shouldShowBottomNavigationView()");
        boolean result = !(Search.isSellerAdsMode(mSearchMode));
        return result;
    }

    /**
     * Lets each subclass take the shared place-row binding out of its own root binding type.
     */
    protected abstract LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(VB bindingRoot);

    /**
     * Runs after the base class has made the root binding, so the place-row binding exists before
     * initViews and setViewValues touch it.
     */
    @Override
    protected void onCreateNestedBinding(VB viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        mBindingRegionTownDistance = createLayoutFilterRegionTownDistanceBinding(viewBinding);
    }

    /**
     * Dropping the nested binding together with the root binding stops later code from reaching
     * views of a destroyed layout.
     */
    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mBindingRegionTownDistance = null;
    }

    /**
     * The arguments are read before super.onCreate, so mSection and mSearchMode are already set
     * when the base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mSection = args.getString("argument_section");
            mSearchMode = args.getString("argument_search_mode");
        }

        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
        DLog.d(LOG_TAG, "mSearchMode " + mSearchMode);

        // The adapter's click callback deletes that history row by _id through the content
        // resolver, on the calling thread. A null cursor at that position makes it a no-op.
        mSearchAdapter1 = new SearchHistoryRecyclerCursorAdapter(null, new String[] {"title"}, new OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                Cursor cursor = (Cursor) mSearchAdapter1.getItem(position);
                if (cursor != null) {
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    JrApplication.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_SEARCH, "_id = ?", new String[]{String.valueOf(_id)});
                }
            }
        });
    }

    /**
     * initViews runs only when there is no kept root view, so listeners and the list setup are not
     * repeated on a reused view. setViewValues runs on every synchronous creation, so the rows
     * reflect the current params. When the base class creates the binding asynchronously, neither
     * call is made here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        DLog.d(LOG_TAG, "mRootView " + mRootView);

        if (mRootView == null) {
            if (!shouldAsyncCreateViewBinding()) {
                initViews(view);
            }
        }
        if (!shouldAsyncCreateViewBinding()) {
            setViewValues(savedInstanceState);
        }
        DLog.d(LOG_TAG, "getParentFragment()" + getParentFragment());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first created view is kept in mRootView. That makes the next onCreateView skip
        // initViews, and onDestroyView detaches this view from its parent.
        if (mRootView == null) {
            mRootView = view;
        }

        // The current back-stack entry's saved state carries a change flag back to this screen,
        // for example after the extra-filters destination that onClick navigates to.
        NavController navController = NavHostFragment.findNavController(this);
        NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
        if (backStackEntry != null) {
            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
            savedStateHandle.<String>getLiveData("argument_api_params_is_changed").observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String jrApiParams) {
                    DLog.d(LOG_TAG, "onChanged");
                    DLog.d(LOG_TAG, "jrApiParams " + jrApiParams );
                    // The key is removed as soon as it is seen, so one change is handled once.
                    // Then the current params are saved to history, and in the callback on the UI
                    // thread the summary is redrawn and the filter applied.
                    savedStateHandle.remove("argument_api_params_is_changed");
                    showRefreshView(true);
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            JrApiParams _apiParams = JrApiParams.getInstance(mSearchMode);
                            insertSearchItem(_apiParams, new Runnable() {
                                @Override
                                public void run() {
                                    updateExtraFiltersLayout(_apiParams);
                                    applyFilter();
                                }
                            });
                        }
                    });
                }
            });
        }

        // Seller mode shows no history, so its loader is destroyed. Any exception from that is
        // printed and ignored.
        if (Search.isSellerAdsMode(mSearchMode)) {
            try {
                LoaderManager.getInstance(this).destroyLoader(CURSOR_LOADER_SEARCH);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            // When old-format saved searches still need moving, the loader is started only after
            // the background migration has inserted them, so the first load already includes them.
            if (MigrateUtils.shouldMigrateSearchFromAppVer3(mSection)) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        migrateSearchFromAppVer3();
                    }
                });
            }
            else {
                LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_SEARCH, null, this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the kept root view from its old parent lets it be attached again when the view
        // is recreated. A view cannot be added while it still has a parent.
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy the current params are saved as a history row, and only then are the mode's
        // params reset in the callback. Seller mode skips the save but still resets.
        JrApiParams _apiParams = JrApiParams.getInstance(mSearchMode);
        insertSearchItem(_apiParams, new Runnable() {
            @Override
            public void run() {
                JrApiParams.reset(mSearchMode);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Moves saved searches of the old app version into the search history table
    private void migrateSearchFromAppVer3() {
        // Checked again because this runs on a background thread some time after onViewCreated
        // decided to migrate.
        if (MigrateUtils.shouldMigrateSearchFromAppVer3(mSection)) {
            DLog.d(LOG_TAG, "migrateSearchFromAppVer3");
            // Reads type-1 rows for this section's chapter straight from the database, while the
            // delete below goes through the provider URI.
            Cursor cursor = DBHelper.getInstance().getDatabase().query("favorites_prev", null, "type = ? AND chapter = ?", new String[] { String.valueOf(1), MigrateUtils.getChapterFromSection(mSection)}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Sized for every row. Rows with empty titles are skipped, so the array is
                    // trimmed to i entries afterwards. For example, 5 rows with 2 empty titles
                    // give i = 3, and copyOf keeps the first 3.
                    ContentValues[] cvs = new ContentValues[cursor.getCount()];
                    int i = 0;
                    do {
                        String sec = cursor.getString(cursor.getColumnIndex("chapter"));
                        sec = MigrateUtils.getSectionFromChapter(sec);

                        Gson gson = new Gson();

                        String json = cursor.getString(cursor.getColumnIndex("filter"));
                        _JCApiParams apiParams = gson.fromJson(json, _JCApiParams.class);

                        // Converts the old parameter object into the current JrApiParams form for
                        // this section. The title, JSON and hash below are all taken from the
                        // converted form.
                        JrApiParams _apiParams = JrApiParams.convert(apiParams, mSection);
                        String title = createLastSearchItemTitle(_apiParams);
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor.
                        if (TextUtils.isEmpty(title)) continue;
                        String json2 = _apiParams.toJson();
                        String paramsHash = _apiParams.generateJsonHashHex();
                        String date = cursor.getString(cursor.getColumnIndex("date_updated"));
                        // The old row's update date becomes created_at, so migrated searches keep
                        // their order in the newest-first history list.
                        long timeStamp = DateUtils.getTimestampFromDate(date);

                        DLog.d(LOG_TAG, "_apiParams " + apiParams);
                        DLog.d(LOG_TAG, "paramsHash " + paramsHash);
                        DLog.d(LOG_TAG, "timeStamp " + timeStamp);
                        ContentValues cv = new ContentValues();

                        cv.put("section", sec);
                        cv.put("title", title);
                        cv.put("params", json2);
                        cv.put("params_hash", paramsHash);
                        cv.put("created_at", timeStamp);

                        cvs[i++] = cv;
                    } while (cursor.moveToNext());

                    cvs = Arrays.copyOf(cvs, i);
                    // All converted rows are inserted in one bulk call, and then the source rows
                    // of the same type and chapter are deleted.
                    int rowsInserted = JrApplication.getInstance().getContentResolver().bulkInsert(JrProvider.CONTENT_URI_SEARCH, cvs);

                    int rowsDeleted = JrApplication.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_FAVORITES_PREV, "type = ? AND chapter = ?", new String[] { String.valueOf(1), MigrateUtils.getChapterFromSection(mSection)});

                    DLog.d(LOG_TAG, "rowsInserted " + rowsInserted);
                    DLog.d(LOG_TAG, "rowsDeleted " + rowsDeleted);
                    // Loaders must be started from the main thread, so the post comes back to it
                    // here. When the query returns no rows this branch is skipped, and the loader
                    // is not started by the migration.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoaderManager.getInstance(FilterFragment.this).initLoader(CURSOR_LOADER_SEARCH, null, FilterFragment.this);
                        }
                    });
                }
                cursor.close();
            }
        }
    }

    /**
     * Redraws every row from the current per-mode state. The place row appears only outside seller
     * mode. The savedInstanceState argument is not read.
     */
    protected void setViewValues(Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "setViewValues");

        if (!Search.isSellerAdsMode(mSearchMode)) {
            mBindingRegionTownDistance.vgRegionTownDistance.setVisibility(View.VISIBLE);
            updatePlaceLayout();
        }
        else {
            mBindingRegionTownDistance.vgRegionTownDistance.setVisibility(View.GONE);
        }
        updateTechLayout();
        updateExtraFiltersLayout(JrApiParams.getInstance(mSearchMode));
    }

    /**
     * A chosen region takes priority over towns, and with neither the row reads "all towns". Town
     * names are joined with spaces. The distance label is shown only for exactly one town, and
     * stays visible but empty when no distance is set, for example "+50км" for a distance of 50.
     * With two or more towns it is hidden.
     */
    protected void updatePlaceLayout() {

        TownInfo townInfo = TownInfo.getInstance(mSearchMode);

        if (townInfo.getRegion() != null) {
            mBindingRegionTownDistance.tvRegionTown.setText(townInfo.getRegion().getName());
            mBindingRegionTownDistance.tvTownDistance.setText(null);
            mBindingRegionTownDistance.tvTownDistance.setVisibility(View.GONE);
        }
        else {
            if (townInfo.getTowns() == null || townInfo.getTowns().isEmpty()) {
                mBindingRegionTownDistance.tvRegionTown.setText(getString(R.string.title_all_towns));
                mBindingRegionTownDistance.tvTownDistance.setText(null);
                mBindingRegionTownDistance.tvTownDistance.setVisibility(View.GONE);
            }
            else {

                List<String> townNames = new ArrayList<>(townInfo.getTowns().size());
                for (int i = 0; i < townInfo.getTowns().size(); ++i) {
                    townNames.add(townInfo.getTowns().get(i).getName());
                }
                mBindingRegionTownDistance.tvRegionTown.setText(StringUtils.join(townNames, " "));

                if (townInfo.getTowns().size() == 1) {

                    Integer townDistance = townInfo.getTownDistance();
                    if (townDistance != null) {
                        mBindingRegionTownDistance.tvTownDistance.setText("+" + townDistance + "км");
                    }
                    else {
                        mBindingRegionTownDistance.tvTownDistance.setText(null);
                    }
                    mBindingRegionTownDistance.tvTownDistance.setVisibility(View.VISIBLE);
                }
                else {
                    mBindingRegionTownDistance.tvTownDistance.setText(null);
                    mBindingRegionTownDistance.tvTownDistance.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * For cars, parts_auto and tuning, mark and model are combined through ParserUtils.getTech.
     * Other sections show the mark alone. This matches the split onClick uses to choose the
     * handbook request key.
     */
    protected void updateTechLayout() {
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        if (mTextViewMark != null) {
            if (!mSection.equals("cars") && !mSection.equals("parts_auto") && !mSection.equals("tuning")) {
                mTextViewMark.setText(apiParams.getMark());
            } else {
                mTextViewMark.setText(ParserUtils.getTech(apiParams.getMark(), apiParams.getModel()));
            }
        }

        DLog.d(LOG_TAG, "mTextViewMark " + mTextViewMark);
        DLog.d(LOG_TAG, "apiParams.getMark() " + apiParams.getMark());
        DLog.d(LOG_TAG, "apiParams.getModel() " + apiParams.getModel());
    }

    /**
     * Null params clear the summary, which is how clearFilter blanks it. A subclass returning no
     * text view turns this into a no-op.
     */
    protected void updateExtraFiltersLayout(JrApiParams apiParams) {
        if (getTVExtraFilters() != null) {
            if (apiParams != null) {
                getTVExtraFilters().setText(createExtraFiltersTitle(apiParams));
            }
            else {
                getTVExtraFilters().setText(null);
            }
        }
    }

    /**
     * Without a parent nothing happens. checkFilter refreshes the clear button and the last-search
     * group, and only a BaseAdsListFragment parent is told to change its UI and reload.
     */
    protected void applyFilter() {
        DLog.d(LOG_TAG, "applyFilter");
        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
        if (getParentFragment() != null) {

            checkFilter();

            if (getParentFragment() instanceof BaseAdsListFragment) {
                ((BaseAdsListFragment) getParentFragment()).changeUI();
                ((BaseAdsListFragment) getParentFragment()).reloadData();
            }
        }
    }

    /**
     * Needs an attached activity, otherwise it does nothing, including not running the runnable.
     * In seller mode the seller is read before the reset and set again on the params that reset
     * returns, so seller ads stay filtered by that seller. The runnable then runs at once on the
     * calling thread.
     */
    protected void clearFilter(boolean saveLastSearch, Runnable runnable) {
        DLog.d(LOG_TAG, "clearFilter");
        DLog.d(LOG_TAG, "shouldSaveSearch " + saveLastSearch);
        if (getActivity() != null) {

            JrApiParams _apiParams = JrApiParams.getInstance(mSearchMode);

            if (Search.isSellerAdsMode(mSearchMode)) {
                SellerInfo sellerInfo = _apiParams.getSellerInfo();

                if (mTextViewMark != null) {
                    mTextViewMark.setText(null);
                }

                updateExtraFiltersLayout(null);

                JrApiParams.reset(mSearchMode).setSellerInfo(sellerInfo);

                if (runnable != null) {
                    runnable.run();
                }
            }
            else {
                if (saveLastSearch) {
                    // The reset is inside the callback, after the insert, so the saved row holds
                    // the values from before the clear. The caller's runnable runs on this path
                    // and in seller mode.
                    insertSearchItem(_apiParams, new Runnable() {
                        @Override
                        public void run() {
                            if (mTextViewMark != null) {
                                mTextViewMark.setText(null);
                            }

                            updateExtraFiltersLayout(null);

                            JrApiParams.reset(mSearchMode);

                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    });

                }
                else {
                    if (mTextViewMark != null) {
                        mTextViewMark.setText(null);
                    }

                    updateExtraFiltersLayout(null);

                    JrApiParams.reset(mSearchMode);
                }
            }
        }
    }

    /**
     * Updates the clear button and last-search group from the current params. The seller is
     * stripped only for the duration of those two checks.
     */
    protected void checkFilter() {
        DLog.d(LOG_TAG, "checkFilter()");
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        SellerInfo sellerInfo = apiParams.getSellerInfo();

        // In seller mode the seller is not part of the user's filter, so it is left out while checking
        if (Search.isSellerAdsMode(mSearchMode)) {
            apiParams.setSellerInfo(null);
        }

        showClearFilterButton();
        showLastSearchLayout();

        // Restoring the seller matters because applyFilter reloads the list right after this.
        // Outside seller mode it puts back the value that was already there.
        apiParams.setSellerInfo(sellerInfo);
    }

    /**
     * The clear button is hidden while the params are default and shown otherwise. Without a clear
     * view in the layout nothing happens.
     */
    protected void showClearFilterButton() {
        if (mTextViewClear != null) {
            if (JrApiParams.getInstance(mSearchMode).isDefault()) {
                DLog.d(LOG_TAG, "DEFAULT FILTER");
                mTextViewClear.setVisibility(View.GONE);
            } else {
                DLog.d(LOG_TAG, "NOT DEFAULT FILTER");
                mTextViewClear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The history group shows only outside seller and own-ads modes, only while the params are
     * default, and only if the search table has at least one row for this section. The count is
     * run on the calling thread.
     */
    protected void showLastSearchLayout() {
        DLog.d(LOG_TAG, "showLastSearchLayout");
        if (!Search.isSellerAdsMode(mSearchMode) && !Search.isOwnAdsMode(mSearchMode)) {
            if (JrApiParams.getInstance(mSearchMode).isDefault()) {
                long count = DBHelper.getCountRowsInDB("search", "section = ?", new String[]{mSection});
                DLog.d(LOG_TAG, "count_search " + count);
                if (count > 0) {
                    getVgLastSearch().setVisibility(View.VISIBLE);
                } else {
                    getVgLastSearch().setVisibility(View.GONE);
                }
            } else {
                getVgLastSearch().setVisibility(View.GONE);
            }
        }
        else {
            getVgLastSearch().setVisibility(View.GONE);
        }
    }

    /**
     * Each id is tested by its own if rather than else-if, and the place, mark and extra-filters
     * actions need a parent fragment. The request keys used here must match the ones in
     * setupFragmentResultListeners and the tests in onFragmentResult.
     */
    @Override
    public void onClick(View v) {

        DLog.d(LOG_TAG, "onClick");
        DLog.d(LOG_TAG, "v ," + v);

        int id = v.getId();

        if (id == R.id.vgRegionTownDistance) {
            if (getParentFragment() != null) {
                // The key gets the search mode as a suffix, so several filter screens for
                // different modes do not receive each other's place choices.
                HandbookUtils.showHandbookRegionsTownsFragment(getParentFragment(), "req_key_handbook_regions_towns_fragment_" + mSearchMode);
            }
        }

        if (id == R.id.tvTownDistance || id == R.id.viewTownDistance) {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                // The distance dialog answers on a fixed key through this fragment's parent
                // manager, the one the listener is registered on. Any exception from show is
                // printed and ignored.
                TownDistanceDialogFragment.newInstance(mSearchMode, "req_key_oem_dialog_fragment").show(fragmentManager, TownDistanceDialogFragment.TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (id == R.id.tvMark || id == R.id.vgMarkModel) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                String requestMarksModels;
                // Sections with mark-plus-model text use the marks-and-models-with-history
                // handbook. The others use the marks-only handbook. Either key gets the mode
                // suffix.
                if (!mSection.equals("cars") && !mSection.equals("parts_auto") && !mSection.equals("tuning")) {
                    requestMarksModels = "req_key_handbook_marks_fragment";
                } else {
                    requestMarksModels = "req_key_handbook_marks_models_with_history_fragment";
                }
                DLog.d(LOG_TAG, "parentFragment " + parentFragment);
                DLog.d(LOG_TAG, "mSection " + mSection);
                DLog.d(LOG_TAG, "requestKey " + requestMarksModels);
                HandbookUtils.showHandbookMarksFragment(mSection, parentFragment, true, requestMarksModels + "_" + mSearchMode);
            }
        }

        if (id == R.id.tvExtraFilters) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                DLog.d(LOG_TAG, "parentFragment " + parentFragment);
                Bundle args = new Bundle();
                args.putString("argument_section", mSection);
                args.putString("argument_search_mode", mSearchMode);

                // Navigation uses the parent's controller. When the extra-filters screen finishes,
                // its result comes back either as the saved-state flag observed in onViewCreated
                // or as the extra-filter request key.
                NavController navController = NavHostFragment.findNavController(parentFragment);
                navController.navigate(R.id.action_search_to_extra_filter, args);
            }
        }

        if (id == R.id.tvClear) {
            // Clearing saves the current search to history first. The callback then redraws every
            // row from the reset params and reloads the list.
            clearFilter(true, new Runnable() {
                @Override
                public void run() {
                    setViewValues(null);
                    applyFilter();
                }
            });
        }
    }

    /**
     * Builds a comma-separated summary in which every part ends with ", ", so a non-empty result
     * keeps a trailing separator. For example, on a non-cars section with price 1000 to 5000 and
     * photos only, the result is "от 1000" plus currency symbol, "до 5000" plus currency symbol,
     * then "Только с фото, ". The seller is left out in seller mode and prices are left out for
     * cars. onlyNew and withSaled are added whenever they are non-null, while withPhoto and
     * withPrice must be true.
     */
    protected String createExtraFiltersTitle(JrApiParams apiParams) {
        DLog.d(LOG_TAG, "createExtraFiltersTitle");
        String title = "";
        if (apiParams != null) {
            title += Search.isSellerAdsMode(mSearchMode) ? "" : ((apiParams.getSellerInfo() != null && !TextUtils.isEmpty(apiParams.getSellerInfo().getName())) ? apiParams.getSellerInfo().getName() + ", " : "");
            title += !TextUtils.isEmpty(apiParams.getCondition()) ? org.springframework.util.StringUtils.capitalize(ParserUtils.getConditionTranslated(apiParams.getCondition(), mSection)) + ", " : "";
            title += (apiParams.getPresence() != null ? ParserUtils.getPresenceTranslated(apiParams.getPresence()) + ", " : "");
            if (!mSection.equals("cars")) {
                title += (apiParams.getPriceFrom() != null ? "от " + apiParams.getPriceFrom() + Constants.CURRENCY_SYMBOL_RUBLE + ", " : "");
                title += (apiParams.getPriceTo() != null ? "до " + apiParams.getPriceTo() + Constants.CURRENCY_SYMBOL_RUBLE + ", " : "");
            }
            title += (apiParams.getNote() != null ? apiParams.getNote() + ", " : "");
            title += (apiParams.getAdNumber() != null ? apiParams.getAdNumber() + ", " : "");
            title += (apiParams.getWithPhoto() != null && apiParams.getWithPhoto() ? "Только с фото, " : "");
            title += (apiParams.getWithPrice() != null && apiParams.getWithPrice() ? "Только с ценой, " : "");
            title += (apiParams.getOnlyNew() != null ? "Только свежие объявления, " : "");
            title += (apiParams.getWithSaled() != null ? "С проданными, " : "");
        }
        return title;
    }

    /**
     * Seller mode never saves history, but the runnable is still posted to the UI thread. For null
     * params nothing is saved and the runnable is never run. For default params nothing is saved
     * and the runnable is still posted to the UI thread. Otherwise the params are
     * serialized and inserted on a background thread, and the runnable is posted to the UI thread
     * only after the insert.
     */
    protected void insertSearchItem(final JrApiParams apiParams, final Runnable runnable) {
        DLog.d(LOG_TAG, "insertSearchItem");
        if (Search.isSellerAdsMode(mSearchMode)) {
            if (runnable != null) {
                ThreadUtils.runOnUiThread(runnable);
            }
            return;
        }
        if (apiParams != null) {
            if (!apiParams.isDefault()) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {

                        // The title comes from the subclass and the hash from the params' JSON.
                        // The new row stores section, title, JSON and hash, and the provider
                        // insert runs on this background thread before the runnable is posted.
                        String json = apiParams.toJson();
                        DLog.d(LOG_TAG, "json " + json);
                        String title = createLastSearchItemTitle(apiParams);
                        String paramsHash = apiParams.generateJsonHashHex();
                        ru.norlemex.android.models.Search search = new ru.norlemex.android.models.Search(mSection, title, json, paramsHash);
                        Uri uri = JrApplication.getInstance().getContentResolver().insert(JrProvider.CONTENT_URI_SEARCH, search.getContentValues());
                        DLog.d(LOG_TAG, "rowID " + uri);

                        if (runnable != null) {
                            ThreadUtils.runOnUiThread(runnable);
                        }
                    }
                });
            }
            else if (runnable != null) {
                ThreadUtils.runOnUiThread(runnable);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cursor is read on a background thread. The stored JSON is text-checked for "sort",
        // and when it is found the top-level "sort" member is removed before the params are
        // loaded. A match inside some other value only costs a parse, since removing an absent
        // member changes nothing.
        if (parent.getId() == R.id.rvSearch) {
            final Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {

                    Gson gson = new Gson();
                    String json = cursor.getString(cursor.getColumnIndex("params"));

                    if (json.contains("sort")) {
                        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
                        jsonObject.remove("sort");
                        json = gson.toJson(jsonObject);
                    }

                    // The mode's params are replaced with the saved ones. The UI work is then
                    // posted back to the main thread, where views may be touched.
                    JrApiParams.resetAndUpdate(mSearchMode, json);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startSearchUseSavedItem();
                        }
                    });
                }
            });
        }
    }

    /**
     * Redraws every row from the restored params and then reloads the list through applyFilter.
     */
    protected void startSearchUseSavedItem() {
        // update marks and models
        setViewValues(null);
        applyFilter();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader");
        DLog.d(LOG_TAG, "id " + id);

        // Passes limit 10 as a query parameter and selects this section's rows, newest first by
        // created_at.
        Uri uri = JrProvider.CONTENT_URI_SEARCH.buildUpon().appendQueryParameter("limit", String.valueOf(10)).build();
        CursorLoader cursorLoader = new CursorLoader(getContext(), uri, null, "section = ?", new String[] {mSection}, "created_at DESC");
        return cursorLoader;
    }

    /**
     * An empty result hides the history group. A non-empty result shows it only while the params
     * are default, and otherwise leaves its visibility unchanged. The cursor is used without a
     * null check.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "onLoadFinished");
        mSearchAdapter1.swapCursor(data);
        if (getVgLastSearch() != null) {
            if (data.getCount() == 0) {
                getVgLastSearch().setVisibility(View.GONE);
            }
            else {
                if (JrApiParams.getInstance(mSearchMode).isDefault()) {
                    getVgLastSearch().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Removes the cursor from the adapter and hides the history group.
        DLog.d(LOG_TAG, "onLoaderReset");
        mSearchAdapter1.swapCursor(null);
        if (getVgLastSearch() != null) {
            getVgLastSearch().setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the AdapterView handler. Here the params string is read from the cursor on the
     * calling thread before the background work starts, so that work no longer depends on the
     * cursor. The top-level "sort" member is removed the same way before the params are loaded.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick , position " + position);

        if (parent.getId() == R.id.rvSearch) {
            final Cursor cursor = (Cursor) mSearchAdapter1.getItem(position);
            if (cursor != null) {
                final String params = cursor.getString(cursor.getColumnIndex("params"));
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson gson = new Gson();
                        String json = params;

                        if (json.contains("sort")) {
                            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
                            jsonObject.remove("sort");
                            json = gson.toJson(jsonObject);
                        }

                        JrApiParams.resetAndUpdate(mSearchMode, json);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startSearchUseSavedItem();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * The region/town handbook is shown from the parent fragment, so its mode-suffixed key is
     * listened for on the parent's parent manager. The distance dialog key is listened for on this
     * fragment's own parent manager, matching where onClick shows it.
     */
    @Override
    protected void setupFragmentResultListeners() {
        DLog.d(LOG_TAG, "setupFragmentResultListeners");
        Fragment _parentFragment = getParentFragment();
        DLog.d(LOG_TAG, "parentFragment " + _parentFragment);
        if (_parentFragment != null) {
            _parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_regions_towns_fragment_" + mSearchMode, this, this);
        }
        getParentFragmentManager().setFragmentResultListener("req_key_oem_dialog_fragment", this, this);
    }

    /**
     * Dispatches on the request key. contains is used for keys carrying the search-mode suffix,
     * and equals for the fixed ones. Every branch ends by redrawing the affected row and calling
     * applyFilter.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");
        DLog.d(LOG_TAG, "requestKey " + requestKey );
        DLog.d(LOG_TAG, "result " + result);
        Object object = result.get("object");
        if (requestKey.contains("req_key_handbook_regions_towns_fragment")) {
            final TownInfo townInfo = TownInfo.getInstance(mSearchMode);
            // Record id -1 means no place limit. TownInfo is reset and, in normal mode, the whole
            // places preference file is cleared. A region or town choice replaces the saved last
            // place, and in normal mode the other kind and the distance are removed from
            // preferences.
            if (object instanceof HandbookRecordRegionTown) {
                HandbookRecordRegionTown record = (HandbookRecordRegionTown) object;

                if (record.getId() != -1) {
                    if (record.getType().equals("region")) {
                        final Region region = new Region(record.getId(), record.getName());
                        townInfo.setRegion(region);
                        if (Search.isNormalAdsMode(mSearchMode)) {
                            SharedPrefsManager.getPreferencesPlaces().edit()
                                .putLong("lastRegionId", region.getId())
                                .putString("lastRegionName", region.getName())
                                .remove("lastTowns")
                                .remove("lastTownDistance")
                                .commit();
                        }
                    } else if (record.getType().equals("town")) {
                        DLog.d(LOG_TAG, "record " + record);
                        // Builds a one-element list with an anonymous ArrayList subclass: a single
                        // chosen town replaces any earlier towns.
                        final List<Town> towns = new ArrayList<Town>() {{ add(new Town(record.getId(), record.getName())); }};
                        townInfo.setTowns(towns);
                        if (Search.isNormalAdsMode(mSearchMode)) {
                            SharedPrefsManager.saveTowns(SharedPrefsManager.getPreferencesPlaces().edit(), "lastTowns", towns)
                                    .remove("lastRegionId")
                                    .remove("lastRegionName")
                                    .remove("lastTownDistance")
                                    .commit();
                        }
                    }
                }
                else {
                    townInfo.reset();
                    if (Search.isNormalAdsMode(mSearchMode)) {
                        SharedPrefsManager.getPreferencesPlaces().edit().clear().commit();
                    }
                }

                // For parts_auto any place change also drops the seller from the params.
                if (mSection.equals("parts_auto")) {
                    JrApiParams.getInstance(mSearchMode).setSellerInfo(null);
                }
            }
            // The row is redrawn and the filter applied even when the result object is not a place
            // record.
            updatePlaceLayout();
            applyFilter();
        }
        else if (requestKey.equals("req_key_oem_dialog_fragment")) {
            // The distance is read from TownInfo rather than from the result bundle. In normal
            // mode it is also saved as the last distance, or removed when null.
            Integer townDistance = TownInfo.getInstance(mSearchMode).getTownDistance();
            mBindingRegionTownDistance.tvTownDistance.setText(townDistance != null ? "+" + townDistance + "км" : null);
            if (Search.isNormalAdsMode(mSearchMode)) {
                SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesPlaces().edit();
                if (townDistance != null) {
                    editor.putInt("lastTownDistance", townDistance);
                }
                else {
                    editor.remove("lastTownDistance");
                }
                editor.commit();
            }
            applyFilter();
        }
        else if (requestKey.contains("req_key_handbook_marks_models_fragment") ||
                requestKey.contains("req_key_handbook_marks_models_with_history_fragment") ||
                requestKey.contains("req_key_handbook_marks_fragment")) {
            if (object instanceof HandbookRecordMark) {
                HandbookRecordMark record = (HandbookRecordMark) object;
                DLog.d(LOG_TAG, "record " + record);
                Long markId = null;
                String mark = null;

                // Id -1 means any mark, so mark and markId stay null. This branch does not touch
                // the model fields.
                if (record.getId() != -1) {
                    markId = record.getId();
                    mark = record.getName();
                }

                final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
                // When a previous mark exists and differs, for example "A" replaced by null, the
                // old search is saved to history first and the new mark is set in the callback.
                // With no previous mark it is set at once.
                if (apiParams.getMark() != null && !apiParams.getMark().equals(mark)) {
                    final Long _markId = markId;
                    final String _mark = mark;
                    insertSearchItem(apiParams, new Runnable() {
                        @Override
                        public void run() {
                            apiParams.setMarkId(_markId);
                            apiParams.setMark(_mark);
                            updateTechLayout();
                            applyFilter();
                        }
                    });
                }
                else {
                    apiParams.setMarkId(markId);
                    apiParams.setMark(mark);
                    updateTechLayout();
                    applyFilter();
                }
            }
            else if (object instanceof HandbookRecordModel) {
                HandbookRecordModel record = (HandbookRecordModel) object;
                DLog.d(LOG_TAG, "record " + record);

                Long markId = record.getMarkId();
                String mark = record.getMarkName();
                Long modelId = record.getId();
                String model = record.getName();

                // Id -1 means any model of the chosen mark, so only the model fields are cleared.
                if (record.getId() == -1) {
                    modelId = null;
                    model = null;
                }

                final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

                String tech = ParserUtils.getTech(mark, model);
                String prevTech = ParserUtils.getTech(apiParams.getMark(), apiParams.getModel());

                // The combined mark-plus-model texts are compared. A non-empty previous text that
                // differs from the new one saves the old search first and then applies the change
                // in the callback. Otherwise the change is applied at once.
                if (!TextUtils.isEmpty(prevTech) && !tech.equals(prevTech)) {
                    final Long _markId = markId;
                    final String _mark = mark;
                    final Long _modelId = modelId;
                    final String _model = model;
                    insertSearchItem(apiParams, new Runnable() {
                        @Override
                        public void run() {
                            apiParams.setMarkId(_markId);
                            apiParams.setMark(_mark);
                            apiParams.setModelId(_modelId);
                            apiParams.setModel(_model);
                            updateTechLayout();
                            applyFilter();
                        }
                    });

                }
                else {
                    apiParams.setMarkId(markId);
                    apiParams.setMark(mark);
                    apiParams.setModelId(modelId);
                    apiParams.setModel(model);
                    updateTechLayout();
                    applyFilter();
                }
            } else {
                // Any other result object, including null, clears both mark and model.
                JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
                apiParams.setMark(null);
                apiParams.setMarkId(null);
                apiParams.setModel(null);
                apiParams.setModelId(null);
                updateTechLayout();
                applyFilter();
            }
        }

        else if (requestKey.equals("req_key_extra_filter_fragment")) {
            // The params are saved to history first. The summary is redrawn and the filter applied
            // in the callback that insertSearchItem runs on the UI thread.
            final JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateExtraFiltersLayout(apiParams);
                    applyFilter();
                }
            });
        }
    }
}
