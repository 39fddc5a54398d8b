/*
 * Shows one category of the user's saved ads as a swipe-to-refresh list and lets the user open or
 * delete entries. newInstance stores the category id in the arguments, and onCreate reads it back.
 * onCreate then builds a SimpleCursorAdapter whose binder depends on whether the category equals
 * FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID. onViewCreated creates a
 * FavoritesChildViewModel for that id, observes its favorites and removal streams, and asks it for
 * data; each cursor it delivers is swapped into the adapter. A row tap maps the row's type id to a
 * section and either navigates to an in-app detail screen or opens a browser, while the row delete
 * icon asks for confirmation before handing the row's cursor to the view model.
 */
package ru.norlemex.android.screens.favorites;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentFavoritesChildFragmentBaseBinding;
import ru.norlemex.android.db.entities.favorite.FavoriteEntity;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.FavoritesMigrateUtils;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.utils.ViewUtils;
import ru.norlemex.android.viewmodels.FavoritesChildViewModel;
import ru.norlemex.android.viewmodels.FavoritesChildViewModelFactory;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.DateUtils;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * The fragment is the list's item-click, scroll and refresh listener. It is also the one click
 * listener shared by the return-to-top button and every row's delete icon, so onClick tells them
 * apart by view id.
 */
public class FavoritesChildFragment extends BaseFragment<FragmentFavoritesChildFragmentBaseBinding> implements
        AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        AbsListView.OnScrollListener {

    /**
     * Loader ids used with LoaderManager lookups. The migrate list is checked under
     * CURSOR_LOADER_FAVORITES_PREV and every other category under CURSOR_LOADER_FAVORITES, and
     * onCreateLoader builds a different query for each id.
     */
    protected final static int CURSOR_LOADER_FAVORITES = 1;
    protected final static int CURSOR_LOADER_FAVORITES_PREV = 2;

    /**
     * Created once in onCreate with no cursor; cursors arrive later through swapCursor from the
     * view model observer or from onLoadFinished. onResume and the observer read its isEmpty() to
     * decide whether to request data and whether to show the empty notice.
     */
    private SimpleCursorAdapter mSimpleCursorAdapter;

    /**
     * Category shown by this instance; it stays -1 when no arguments are set or the key is
     * missing. It is compared throughout against
     * FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID to pick the binder, the loader,
     * refresh support and the delete path.
     */
    protected long mCategoryId = -1;
    /**
     * Set before the network request in startLoadFavorites1 and cleared first thing in its
     * callback. A second call while a request is pending therefore returns early instead of
     * starting another.
     */
    protected boolean isLoading = false;

    public final static String TAG = "FavoritesChildFragment";
    /**
     * Bundle key written by newInstance and read in onCreate; both must use this constant for the
     * category id to arrive.
     */
    public final static String ARGUMENT_CATEGORY_ID = "argument_category_id";

    /**
     * Assigned in onViewCreated. onResume, onRefresh and the delete confirmation all call it, so
     * they rely on onViewCreated having run first, which the fragment lifecycle guarantees for
     * onResume.
     */
    private FavoritesChildViewModel viewModel;

    /**
     * Passes the category id through arguments rather than a constructor. The system recreates
     * fragments with the no-argument constructor and restores the saved arguments, so the id
     * survives recreation.
     */
    public static Fragment newInstance(long categoryId) {
        Fragment fragment = new FavoritesChildFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Framework hint that the fragment became or stopped being visible to the user. A load is
     * attempted only when the fragment is both visible and resumed, because the hint can arrive
     * before the fragment has started.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        DLog.d(LOG_TAG, "isResumed() " + isResumed());

        // Фрагмент виден пользователю и находится в состоянии resumed
        if (isVisibleToUser && isResumed()) {
            dataLoadIfNeeded();

            // Состояние лоадера только выводится в лог
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            Loader<Cursor> baseLoader;
            // Picks the loader id with the same category test that onCreateLoader uses to choose
            // its query.
            if(mCategoryId == FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
                baseLoader = loaderManager.getLoader(CURSOR_LOADER_FAVORITES_PREV);
            } else {
                baseLoader = loaderManager.getLoader(CURSOR_LOADER_FAVORITES);
            }
            DLog.d(LOG_TAG, "loaderManager.getLoader " + baseLoader);
            if (baseLoader != null) {
                DLog.d(LOG_TAG, "loader isAbandoned() " + baseLoader.isAbandoned());
                DLog.d(LOG_TAG, "loader isReset() " + baseLoader.isReset());
                DLog.d(LOG_TAG, "loader isStarted() " + baseLoader.isStarted());
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default of -1 covers a bundle that lacks the key.
            mCategoryId = getArguments().getLong(ARGUMENT_CATEGORY_ID, -1);
        }
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        String[] from;
        int[] to;
        SimpleCursorAdapter.ViewBinder viewBinder;

        // The JSON-based row layout is used for the migrate category only when App.isJrPartsApp()
        // is false. When that method returns true, the migrate category falls through to the
        // standard column mapping below.
        if (!App.isJrPartsApp() && mCategoryId == FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
            // The whole row container is bound from the "ad" column, which holds a JSON object;
            // the title, photo, price and town are filled from its fields. "ad_id" wires the
            // delete icon, and "date_updated" fills the date text.
            from = new String[]{
                    "ad",
                    "ad_id",
                    "date_updated"
            };
            to = new int[]{
                    R.id.vgItemFavorite,
                    R.id.ivDelete,
                    R.id.tvDate
            };
            // Returning true tells SimpleCursorAdapter the view has been handled. Returning false
            // for any other column lets the adapter fall back to its own text or image binding.
            viewBinder = new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    // Each branch resolves a column name to its index and compares it with the
                    // index the adapter is currently binding, which identifies which mapped view
                    // is being filled.
                    if (columnIndex == cursor.getColumnIndex("ad")) {
                        DLog.d(LOG_TAG, "view " + view);
                        // The JSON text is parsed into a fresh JsonObject on every bind. The view
                        // passed here is the row container R.id.vgItemFavorite, so the child views
                        // are looked up inside it.
                        final String jsonString = cursor.getString(columnIndex);
                        JsonObject jsonObject = new Gson().fromJson(jsonString, JsonObject.class);
                        DLog.d(LOG_TAG, "jsonObject " + jsonObject);

                        AppCompatTextView tvTitle = view.findViewById(R.id.tvTitle);
                        ImageView ivPhoto = view.findViewById(R.id.ivPhoto);
                        TextView tvPrice = view.findViewById(R.id.tvPrice);
                        TextView tvTown = view.findViewById(R.id.tvTown);

                        // The title depends on the row's "chapter" value: getTitleForChapter
                        // builds it from different JSON fields per chapter and returns null when
                        // the chapter is empty.
                        String chapter = CursorHelper.getString(cursor, "chapter");
                        tvTitle.setText(getTitleForChapter(chapter, jsonObject));

                        JsonElement jsonPhoto = jsonObject.get("main_photo");
                        if (jsonPhoto != null && !jsonPhoto.isJsonNull()) {
                            final String photo = jsonPhoto.getAsString();
                            DLog.d(LOG_TAG, "photo " + photo);

                            // Пустой адрес изображения не загружаем
                            if (!TextUtils.isEmpty(photo)) {
                                // Ion loads the URL into the view asynchronously and shows the
                                // background color resource until the image arrives.
                                Ion.with(ivPhoto)
                                        .placeholder(R.color.color_image_background)
                                        .load("GET", photo);
                            } else {
                                // Clearing the drawable matters because CursorAdapter reuses row
                                // views; otherwise an image loaded for an earlier row would stay
                                // visible.
                                ivPhoto.setImageDrawable(null);
                            }
                        } else {
                            ivPhoto.setImageDrawable(null);
                        }

                        // "price_numeric" is used whenever that key exists, otherwise "price". For
                        // example, an object holding both "price" and "price_numeric" displays the
                        // numeric value, followed by a space and the symbol returned by
                        // ParserUtils.parseCurrency.
                        String priceKey = "price";
                        if (jsonObject.has("price_numeric")) {
                            priceKey = "price_numeric";
                        }
                        JsonElement jsonPrice = jsonObject.get(priceKey);
                        if (jsonPrice != null && !jsonPrice.isJsonNull()) {
                            String strPrice = jsonPrice.getAsString();
                            // An empty value or the exact string "0" hides the price view. Any
                            // other value gets the currency appended, defaulting to
                            // Constants.CURRENCY_SYMBOL_RUBLE when the JSON has no "currency". The
                            // text is set in both cases, so a hidden view holds the raw value.
                            if (!TextUtils.isEmpty(strPrice) && !strPrice.equals("0")) {
                                String currency = Constants.CURRENCY_SYMBOL_RUBLE;

                                JsonElement jsonCurrency = jsonObject.get("currency");
                                if (jsonCurrency != null && !jsonCurrency.isJsonNull()) {
                                    currency = ParserUtils.parseCurrency(jsonCurrency.getAsString());
                                }

                                strPrice = strPrice + " " + currency;

                                tvPrice.setVisibility(View.VISIBLE);
                            } else {
                                tvPrice.setVisibility(View.GONE);
                            }
                            tvPrice.setText(strPrice);
                        } else {
                            tvPrice.setText(null);
                        }

                        // A missing or JSON-null "town" clears the text, so a reused view does not
                        // keep the previous row's town.
                        JsonElement jsonTown = jsonObject.get("town");
                        if (jsonTown != null && !jsonTown.isJsonNull()) {
                            final String town = jsonTown.getAsString();
                            tvTown.setText(town);
                        } else {
                            tvTown.setText(null);
                        }

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("ad_id")) {
                        // The delete icon gets the fragment as its click listener. The row
                        // position is worked out from the view later, in onClick, rather than
                        // captured here, so the listener stays valid as rows are recycled.
                        ImageView ivDelete = (ImageView) view;
                        ivDelete.setOnClickListener(FavoritesChildFragment.this);

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("date_updated")) {
                        // The stored date is text in "yyyy-MM-dd HH:mm:ss" form.
                        // DateUtils.getDateStringOnly reformats it, and an empty result clears the
                        // view.
                        String date = cursor.getString(columnIndex);
                        date = DateUtils.getDateStringOnly(date, "yyyy-MM-dd HH:mm:ss");

                        TextView tvDate = (TextView) view;
                        if (!TextUtils.isEmpty(date)) {
                            tvDate.setText("Добавлено: " + date);
                        } else {
                            tvDate.setText(null);
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            };
        } else {
            // Standard rows map eight columns to eight views by position: "description" goes to
            // tvTitle, "photo" to ivPhoto, and so on through "promo_qx9" to tvPresenceByQX9. The
            // two arrays must keep the same length and order.
            from = new String[]{
                    "description",
                    "photo",
                    "price",
                    "town_name",
                    "date",
                    "ad_id",
                    "photos_count",
                    "promo_qx9"
            };
            to = new int[]{
                    R.id.tvTitle,
                    R.id.ivPhoto,
                    R.id.tvPrice,
                    R.id.tvTown,
                    R.id.tvDate,
                    R.id.ivDelete,
                    R.id.tvPhotosCount,
                    R.id.tvPresenceByQX9
            };
            viewBinder = new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    // Besides the title text, the presence label is set from the row's "state_id"
                    // through ViewUtils.setupTVPresenceTitleState.
                    if (columnIndex == cursor.getColumnIndex("description")) {
                        String description = cursor.getString(columnIndex);

                        AppCompatTextView tvTitle = (AppCompatTextView) view;
                        tvTitle.setText(description);

                        Context context;

                        // getContext() is null once the fragment is detached; in that case only
                        // the title text is set.
                        if ((context = getContext()) != null) {
                            // tvPresence is searched for from the title's grandparent. This relies
                            // on list_item_favorite nesting tvTitle two levels below a container
                            // that also holds tvPresence.
                            ViewGroup parent = (ViewGroup) tvTitle.getParent().getParent();

                            ViewUtils.setupTVPresenceTitleState(context, parent, tvTitle,
                                    (TextView) parent.findViewById(R.id.tvPresence),
                                    CursorHelper.getInt(cursor, "state_id"));
                        }

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("photo")) {
                        String photoUrl = cursor.getString(columnIndex);

                        ImageView ivPhoto = (ImageView) view;

                        if (!TextUtils.isEmpty(photoUrl)) {
                            Ion.with(ivPhoto)
                                    .placeholder(R.color.color_image_background)
                                    .load("GET", photoUrl);
                        } else {
                            ivPhoto.setImageDrawable(null);
                        }

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("price")) {
                        // The price is read as a long and formatted by
                        // ParserUtils.getPriceWithCurrency together with the row's "currency_type"
                        // and "currency" columns.
                        Long price = cursor.getLong(columnIndex);
                        int currencyType = CursorHelper.getInt(cursor, "currency_type");
                        String currency = CursorHelper.getString(cursor, "currency");

                        String strPrice = ParserUtils.getPriceWithCurrency(price, currencyType, currency);

                        TextView tvPrice = (TextView) view;
                        tvPrice.setText(strPrice);

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("town_name")) {
                        String townName = cursor.getString(columnIndex);

                        TextView tvTown = (TextView) view;
                        // A non-empty town name gets the "г. " prefix, so a stored name X shows as
                        // "г. X"; an empty name clears the text.
                        if (!TextUtils.isEmpty(townName)) {
                            tvTown.setText("г. " + townName);
                        } else {
                            tvTown.setText(null);
                        }

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("date")) {
                        // Here the date is a numeric timestamp column, unlike the migrate list's
                        // text date, and is converted through DateUtils.getDateFromTimestamp.
                        long timestamp = cursor.getLong(columnIndex);

                        String date = DateUtils.getDateFromTimestamp(timestamp);

                        TextView tvDate = (TextView) view;
                        if (!TextUtils.isEmpty(date)) {
                            tvDate.setText("Добавлено: " + date);
                        } else {
                            tvDate.setText(null);
                        }

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("ad_id")) {
                        ImageView ivDelete = (ImageView) view;
                        ivDelete.setOnClickListener(FavoritesChildFragment.this);

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("photos_count")) {
                        TextView tvPhotosCount = (TextView) view;

                        int photosCount = CursorHelper.getInt(cursor, "photos_count");
                        // The count badge appears only for more than one photo: a value of 3 shows
                        // "3 фото", while 0 or 1 hides the badge.
                        if (photosCount > 1) {
                            tvPhotosCount.setText(photosCount + " " + "фото");
                            tvPhotosCount.setVisibility(View.VISIBLE);
                        } else {
                            tvPhotosCount.setVisibility(View.GONE);
                        }

                        return true;
                    } else if (columnIndex == cursor.getColumnIndex("promo_qx9")) {
                        TextView tvPresenceByQX9 = (TextView) view;

                        // Any positive "promo_qx9" shows the label's parent container, and zero or
                        // less hides it. The whole parent is toggled, not just the label.
                        boolean isPromoQX9 = CursorHelper.getInt(cursor, "promo_qx9") > 0;

                        if (isPromoQX9) {
                            ((ViewGroup) tvPresenceByQX9.getParent()).setVisibility(View.VISIBLE);
                        } else {
                            ((ViewGroup) tvPresenceByQX9.getParent()).setVisibility(View.GONE);
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            };
        }

        // The adapter starts with a null cursor and flags 0, so it registers no content observer;
        // new data reaches it only through swapCursor.
        mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_favorite, null, from, to, 0);
        mSimpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    public FragmentFavoritesChildFragmentBaseBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates the generated binding whose fields lv, swipeRefreshLayout, tvNotify and
        // btnReturnToTop are reached everywhere else through mViewBinding.
        return FragmentFavoritesChildFragmentBaseBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView produces the root view. The setup below runs only while mRootView is
        // still null, and onViewCreated assigns it afterwards, so the adapter and listeners are
        // attached once per stored root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        DLog.d(LOG_TAG, "mRootView " + mRootView);
        if (mRootView == null) {
            ListView lv = mViewBinding.lv;

            lv.setAdapter(mSimpleCursorAdapter);
            lv.setOnItemClickListener(this);
            lv.setOnScrollListener(this);

            // The included button layout is reached through its nested binding; its clicks go to
            // onClick, which scrolls the list back to the first row.
            mViewBinding.btnReturnToTop.btnReturnToTop.setOnClickListener(this);

            // List visibility depends on whether a user is authorized and is computed here when
            // the view is first set up.
            setupViewsVisibility();
        }
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DLog.d(LOG_TAG, "isVisible() " + isVisible());
        DLog.d(LOG_TAG, "isLifecycleStateStarted() " + isLifecycleStateStarted());
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        // Refresh wiring is done once, together with storing the root view.
        if (mRootView == null) {
            mRootView = view;

            // Избранное с категорией -2 - "местные объявления", значит refresh не вызвается
            if (mCategoryId != FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
                mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);
                mViewBinding.swipeRefreshLayout.setEnabled(true);
            } else {
                mViewBinding.swipeRefreshLayout.setEnabled(false);
            }
        }

        // The factory passes the category id to the view model. ViewModelProvider scoped to this
        // fragment returns the same instance on later calls while the fragment lives, so the view
        // model outlives any view recreation.
        FavoritesChildViewModelFactory factory = new FavoritesChildViewModelFactory(
                App.getInstance(), mCategoryId
        );
        viewModel = new ViewModelProvider(this, factory).get(FavoritesChildViewModel.class);

        // Observers are registered before getFavorites() so the fragment is already listening when
        // results arrive. They are tied to the view lifecycle owner and are removed when the view
        // is destroyed.
        addObservers();

        viewModel.getFavorites();

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
    }

    /**
     * Both LiveData streams deliver Resource objects wrapped in EventObserver. Each event updates
     * the refresh indicator and, on error, reports the failure either as a toast or through
     * handleApiErrorCode.
     */
    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers()");
        viewModel.favorites().observe(
                getViewLifecycleOwner(),
                new EventObserver<>(new Function1<Resource<Cursor, Failure>, Unit>() {
                    @Override
                    public Unit invoke(Resource<Cursor, Failure> resource) {
                        DLog.d(LOG_TAG, "favorites() invoke");
                        // Any status other than LOADING hides the refresh indicator, so both
                        // success and error end the spinner.
                        if (resource.getStatus() == Status.LOADING) {
                            showRefreshView(true);
                        } else {
                            showRefreshView(false);
                        }
                        if (resource.getStatus() == Status.ERROR && resource.getFailure() != null) {
                            if (resource.getFailure().isApiError()) {
                                ToastExtKt.showToast(FavoritesChildFragment.this, resource.getFailure().getErrorMessage(true));
                            } else {
                                handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                            }
                        }
                        if (resource.getStatus() == Status.SUCCESS) {
                            // Only SUCCESS replaces the adapter's cursor; LOADING and ERROR leave
                            // the previous rows on screen.
                            mSimpleCursorAdapter.swapCursor(resource.getData());
                        }

                        // The empty notice is recomputed on every event, including LOADING, from
                        // whatever cursor the adapter currently holds.
                        if (mSimpleCursorAdapter.isEmpty()) {
                            mViewBinding.tvNotify.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.tvNotify.setVisibility(View.GONE);
                        }

                        return null;
                    }
                })
        );

        // This observer does not touch the adapter; the list contents change only when the
        // favorites stream delivers a new cursor.
        viewModel.favoriteIsRemoved().observe(
                getViewLifecycleOwner(),
                new EventObserver<>(new Function1<Resource<Boolean, Failure>, Unit>() {
                    @Override
                    public Unit invoke(Resource<Boolean, Failure> resource) {
                        DLog.d(LOG_TAG, "resource.getStatus() " + resource.getStatus());
                        if (resource.getStatus() == Status.LOADING) {
                            showRefreshView(true);
                        } else {
                            showRefreshView(false);
                        }
                        if (resource.getStatus() == Status.ERROR && resource.getFailure() != null) {
                            if (resource.getFailure().isApiError()) {
                                handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                            } else {
                                ToastExtKt.showToast(FavoritesChildFragment.this, resource.getFailure().getErrorMessage(false));
                            }
                        }
                        if (resource.getStatus() == Status.SUCCESS) {

                        }

                        return null;
                    }
                })
        );
    }

    @Override
    public void onDestroyView() {
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        // Detaching mRootView from its container leaves the view with no parent, which Android
        // requires before a view can be added to another ViewGroup.
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        super.onDestroyView();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPause() {
        super.onPause();
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
    }

    @Override
    public void onStop() {
        super.onStop();
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
    }

    @Override
    public void onStart() {
        super.onStart();
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        // Loader state is consulted only for logging; the reload decision rests on whether the
        // adapter is empty.
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // The migrate list reloads whenever the adapter is empty, with no authorization check;
        // other categories also need an authorized user.
        if (mCategoryId == FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
            if (mSimpleCursorAdapter.isEmpty()) {
                viewModel.getFavorites();
            }
        } else {
            if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                Loader<Cursor> baseLoader = loaderManager.getLoader(CURSOR_LOADER_FAVORITES);
                DLog.d(LOG_TAG, "loaderManager.getLoader " + baseLoader);
                if (baseLoader != null) {
                    DLog.d(LOG_TAG, "loaderManager isAbandoned() " + baseLoader.isAbandoned());
                    DLog.d(LOG_TAG, "loaderManager isReset() " + baseLoader.isReset());
                    DLog.d(LOG_TAG, "loaderManager isStarted() " + baseLoader.isStarted());
                    if (!(baseLoader.isStarted())) {

                    }
                }
                // Reloading only when the adapter is empty avoids a request on every resume. A
                // list that already has rows is reloaded only through onRefresh.
                if (mSimpleCursorAdapter.isEmpty()) {
                    viewModel.getFavorites();

                }
            }
        }

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
        DLog.d(LOG_TAG, "getView() " + getView());
        // getView() is non-null here because onResume runs after the view is created, and
        // mRootView was assigned in onViewCreated.
        DLog.d(LOG_TAG, "getView().getVisibility() " + getView().getVisibility());
        DLog.d(LOG_TAG, "mBinding.getRoot().getVisibility() " + mViewBinding.getRoot().getVisibility());
        DLog.d(LOG_TAG, "mBinding.lv.getVisibility() " + mViewBinding.lv.getVisibility());
        DLog.d(LOG_TAG, "mBinding.tvNotify.getVisibility() " + mViewBinding.tvNotify.getVisibility());
        DLog.d(LOG_TAG, "mBinding.swipeRefreshLayout.getVisibility() " + mViewBinding.swipeRefreshLayout.getVisibility());
        DLog.d(LOG_TAG, "mRootView.getVisibility() " + mRootView.getVisibility());
    }

    /**
     * Builds a 100 by 100 pixel indeterminate progress bar centred in a FrameLayout, tinted with
     * colorPrimary using MULTIPLY, and starting INVISIBLE under the id R.id.pBar. The sizes are
     * raw pixels, not dp. With a null context it returns null, so callers must check the result.
     */
    protected ProgressBar createProgressBar(Context context) {
        ProgressBar pBar = null;
        if (context != null) {
            pBar = new ProgressBar(context);
            pBar.setLayoutParams(new FrameLayout.LayoutParams(
                    100,
                    100,
                    Gravity.CENTER
            ));

            pBar.setIndeterminate(true);
            pBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.colorPrimary),
                    PorterDuff.Mode.MULTIPLY
            );
            pBar.setId(R.id.pBar);
            pBar.setVisibility(View.INVISIBLE);
        }
        return pBar;
    }

    /**
     * Builds a titleless alert saying the entries were carried over from an earlier app version.
     * It offers buttons to move them to the common list or delete them all, and passes one
     * listener for both buttons to DialogUtils.showAlertDialog.
     */
    private void showMigrateFavoritesDialog(Cursor cursor) {
        String title = null;
        String message = "Эти объявления были перенесены из предыдущей версии приложения";
        String positiveButtonTitle = "Перенести в общий список";
        String negativeButtonTitle = "Удалить все";
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        DialogUtils.showAlertDialog(
                getContext(),
                title,
                message,
                positiveButtonTitle,
                negativeButtonTitle,
                onClickListener
        );
    }

    @Deprecated
    @SuppressLint("LongLogTag")
    public String getDataPreferencesKey() {
        // For example, category 5 gives "lastSyncTimeFavoritesCategoryId_5", so each category has
        // its own preferences key.
        String preferencesKey = "lastSyncTimeFavoritesCategoryId_" + mCategoryId;
        DLog.d(LOG_TAG, "preferencesKey " + preferencesKey);
        return preferencesKey;
    }

    @SuppressLint("LongLogTag")
    @Deprecated
    protected void dataLoadIfNeeded() {
        DLog.d(LOG_TAG, "dataLoadIfNeeded");

        // Called from setUserVisibleHint when the fragment is visible and resumed. The migrate
        // category never triggers a network load here; every other category goes on to
        // startLoadFavorites1.
        if (mCategoryId != FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
            long rowsCount = 0;

            DLog.d(LOG_TAG, "rowsCount " + rowsCount);

            // Два дня в миллисекундах
            boolean isDataOutdated = SharedPrefsManager.isDataOutdated(
                    SharedPrefsManager.getPreferencesSettings(),
                    getDataPreferencesKey(),
                    172800000L
            );

            DLog.d(LOG_TAG, "isDataOutdated " + isDataOutdated);

            startLoadFavorites1();
        }
    }

    @Override
    public void setupViewsVisibility() {
        DLog.d(LOG_TAG, "setupViewsVisibility");

        // Both a user object and isAuthorized() are required, so a stored but unauthorized user
        // also hides the list. The notice text is left unchanged.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            mViewBinding.lv.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.lv.setVisibility(View.GONE);
        }
    }

    @Deprecated
    private void startLoadFavorites1() {
        // Three guards run first: the lifecycle must be at least started, no request may be in
        // flight, and the user's email must be non-empty. Failing any of them returns without
        // touching the refresh indicator.
        if (!isLifecycleStateStarted()) {
            return;
        }
        if (isLoading) {
            return;
        }
        DLog.d(LOG_TAG, "startLoadFavorites, mCategoryId " + mCategoryId);
        DLog.d(LOG_TAG, "isVisible() " + isVisible());
        DLog.d(LOG_TAG, "isLifecycleStateStarted() " + isLifecycleStateStarted());

        String login = null;

        if (UserManager.getInstance().getUser() != null) {
            login = UserManager.getInstance().getUser().getEmail();
        }

        if (TextUtils.isEmpty(login)) {
            return;
        }

        // isLoading and the refresh indicator are set only after every guard has passed, so an
        // early return cannot leave the spinner showing.
        isLoading = true;
        showRefreshView(true);

        // The pending request is kept in mFutureJson. The callback clears isLoading, reports an
        // exception as a toast, and otherwise parses the result.
        mFutureJson = JrRequestHelper.getFavorites_(getContext(), login, mCategoryId, new FutureCallback<JsonElement>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onCompleted(Exception e, final JsonElement result) {
                isLoading = false;

                if (e != null) {
                    DLog.d(LOG_TAG, "e " + e.toString());
                    e.printStackTrace();

                    ToastExtKt.showToast(FavoritesChildFragment.this, Utilities.getErrorMessage(getContext(), e));
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);
                    DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

                    final List<FavoriteEntity> newData = new ArrayList<>(20);
                    // A JSON array is a list of favorites, each turned into a FavoriteEntity
                    // tagged with the current user's email. A JSON object is treated as an API
                    // response and passed to handleApiErrorCode.
                    if (result.isJsonArray()) {
                        JsonArray jsonArray = result.getAsJsonArray();
                        for (JsonElement jsonElement : jsonArray) {
                            newData.add(new FavoriteEntity(jsonElement.getAsJsonObject(), UserManager.getInstance().getUser().getEmail()));
                        }
                    } else if (result.isJsonObject()) {
                        JsonObject jsonObject = result.getAsJsonObject();
                        handleApiErrorCode(getContext(), ApiResponseModel.create(jsonObject), null);
                    }
                    // Visibility changes are posted through ThreadUtils.runOnUiThread, so they run
                    // on the main thread whichever thread delivers the callback.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (newData.size() > 0) {
                                mViewBinding.tvNotify.setVisibility(View.GONE);

                                newData.clear();
                            }
                        }
                    });
                }

                // The indicator is hidden after both the error and the result paths, and also when
                // the result is null with no exception.
                showRefreshView(false);
            }
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");

        // For a cursor adapter, the item at a position is the cursor moved to that row, so the
        // column reads below refer to the tapped entry.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        if (cursor != null) {
            int typeId;
            // For migrate rows, the type id is derived from the "chapter" text through
            // FavoritesMigrateUtils; other rows read "type_id" directly.
            if (mCategoryId == FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
                String chapter = CursorHelper.getString(cursor, "chapter");
                typeId = FavoritesMigrateUtils.getFavoriteTypeIdFromChapter(chapter);
            } else {
                typeId = CursorHelper.getInt(cursor, "type_id");
            }
            DLog.d(LOG_TAG, "typeId " + typeId);

            String id_ad = CursorHelper.getString(cursor, "ad_id");

            // A type id with no section mapping yields null, and the tap then does nothing.
            String section = getSectionFromTypeId(typeId);
            if (section != null) {
                // The first nine sections always open in the browser, whatever the app build; each
                // address joins a fixed path, a letter prefix and the ad id. For example, type id
                // 5 maps to "moto" and opens the moto page built from id_ad.
                switch (section) {
                    case "motobicycle":
                        IntentHelper.openBrowser(getContext(), "http://www.twowheels.example/ads/view/motobicycle/M" + id_ad + ".html");
                        break;
                    case "partsmoto":
                        IntentHelper.openBrowser(getContext(), "http://www.twowheels.example/ads/view/motoparts/F" + id_ad + ".html");
                        break;
                    case "motopartsequip":
                        IntentHelper.openBrowser(getContext(), "http://www.twowheels.example/ads/view/motopartsequip/F" + id_ad + ".html");
                        break;
                    case "fishing":
                        IntentHelper.openBrowser(getContext(), "http://www.watercraft.example/ads/view/fishing/F" + id_ad + ".html");
                        break;
                    case "motosnow":
                        IntentHelper.openBrowser(getContext(), "http://www.twowheels.example/ads/view/motosnow/M" + id_ad + ".html");
                        break;
                    case "moto":
                        IntentHelper.openBrowser(getContext(), "http://www.twowheels.example/ads/view/moto/M" + id_ad + ".html");
                        break;
                    case "water":
                        IntentHelper.openBrowser(getContext(), "http://www.watercraft.example/ads/view/water/W" + id_ad + ".html");
                        break;
                    case "partswater":
                        IntentHelper.openBrowser(getContext(), "http://www.watercraft.example/ads/view/waterparts/Q" + id_ad + ".html");
                        break;
                    case "motoatv":
                        IntentHelper.openBrowser(getContext(), "http://www.twowheels.example/ads/view/motoatv/M" + id_ad + ".html");
                        break;
                    default:
                        // When App.isJrPartsApp(), App.isJcboatApp() and App.isJcmotoApp() are all
                        // false, every remaining section opens in-app; the break inside the if
                        // skips the nested switch.
                        if (!App.isJrPartsApp() && !App.isJcboatApp() && !App.isJcmotoApp()) {
                            openAd(section, id_ad, cursor);
                            break;
                        }
                        // In those three builds, tuning, cars, tyre, power, sound and partspower
                        // open in the browser. Trace: type id 11 gives "parts_auto", which opens
                        // the browser in a boat or moto build but reaches openAd in the
                        // App.isJrPartsApp() build.
                        switch (section) {
                            case "tuning":
                                IntentHelper.openBrowser(getContext(), "https://portal.example/ads/view/tuning/U" + id_ad + ".html");
                                break;
                            case "cars":
                                IntentHelper.openBrowser(getContext(), "https://auto.portal.example/ads/view/auto/A" + id_ad + ".html");
                                break;
                            case "tyre":
                                IntentHelper.openBrowser(getContext(), "https://portal.example/gd/T" + id_ad + ".html");
                                break;
                            case "power":
                                IntentHelper.openBrowser(getContext(), "https://portal.example/ads/view/power/P" + id_ad + ".html");
                                break;
                            case "sound":
                                IntentHelper.openBrowser(getContext(), "https://portal.example/ads/view/sound/S" + id_ad + ".html");
                                break;
                            case "partspower":
                                IntentHelper.openBrowser(getContext(), "https://portal.example/ads/view/powerparts/J" + id_ad + ".html");
                                break;
                            default:
                                if ((App.isJcboatApp() || App.isJcmotoApp()) && section.equals("parts_auto")) {
                                    IntentHelper.openBrowser(getContext(), "https://parts.portal.example/ads/view/parts/P" + id_ad + ".html");
                                } else {
                                    openAd(section, id_ad, cursor);
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Navigates to the detail screen through NavUtils with the section and ad id; for the migrate
     * list it also passes the row's local "_id" under argument_favorites_local_row_id.
     */
    private void openAd(String section, String id_ad, Cursor cursor) {
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putString("argument_ad_id", id_ad);
        if (mCategoryId == FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
            args.putLong(
                    "argument_favorites_local_row_id",
                    CursorHelper.getLong(cursor, "_id")
            );
        }
        NavUtils.navigate(NavUtils.NAVIGATE_FROM_FAVORITES_TO_DETAIL, section, NavHostFragment.findNavController(this), args);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh only asks the view model to reload; the indicator goes off again when
        // the favorites observer receives a non-LOADING status. Only categories other than the
        // migrate list register this listener.
        viewModel.reloadFavorites();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(final View v) {
        DLog.d(LOG_TAG, "onClick");
        // The same handler serves the return-to-top button and every row's delete icon, and tells
        // them apart by view id.
        int viewId = v.getId();
        if (viewId == R.id.btnReturnToTop) {
            // Focus is requested from touch before selecting, and setSelection(0) is posted so it
            // runs after the current event has finished on the main loop.
            boolean b = mViewBinding.lv.requestFocusFromTouch();
            DLog.d(LOG_TAG, "b " + b);
            mViewBinding.lv.post(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.lv.setSelection(0);
                }
            });
        } else if (viewId == R.id.ivDelete) {
            // Показываем подтверждение
            DialogUtils.showAlertDialog(
                    getContext(),
                    0,
                    R.string.title_confirm_delete,
                    R.string.title_delete,
                    R.string.title_cancel,
                    new DialogInterface.OnClickListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button acts; cancel or any other button simply
                            // closes the dialog.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The position is resolved only when the user confirms: the
                                    // enclosing ListView is found from the clicked icon and asked
                                    // which row holds that view. The adapter's item at that
                                    // position is the cursor moved to the row, and it goes to
                                    // viewModel.favoriteRemove.
                                    ListView lv = (ListView) Utilities.getParentView(v, R.id.lv);
                                    if (lv != null) {
                                        int position = lv.getPositionForView(v);
                                        DLog.d(LOG_TAG, "position " + position);

                                        Cursor cursor = (Cursor) mSimpleCursorAdapter.getItem(position);

                                        viewModel.favoriteRemove(cursor);
                                    }
                                    break;
                            }
                        }
                    }
            );
        }
    }

    @Deprecated
    @SuppressLint("LongLogTag")
    private void removeFavorite(Cursor cursor) {
        // The row id is read before the asynchronous call and kept in a final local, so the later
        // local delete does not depend on where the cursor points by then.
        final int rowId = CursorHelper.getInt(cursor, "_id");
        DLog.d(LOG_TAG, "rowId " + rowId);

        // Regular categories go through the server first; migrate entries are deleted only locally
        // from JrProvider.CONTENT_URI_FAVORITES_PREV by "_id".
        if (mCategoryId != FavoritesRootFragment.FAVORITES_MIGRATE_LIST_CATEGORY_ID) {
            showRefreshView(true);

            final String adId = CursorHelper.getString(cursor, "ad_id");
            final int typeId = CursorHelper.getInt(cursor, "type_id");
            final long categoryId = CursorHelper.getLong(cursor, "category_id");

            DLog.d(LOG_TAG, "rowId " + rowId + ", adId " + adId + ", typeId " + typeId + ", categoryId " + categoryId);

            // Осуществляем удаление из избранного на сервере.
            // При удачном ответе удаляем из локальной БД
            JrRequestHelper.favoritesRemove_(getContext(), UserManager.getInstance().getUser().getEmail(), adId, typeId, categoryId, new FutureCallback<JsonObject>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    showRefreshView(false);

                    if (e != null) {
                        DLog.d(LOG_TAG, "e " + e);
                        e.printStackTrace();

                        ToastExtKt.showToast(FavoritesChildFragment.this, Utilities.getErrorMessage(getContext(), e));
                    } else if (result != null) {
                        DLog.d(LOG_TAG, "result " + result);

                        // An error payload is passed to handleApiErrorCode, and the local row
                        // stays in place.
                        ApiResponseModel response = ApiResponseModel.create(result);
                        if (response.isError()) {
                            handleApiErrorCode(getContext(), response, null);
                        } else {
                            ContentResolver contentResolver = App.getInstance().getContentResolver();
                            contentResolver.delete(
                                    JrProvider.CONTENT_URI_FAVORITES,
                                    "_id = ?",
                                    new String[]{String.valueOf(rowId)}
                            );
                        }
                    }
                }
            });
        } else {
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            contentResolver.delete(
                    JrProvider.CONTENT_URI_FAVORITES_PREV,
                    "_id = ?",
                    new String[]{String.valueOf(rowId)}
            );
        }
    }

    /**
     * Builds a display title from the JSON ad by chapter. Fields are joined with spaces and the
     * result is trimmed, so a missing trailing field leaves no stray space. For "Автомобили" with
     * mark A, model B and year 2010, the title grows "A ", "A B ", then "A B 2010 г.". An unknown
     * chapter returns an empty string; an empty chapter or a null object returns null.
     */
    private String getTitleForChapter(String chapter, JsonObject jsonObject) {
        if (!TextUtils.isEmpty(chapter) && jsonObject != null && !jsonObject.isJsonNull()) {
            String title = "";
            JsonElement jsonTmp;
            switch (chapter) {
                case "Автозапчасти":
                    title = "";

                    jsonTmp = jsonObject.get("name");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("mark");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("model");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString();
                    }
                    break;
                case "Автомобили":
                    title = "";

                    jsonTmp = jsonObject.get("mark");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("model");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("year");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString() + " г.";
                    }
                    break;
                case "Спецтехника и грузовики":
                    title = "";

                    jsonTmp = jsonObject.get("type");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("mark");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("model");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString() + " ";
                    }

                    jsonTmp = jsonObject.get("year");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        title = title + jsonTmp.getAsString() + " г.";
                    }
                    break;
                case "Шины и диски":
                    title = "";

                    jsonTmp = jsonObject.get("tr_cat_id");
                    if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                        // Traces: tr_cat_id 1 gives "Шины" plus tr_size. Value 2 skips the tyre
                        // part and builds " Диски" plus wh_size, and the final trim removes the
                        // leading space. Any other value, such as 3, gives both parts. A missing
                        // "tr_cat_id" leaves the title empty.
                        int type = jsonTmp.getAsInt();
                        // 1 - только шины, 2 - только диски, иначе оба варианта
                        if (type != 2) {
                            title = title + "Шины";

                            jsonTmp = jsonObject.get("tr_size");
                            if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                                title = title + " " + jsonTmp.getAsString();
                            }
                        }
                        if (type != 1) {
                            title = title + " Диски";

                            jsonTmp = jsonObject.get("wh_size");
                            if (jsonTmp != null && !jsonTmp.isJsonNull()) {
                                title = title + " " + jsonTmp.getAsString();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // StringUtils.trim returns null only for null input, and title is never null at this
            // point, so the result is a string, possibly empty.
            return StringUtils.trim(title);
        }

        return null;
    }

    /**
     * Builds the cursor query for a loader id. The PREV id selects rows of type 2 from
     * JrProvider.CONTENT_URI_FAVORITES_PREV, highest _id first. Any other id selects the current
     * user's rows in this category, ordered by favorite_id descending, and needs a non-null user.
     */
    @SuppressLint("LongLogTag")
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        switch (id) {
            case CURSOR_LOADER_FAVORITES_PREV:
                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_FAVORITES_PREV, null,
                        "type = ?",
                        new String[]{String.valueOf(2)},
                        "_id DESC");
            case CURSOR_LOADER_FAVORITES:
            // Unknown ids fall through to the regular favorites query.
            default:
                String login = UserManager.getInstance().getUser().getEmail();

                return new CursorLoader(getContext(), JrProvider.CONTENT_URI_FAVORITES, null,
                        "login = ?" + " AND " + "category_id = ?",
                        new String[]{login, String.valueOf(mCategoryId)},
                        "favorite_id DESC");
        }
    }

    @SuppressLint("LongLogTag")
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "this " + this);
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        // The new cursor replaces the old one in the adapter; the notice shows for a null cursor
        // or for zero rows.
        mSimpleCursorAdapter.swapCursor(data);

        if (data != null) {
            DLog.d(LOG_TAG, "data.getCount() " + data.getCount());
            if (data.getCount() == 0) {
                mViewBinding.tvNotify.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.tvNotify.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.tvNotify.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("LongLogTag")
    public void onLoaderReset(Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        // data is not available anymore, delete reference
        mSimpleCursorAdapter.swapCursor(null);
    }

    /**
     * Required by AbsListView.OnScrollListener; changes in scroll state are not acted on.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Button btnReturnToTop = mViewBinding.btnReturnToTop.btnReturnToTop;

        showButtonReturnToTopIfNeeded(view, btnReturnToTop, firstVisibleItem);

    }

    @Override
    protected float getActionBarElevation() {
        // Reports zero elevation to the base fragment's action-bar hook.
        return 0;
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        // Tells the base fragment not to show the home-as-up arrow on this screen.
        return false;
    }

    /**
     * Maps numeric type ids to the section strings that onItemClick routes on. For example, 24
     * returns "partsmoto" and 40 returns "motopartsequip", while any unlisted id, such as 1,
     * returns null.
     */
    private String getSectionFromTypeId(int typeId) {
        switch (typeId) {
            case 2:
                return "cars";
            case 3:
                return "tyre";
            case 5:
                return "moto";
            case 7:
                return "power";
            case 9:
                return "tuning";
            case 10:
                return "water";
            case 11:
                return "parts_auto";
            case 17:
                return "sound";
            case 18:
                return "partswater";
            case 21:
                return "partspower";
            case 24:
                return "partsmoto";
            case 28:
                return "fishing";
            case 37:
                return "motoatv";
            case 38:
                return "motosnow";
            case 39:
                return "motobicycle";
            case 40:
                return "motopartsequip";
            default:
                return null;
        }
    }
}
