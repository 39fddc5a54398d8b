/*
 * Shows a paged, pull-to-refresh list of ads for one catalogue section, with list headers holding
 * a filter area (or a subscription title), the total count and a sort control. The search
 * parameters live in the activity-scoped MainActivityViewModel, one JrApiParams per search mode,
 * so filters, sort, seller selection and reloads all go through that shared object. On the first
 * pass onCreate reads section and mode and builds the adapter, and onCreateView adds the headers.
 * onViewCreated then gets the per-fragment AdsListViewModel, subscribes to it, restores saved
 * state and starts the first load according to the mode. Scrolling to the end, the sort dialog and
 * the ad-detail screen each ask the view model for data again, and results arrive through the
 * observers. A second loading path, which requests pages directly and keeps its own mPage,
 * mLimitPages and mTotalItemsCount, sits beside the view-model path.
 */
package ru.norlemex.android.screens.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.adapters.AdsAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseListFragment;
import ru.norlemex.android.constants.ApiCodes;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentAdsListBinding;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.PlaceManager;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.models.Sort;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.models.interfaces.AdI;
import ru.norlemex.android.models.interfaces.ViewedI;
import ru.norlemex.android.models.subscriptions.Subscription;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.dialog.SortDialogFragment;
import ru.norlemex.android.screens.filters.FilterCarsForPartsFragment;
import ru.norlemex.android.screens.filters.FilterCarsFragment;
import ru.norlemex.android.screens.filters.FilterFragment;
import ru.norlemex.android.screens.filters.FilterMotoFragment;
import ru.norlemex.android.screens.filters.FilterPartsCarFragment;
import ru.norlemex.android.screens.filters.FilterPartsCarOemFragment;
import ru.norlemex.android.screens.filters.FilterPartsCarOemProducersFragment;
import ru.norlemex.android.screens.filters.FilterPartsPowerFragment;
import ru.norlemex.android.screens.filters.FilterPowerFragment;
import ru.norlemex.android.screens.filters.FilterPtsFragment;
import ru.norlemex.android.screens.filters.FilterSoundFragment;
import ru.norlemex.android.screens.filters.FilterTuningFragment;
import ru.norlemex.android.screens.filters.FilterTyreWheelFragment;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.utils.ApiUtils;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.viewmodels.AdsListViewModel;
import ru.norlemex.android.viewmodels.AdsListViewModelFactory;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.LogUtils;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * T is bound to both AdI and ViewedI so a clicked item can give its ad id and be marked viewed. VB
 * is the per-item binding passed to AdsAdapter, while the fragment's own layout is always
 * FragmentAdsListBinding. The class implements the list, refresh, click and fragment-result
 * listener interfaces so it can register itself for each of them.
 */
public abstract class BaseAdsListFragment<T extends AdI & ViewedI, VB extends ViewBinding> extends
        BaseListFragment<FragmentAdsListBinding> implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
        View.OnClickListener, FragmentResultListener {

    /**
     * The pager state (total count, page limit, current page) is written under these three keys in
     * onSaveInstanceState and read back in restoreFromSavedInstanceState, defaulting to 0 when a
     * key is absent.
     */
    protected static final String ARGUMENT_ADS_TOTAL_COUNT = "argument_ads_total_count";
    protected static final String ARGUMENT_LIMIT_PAGES = "argument_limit_pages";
    protected static final String ARGUMENT_PAGE = "argument_page";
    /**
     * Holds the view model's Subscription in the saved-state bundle; it is public, unlike the
     * pager keys.
     */
    public static final String ARGUMENT_SUBSCRIPTION = "argument_subscription";
    /**
     * Argument key read by createHeaderFilterLayout to fill the title header in subscription mode.
     */
    public static final String ARGUMENT_TITLE_SUBSCRIPTION = "argument_title_subscription";

    /**
     * Section key, for example "cars". It picks the subclass in newInstance1, the filter fragment
     * tag, and is passed to the view model factory, the detail screen and the sort dialog.
     */
    protected String section;
    /**
     * Created in onViewCreated, so it is still null in onCreate and onCreateView; resetData and
     * onSaveInstanceState check for that.
     */
    protected AdsListViewModel<T> viewModel;
    /**
     * Shared with the activity and other screens; it owns the JrApiParams for each search mode
     * that every load reads.
     */
    protected MainActivityViewModel mainActivityViewModel;
    protected AdsAdapter<T, VB> mAdsAdapter;
    protected TextView mTextViewTotalAds;
    protected TextView mTextViewSort;
    /**
     * Search mode from the arguments, or "search_ads" when the argument is missing; restored from
     * the saved bundle after recreation.
     */
    protected String mSearchMode;
    /**
     * Only the direct loading path sends this field; the sort used by the view-model path comes
     * from viewModel.getSort().
     */
    protected Sort mSort;
    /**
     * Set from the "subscription" object of a direct-path response, sent by subscriptionAdd1 and
     * cleared by resetListView.
     */
    protected String mSubscriptionParam;

    /**
     * The first list header: the filter container in normal modes, or a title row in subscription
     * mode.
     */
    protected View mHeaderFilterLayout;
    protected View mHeaderLayout;

    /**
     * The bottom navigation is hidden only while the list shows one seller's ads.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        DLog.d(LOG_TAG, "shouldShowBottomNavigationView()");
        DLog.d(LOG_TAG, "isSellerAds " + Search.isSellerAdsMode(mSearchMode));
        return !Search.isSellerAdsMode(mSearchMode);
    }

    /**
     * Maps a section key to its list subclass (cars, parts_auto, power, partspower, tuning, sound,
     * tyre) and stores section and mode under the same argument keys that onCreate reads.
     */
    public static Fragment newInstance1(final String section, String searchMode) {
        BaseAdsListFragment fragment = null;
        if (section.equals("cars")) {
            fragment = new CarsAdsListFragment();
        } else if (section.equals("parts_auto")) {
            fragment = new PartsCarAdsListFragment();
        } else if (section.equals("power")) {
            fragment = new PowerAdsListFragment();
        } else if (section.equals("partspower")) {
            fragment = new PartsPowerAdsListFragment();
        } else if (section.equals("tuning")) {
            fragment = new TuningAdsListFragment();
        } else if (section.equals("sound")) {
            fragment = new SoundAdsListFragment();
        } else if (section.equals("tyre")) {
            fragment = new TyreAdsListFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("argument_section", section);
        bundle.putString("argument_search_mode", searchMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "this " + this);
        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
        DLog.d(LOG_TAG, "getArguments() " + getArguments());

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called, and the
        // subscription menu item would never appear.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            section = getArguments().getString("argument_section");
            // A missing mode falls back to "search_ads", the same default
            // restoreFromSavedInstanceState uses.
            mSearchMode = getArguments().getString("argument_search_mode", "search_ads");
        }

        // Scoped to the activity, so the search parameters outlive this fragment's view and can be
        // edited by the filter screens that share them.
        mainActivityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);

        // The adapter is created with the fragment instance rather than its view, so items already
        // loaded stay in it when the view is recreated.
        createListAdapter();
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Registered on the parent fragment manager because onClick shows SortDialogFragment
        // through that same manager; the key must equal the one checked in onFragmentResult.
        getParentFragmentManager().setFragmentResultListener("req_key_sort_dialog_fragment", this, this);
    }

    @Override
    public FragmentAdsListBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentAdsListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The setup block below runs only while mRootView is null. onViewCreated sets it right
        // after the first pass, so from then on the listeners and header views are not added to
        // the ListView a second time.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (mRootView == null) {
            DLog.d(LOG_TAG, "mRootView null");

            mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);

            mViewBinding.btnReturnToTop.btnReturnToTop.setOnClickListener(this);

            mViewBinding.lv.setOnItemClickListener(this);

            mViewBinding.lv.setOnScrollListener(this);

            // Inflated without a parent so it can be handed to addHeaderView; the count and sort
            // views are looked up inside this header, not in the fragment binding.
            mHeaderLayout = inflater.inflate(R.layout.header_ads_bar, null);

            mTextViewTotalAds = mHeaderLayout.findViewById(R.id.tvTotalAds);

            mTextViewSort = mHeaderLayout.findViewById(R.id.tvSort);
            mTextViewSort.setOnClickListener(this);

            // createHeaderFilterLayout adds its own header to the list before the count bar is
            // added just below, so the filter or title block appears above the count and sort row.
            createHeaderFilterLayout(inflater);

            // Attach the header views to the ListView
            mViewBinding.lv.addHeaderView(mHeaderLayout, null, false);

            // The adapter is set after the header views are added, so the ListView wraps it with
            // its headers. List positions therefore count the headers first, which onItemClick
            // relies on.
            mViewBinding.lv.setAdapter(mAdsAdapter);
        }

        if (mHeaderFilterLayout != null) {
            DLog.d(LOG_TAG, "mHeaderFilterLayout.getParent() " + mHeaderFilterLayout.getParent());
        }
        DLog.d(LOG_TAG, "mListView.getHeaderViewsCount() " + mViewBinding.lv.getHeaderViewsCount());
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The factory passes section and search mode into the view model. It is scoped to this
        // fragment, so it survives configuration changes together with its loaded state.
        viewModel = new ViewModelProvider(this,
                new AdsListViewModelFactory(App.getInstance(), section, mSearchMode))
                .get(AdsListViewModel.class);

        // Observers are bound to the view lifecycle and added before restore and the first load,
        // so the results of the request started below reach them.
        addObservers();

        // Runs after the view model exists so the saved pager values can be written into it, and
        // before the load decision so the restored mode and parameters are the ones used.
        restoreFromSavedInstanceState(savedInstanceState);

        if (mRootView == null) {
            mRootView = view;

            // Fresh start: subscription mode reloads with the current parameters, seller mode does
            // so only when a seller was passed in, and any other mode loads unless a subclass
            // returns false from shouldLoadingDataAtStart.
            if (savedInstanceState == null) {
                if (Search.isSubscriptionAdsMode(mSearchMode)) {
                    resetData();
                } else if (Search.isSellerAdsMode(mSearchMode)) {
                    if (getArguments() != null && getArguments().containsKey("argument_seller_info")) {
                        String strSellerInfo = getArguments().getString("argument_seller_info");
                        // The seller arrives as a JSON string argument and is parsed back into
                        // SellerInfo here.
                        SellerInfo sellerInfo = new Gson().fromJson(strSellerInfo, SellerInfo.class);
                        // resetJrApiParamsInstance returns new parameters for this mode, so
                        // earlier filters are dropped and only the seller is set before the
                        // reload.
                        mainActivityViewModel.resetJrApiParamsInstance(mSearchMode).setSellerInfo(sellerInfo);
                        resetData();
                    }
                } else {
                    if (shouldLoadingDataAtStart()) {
                        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                        viewModel.getData(jrApiParams);
                    }
                }
            } else {
                // Если приложение закрыто в фоне и мы вернулись на этот фрагмент,
                // нужно обновить mTextViewTotalAds, поэтому делаем запрос total ads count
                viewModel.getTotalAdsCount();
            }
        }

        // The filter fragment is created only outside subscription mode, matching
        // createHeaderFilterLayout, which adds the filter container only in that case.
        if (!Search.isSubscriptionAdsMode(mSearchMode)) {
            // Проинициализировать fragmentFilter, создать если не создан.
            getOrCreateFilterFragment();
        }

        // Subclasses put back the items saved for this list, because onSaveInstanceState hands the
        // adapter items to the view model instead of the bundle.
        restoreListAdapter(savedInstanceState);

        DLog.d(LOG_TAG, "isSellerAds " + Search.isSellerAdsMode(mSearchMode));
        DLog.d(LOG_TAG, "getArguments() " + getArguments());

        if (mAdsAdapter != null) {
            DLog.d(LOG_TAG, "mAdsAdapter.getCount() " + mAdsAdapter.getCount());
        } else {
            DLog.d(LOG_TAG, "mAdsAdapter is NULL");
        }
    }

    abstract protected void createListAdapter();

    abstract protected void restoreListAdapter(Bundle savedInstanceState);

    /**
     * Subscribes the four view model streams: the ad pages, the total count, the subscription
     * state, and the result of adding a subscription. Each handler returns null because the
     * callback type requires a Unit result.
     */
    protected void addObservers() {
        DLog.d(LOG_TAG, "addObservers");

        viewModel.ads().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<List<T>, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<List<T>, Failure> listFailureResource) {
                DLog.d(LOG_TAG, "onChanged ads list");

                // Any status other than LOADING hides the refresh indicator, so both errors and
                // successes stop it.
                if (listFailureResource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }

                if (listFailureResource.getStatus() == Status.ERROR) {
                    if (listFailureResource.getFailure() != null) {
                        if (listFailureResource.getFailure().isApiError()) {
                            // API errors go to the shared error handler. Other failures open a
                            // dialog whose positive button asks for the same data again with the
                            // current parameters.
                            handleApiErrorCode(getContext(), listFailureResource.getFailure().getApiResponse(), null);
                        } else {
                            showDialogError(listFailureResource.getFailure().getException(), true,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
                                                viewModel.getData(jrApiParams);
                                            }
                                        }
                                    });
                        }
                    }
                }

                if (listFailureResource.getStatus() == Status.SUCCESS) {
                    if (listFailureResource.getData() != null) {
                        // addAll appends, so the list grows one page at a time; a new search must
                        // clear the adapter first, which resetListView does.
                        mAdsAdapter.addAll(listFailureResource.getData());
                    }
                }

                return null;
            }
        }));

        viewModel.totalAdsCount().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                DLog.d(LOG_TAG, "onChanged totalAdsCount");
                // A count of 0 shows the empty-result message and hides the sort control; see
                // showAdsHeader.
                showAdsHeader(integer);
                return null;
            }
        }));

        viewModel.subscriptionData().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Subscription, Unit>() {
            @Override
            public Unit invoke(Subscription subscription) {
                DLog.d(LOG_TAG, "subscription onChanged");

                // Rebuilding the menu lets onPrepareOptionsMenu decide again whether the subscribe
                // item is shown for the updated subscription.
                if (getActivity() != null) {
                    // Сработает onPrepareOptionsMenu, иконку подписки можно спрятать или показать
                    getActivity().invalidateOptionsMenu();
                }
                return null;
            }
        }));

        viewModel.subscriptionWasAdded().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<String, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<String, Failure> stringFailureResource) {
                // The add-subscription request shares the list's refresh indicator as its progress
                // display.
                if (stringFailureResource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }

                if (stringFailureResource.getStatus() == Status.ERROR) {
                    if (stringFailureResource.getFailure() != null) {
                        if (stringFailureResource.getFailure().isApiError()) {
                            handleApiErrorCode(getContext(), stringFailureResource.getFailure().getApiResponse(), null);
                        } else {
                            // Non-API failures are shown as a short toast instead of the retry
                            // dialog used for the list.
                            ToastExtKt.showToast(BaseAdsListFragment.this, stringFailureResource.getFailure().getErrorMessage(false));
                        }
                    }
                }

                if (stringFailureResource.getStatus() == Status.SUCCESS) {
                    // The success data is the subscription title, shown in the confirmation
                    // dialog.
                    String title = stringFailureResource.getData();

                    try {
                        // Flags the subscriptions screen on bottom-navigation tab 2 to reload. Any
                        // failure, such as the activity not being a MainActivity, is printed and
                        // ignored so the confirmation still shows.
                        subscriptionsScreenShouldReload(((MainActivity) getActivity()).findBottomNavigationFragment(2).getNavController());
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }

                    FragmentActivity activity = getActivity();
                    DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());
                    if (activity != null) {
                        final AlertDialog alertDialog = DialogUtils.createAlertDialogSubscription(activity,
                                R.style.CustomThemeDialog1, R.layout.dialog_subscription_success,
                                "Подписка добавлена!", title);
                        alertDialog.show();

                        // The dialog closes itself after 2000 ms; ticks every 1000 ms only log.
                        // The menu is rebuilt at the end so the subscribe icon matches the new
                        // state.
                        new CountDownTimer(2000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                DLog.d(LOG_TAG, "millisUntilFinished " + millisUntilFinished);
                            }

                            public void onFinish() {
                                if (alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }

                                if (getActivity() != null) {
                                    // Сработает onPrepareOptionsMenu, иконку подписки можно спрятать или показать
                                    getActivity().invalidateOptionsMenu();
                                }
                            }
                        }.start();
                    }
                }
                return null;
            }
        }));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The current parameters, mode and section are saved under the same keys that
        // restoreFromSavedInstanceState and onCreate read.
        outState.putParcelable("argument_api_params", mainActivityViewModel.getJrApiParamsInstance(mSearchMode));
        outState.putString("argument_search_mode", mSearchMode);
        outState.putString("argument_section", section);

        // viewModel is null if state is saved before onViewCreated has run; in that case only the
        // parameters, mode and section are kept.
        if (viewModel != null) {
            outState.putInt(ARGUMENT_ADS_TOTAL_COUNT, viewModel.getTotalItemsCount());
            outState.putInt(ARGUMENT_LIMIT_PAGES, viewModel.getLimitPages());
            outState.putInt(ARGUMENT_PAGE, viewModel.getPage());
            outState.putParcelable(ARGUMENT_SUBSCRIPTION, viewModel.getSubscription());

            // The loaded items are passed to the view model's database store rather than put into
            // the bundle, which keeps large lists out of the saved state.
            viewModel.saveAdsListInDb(mAdsAdapter.getItems());
        }
    }

    /**
     * Restores pager and subscription values into the view model, then the mode and section, then
     * pushes the saved parameters back into the shared activity model.
     */
    protected void restoreFromSavedInstanceState(Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "restoreFromSavedInstanceState");

        if (savedInstanceState != null) {
            if (viewModel != null) {
                viewModel.setTotalItemsCount(savedInstanceState.getInt(ARGUMENT_ADS_TOTAL_COUNT, 0));
                viewModel.setLimitPages(savedInstanceState.getInt(ARGUMENT_LIMIT_PAGES, 0));
                viewModel.setPage(savedInstanceState.getInt(ARGUMENT_PAGE, 0));
                viewModel.setSubscription(savedInstanceState.getParcelable(ARGUMENT_SUBSCRIPTION));
            }

            // Overwrites the values read from the arguments in onCreate with those saved for this
            // instance.
            mSearchMode = savedInstanceState.getString("argument_search_mode", "search_ads");
            section =  savedInstanceState.getString("argument_section");

            if (savedInstanceState != null) {
                JrApiParams jrApiParams =  savedInstanceState.getParcelable("argument_api_params");
                // The saved parameters replace the activity model's copy only when there is a mode
                // to key them by and the bundle held parameters.
                if (!TextUtils.isEmpty(mSearchMode) && jrApiParams != null) {
                    mainActivityViewModel.updateJrApiParamsInstance(mSearchMode, jrApiParams);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_subscriptions, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // findItem returns null if the subscription menu was not inflated into this menu.
        // Otherwise the view model decides visibility from the current search parameters.
        MenuItem item = menu.findItem(R.id.subscription_add);

        if (item != null) {
            item.setVisible(viewModel.showSubscriptionMenuItem(mainActivityViewModel.getJrApiParamsInstance(mSearchMode)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);

        // The outcome of the request is delivered through the subscriptionWasAdded observer, which
        // shows the confirmation dialog.
        if (item.getItemId() == R.id.subscription_add) {
            viewModel.addSubscription();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Direct subscription request: it runs only while the fragment is visible and the user is
     * authorised, sends the user's email with mSubscriptionParam, and shows a success or error
     * dialog that closes after 2 seconds.
     */
    @Deprecated
    private void subscriptionAdd1() {
        if (isVisible()) {
            if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                mFutureResponseJsonObject = JrRequestHelper.subscriptionsAdd_(getContext(),
                        UserManager.getInstance().getUser().getEmail(), mSubscriptionParam,
                        new FutureCallback<Response<JsonObject>>() {
                            @Override
                            public void onCompleted(Exception e, Response<JsonObject> resp) {
                                if (e != null) {
                                    DLog.d(LOG_TAG, "e " + e);
                                    e.printStackTrace();
                                    ToastExtKt.showToast(BaseAdsListFragment.this, Utilities.getErrorMessage(getContext(), e));
                                } else if (resp != null) {
                                    DLog.d(LOG_TAG, "resp " + resp);
                                    DLog.d(LOG_TAG, "resp.getHeaders().code() " + resp.getHeaders().code());
                                    DLog.d(LOG_TAG, "resp.getHeaders().message() " + resp.getHeaders().message());

                                    if (resp.getResult() != null) {
                                        JsonObject result = resp.getResult();
                                        DLog.d(LOG_TAG, "result " + result);

                                        String title = null;
                                        String message = null;
                                        int dialogId = 0;
                                        ApiResponseModel apiResponseModel = ApiResponseModel.create(result);

                                        // An invalid-token code goes to the shared handler and
                                        // leaves dialogId at 0, so no dialog is shown for it.
                                        if (apiResponseModel.isError()) {
                                            if (apiResponseModel.getCode() == ApiCodes.API_CODE_TOKEN_NOT_VALID) {
                                                handleApiErrorCode(getContext(), apiResponseModel, null);
                                            } else {
                                                dialogId = R.layout.dialog_subscription_error;
                                                title = null;
                                                if (apiResponseModel.getMessage() != null) {
                                                    message = apiResponseModel.getMessage();
                                                } else {
                                                    // Used when the error response carries no message of
                                                    // its own.
                                                    message = "Что-то пошло не так.";
                                                }
                                            }
                                        } else {
                                            dialogId = R.layout.dialog_subscription_success;
                                            message = "Подписка добавлена!";
                                            // The title is taken from data.title. It is an empty
                                            // string when that key is missing and stays null when
                                            // "data" is absent or JSON null.
                                            JsonElement je = result.get("data");
                                            if (je != null) {
                                                if (!je.isJsonNull()) {
                                                    JsonObject data = je.getAsJsonObject();
                                                    title = data.get("title") != null
                                                            ? data.get("title").getAsString() : "";
                                                }
                                            }

                                            try {
                                                subscriptionsScreenShouldReload(((MainActivity) getActivity()).findBottomNavigationFragment(2).getNavController());
                                            }  catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }

                                        // A dialogId of 0 means the response was already handled
                                        // elsewhere.
                                        if (dialogId != 0) {
                                            FragmentActivity activity = getActivity();
                                            if (activity != null) {
                                                final AlertDialog alertDialog = DialogUtils.createAlertDialogSubscription(activity,
                                                        R.style.CustomThemeDialog1, dialogId, message, title);
                                                alertDialog.show();

                                                new CountDownTimer(2000, 1000) {

                                                    public void onTick(long millisUntilFinished) {
                                                        DLog.d(LOG_TAG, "millisUntilFinished " + millisUntilFinished);
                                                    }

                                                    public void onFinish() {
                                                        if (alertDialog.isShowing()) {
                                                            alertDialog.dismiss();
                                                        }
                                                    }
                                                }.start();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Deprecated
    protected JsonElement getJsonData(JsonObject resultJO) {
        // Returns the "data" member only when it is a non-empty array; anything else yields null,
        // which the direct path treats as a page without ads.
        JsonElement jeData = resultJO.get("data");
        if (jeData != null && jeData.isJsonArray()) {
            JsonArray data = jeData.getAsJsonArray();
            if (data != null && data.size() > 0) {
                return jeData;
            }
        }
        return null;
    }

    @Deprecated
    protected List<T> getTempList(JsonElement jeData) {
        List<T> listTypedObject = new ArrayList<T>(20);
        if (jeData != null && jeData.isJsonArray()) {
            JsonArray data = jeData.getAsJsonArray();
            if (data != null && data.size() > 0) {
                for (JsonElement je : data) {
                    Search.isMyAdsMode(mSearchMode);
                }
            }
        }
        return listTypedObject;
    }

    /**
     * Sets mTotalItemsCount from the response. For an object it uses a primitive "count" (for
     * example {"count": 45} gives 45); for an array it uses its size (20 elements give 20); in any
     * other case it uses 0.
     */
    protected void setupCountAds(JsonElement jeData) {
        if (jeData.isJsonObject()) {
            JsonObject resultJO = jeData.getAsJsonObject();
            JsonElement jeCount = resultJO.get("count");
            if (jeCount != null && !jeCount.isJsonNull() && jeCount.isJsonPrimitive()) {
                mTotalItemsCount = jeCount.getAsInt();
            } else {
                mTotalItemsCount = 0;
            }
        } else if (jeData.isJsonArray()) {
            mTotalItemsCount = jeData.getAsJsonArray().size();
        } else {
            mTotalItemsCount = 0;
        }
        DLog.d(LOG_TAG, "mTotalItemsCount " + mTotalItemsCount);
    }

    @Deprecated
    protected void populateAdapter(JsonElement jsonElement) {
        final List<T> newData = getTempList(jsonElement);
        DLog.d(LOG_TAG, "newData.size() " + newData.size());

        // A reported count of 1 with no parsed items is treated as no results, so the header shows
        // the empty message.
        if (mTotalItemsCount == 1 && newData.isEmpty()) {
            mTotalItemsCount = 0;
        }

        // Adapter changes and header updates are posted to the UI thread because this is called
        // from a network completion callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                mAdsAdapter.addAll(newData);
                newData.clear();

                showAdsHeader(mTotalItemsCount);
            }
        });
    }

    /**
     * Sets "argument_should_reload_data" in the saved state of the subscriptions destination, for
     * that screen to pick up. getBackStackEntry throws when the destination is not on the back
     * stack; that is caught, and the method then returns false without setting anything.
     */
    protected boolean subscriptionsScreenShouldReload(NavController navController) {
        NavBackStackEntry  backStackEntry = null;
        try {
            backStackEntry = navController.getBackStackEntry(R.id.subscriptionsFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DLog.d(LOG_TAG, "backStackEntry " + backStackEntry);
        if (backStackEntry != null) {
            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
            savedStateHandle.set("argument_should_reload_data", true);
        }
        return backStackEntry != null;
    }

    /**
     * Метод для создания mHeaderFilterLayout. В дальнейшем разместим в нем кастомные вид, которые
     * будут показываться вверху содержимого списка ListView.
     */
    protected void createHeaderFilterLayout(LayoutInflater inflater) {
        // Outside subscription mode the header holds the filter fragment container; in
        // subscription mode it holds a title row instead.
        if (!Search.isSubscriptionAdsMode(mSearchMode)) {
            // Filters fragment
            mHeaderFilterLayout = inflater.inflate(getFragmentFilterLayout(), null);
            mViewBinding.lv.addHeaderView(mHeaderFilterLayout, null, false);
        } else {
            mHeaderFilterLayout = inflater.inflate(R.layout.layout_title_subscriptions, null);
            mViewBinding.lv.addHeaderView(mHeaderFilterLayout, null, false);
            // The title comes from the arguments. Any exception, for example when arguments are
            // missing, is printed and the header stays without a title.
            try {
                TextView tvTitle = mHeaderFilterLayout.findViewById(R.id.tvTitle);
                tvTitle.setText(getArguments().getString(ARGUMENT_TITLE_SUBSCRIPTION));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * @return Тег фрагмента фильтров для текущего раздела.
     */
    protected String getFilterFragmentTag() {
        // Maps the section to the tag under which its filter fragment is stored in the child
        // fragment manager; an unlisted section gives null.
        DLog.d(LOG_TAG, "getFilterFragmentTag");
        String strFilterFragmentTag = null;
        if (section.equals("cars")) {
            strFilterFragmentTag = FilterCarsFragment.TAG;
        } else if (section.equals("pts")) {
            strFilterFragmentTag = FilterPtsFragment.TAG;
        } else if (section.equals("parts_auto")) {
            strFilterFragmentTag = FilterPartsCarFragment.TAG;
        } else if (section.equals("partsoem")) {
            strFilterFragmentTag = FilterPartsCarOemFragment.TAG;
        } else if (section.equals("partsoem_producers")) {
            strFilterFragmentTag = FilterPartsCarOemProducersFragment.TAG;
        } else if (section.equals("auto2parts")) {
            strFilterFragmentTag = FilterCarsForPartsFragment.TAG;
        } else if (section.equals("power")) {
            strFilterFragmentTag = FilterPowerFragment.TAG;
        } else if (section.equals("partspower")) {
            strFilterFragmentTag = FilterPartsPowerFragment.TAG;
        } else if (section.equals("tuning")) {
            strFilterFragmentTag = FilterTuningFragment.TAG;
        } else if (section.equals("sound")) {
            strFilterFragmentTag = FilterSoundFragment.TAG;
        } else if (section.equals("tyre")) {
            strFilterFragmentTag = FilterTyreWheelFragment.TAG;
        } else if (section.equals("moto")) {
            strFilterFragmentTag = FilterMotoFragment.TAG;
        } else if (section.equals("water")) {
            strFilterFragmentTag = FilterMotoFragment.TAG;
        }
        return strFilterFragmentTag;
    }

    /**
     * Reuses the filter fragment found by tag in the child fragment manager, which restores it
     * after recreation. Otherwise it creates one for the section and mode and places it into
     * R.id.fragmentFilter.
     */
    protected FilterFragment getOrCreateFilterFragment() {
        DLog.d(LOG_TAG, "getFilterFragment");

        FilterFragment filterFragment;
        String strFilterFragmentTag = getFilterFragmentTag();

        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(strFilterFragmentTag);
        if (fragment == null) {
            DLog.d(LOG_TAG, "filterFragment == null");
            fragment = FilterFragment.newInstance(section, mSearchMode);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragmentFilter,
                    fragment, strFilterFragmentTag);
            // commit runs asynchronously, so a newly created fragment is returned before it is
            // attached; callers only hold the reference or forward results to it.
            transaction.commit();
        } else {
            DLog.d(LOG_TAG, "fragmentFilter " + fragment);
        }
        filterFragment = (FilterFragment) fragment;

        return filterFragment;
    }

    /**
     * A positive total shows the count text and the sort control. Zero or a negative value shows
     * the nothing-found text and removes the sort control from the layout.
     */
    protected void showAdsHeader(int total) {
        if (total > 0) {
            mTextViewTotalAds.setText("Объявлений – " + String.valueOf(total));
            mTextViewSort.setVisibility(View.VISIBLE);
        } else {
            mTextViewTotalAds.setText("По вашему запросу ничего не найдено");
            mTextViewSort.setVisibility(View.GONE);
        }
    }

    private int getFragmentFilterLayout() {
        return R.layout.header_fragment_filter;
    }

    /**
     * The position counts the header views as well as the ads.
     */
    public int getSelectedItemPosition() {
        return mViewBinding.lv.getSelectedItemPosition();
    }

    public AdsAdapter getListAdapter() {
        return mAdsAdapter;
    }

    /**
     * Clears the list first, cancels the view model's pending load, then requests data with the
     * current parameters, so a pull always starts a fresh search.
     */
    @Override
    public void onRefresh() {
        resetListView();

        viewModel.cancelLoadData();

        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        viewModel.getData(jrApiParams);
    }

    /**
     * Сброс данных при начале нового поиска
     */
    @Override
    protected void resetListView() {
        // The base class resets its own list state, then this clears the count text, the adapter
        // items and the stored subscription parameter.
        super.resetListView();

        mTextViewTotalAds.setText(null);

        mAdsAdapter.clear();

        mSubscriptionParam = null;
    }

    @Deprecated
    protected void startSearchWithSellerInfo1(SellerInfo sellerInfo) {
        // Replaces the mode's parameters with new ones holding only the seller, then reloads
        // through the direct path.
        DLog.d(LOG_TAG, "startSearchWithSellerInfo");
        mainActivityViewModel.resetJrApiParamsInstance(mSearchMode).setSellerInfo(sellerInfo);
        reloadData1();
    }

    @Deprecated
    public void reloadData1() {
        // Cancels the direct request, clears the list and loads page mPage.
        DLog.d(LOG_TAG, "reloadData1");
        cancelLoadData1();
        resetListView();
        prepareForLoadingData();
    }

    /**
     * Does nothing before the view model exists. Otherwise it cancels loading, clears the list and
     * reloads with the current parameters; the sort, detail and subscription flows all use this.
     */
    public void resetData() {
        if (viewModel != null) {
            viewModel.cancelLoadData();
            resetListView();

            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            viewModel.getData(jrApiParams);
        }
    }

    @Deprecated
    protected void cancelLoadData1() {
        // Cancels only the request kept in mFutureResponseJsonElement, the direct path's ad-list
        // request.
        if (mFutureResponseJsonElement != null) {
            mFutureResponseJsonElement.cancel(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only once scrolling stops near the end, not on every scroll
        // frame; the view model decides which page to fetch.
        if (mIsListEnd) {
            if (scrollState == SCROLL_STATE_IDLE) {
                viewModel.fetchNextPage(mainActivityViewModel.getJrApiParamsInstance(mSearchMode));
            }
        }
    }

    @Override
    public void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list counts as near its end when the items below the viewport are within
        // mVisibleThreshold. For example, with 25 total, 8 visible, first 15 and threshold 3: 25 -
        // 8 = 17 <= 18, so it is true. totalItemCount includes the header rows.
        mIsListEnd = (totalItemCount - visibleItemCount) <= (firstVisibleItem + mVisibleThreshold);
        showButtonReturnToTopIfNeeded(view, mViewBinding.btnReturnToTop.btnReturnToTop, firstVisibleItem);
    }

    @Override
    @Deprecated
    protected void prepareForLoadingData() {
        DLog.d(LOG_TAG, "prepareForLoadingData");

        // Loads the page number held in mPage, which the direct path increments after each
        // successful page.
        startLoadingPage1(mPage);
    }

    @Deprecated
    protected void startLoadingPage1(final int page) {
        DLog.d(LOG_TAG, "startLoadingPage");
        DLog.d(LOG_TAG, "mSearchMode " + mSearchMode);
        DLog.d(LOG_TAG, "isVisible " + isVisible());
        DLog.d(LOG_TAG, "mRootView " + mRootView);

        // Загружаем только при созданном view
        if (mRootView != null) {
            DLog.d(LOG_TAG, "page " + page);

            // The indicator is hidden in the completion callback whatever the outcome.
            showRefreshView(true);

            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            DLog.d(LOG_TAG, "apiParams.getSellerInfo() " + apiParams.getSellerInfo());
            PlaceManager placeManager = PlaceManager.getInstance(mSearchMode);

            // A missing user sends a null email.
            String userEmail = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getEmail() : null;
            mFutureResponseJsonElement = JrRequestHelper.getAdsList_(getContext(),
                    Search.isMyAdsMode(mSearchMode), userEmail, section,
                    null, page, Constants.DEFAULT_ON_PAGE,  placeManager, apiParams, mSort,
                    new FutureCallback<Response<JsonElement>>() {
                        @Override
                        public void onCompleted(Exception e, Response<JsonElement> response) {
                            boolean shouldUpdateSubscription = false;
                            if (e != null) {
                                DLog.d(LOG_TAG, "e_ " + e.toString());
                                LogUtils.logCauseThrowable(e);
                                e.printStackTrace();
                                // A network failure offers a retry that reruns the same page
                                // through prepareForLoadingData.
                                showDialogError(e, true,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    prepareForLoadingData();
                                                }
                                            }
                                        });
                            } else if (response != null) {
                                JsonElement resultJE = response.getResult();

                                DLog.d(LOG_TAG, "code " + response.getHeaders().code());
                                DLog.d(LOG_TAG, "message " + response.getHeaders().message());
                                DLog.d(LOG_TAG, "response.getException() " + response.getException());

                                ApiResponseModel apiResponseModel = null;
                                JsonElement jeData = null;

                                // A non-200 HTTP status goes to the shared HTTP handler and leaves
                                // jeData null, so nothing is added.
                                if (response.getHeaders().code() != 200) {
                                    ApiUtils.handleHTTPErrorCode(BaseAdsListFragment.this, response.getHeaders().code());
                                } else {
                                    if (resultJE != null) {
                                        if (resultJE.isJsonObject()) {
                                            JsonObject resultJO = resultJE.getAsJsonObject();
                                            apiResponseModel = ApiResponseModel.create(resultJO);
                                            if (apiResponseModel.isError()) {
                                                CustomHandler relaunchLoginRequestCustomHandler = null;

                                                // For the code that needs a new recaptcha token, the
                                                // handler is given a callback that reruns the load
                                                // once it completes; other error codes get no
                                                // callback.
                                                if (apiResponseModel.getCode() == ApiCodes.API_CODE_NEED_NEW_RECAPTCHA_TOKEN) {
                                                    relaunchLoginRequestCustomHandler = new CustomHandler() {
                                                        @Override
                                                        public void onCompleted() {
                                                            DLog.d(LOG_TAG, "onCompleted handler");
                                                            prepareForLoadingData();
                                                        }
                                                    };
                                                }

                                                handleApiErrorCode(getContext(), apiResponseModel,
                                                        relaunchLoginRequestCustomHandler);
                                            } else {
                                                // Subscription details are read only outside my-ads
                                                // mode; "param" is kept for subscriptionAdd1 and
                                                // "isSubscription" decides below whether the menu is
                                                // rebuilt.
                                                if (!Search.isMyAdsMode(mSearchMode)) {
                                                    JsonElement jeSubscription = resultJO.get("subscription");
                                                    if (jeSubscription != null && !jeSubscription.isJsonNull()) {
                                                        DLog.d(LOG_TAG, "jeSubscription " + jeSubscription);
                                                        JsonObject subscriptionJO =  jeSubscription.getAsJsonObject();
                                                        mSubscriptionParam = subscriptionJO.get("param").getAsString();

                                                        if (subscriptionJO.has("isSubscription")) {
                                                            shouldUpdateSubscription = subscriptionJO.get("isSubscription").getAsBoolean();
                                                        }
                                                    }
                                                }

                                                // ads list
                                                jeData = getJsonData(resultJO);
                                                // jeData stays null when the "data" array is missing
                                                // or empty.
                                                DLog.d(LOG_TAG, "jsonElement " + jeData);
                                            }

                                            // The count is taken from the whole object even for
                                            // error responses, so the pager values match what the
                                            // server reported.
                                            setupCountAds(resultJO);
                                        } else {
                                            // A bare array response is the page itself, and its
                                            // size becomes the total count.
                                            jeData = resultJE.getAsJsonArray();
                                            setupCountAds(resultJE);
                                        }

                                        if (jeData != null) {
                                            // Эти параметры обновляем только при успешном ответе.
                                            mLimitPages = (mTotalItemsCount / Constants.DEFAULT_ON_PAGE) + Utilities.boolToInt(mTotalItemsCount % Constants.DEFAULT_ON_PAGE != 0);
                                            mPage++;

                                            populateAdapter(jeData);

                                            if (!Search.isMyAdsMode(mSearchMode)) {
                                                if (!shouldUpdateSubscription) {
                                                    // Сработает onPrepareOptionsMenu, иконку подписки можно спрятать или показать
                                                    if (getActivity() != null) {
                                                        // The menu is rebuilt only when the response did not
                                                        // mark the search as already subscribed.
                                                        getActivity().invalidateOptionsMenu();
                                                    }
                                                }
                                            }
                                        } else if (apiResponseModel != null) {
                                            // With no page data, the server's message, if any, is
                                            // shown as a toast.
                                            ToastExtKt.showToast(BaseAdsListFragment.this, apiResponseModel.getMessage());
                                        }
                                    }
                                }
                            }

                            // Runs after every outcome, including errors and non-200 responses.
                            showRefreshView(false);
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Header rows were added with null data, so getItemAtPosition returns null for them and
        // the check below skips clicks on headers.
        AdI ad = (AdI) parent.getItemAtPosition(position);

        if (ad != null) {
            // Items are marked viewed outside my-ads mode; the cast is valid because T also
            // implements ViewedI.
            if (!Search.isMyAdsMode(mSearchMode)) {
                ((ViewedI) ad).setViewed(true);
            }

            // The detail screen receives the section and ad id. Navigation failures, such as no
            // NavController for this fragment, are printed and ignored.
            Bundle bundle = new Bundle();
            bundle.putString("argument_section", section);
            bundle.putString("argument_ad_id", ad.getAdId());
            try {
                NavController navController =  NavHostFragment.findNavController(this);
                navController.navigate( R.id.action_search_to_detail, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses return false to stop the automatic first load in the normal search modes.
     */
    protected boolean shouldLoadingDataAtStart() { return true; }

    @Override
    @Deprecated
    protected void fetchNextPage1() {
        // The adapter count is only logged; the decision uses mPage against mLimitPages.
        final int count = mAdsAdapter != null ? mAdsAdapter.getCount() : 0;
        DLog.d(LOG_TAG, "count " + count);
        DLog.d(LOG_TAG, "mTotalItemsCount " + mTotalItemsCount);
        DLog.d(LOG_TAG, "page " + mPage);
        DLog.d(LOG_TAG, "mLimitPages " + mLimitPages);

        // Pages are requested while mPage does not exceed mLimitPages; with mLimitPages at 3,
        // loading continues up to and including page 3.
        if (mPage <= mLimitPages) {
            prepareForLoadingData();
        }
    }

    public void changeUI() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();


        if (viewId == R.id.btnReturnToTop)  {
            // Position 0 is the first header, so this scrolls back above the filters as well as
            // the ads.
            mViewBinding.lv.setSelection(0);
        } else if (viewId == R.id.tvSort) {
            // Shown on the parent fragment manager so its result reaches the listener registered
            // in setupFragmentResultListeners. Failures to show the dialog are printed and
            // ignored.
            try {
                FragmentManager fm = getParentFragmentManager();
                SortDialogFragment.newInstance(section, viewModel.getSort()).show(fm, SortDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");

        // Получаем объект результата
        Parcelable object = result.getParcelable("object");

        // Разбираем результаты согласно ключу запроса.

        if (requestKey.equals("req_key_sort_dialog_fragment")) {
            // A Sort result updates the view model, the sort label and then reloads; a result of
            // another type is ignored.
            if (object instanceof Sort) {
                Sort sort = (Sort) object;

                viewModel.updateSort(sort);
                mTextViewSort.setText(Sort.getTitle(getContext(), sort));

                resetData();
            }
        } else if (requestKey.equals("req_key_ad_detail_fragment")) {
            if (object instanceof Contact) {
                Contact contact = (Contact) object;

                // Resets the mode's parameters to new ones holding only the contact's seller for
                // this section, so filters are dropped before the reload.
                mainActivityViewModel.resetJrApiParamsInstance(mSearchMode).setSellerInfo(contact.getSellerInfo(section));
                resetData();
            }
        } else {
            // Any other request key is passed to the filter fragment, which is created first if it
            // does not exist yet.
            getOrCreateFilterFragment().onFragmentResult(requestKey, result);
        }
    }
}
