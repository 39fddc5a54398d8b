/*
 * Base fragment for a filter screen of one section and search mode. It shows and edits the
 * JrApiParams that MainActivityViewModel keeps for each search mode, together with the place and
 * mark/model summaries that go with them. Clicks open handbook pickers, a distance dialog or the
 * extra-filter screen. Their results come back through onFragmentResult or the back-stack
 * SavedStateHandle, change the params or PlaceManager, and usually end in applyFilter, which
 * refreshes the clear button and history group and tells a parent BaseAdsListFragment to reload.
 * Before params change, insertSearchItem saves non-default params to history on a background
 * thread and then runs the follow-up on the UI thread. History rows arrive from FilterViewModel
 * through addObservers and can be reapplied or deleted.
 */
package ru.norlemex.android.screens.filters;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.RecyclerViewItemClickListener;
import ru.norlemex.android.adapters.SearchHistoryRecyclerViewAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.db.entities.SearchEntity;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.listeners.OnClickListener;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.PlaceManager;
import ru.norlemex.android.models.PlaceModel;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.screens.dialog.TownDistanceDialogFragment;
import ru.norlemex.android.screens.list.BaseAdsListFragment;
import ru.norlemex.android.uicomponents.RecyclerViewExpanded;
import ru.norlemex.android.utils.FavoritesMigrateUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.viewmodels.FilterViewModel;
import ru.norlemex.android.viewmodels.FilterViewModelFactory;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

/**
 * Фрагмент фильтра
 */

public abstract class FilterFragment<VB extends ViewBinding>
        extends BaseFragment<VB>
        implements View.OnClickListener,
                   RecyclerViewItemClickListener, FragmentResultListener {

    protected static final int CURSOR_LOADER_SEARCH = 1;

    /**
     * Section tag from the arguments, such as "cars". It selects the subclass in newInstance, the
     * mark text format in updateTechLayout and the picker request key in onClick.
     */
    protected String mSection;
    /**
     * Key under which MainActivityViewModel and PlaceManager keep per-mode state, and the suffix
     * of the region and mark request keys. Seller and my-ads modes skip history and the region
     * row.
     */
    protected String mSearchMode;
    /**
     * Built in onCreate, before any view exists, so initViews can attach it. Rows come from the
     * getSearchRecords observer, and the delete callback keeps the adapter in step with the
     * database.
     */
    protected SearchHistoryRecyclerViewAdapter mSearchAdapter;
    /**
     * Created in onViewCreated and null before that, which is why the background tasks in
     * showLastSearchLayout and insertSearchItem check it first.
     */
    protected FilterViewModel viewModel;
    /**
     * Activity-scoped, so the params it holds for a search mode outlive this fragment and are
     * shared with other screens of the same activity.
     */
    protected MainActivityViewModel mainActivityViewModel;
    /**
     * Set in onCreateNestedBinding and cleared in onDestroyViewBinding. It is only valid between
     * the two, and most view-updating methods dereference it.
     */
    protected LayoutFilterRegionTownDistanceBinding mViewBindingRegionTownDistance;

    /**
     * These first three getters may return null for layouts without that view. Every caller
     * null-checks them before use.
     */
    protected abstract TextView getTVMark();
    protected abstract TextView getTVClear();
    protected abstract TextView getTVExtraFilters();
    /**
     * History group. Of the callers, only setupVgLastSearch checks it for null.
     */
    protected abstract ViewGroup getVgLastSearch();
    /**
     * Called once per view binding from onCreateNestedBinding with the subclass binding, to reach
     * the shared region/town/distance row inside it.
     */
    protected abstract LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(VB viewBinding);

    public FilterFragment() {
        // Required empty public constructor
    }

    /**
     * Maps a section tag to its subclass; for example "tyre" gives FilterTyreWheelFragment. The
     * tag and mode go into the arguments Bundle rather than fields, so the framework keeps them
     * when it recreates the fragment, and onCreate reads them back.
     */
    public static FilterFragment newInstance(final String tag, final String searchMode) {
        FilterFragment filterFragment = null;
        if (tag.equals("cars")) {
            filterFragment = new FilterCarsFragment();
        } else if (tag.equals("parts_auto")) {
            filterFragment = new FilterPartsCarFragment();
        } else if (tag.equals("power")) {
            filterFragment = new FilterPowerFragment();
        } else if (tag.equals("partspower")) {
            filterFragment = new FilterPartsPowerFragment();
        } else if (tag.equals("tuning")) {
            filterFragment = new FilterTuningFragment();
        } else if (tag.equals("sound")) {
            filterFragment = new FilterSoundFragment();
        } else if (tag.equals("tyre")) {
            filterFragment = new FilterTyreWheelFragment();
        } else if (tag.equals("partsoem")) {
            filterFragment = new FilterPartsCarOemFragment();
        } else if (tag.equals("partsoem_producers")) {
            filterFragment = new FilterPartsCarOemProducersFragment();
        } else if (tag.equals("auto2parts")) {
            filterFragment = new FilterCarsForPartsFragment();
        } else if (tag.equals("pts")) {
            filterFragment = new FilterPtsFragment();
        } else if (tag.equals("moto")) {
            filterFragment = new FilterMotoFragment();
        }
        // These argument keys must match the ones read in onCreate.
        Bundle args = new Bundle();
        args.putString("argument_section", tag);
        args.putString("argument_search_mode", searchMode);
        filterFragment.setArguments(args);
        return filterFragment;
    }

    /**
     * Routes all filter clicks to onClick. It runs only on a fresh, synchronously created view, so
     * a reused root view is not wired twice.
     */
    protected void initViews(View rootView) {
        if(rootView != null) {
            mViewBindingRegionTownDistance.vgRegionTownDistance.setOnClickListener(this);
            mViewBindingRegionTownDistance.viewTownDistance.setOnClickListener(this);
            if(getTVMark() != null) {
                getTVMark().setOnClickListener(this);
            }
            if(getTVClear() != null) {
                getTVClear().setOnClickListener(this);
            }
            if(getTVExtraFilters() != null) {
                getTVExtraFilters().setOnClickListener(this);
            }
            // Looked up by id because not every subclass layout contains the history list.
            RecyclerViewExpanded rvSearch = rootView.findViewById(R.id.rvSearch);
            if (rvSearch != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
                rvSearch.setLayoutManager(layoutManager);
                rvSearch.addItemDecoration(dividerItemDecoration);
                // The click listener feeds onItemClick(RecyclerView, ...), which reapplies a saved
                // search.
                mSearchAdapter.setOnItemClickListener(this);
                rvSearch.setAdapter(mSearchAdapter);
            }
        }
    }

    /**
     * The full and Qx9 app variants always show the Up arrow. Otherwise the parent decides, and
     * the parent must then be a BaseFragment or the cast fails.
     */
    @Override
    public boolean shouldDisplayHomeAsUp() {
        if (App.isJrFullApp() || App.isQx9App()) {
            return true;
        } else if (getParentFragment() != null) {
            return ((BaseFragment) getParentFragment()).shouldDisplayHomeAsUp();
        } else {
            return false;
        }
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        DLog.d(LOG_TAG, "shouldShowBottomNavigationView()");
        // The bottom navigation is hidden while browsing one seller's ads.
        return !Search.isSellerAdsMode(mSearchMode);
    }

    @Override
    public void onCreateNestedBinding(VB viewBinding) {
        mViewBindingRegionTownDistance = createLayoutFilterRegionTownDistanceBinding(viewBinding);
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mViewBindingRegionTownDistance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so mSection and mSearchMode are already
        // set when the base class runs its onCreate.
        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mSearchMode = getArguments().getString("argument_search_mode");
        }
        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
        DLog.d(LOG_TAG, "mSearchMode " + mSearchMode);
        // Delete callback for a history row. The database delete runs off the UI thread; then the
        // same position is removed from the adapter on the UI thread, and the group is hidden once
        // the list is empty. The position indexes both, so adapter order must match the order
        // viewModel.deleteSearch uses.
        mSearchAdapter = new SearchHistoryRecyclerViewAdapter(new ArrayList<>(), new OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.deleteSearch(position);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSearchAdapter.remove(position);
                                if (mSearchAdapter.isEmpty()) {
                                    getVgLastSearch().setVisibility(View.GONE);
                                } else {
                                    getVgLastSearch().setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
            }
        });

        mainActivityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class may return a cached root. initViews runs only when there was no cached
        // root and the binding is not built asynchronously, because a cached view is already
        // wired.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DLog.d(LOG_TAG, "mRootView " + mRootView);
        if(mRootView == null && !shouldAsyncCreateViewBinding()) {
            initViews(view);
        }
        DLog.d(LOG_TAG, "getParentFragment()" + getParentFragment());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first created view is cached as the root that onCreateView can reuse. onDestroyView
        // detaches it from its parent so it can be attached again.
        if(mRootView == null) {
            mRootView = view;
        }

        // Fragment-scoped, so it survives view recreation. The factory gives it the section and
        // mode that select which history rows it loads.
        viewModel = new ViewModelProvider(this, new FilterViewModelFactory(App.getInstance(), mSection, mSearchMode)).
                get(FilterViewModel.class);

        // Observers are tied to the view lifecycle, so each new view registers them again without
        // duplicates.
        addObservers();
        // With asynchronous binding the views may not exist yet, so values are not filled in here.
        if (!shouldAsyncCreateViewBinding()) {
            setViewValues(savedInstanceState);
        }

        // The extra-filter screen reports a change through this back-stack entry's
        // SavedStateHandle. The posted string is only logged; the params themselves are re-read
        // from MainActivityViewModel.
        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if(backStackEntry != null) {
            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
            savedStateHandle.<String>getLiveData("argument_api_params_is_changed").observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String jrApiParamsStr) {
                    DLog.d(LOG_TAG, "onChanged");
                    DLog.d(LOG_TAG, "jrApiParams " + jrApiParamsStr);
                    // The key is removed at once so the same change is not handled again when the
                    // LiveData is observed by a later view.
                    savedStateHandle.remove("argument_api_params_is_changed");
                    showRefreshView(true);
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the params, saves them to history, and only then updates the
                            // summary and reloads the list on the UI thread.
                            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                            insertSearchItem(apiParams, new Runnable() {
                                @Override
                                public void run() {
                                    updateExtraFiltersLayout(apiParams);
                                    applyFilter();
                                }
                            });
                        }
                    });
                }
            });
        }

        // Not run in seller mode. When the migration finishes, onCompleted asks the view model to
        // reload history, and the rows arrive through the getSearchRecords observer.
        if (!Search.isSellerAdsMode(mSearchMode)) {
            // Миграция в фоне для избранных запросов
            FavoritesMigrateUtils.migrateSearchFromAppVer3IfNeeded(App.getInstance(), LifecycleKt.getCoroutineScope(getLifecycle()), mSection,
                    mSearchMode, new CustomHandler() {
                        @Override
                        public void onCompleted() {
                            viewModel.getSearch();
                        }
                    }, new Continuation<Unit>() {
                        // The continuation runs in the lifecycle scope's context and only logs the
                        // result.
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            return LifecycleKt.getCoroutineScope(getLifecycle()).getCoroutineContext();
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {
                            DLog.d(LOG_TAG, "resumeWith");
                            DLog.d(LOG_TAG, "o " + o);
                        }
                    });
        }
    }

    /**
     * Each emitted list is handed to the adapter, and the history group is then sized from the
     * adapter's item count.
     */
    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers");
        viewModel.getSearchRecords().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<List<SearchEntity>, Unit>() {
            @Override
            public Unit invoke(List<SearchEntity> searchEntities) {
                mSearchAdapter.addAll(searchEntities, true);
                setupVgLastSearch(mSearchAdapter.getItemCount());
                return null;
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // The cached root is detached from its old container so it can be added to a new one when
        // the view is recreated.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A configuration change recreates the fragment while the activity ViewModel survives,
        // so the current filter is kept.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        // On a real destroy, the current params are saved to history and then reset for this mode,
        // so the next filter for the mode starts from defaults. In seller mode nothing is saved,
        // but the reset still runs through the handler.
        insertSearchItem(mainActivityViewModel.getJrApiParamsInstance(mSearchMode), new Runnable() {
            @Override
            public void run() {
                mainActivityViewModel.resetJrApiParamsInstance(mSearchMode);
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

    /**
     * Refreshes all three summaries from current state. The region row is only shown outside
     * seller mode. savedInstanceState is not read here, so callers pass null.
     */
    protected void setViewValues(Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "setViewValues");
        if (!Search.isSellerAdsMode(mSearchMode)) {
            mViewBindingRegionTownDistance.vgRegionTownDistance.setVisibility(View.VISIBLE);
            updatePlaceLayout();
        } else {
            mViewBindingRegionTownDistance.vgRegionTownDistance.setVisibility(View.GONE);
        }
        updateTechLayout();
        updateExtraFiltersLayout(mainActivityViewModel.getJrApiParamsInstance(mSearchMode));
    }

    /**
     * A region takes precedence over towns, and towns over the "all towns" title. For example,
     * towns A and B give "A B" with the distance hidden; one town with distance 50 gives "+50км";
     * one town without a distance shows an empty but visible distance field.
     */
    protected void updatePlaceLayout() {
        DLog.d(LOG_TAG, "updatePlaceLayout");
        PlaceManager place = PlaceManager.getInstance(mSearchMode);
        if(!(place.getRegion() == null)) {
            mViewBindingRegionTownDistance.tvRegionTown.setText(place.getRegion().getName());
            mViewBindingRegionTownDistance.tvTownDistance.setText(null);
            mViewBindingRegionTownDistance.tvTownDistance.setVisibility(View.GONE);
        } else if(!(place.getTowns() == null) && !place.getTowns().isEmpty()) {
            List<String> townsList = new ArrayList<>(place.getTowns().size());
            for(int i = 0; i < place.getTowns().size(); i++) {
                townsList.add(place.getTowns().get(i).getName());
            }
            mViewBindingRegionTownDistance.tvRegionTown.setText(StringUtils.join(townsList, " "));
            if(place.getTowns().size() == 1){
                Integer townDistance = place.getTownDistance();
                if(townDistance != null) {
                    mViewBindingRegionTownDistance.tvTownDistance.setText("+" + townDistance + "км");
                } else {
                    mViewBindingRegionTownDistance.tvTownDistance.setText(null);
                }
                mViewBindingRegionTownDistance.tvTownDistance.setVisibility(View.VISIBLE);
            } else {
                mViewBindingRegionTownDistance.tvTownDistance.setText(null);
                mViewBindingRegionTownDistance.tvTownDistance.setVisibility(View.GONE);
            }
        } else {
            mViewBindingRegionTownDistance.tvRegionTown.setText(getString(R.string.title_all_towns));
            mViewBindingRegionTownDistance.tvTownDistance.setText(null);
            mViewBindingRegionTownDistance.tvTownDistance.setVisibility(View.GONE);
        }
    }

    /**
     * For cars, parts_auto, tuning, pts and auto2parts the text combines mark and model through
     * ParserUtils.getTech; other sections show the mark alone. The same section list picks the
     * picker in onClick.
     */
    protected void updateTechLayout() {
        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        TextView tvMark = getTVMark();
        if (tvMark != null) {
            if (mSection.equals("cars") ||
                    mSection.equals("parts_auto") ||
                    mSection.equals("tuning") ||
                    mSection.equals("pts") ||
                    mSection.equals("auto2parts")
            ) {
                tvMark.setText(ParserUtils.getTech(apiParams.getMark(), apiParams.getModel()));
            } else {
                tvMark.setText(apiParams.getMark());
            }
        }
        DLog.d(LOG_TAG,"tvMark " + tvMark);
        DLog.d(LOG_TAG,"apiParams.getMark() " + apiParams.getMark());
        DLog.d(LOG_TAG,"apiParams.getModel() " + apiParams.getModel());
    }

    /**
     * A null argument clears the text. clearFilter uses this before it resets the params.
     */
    protected void updateExtraFiltersLayout(JrApiParams apiParams) {
        if(getTVExtraFilters() != null) {
            String extraFiltersString = null;
            if(apiParams != null) {
                extraFiltersString = apiParams.createExtraFiltersTitle(getContext(), mSection, mSearchMode);
                getTVExtraFilters().setText(extraFiltersString);
            } else {
                getTVExtraFilters().setText(extraFiltersString);
            }
        }
    }

    /**
     * Does nothing without a parent fragment. checkFilter first updates the clear button and
     * history group from the params, then a BaseAdsListFragment parent refreshes its UI and resets
     * its data to reload with the new filter.
     */
    protected void applyFilter() {
        DLog.d(LOG_TAG,"applyFilter");
        DLog.d(LOG_TAG,"getParentFragment() " + getParentFragment());
        if(getParentFragment() != null) {
            checkFilter();
            if(getParentFragment() instanceof BaseAdsListFragment) {
                ((BaseAdsListFragment)getParentFragment()).changeUI();
                ((BaseAdsListFragment)getParentFragment()).resetData();
            }
        }
    }

    /**
     * The handler runs in seller mode after the reset, and in the non-seller path with
     * shouldSaveSearch true after the old params are saved. The non-seller path without saving
     * resets synchronously and never calls it. Nothing happens while the fragment is detached
     * from an activity.
     */
    protected void clearFilter(boolean shouldSaveSearch, Runnable handler) {
        DLog.d(LOG_TAG,"clearFilter");
        DLog.d(LOG_TAG,"shouldSaveSearch " + shouldSaveSearch);
        if (getActivity() != null) {
            // This is the old instance. The seller branch reads from it before the reset replaces
            // it.
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            if (Search.isSellerAdsMode(mSearchMode)) {
                // The seller is kept across the reset by copying it onto the new instance, so a
                // cleared seller filter still lists that seller's ads.
                SellerInfo sellerInfo = apiParams.getSellerInfo();
                if (getTVMark() != null) {
                    getTVMark().setText(null);
                }
                updateExtraFiltersLayout(null);
                JrApiParams newApiParams = (JrApiParams) mainActivityViewModel.resetJrApiParamsInstance(mSearchMode);
                newApiParams.setSellerInfo(sellerInfo);
                if (handler != null) {
                    handler.run();
                }
            } else {
                // When saving, the views are cleared and the params reset inside the callback,
                // after the history insert has taken the old params.
                if (shouldSaveSearch) {
                    insertSearchItem(apiParams, new Runnable() {
                        @Override
                        public void run() {
                            if (getTVMark() != null) {
                                getTVMark().setText(null);
                            }
                            updateExtraFiltersLayout(null);
                            mainActivityViewModel.resetJrApiParamsInstance(mSearchMode);
                            if (handler != null) {
                                handler.run();
                            }
                        }
                    });
                } else {
                    if (getTVMark() != null) {
                        getTVMark().setText(null);
                    }
                    updateExtraFiltersLayout(null);
                    mainActivityViewModel.resetJrApiParamsInstance(mSearchMode);
                }
            }
        }
    }

    protected void checkFilter() {
        DLog.d(LOG_TAG,"checkFilter()");
        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // The seller is taken out of the params only while the clear button and history group are
        // updated, so isDefault() ignores it in seller mode. It is restored right after.
        // showLastSearchLayout reads isDefault() before it switches threads, so both checks fall
        // inside this window. The window holds the params' lock, under which a list request
        // reads them, so no request goes out without the seller.
        synchronized (apiParams) {
            SellerInfo sellerInfo = apiParams.getSellerInfo();
            if (Search.isSellerAdsMode(mSearchMode)) {
                // Для поиска товаров продавца не учитывать SellerInfo
                apiParams.setSellerInfo(null);
            }
            showClearFilterButton();
            showLastSearchLayout();
            apiParams.setSellerInfo(sellerInfo);
        }
    }

    /**
     * Shows the clear button only when the params differ from defaults.
     */
    protected void showClearFilterButton(){
        DLog.d(LOG_TAG,"showClearFilterButton");
        if(getTVClear() != null) {
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            boolean isDefaultSearch = apiParams.isDefault();
            if(isDefaultSearch) {
                DLog.d(LOG_TAG,"DEFAULT FILTER");
                getTVClear().setVisibility(View.GONE);
            } else {
                DLog.d(LOG_TAG,"NOT DEFAULT FILTER");
                getTVClear().setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showLastSearchLayout(){
        DLog.d(LOG_TAG,"showLastSearchLayout");
        // History is never offered in seller or my-ads mode.
        if (Search.isSellerAdsMode(mSearchMode) || Search.isMyAdsMode(mSearchMode)) {
            getVgLastSearch().setVisibility(View.GONE);
            return;
        }
        final JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // Non-default params hide history outright. Default params show it only if the database
        // holds at least one saved search, counted on a background thread.
        boolean isDefaultSearch = apiParams.isDefault();
        DLog.d(LOG_TAG,"isDefault " + isDefaultSearch);
        if(isDefaultSearch) {
            // The group is taken here, on the UI thread: the filter can be destroyed, and its
            // binding dropped, before the count comes back.
            final ViewGroup vgLastSearch = getVgLastSearch();
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    // If the view model is not yet created, the count stays 0 and the group is
                    // hidden.
                    long count_search = 0;
                    if (viewModel != null) {
                        count_search = viewModel.getSearchCount();
                    }
                    DLog.d(LOG_TAG,"count_search " + count_search);
                    long finalCount_search = count_search;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(finalCount_search > 0) {
                                vgLastSearch.setVisibility(View.VISIBLE);
                            } else {
                                vgLastSearch.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } else {
            getVgLastSearch().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        DLog.d(LOG_TAG,"onClick");
        DLog.d(LOG_TAG,"v ," + v);
        // The ids are tested in separate if blocks rather than else-if; each id matches at most
        // one of them.
        int id = v.getId();
        if (id == R.id.vgRegionTownDistance) {
            if(getParentFragment() != null) {
                // The request key carries the mode suffix so that filters of different modes under
                // one parent do not receive each other's picks. setupFragmentResultListeners
                // registers the same key.
                HandbookUtils.showHandbookRegionsTownsFragment(getParentFragment(), "req_key_handbook_regions_towns_fragment_" + mSearchMode);
            }
        }

        if (id == R.id.tvTownDistance || id == R.id.viewTownDistance) {
            // The dialog key has no mode suffix. Any exception from showing the dialog is caught
            // and printed instead of propagating.
            try {
                FragmentManager fm = getParentFragmentManager();
                TownDistanceDialogFragment fragment = TownDistanceDialogFragment.newInstance(mSearchMode, "req_key_town_distance_dialog_fragment");
                fragment.show(fm, TownDistanceDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (id == R.id.tvMark || id == R.id.vgMarkModel) {
            String requestKey;
            Fragment parentFragment = getParentFragment();
            if(parentFragment == null) {
                return;
            }

            // Mark-and-model sections use the history picker key; other sections pick only a mark.
            // For example, section "cars" in mode M sends
            // "req_key_handbook_marks_models_with_history_fragment_M", which onFragmentResult
            // matches with contains.
            if (mSection.equals("cars") ||
                    mSection.equals("parts_auto") ||
                    mSection.equals("tuning") ||
                    mSection.equals("pts") ||
                    mSection.equals("auto2parts")
            ) {
                requestKey = "req_key_handbook_marks_models_with_history_fragment";
            } else {
                requestKey = "req_key_handbook_marks_fragment";
            }
            DLog.d(LOG_TAG, "parentFragment " + parentFragment);
            DLog.d(LOG_TAG, "mSection " + mSection);
            DLog.d(LOG_TAG, "requestKey " + requestKey);
            HandbookUtils.showHandbookMarksFragment(mSection, parentFragment, true, requestKey + "_" + mSearchMode);
        }

        if (id == R.id.tvExtraFilters) {

            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) {
                return;
            }
            DLog.d(LOG_TAG, "parentFragment " + parentFragment);
            // Section and mode are passed through the parent's nav controller. The result comes
            // back through the SavedStateHandle key observed in onViewCreated.
            Bundle bundle = new Bundle();
            bundle.putString("argument_section", mSection);
            bundle.putString("argument_search_mode", mSearchMode);
            NavHostFragment.findNavController(parentFragment).navigate(R.id.action_search_to_extra_filter, bundle);
        }

        if(id == R.id.tvClear) {
            // Clear saves the current params first, then resets, rebuilds every summary and
            // reloads the list.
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
     * There are three outcomes. In seller mode nothing is saved and the handler is posted to the
     * UI thread. With default params nothing is saved and the handler is posted. With non-default
     * params the insert runs in the background and the handler is posted afterwards. When
     * apiParams is null, neither the insert nor the handler runs.
     */
    protected void insertSearchItem(JrApiParams apiParams, Runnable handler) {
        DLog.d(LOG_TAG, "insertSearchItem");
        if (Search.isSellerAdsMode(mSearchMode)) {
            if (handler != null) {
                ThreadUtils.runOnUiThread(handler);
            }
            return;
        }

        if (apiParams != null) {
            DLog.d(LOG_TAG, "apiParams.isDefault() " + apiParams.isDefault());
            if (!apiParams.isDefault()) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        if (viewModel != null) {
                            viewModel.insertSearch(apiParams);
                        }
                        if (handler != null) {
                            ThreadUtils.runOnUiThread(handler);
                        }
                    }
                });
            } else if (handler != null) {
                ThreadUtils.runOnUiThread(handler);
            }
        }
    }

    /**
     * Reapplies whatever params are current. Callers update them first.
     */
    protected void startSearchUseSavedItem() {
        setViewValues(null);
        applyFilter();
    }

    /**
     * A count of 0 hides the group. A non-zero count shows it only for default params; otherwise
     * the visibility is left as it was.
     */
    private void setupVgLastSearch(int count) {
        if (getVgLastSearch() != null) {
            if (count == 0) {
                getVgLastSearch().setVisibility(View.GONE);
            } else {
                if (mainActivityViewModel.getJrApiParamsInstance(mSearchMode).isDefault()) {
                    getVgLastSearch().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Deprecated
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DLog.d(LOG_TAG,"onItemClick");
        if(parent.getId() == R.id.rvSearch) {
            SearchEntity searchRecord = (SearchEntity) parent.getItemAtPosition(position);
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    new Gson();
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
     * Reapplies a saved history row. Its params are stored as a JSON string that is parsed and
     * restored on a background thread, then the views are refreshed and the list reloaded on the
     * UI thread.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick , position " + position);
        if (parent.getId() == R.id.rvSearch) {
            SearchEntity searchRecord = mSearchAdapter.getItem(position);
            if (searchRecord != null) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        String jrApiParamsStr = searchRecord.params;
                        if (!TextUtils.isEmpty(jrApiParamsStr)) {
                            // The contains test matches "sort" anywhere in the string. The parse
                            // then removes only a top-level "sort" key, so a saved sort order is
                            // not restored with the filter.
                            if (jrApiParamsStr.contains("sort")) {
                                JsonObject jsonObject = JsonParser.parseString(jrApiParamsStr).getAsJsonObject();
                                jsonObject.remove("sort");
                                Gson gson = new Gson();
                                jrApiParamsStr = gson.toJson(jsonObject);
                            }
                            // The mode's params are reset and rebuilt from the string. An empty
                            // string skips this, but the current params are still reapplied.
                            mainActivityViewModel.resetAndUpdateJrApiParamsInstance(mSearchMode, jrApiParamsStr);
                        }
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

    @Override
    protected void setupFragmentResultListeners() {
        DLog.d(LOG_TAG, "setupFragmentResultListeners");
        Fragment parentFragment = getParentFragment();
        DLog.d(LOG_TAG, "parentFragment " + parentFragment);
        // The region picker is shown from the parent fragment, so its result arrives on the
        // parent's own fragment manager. The distance dialog is shown on this fragment's parent
        // manager, and its listener goes there too. Owning the listeners through this fragment
        // drops them when it is destroyed.
        if (parentFragment != null) {
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_regions_towns_fragment_" + mSearchMode, this, this);
        }
        getParentFragmentManager().setFragmentResultListener("req_key_town_distance_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");
        DLog.d(LOG_TAG, "requestKey " + requestKey);
        DLog.d(LOG_TAG, "result " + result);
        // Every handled result carries its payload under "object". An absent or unexpected payload
        // falls through to the type checks below.
        Object obj = result.get("object");
        // Matched with contains because the key ends with the search mode. Even a result without a
        // PlaceModel still refreshes the place row and reloads.
        if (requestKey.contains("req_key_handbook_regions_towns_fragment")) {
            PlaceManager place = PlaceManager.getInstance(mSearchMode);
            if (obj instanceof PlaceModel) {
                PlaceModel record = (PlaceModel) obj;
                place.update(record, mSearchMode);
                // In parts_auto a new place also drops the seller from the params.
                if (mSection.equals("parts_auto")) {
                    JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                    apiParams.setSellerInfo(null);
                }
            }
            updatePlaceLayout();
            applyFilter();
        } else if (requestKey.equals("req_key_town_distance_dialog_fragment")) {
            PlaceManager place = PlaceManager.getInstance(mSearchMode);
            Integer distance = place.getTownDistance();

            // For example, distance 30 shows "+30км"; a null distance clears the text.
            mViewBindingRegionTownDistance.tvTownDistance.setText(distance == null ? null : "+" + distance + "км");

            // Only normal ads mode remembers the last distance, in the places preferences; commit
            // writes synchronously. A null distance removes the stored value.
            if (Search.isNormalAdsMode(mSearchMode)) {
                SharedPreferences.Editor editor = SharedPrefsManager.getPreferencesPlaces().edit();
                if (distance != null) {
                    editor.putInt("lastTownDistance", distance);
                } else {
                    editor.remove("lastTownDistance");
                }
                editor.commit();
            }

            applyFilter();
        } else if (requestKey.contains("req_key_handbook_marks_models_fragment") ||
                requestKey.contains("req_key_handbook_marks_models_with_history_fragment") ||
                requestKey.contains("req_key_handbook_marks_fragment")) {
            if (obj instanceof HandbookMarkEntity) {
                HandbookMarkEntity record = (HandbookMarkEntity) obj;
                DLog.d(LOG_TAG, "record " + record);
                // A record id of -1 sets both mark id and name to null.
                Long markId = record.getId() != -1 ? record.getId() : null;
                String markName = record.getId() != -1 ? record.getName() : null;
                final JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                // The old params are saved to history only when a mark was set and the new name
                // differs. Starting from no mark, or picking the same mark, updates directly
                // without saving.
                if (apiParams.getMark() != null && !apiParams.getMark().equals(markName)) {
                    insertSearchItem(apiParams, new Runnable() {
                        @Override
                        public void run() {
                            apiParams.setMarkId(markId);
                            apiParams.setMark(markName);
                            updateTechLayout();
                            applyFilter();
                        }
                    });
                } else {
                    apiParams.setMarkId(markId);
                    apiParams.setMark(markName);
                    updateTechLayout();
                    applyFilter();
                }
            } else if (obj instanceof HandbookModelEntity) {
                HandbookModelEntity record = (HandbookModelEntity) obj;
                DLog.d(LOG_TAG, "record " + record);
                Long markId = record.getMarkId();
                // The model record also supplies its mark, so both are set together. The
                // comparison uses the combined tech string; for example, an old empty string never
                // triggers a save.
                String markName = record.getMarkName();
                Long modelId = record.getId() != -1 ? record.getId() : null;
                String modelName = record.getId() != -1 ? record.getName() : null;
                final JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                String techNameNew = ParserUtils.getTech(markName, modelName);
                String techNameOld = ParserUtils.getTech(apiParams.getMark(), apiParams.getModel());
                if (!TextUtils.isEmpty(techNameOld) && !techNameNew.equals(techNameOld)) {
                    insertSearchItem(apiParams, new Runnable() {
                        @Override
                        public void run() {
                            apiParams.setMarkId(markId);
                            apiParams.setMark(markName);
                            apiParams.setModelId(modelId);
                            apiParams.setModel(modelName);
                            updateTechLayout();
                            applyFilter();
                        }
                    });
                } else {
                    apiParams.setMarkId(markId);
                    apiParams.setMark(markName);
                    apiParams.setModelId(modelId);
                    apiParams.setModel(modelName);
                    updateTechLayout();
                    applyFilter();
                }
            } else {
                // Any other payload clears both mark and model.
                JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                apiParams.setMark(null);
                apiParams.setMarkId(null);
                apiParams.setModel(null);
                apiParams.setModelId(null);
                updateTechLayout();
                applyFilter();
            }
        } else if(requestKey.equals("req_key_extra_filter_fragment")) {
            final JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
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
