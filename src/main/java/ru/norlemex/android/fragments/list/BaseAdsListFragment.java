/*
 * Shows a paged, pull-to-refresh list of ads for one section and search mode, with a filter or
 * subscription-title header, a total/sort bar and a button that scrolls back to the top.
 * Subclasses supply the adapter and turn each JSON item into an AdModel, and the static factory
 * picks the subclass from the section and whether the mode is own-ads. Pages of 20 are requested
 * through JrRequestHelper.getAdsList. Its callback reads the count, computes the page limit,
 * advances mPage and posts the new items to the adapter on the UI thread, and scrolling near the
 * end calls fetchNextPage for the next page. Sort dialog, ad detail and filter results arrive
 * through onFragmentResult and restart or narrow the search. On save, counters go into the Bundle
 * and the loaded items are written as JSON to the ads_list table, one row per search mode.
 */
package ru.norlemex.android.fragments.list;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.adapters.AdsAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.FragmentAdsListBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseListFragment;
import ru.norlemex.android.fragments.dialog.SortDialogFragment;
import ru.norlemex.android.fragments.filters.FilterCarsFragment;
import ru.norlemex.android.fragments.filters.FilterFragment;
import ru.norlemex.android.fragments.filters.FilterPartsCarFragment;
import ru.norlemex.android.fragments.filters.FilterPartsCarOemFragment;
import ru.norlemex.android.fragments.filters.FilterPartsPowerFragment;
import ru.norlemex.android.fragments.filters.FilterPowerFragment;
import ru.norlemex.android.fragments.filters.FilterSoundFragment;
import ru.norlemex.android.fragments.filters.FilterTuningFragment;
import ru.norlemex.android.fragments.filters.FilterTyreWheelFragment;
import ru.norlemex.android.fragments.list.goods.MySoundAdsListFragment;
import ru.norlemex.android.fragments.list.goods.MyTuningAdsListFragment;
import ru.norlemex.android.fragments.list.goods.SoundAdsListFragment;
import ru.norlemex.android.fragments.list.goods.TuningAdsListFragment;
import ru.norlemex.android.fragments.list.goods.TyreAdsListFragment;
import ru.norlemex.android.fragments.list.parts.MyPartsCarAdsListFragment;
import ru.norlemex.android.fragments.list.parts.MyPartsPowerAdsListFragment;
import ru.norlemex.android.fragments.list.parts.PartsCarAdsListFragment;
import ru.norlemex.android.fragments.list.parts.PartsPowerAdsListFragment;
import ru.norlemex.android.fragments.list.tech.CarsAdsListFragment;
import ru.norlemex.android.fragments.list.tech.MyCarsAdsListFragment;
import ru.norlemex.android.fragments.list.tech.MyPowerAdsListFragment;
import ru.norlemex.android.fragments.list.tech.PowerAdsListFragment;
import ru.norlemex.android.models.AdModel;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.models.Sort;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.models.User;
import ru.norlemex.android.models.view.AdViewModel;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Listens to its own list, swipe layout and clicks, and to fragment results. The paging state it
 * uses (mPage, mLimitPages, mTotalItemsCount, isLoading, mRootView, mBinding) is not declared here
 * and is inherited.
 */
public abstract class BaseAdsListFragment extends BaseListFragment<FragmentAdsListBinding> implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener, FragmentResultListener {

	/**
	 * Bundle keys under which onSaveInstanceState stores the total ad count, the page limit and
	 * the next page number. restoreFromSavedInstanceState reads them back with a default of 0.
	 */
	final protected static String ARGUMENT_ADS_TOTAL_COUNT = "argument_ads_total_count";
	final protected static String ARGUMENT_LIMIT_PAGES = "argument_limit_pages";
	final protected static String ARGUMENT_PAGE = "argument_page";

	/**
	 * Argument key holding the heading shown above the list in subscription mode;
	 * createHeaderFilterLayout reads it.
	 */
	final public static String ARGUMENT_TITLE_SUBSCRIPTION = "argument_title_subscription";

	/**
	 * Built by the subclass in createListAdapter during onCreate, before any view exists, so it
	 * can be attached in onCreateView and keeps its items while the fragment instance lives.
	 */
	protected AdsAdapter mAdsAdapter;

	/**
	 * mHeaderFilterLayout becomes the first list header (the filter container, or the subscription
	 * title). mHeaderLayout becomes the second one (total count and sort link).
	 */
	protected View mHeaderLayout, mHeaderFilterLayout;
	protected TextView mTextViewSort, mTextViewTotalAds;

	/**
	 * mSearchMode selects which JrApiParams, TownInfo and ads_list row are used.
	 * mSubscriptionParam is taken from the last response's subscription object and cleared by
	 * resetListView.
	 */
	protected String mSearchMode, mSection, mSubscriptionParam;
	/**
	 * Chosen in the sort dialog. It is null until then and is sent with every page request.
	 */
	protected Sort mSort;

	/**
	 * Seller-only searches hide the bottom navigation; every other mode shows it.
	 */
	@Override
	protected boolean shouldShowBottomNavigationView() {
		DLog.d(LOG_TAG, "shouldShowBottomNavigationView()");
		DLog.d(LOG_TAG, "isSellerAds "+Search.isSellerAdsMode(mSearchMode));
		return !Search.isSellerAdsMode(mSearchMode);
	}

	/**
	 * Own-ads mode means exactly the string search_own_ads. Tyre has no own-ads variant, so it
	 * gets TyreAdsListFragment in either mode. The section and mode go into the arguments that
	 * onCreate reads back.
	 */
	public static Fragment newInstance(String section, String searchMode) {
		boolean isOwn = searchMode.equals("search_own_ads");
		Fragment fragment = null;

		if (section.equals("cars")) {
			fragment = isOwn ? new MyCarsAdsListFragment() : new CarsAdsListFragment();
		}
		else if (section.equals("parts_auto")) {
			fragment = isOwn ? new MyPartsCarAdsListFragment() : new PartsCarAdsListFragment();
		}
		else if (section.equals("power")) {									
			fragment = isOwn ? new MyPowerAdsListFragment() : new PowerAdsListFragment();
		}
		else if (section.equals("partspower")) {
			fragment = isOwn ? new MyPartsPowerAdsListFragment() : new PartsPowerAdsListFragment();						
		}
		else if (section.equals("tuning")) {						
			fragment = isOwn ? new MyTuningAdsListFragment() : new TuningAdsListFragment();
		}
		else if (section.equals("sound")) {
			fragment = isOwn ? new MySoundAdsListFragment() : new SoundAdsListFragment();
		}
		else if (section.equals("tyre")) {
			fragment = new TyreAdsListFragment();
		}

		Bundle arguments = new Bundle();
		arguments.putString("argument_section", section);
		arguments.putString("argument_search_mode", searchMode);

		fragment.setArguments(arguments);

		return fragment;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read first and restoreFromSavedInstanceState runs after them, so after
		// recreation the saved mode and section replace them. The mode falls back to search_ads
		// when it is absent. The adapter is then built with the same savedInstanceState, once mode
		// and section are known.
		super.onCreate(savedInstanceState);
		DLog.d(LOG_TAG, "this "+this);
		DLog.d(LOG_TAG, "getParentFragment() "+getParentFragment());
		DLog.d(LOG_TAG, "getArguments() "+getArguments());
		setHasOptionsMenu(true);

		if (getArguments() != null) {
			mSection = getArguments().getString("argument_section");
			mSearchMode = getArguments().getString("argument_search_mode", "search_ads");			
		}

		restoreFromSavedInstanceState(savedInstanceState);
		createListAdapter(savedInstanceState);

		DLog.d(LOG_TAG, "getLifecycle().getCurrentState() "+getLifecycle().getCurrentState().name());

		DLog.d(LOG_TAG, "getLifecycleState() "+getLifecycleState());

		// The observer only logs lifecycle events and changes no state.
		LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
		    @Override
		    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		        DLog.d(LOG_TAG, "onStateChanged");
		        DLog.d(LOG_TAG, "source "+source);
		        DLog.d(LOG_TAG, "event "+event);
		    }
		};
		Lifecycle lifecycle = getLifecycle();
		lifecycle.addObserver(lifecycleEventObserver);
	}
	
	@Override
	protected void setupFragmentResultListeners() {
		// Only the sort dialog key is registered here, on the parent manager where onClick shows
		// the dialog. Because this fragment is the lifecycle owner, results are delivered only
		// while it is at least started.
		getParentFragmentManager().setFragmentResultListener("req_key_sort_dialog_fragment", this, this);						
	}

	/**
	 * Must assign mAdsAdapter. It runs in onCreate after section, mode and any saved state are in
	 * place.
	 */
	protected abstract void createListAdapter(Bundle savedInstanceState);

	@Override
	protected FragmentAdsListBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
		return FragmentAdsListBinding.inflate(layoutInflater, container, attachToParent);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		// mRootView stays null until the first onViewCreated. So listeners and headers are wired
		// only on the first pass for this fragment instance, and headers are never added twice.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		if (mRootView == null) {			
			DLog.d(LOG_TAG, "mRootView null");

			mBinding.swipeRefreshLayout.setOnRefreshListener(this);
			mBinding.btnReturnToTop.btnReturnToTop.setOnClickListener(this);

			mBinding.lv.setOnItemClickListener(this);
			mBinding.lv.setOnScrollListener(this);

			mHeaderLayout = inflater.inflate(R.layout.header_ads_bar, null);

			mTextViewTotalAds = mHeaderLayout.findViewById(R.id.tvTotalAds);				
			mTextViewSort = mHeaderLayout.findViewById(R.id.tvSort);
			mTextViewSort.setOnClickListener(this);
			
			// The filter header is added inside this call, before mHeaderLayout below, so it sits
			// above the count/sort bar.
			createHeaderFilterLayout(inflater);

			// Both headers are added before setAdapter and passed as not selectable, so taps on
			// them never reach onItemClick.
			mBinding.lv.addHeaderView(mHeaderLayout, null, false);			
			mBinding.lv.setAdapter(mAdsAdapter);
		}

		if (mHeaderFilterLayout != null) {
			DLog.d(LOG_TAG, "mHeaderFilterLayout.getParent() "+mHeaderFilterLayout.getParent());
		}

		DLog.d(LOG_TAG, "mListView.getHeaderViewsCount() "+mBinding.lv.getHeaderViewsCount());
		return view;
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);			
		
		if (mRootView == null) {
			// This must be set before the loads below: startLoadPage does nothing while mRootView
			// is null, so without it the first request would be dropped.
			mRootView = view;
			if (savedInstanceState == null) {				
				// Subscription mode always reloads. Seller mode searches only when the seller JSON
				// argument exists. Other modes load only when the adapter is still empty and the
				// subclass allows a load at start.
				if (Search.isSubscriptionAdsMode(mSearchMode)) {
					reloadData();
				}
				else {
					if (Search.isSellerAdsMode(mSearchMode)) {
						if ((getArguments() != null) && (getArguments().containsKey("argument_seller_info"))) {
							// The seller is passed as a JSON string in the arguments and parsed
							// back into a SellerInfo with Gson.
							SellerInfo sellerInfo = new Gson().fromJson(getArguments().getString("argument_seller_info"), SellerInfo.class);
							startSearchWithSellerInfo(sellerInfo);
						}											
					}
					else {
						if ((mAdsAdapter.getCount() == 0) && shouldLoadingDataAtStart()) {
							// The adapter is empty here, so this gives 0 / 20 + 1 = 1, the first
							// page.
							mPage = mAdsAdapter.getCount() / 20 + 1;
							startLoadPage(mPage);
						}
					}					
				}
			}
			else {
				// Восстановление списка объявлений
				showAdsHeader(mTotalItemsCount);				
			}
		}	
		
		// Outside subscription mode the filter child fragment is attached into the filter header
		// on every view creation; subscription mode has a title header instead.
		if (!Search.isSubscriptionAdsMode(mSearchMode)) {
			getFilterFragment();
		}

		DLog.d(LOG_TAG, "isSellerAds "+Search.isSellerAdsMode(mSearchMode));
		DLog.d(LOG_TAG, "getArguments() "+getArguments());
		if (mAdsAdapter != null) {
			DLog.d(LOG_TAG, "mAdsAdapter.getCount() "+mAdsAdapter.getCount());
		}			
		else {
			DLog.d(LOG_TAG, "mAdsAdapter is NULL");
		}
	}	

	@Override
	public void onPause() {
		super.onPause();
	}	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The mode's JrApiParams is stored as a Parcelable so restoreFromSavedInstanceState can
		// hand the Bundle to JrApiParams.restoreInstance.
		outState.putParcelable("argument_api_params", JrApiParams.getInstance(mSearchMode));
		outState.putInt(ARGUMENT_ADS_TOTAL_COUNT, mTotalItemsCount);
		outState.putInt(ARGUMENT_LIMIT_PAGES, mLimitPages);
		outState.putInt(ARGUMENT_PAGE, mPage);
		outState.putString("argument_search_mode", mSearchMode);
		outState.putString("argument_section", mSection);			
		
		// The loaded items are written to the database here, before the superclass saves, rather
		// than into the Bundle.
		saveAdsListInDb();

		super.onSaveInstanceState(outState);
	}

	/**
	 * Does nothing on first creation. Otherwise counters default to 0, the mode to search_ads, and
	 * JrApiParams rebuilds its instance from the same Bundle.
	 */
	protected void restoreFromSavedInstanceState(Bundle savedInstanceState) {
		DLog.d(LOG_TAG, "restoreFromSavedInstanceState");

		if (savedInstanceState != null) {			
			mTotalItemsCount = savedInstanceState.getInt(ARGUMENT_ADS_TOTAL_COUNT, 0);
			mLimitPages = savedInstanceState.getInt(ARGUMENT_LIMIT_PAGES, 0);
			mPage = savedInstanceState.getInt(ARGUMENT_PAGE, 0);
			mSearchMode = savedInstanceState.getString("argument_search_mode", "search_ads");
			mSection = savedInstanceState.getString("argument_section");							

			JrApiParams.restoreInstance(savedInstanceState);
		}		
	}	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater); // без этого удаляется родительский функционал меню

		menuInflater.inflate(R.menu.menu_subscriptions, menu);					
	}	

	@Override
	public void onPrepareOptionsMenu(Menu menu) {				
		super.onPrepareOptionsMenu(menu);

		// The add-subscription item appears only when all of these hold: not a seller or
		// subscription search, an authorized user, a non-empty parameter from the last response,
		// and non-default search parameters. startLoadPage invalidates the menu after each page,
		// so this check runs again.
		JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
		MenuItem menuItemAdd = menu.findItem(R.id.menu_subscriptions_add);

		if (menuItemAdd != null) {
			if (Search.isSellerAdsMode(mSearchMode)) {
				// Подписываться на ограниченный поиск по одному продавцу нельзя
				menuItemAdd.setVisible(false);
			}
			else {					
				if (!Search.isSubscriptionAdsMode(mSearchMode) && (User.getInstance() != null) && User.getInstance().isAuthorized() && 
						!TextUtils.isEmpty(mSubscriptionParam) && !apiParams.isDefault()) {																										
					DLog.d(LOG_TAG, "!apiParams.isDefault() "+!apiParams.isDefault());	
					menuItemAdd.setVisible(true);										
				} else									
					menuItemAdd.setVisible(false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		super.onOptionsItemSelected(menuItem);

		if (menuItem.getItemId() == R.id.menu_subscriptions_add) {									

			// Sends the add-subscription request for the current parameter only while visible and
			// authorized. The result is shown as a dialog that closes itself.
			if (isVisible() && (User.getInstance() != null) && User.getInstance().isAuthorized()) {

				mFutureResponseJsonObject = JrRequestHelper.subscriptionsAdd(getContext(), User.getInstance().getEmail(), mSubscriptionParam, new FutureCallback<Response<JsonObject>>() {

					@Override
					public void onCompleted(Exception e, Response<JsonObject> res) {
						if (e != null) {							
							DLog.d(LOG_TAG, "e "+e);							
							e.printStackTrace();
							ToastUtils.showToast(BaseAdsListFragment.this, Utilities.getErrorMessage(e));
						}
						else {
							if (res != null) {								
								DLog.d(LOG_TAG, "res "+res);
								DLog.d(LOG_TAG, "res.getHeaders().code() "+res.getHeaders().code());
								DLog.d(LOG_TAG, "res.getHeaders().message() "+res.getHeaders().message());

								if (res.getResult() != null) {
									JsonObject result = res.getResult();
									DLog.d(LOG_TAG, "result "+result);

									int code = 0;									
									String str = null, title = null;
									int layoutId = 0;

									if (result.get("code") != null) {
										code = result.get("code").getAsInt();
									}

									// Codes of 1000 and above are errors. Code 2000 is handed to
									// handleApiErrorCode and no dialog is shown. A missing code
									// stays 0 and counts as success.
									if (code >= 1000) {	
										if (code == 2000) {
											handleApiErrorCode(code, result, null);
											return;
										}

										if (result.get("msg") != null) {		

											str = result.get("msg").getAsString();
										}
										else {
											// Fallback text when the error response has no msg
											// field.
											str = "Что-то пошло не так.";
										}

										layoutId = R.layout.dialog_subscription_error;
									}
									else {
										layoutId = R.layout.dialog_subscription_success;
										str = "Подписка добавлена!";

										JsonElement jeSubscription = result.get("data");

										if ((jeSubscription != null) && !jeSubscription.isJsonNull()) {
											JsonObject data = jeSubscription.getAsJsonObject();
											// The title comes from data.title. A missing title
											// gives an empty string, and missing or null data
											// leaves the title null.
											title = (data.get("title") != null) ? data.get("title").getAsString() : "";										
										}	

										// Помечаем экран подписок для перезагрузки
										try {
											// The subscriptions screen is in the bottom navigation
											// tab at index 2. Any failure here, such as an
											// activity of another type, is caught, and the success
											// dialog still shows.
											NavController navController = ((MainActivity) getActivity()).findBottomNavigationFragment(2).getNavController();

											subscriptionsShouldReload(navController);

										} catch (Exception exception) {
											exception.printStackTrace();
										}																	
									}		

									// Every path that reaches here has set a layout: the error and
									// success branches both do, and code 2000 returned earlier.
									if (layoutId != 0) {
										FragmentActivity fragmentActivity = BaseAdsListFragment.this.getActivity();

										if (fragmentActivity != null) {
											final AlertDialog dialog = DialogUtils.createAlertDialogSubscription(fragmentActivity, R.style.CustomThemeDialog1, layoutId, str, title);
											dialog.show();

											// Two seconds with one-second ticks. Ticks only log,
											// and onFinish closes the dialog unless the user
											// already has.
											int millisInFuture = 2 * 1000;

											CountDownTimer timer = new CountDownTimer(millisInFuture, 1 * 1000) {								
												@Override
												public void onTick(long millisUntilFinished) {
													DLog.d(LOG_TAG, "millisUntilFinished "+millisUntilFinished);		
												}								
												@Override
												public void onFinish() {
													if (dialog.isShowing()) {
														dialog.dismiss();
													}								
												}
											};								

											timer.start();	
										}
									}
								}

							}
						}

					}
				});
			}

		}		

		return super.onOptionsItemSelected(menuItem);
	}
	
	protected String getSavedJsonAdsList() {
		// Returns the ads_list column of the first row stored for the current mode, or null when
		// there is no such row. The cursor is closed in both cases.
		Cursor cursor = DBHelper.getInstance().getDatabase().query("ads_list", null, "search_mode = ?", new String[] {mSearchMode}, null, null, null);
		String jsonAdsList = null;
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				jsonAdsList = cursor.getString(cursor.getColumnIndex("ads_list"));
			}
			
			cursor.close();
		}
		
		DLog.d(LOG_TAG, "jsonAdsList "+jsonAdsList);		
		return jsonAdsList;
	}
	
	private void saveAdsListInDb() {		
		// Deleting before inserting keeps at most one row per search mode. An empty adapter writes
		// nothing, so an earlier row for the mode stays in place.
		List<AdModel> items = mAdsAdapter.getItems();		
		
		if (!items.isEmpty()) {
			ContentValues values = new ContentValues();
			values.put("section", mSection);
			values.put("search_mode", mSearchMode);
			values.put("ads_list", new Gson().toJson(items));
			values.put("created_at", System.currentTimeMillis());
			
			long deletedCount = DBHelper.getInstance().getDatabase().delete("ads_list", "search_mode = ?", new String[] {mSearchMode});
			long insertRowId = DBHelper.getInstance().getDatabase().insert("ads_list", null, values);
			
			DLog.d(LOG_TAG, "deletedCount "+deletedCount);		
			DLog.d(LOG_TAG, "insertRowId "+insertRowId);					
		}
	}

	/**
	 * Override point for responses that keep the items somewhere other than data.
	 */
	protected JsonElement getJsonData(JsonObject res) {		
		return res.get("data");
	}
	
	/**
	 * Builds one model from one element of the data array; getTempList calls it once per item.
	 */
	protected abstract AdModel createAdModel(JsonElement element);

	/**
	 * Turns a JSON array into models. Anything else, or an empty array, gives an empty list.
	 * Outside own-ads mode each ad is marked viewed when ads_viewed has a row with its id and this
	 * section, which costs one count query per item.
	 */
	protected List<? extends AdModel> getTempList(JsonElement data) {
		List<AdModel> tempList = new ArrayList<AdModel>(20);

		AdModel ad = null;

		if ((data != null) && data.isJsonArray()) {
			JsonArray items = data.getAsJsonArray();		
			if ((items != null) && (items.size() > 0)) {		
				for (JsonElement element : items) {		
					ad = createAdModel(element);

					if (!Search.isOwnAdsMode(mSearchMode)) {
						long count = DBHelper.getCountRowsInDB("ads_viewed", "ad_id = ? AND section = ?", new String[] {ad.getAdId(), mSection});

						if (count > 0) {						
							ad.setViewed(true);
						}						
					}

					tempList.add(ad);
				}
			}
		}			

		return tempList;
	}

	/**
	 * For an object, count must be a non-null JSON primitive, otherwise the total is 0. For an
	 * array the total is its length, so an array of 7 gives 7. Any other element gives 0.
	 */
	protected void setupCountAds(JsonElement data) {		
		if (data.isJsonObject()) {
			JsonElement jeCount = data.getAsJsonObject().get("count");
			
			if ((jeCount != null) && !jeCount.isJsonNull() && jeCount.isJsonPrimitive()) {
				mTotalItemsCount = jeCount.getAsInt();
			}			
			else
				mTotalItemsCount = 0;
		}
		else {
			if (data.isJsonArray()) {
				mTotalItemsCount = data.getAsJsonArray().size();
			}
			else
				mTotalItemsCount = 0;
		}
	}

	protected void populateAdapter(JsonElement data) {
		// Models are built on the calling thread. The adapter and the header are changed only
		// inside the runnable posted to the UI thread.
		final List<? extends AdModel> tempList = getTempList(data);
		
		DLog.d(LOG_TAG, "newData.size() "+tempList.size());		
		
		// A total of 1 with no usable item is corrected to 0, so the header shows the
		// nothing-found text.
		if ((mTotalItemsCount == 1) && tempList.isEmpty()) {
			mTotalItemsCount = 0;
		}

		ThreadUtils.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mAdsAdapter.addAll(tempList);								
				tempList.clear();

				showAdsHeader(mTotalItemsCount);			
			}
		});					
	}
	
	// True when the subscriptions screen is in the back stack and was marked for reload
	protected boolean subscriptionsShouldReload(NavController navController) {
		NavBackStackEntry backStackEntry = null; 
		
		try {
			// getBackStackEntry throws when the destination is not on the back stack. That is
			// caught and leaves the entry null, so the method returns false.
			backStackEntry = navController.getBackStackEntry(R.id.subscriptionsFragment);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		DLog.d(LOG_TAG, "backStackEntry "+backStackEntry);
		
		if (backStackEntry != null) {
			// The flag is stored in that entry's SavedStateHandle under
			// argument_should_reload_data, for the subscriptions screen to read.
			backStackEntry.getSavedStateHandle().set("argument_should_reload_data", true);
		}
		
		return backStackEntry != null;
	}
	
	protected void createHeaderFilterLayout(LayoutInflater layoutinflater) {
		// Each branch adds exactly one header. In subscription mode the title comes from
		// ARGUMENT_TITLE_SUBSCRIPTION, and a missing view or missing arguments are caught, leaving
		// the layout's own text.
		if (!Search.isSubscriptionAdsMode(mSearchMode)) {
			// Добавляем фрагмент с фильтрами в ListView
			mHeaderFilterLayout = layoutinflater.inflate(getFragmentFilterLayout(), null);

			mBinding.lv.addHeaderView(mHeaderFilterLayout, null, false);
		}
		else {
			mHeaderFilterLayout = layoutinflater.inflate(R.layout.layout_title_subscriptions, null);
			mBinding.lv.addHeaderView(mHeaderFilterLayout, null, false);
			
			try {
				((TextView) mHeaderFilterLayout.findViewById(R.id.tvTitle)).setText(getArguments().getString(ARGUMENT_TITLE_SUBSCRIPTION));
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}					
	}

	private int getFragmentFilterLayout() {
		return R.layout.header_fragment_filter;
	}
	
	protected String getFilterFragmentTag() {
		DLog.d(LOG_TAG, "getFilterFragmentTag");
		String tag = null;
		
		// Covers only cars, parts_auto and power; any other section returns null.
		if (mSection.equals("cars")) {					
			tag = FilterCarsFragment.TAG;
		}
		else if (mSection.equals("parts_auto")) {					
			tag = FilterPartsCarFragment.TAG;		
		}
		else if (mSection.equals("power")) {					
			tag = FilterPowerFragment.TAG;		
		}
		
		return tag;
	}
	
	protected FilterFragment getFilterFragment() {
		DLog.d(LOG_TAG, "getFilterFragment");
		String tag = null;		
		
		// Maps every list section here to its filter tag. An unmatched section leaves the tag
		// null.
		if (mSection.equals("cars")) {					
			tag = FilterCarsFragment.TAG;
		}
		else if (mSection.equals("parts_auto")) {					
			tag = FilterPartsCarFragment.TAG;
		}
		else if (mSection.equals("parts_auto_oem")) {
			tag = FilterPartsCarOemFragment.TAG;			
		}
		else if (mSection.equals("power")) {					
			tag = FilterPowerFragment.TAG;
		}
		else if (mSection.equals("partspower")) {					
			tag = FilterPartsPowerFragment.TAG;
		}
		else if (mSection.equals("tuning")) {					
			tag = FilterTuningFragment.TAG;
		}
		else if (mSection.equals("sound")) {					
			tag = FilterSoundFragment.TAG;
		}
		else if (mSection.equals("tyre")) {
			tag = FilterTyreWheelFragment.TAG;
		}		
		
		FragmentManager fragmentManager = getChildFragmentManager();
		// Looks the filter up in the child manager by tag and creates it with the section and mode
		// only when it is absent. commit() is asynchronous, so a new instance is returned before
		// it is attached to R.id.fragmentFilter.
		Fragment fragmentFilter = fragmentManager.findFragmentByTag(tag);
		
		if (fragmentFilter == null) {
			DLog.d(LOG_TAG, "filterFragment == null");
			fragmentFilter = FilterFragment.newInstance(mSection, mSearchMode);		
			fragmentManager.beginTransaction().replace(R.id.fragmentFilter, fragmentFilter, tag).commit();	
		}
		else {				
			DLog.d(LOG_TAG, "fragmentFilter "+fragmentFilter);
		}
		
		return (FilterFragment) fragmentFilter;
	}
	
	public void changeUI() {
		
	}	
	
	/**
	 * Subclasses return false to skip the automatic first-page load in onViewCreated.
	 */
	protected boolean shouldLoadingDataAtStart() {
		return true;
	}	
	
	protected void showAdsHeader(int total) {
		// Only the sign of total picks the branch, while the number shown is mTotalItemsCount; the
		// callers here pass that same field. The sort link is hidden when there is nothing to
		// sort.
		if (total > 0) {			
			mTextViewTotalAds.setText("Объявлений – "+String.valueOf(mTotalItemsCount));			
			mTextViewSort.setVisibility(View.VISIBLE);
		}
		else {
			mTextViewTotalAds.setText("По вашему запросу ничего не найдено");
			mTextViewSort.setVisibility(View.GONE);
		}		
	}

	public int getSelectedItemPosition() {
		return mBinding.lv.getSelectedItemPosition();
	}

	public AdsAdapter getListAdapter() {
		return mAdsAdapter;
	}

	@Override
	public void onRefresh() {
		// Swipe-to-refresh clears the list and loads from mPage again.
		resetListView();
		startLoadPage(mPage);
	}	

	@Override
	protected void resetListView() {
		super.resetListView();
		mTextViewTotalAds.setText(null);
		mAdsAdapter.clear();
		// Clearing mSubscriptionParam hides the add-subscription item until a new response
		// supplies one.
		mSubscriptionParam = null;
	}	

	// Начать поиск по продавцу
	protected void startSearchWithSellerInfo(SellerInfo sellerInfo) {
		DLog.d(LOG_TAG, "startSearchWithSellerInfo");

		// The mode's parameters are reset before the seller is set, so earlier filters do not
		// narrow the seller search.
		JrApiParams.reset(mSearchMode).setSellerInfo(sellerInfo);
		reloadData();
	}	

	// Загрузка с нуля
	public void reloadData() {
		DLog.d(LOG_TAG, "reloadData");

		// Cancelling first clears isLoading. Otherwise startLoadPage would ignore this request
		// while an older one is pending.
		cancelLoadData();

		resetListView();
		startLoadPage(mPage);
	}	

	protected void cancelLoadData() {		
		// The pending page request is cancelled only while a load is marked as running.
		if (isLoading) {
			if (mFutureResponseJsonElement != null) {
				mFutureResponseJsonElement.cancel(true);
			}
			isLoading = false;
		}	
	}		

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page once scrolling stops near the end of the list and no load is marked
		// as running.
		if (mIsListEnd && !mIsLoading) {				
			if (scrollState == SCROLL_STATE_IDLE) {
				fetchNextPage();		 
			}
		}
	}	

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the two headers. With 22 rows and 8 visible, the end is reached
		// once firstVisibleItem plus mVisibleThreshold is at least 14.
		mIsListEnd = (totalItemCount - visibleItemCount) <= (mVisibleThreshold + firstVisibleItem);

		showButtonReturnToTopIfNeeded(listView, mBinding.btnReturnToTop.btnReturnToTop, firstVisibleItem);		
	}	
	
	protected void startLoadPage(int page) {
		DLog.d(LOG_TAG, "startLoadPage");		
		DLog.d(LOG_TAG, "mSearchMode "+mSearchMode);
		DLog.d(LOG_TAG, "isVisible "+isVisible());
		DLog.d(LOG_TAG, "mRootView "+mRootView);
		
		DLog.d(LOG_TAG, "isLoading "+isLoading);

		// Does nothing before the first view is created or while a request is pending, so
		// overlapping calls send only one request.
		if ((mRootView != null) && !isLoading) {			
			DLog.d(LOG_TAG, "page "+page);
			
			showRefreshView(true);

			isLoading = true;			

			String email = null;		
			JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
			DLog.d(LOG_TAG, "apiParams.getSellerInfo() "+apiParams.getSellerInfo());

			TownInfo townInfo = TownInfo.getInstance(mSearchMode);

			if (User.getInstance() != null) {
				email = User.getInstance().getEmail();
			}

			// Requests a page of 20 with the mode's town, search parameters and sort. The email
			// stays null when there is no user, and the own-ads flag comes from the mode.
			mFutureResponseJsonElement = JrRequestHelper.getAdsList(getContext(), Search.isOwnAdsMode(mSearchMode), email, mSection, page, 20, townInfo, apiParams, mSort,
					new FutureCallback<Response<JsonElement>>() {
				@Override
				public void onCompleted(Exception e, Response<JsonElement> res) {
					// Cleared before any branch so a retry or the next page can start. The refresh
					// spinner is hidden at the end of every path.
					isLoading = false;
					
					if (e != null) {						
						DLog.d(LOG_TAG, "e_ "+e.toString());
						Utilities.logCauseThrowable(e);
						e.printStackTrace();						

						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,	int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											// The retry asks for the same mPage, which the failed
											// request did not advance.
											startLoadPage(mPage);
										}
									}
								};

								handleException(e, true, onClickListener);
					}
					else {
						if (res != null) {							
							JsonElement result = res.getResult();
							DLog.d(LOG_TAG, "code "+res.getHeaders().code());
							DLog.d(LOG_TAG, "message "+res.getHeaders().message());

							DLog.d(LOG_TAG, "response.getException() "+res.getException());

							// Any status other than 200 goes to handleHTTPErrorCode and adds
							// nothing to the list.
							if (res.getHeaders().code() != 200) {
								handleHTTPErrorCode(res.getHeaders().code());
							}
							else {
								if (result != null) {
									int code = 0;

									boolean isSubscription = false;
									JsonElement data = null;

									if (result.isJsonObject()) {												
										JsonObject resultJsonObject = result.getAsJsonObject();

										if (resultJsonObject.get("code") != null) {
											code = resultJsonObject.get("code").getAsInt();
										}

										// Codes of 1000 and above go to handleApiErrorCode and
										// data stays null, so populateAdapter adds nothing. The
										// count is still read from the object below.
										if (code >= 1000) {										
											handleApiErrorCode(code, resultJsonObject, null);
										}
										else {
											if (!Search.isOwnAdsMode(mSearchMode)) {
												JsonElement jeSubscription = resultJsonObject.get("subscription");

												if (jeSubscription != null) {
													DLog.d(LOG_TAG, "jeSubscription "+jeSubscription);
													JsonObject subscription = jeSubscription.getAsJsonObject();
													// mSubscriptionParam feeds the add-subscription
													// request. isSubscription true means this search is
													// already subscribed, and then the menu is not
													// refreshed.
													mSubscriptionParam = subscription.get("param").getAsString();
													
													if (subscription.has("isSubscription")) {
														isSubscription = subscription.get("isSubscription").getAsBoolean();
													}												
												}
											}

											// data
											data = getJsonData(resultJsonObject);
										}

										// count
										setupCountAds(resultJsonObject);							
									}
									else {
										// A bare array has no count field, so its length is taken
										// as the total.
										data = result.getAsJsonArray();
										// count
										setupCountAds(data);
									}

									// The page limit is the ceiling of total / 20: 45 ads give 2 +
									// 1 = 3 pages, and 40 give exactly 2.
									mLimitPages = (int) (mTotalItemsCount / 20 + Utilities.boolToInt(mTotalItemsCount % 20 != 0));										

									// Advanced before the items are added, so after each
									// successful response mPage names the next page to request.
									mPage++;
									populateAdapter(data);

									// Обновляем меню
									if (!Search.isOwnAdsMode(mSearchMode) && !isSubscription && (getActivity() != null)) {
										getActivity().invalidateOptionsMenu();
									}																				
								}
							}
						}
					}
					showRefreshView(false);
				}
			});
		}		
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Headers are not selectable, so the tapped row is an ad. Its id and the section go to the
		// detail screen.
		AdViewModel ad = (AdViewModel) parent.getItemAtPosition(position);

		if (ad != null) {
			Bundle result = new Bundle();								
			result.putString("argument_section", mSection);
			result.putString("argument_ad_id", ad.getAdId());					

			// Переход на экран объявления			
			NavHostFragment.findNavController(this).navigate(R.id.action_search_to_detail, result);			
		}
	}

	@Override
	protected void fetchNextPage() {
		// The count is only logged. Paging stops once mPage passes mLimitPages: with a limit of 3,
		// loading page 3 leaves mPage at 4, so no further load starts.
		int count = 0;

		if (mAdsAdapter != null) {
			count = mAdsAdapter.getCount();
		} 

		DLog.d(LOG_TAG, "count "+count);
		DLog.d(LOG_TAG, "page "+mPage);
		DLog.d(LOG_TAG, "mLimitPages "+mLimitPages);

		if (mPage <= mLimitPages) {
			startLoadPage(mPage);			
		}		
	}	

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == R.id.btnReturnToTop) {
			// Selecting position 0 jumps to the first header, the top of the list.
			mBinding.lv.setSelection(0);
		}
		else if (viewId == R.id.tvSort) {
			try {
				FragmentManager fragmentManager = getParentFragmentManager();				
				// Shown on the parent manager, where setupFragmentResultListeners listens for its
				// result. Any failure to show it is caught.
				SortDialogFragment.newInstance(mSection, mSort).show(fragmentManager, SortDialogFragment.TAG);				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFragmentResult(String requestKey, Bundle bundle) {
		DLog.d(LOG_TAG, "onFragmentResult");
		// Every result carries its value under the key object. A Sort replaces mSort, retitles the
		// link and reloads. A Contact from the detail screen starts a seller search. Any other key
		// is forwarded to the filter fragment, which is created first if it is absent.
		Parcelable result = bundle.getParcelable("object");
		
		if (requestKey.equals("req_key_sort_dialog_fragment")) {
			if (result instanceof Sort) {
				mSort = (Sort) result;
				mTextViewSort.setText(Sort.getTitle(getContext(), mSort));
				resetListView();
				startLoadPage(mPage);
			}
		}	
		else if (requestKey.equals("req_key_ad_detail_fragment")) {
			if (result instanceof Contact) {
				// Поиск по продавцу
				Contact contact = (Contact) result;
				startSearchWithSellerInfo(contact.getSellerInfo(mSection));
			}
		}
		else {
			FilterFragment filterFragment = getFilterFragment();
			filterFragment.onFragmentResult(requestKey, bundle);			
		}
	}
}
