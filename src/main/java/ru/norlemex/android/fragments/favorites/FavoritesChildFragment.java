/*
 * Shows one category of the user's favorite ads as a scrolling list whose rows come from a local
 * content provider through a CursorLoader, while a network request refreshes that local table. The
 * server-backed categories keep their rows per login and category id; a fetch replaces them when
 * the table has none or the saved sync time is outdated. Category -2 instead reads the favorites
 * kept from the previous app version from a separate provider URI, where each row holds the ad as
 * JSON; it never fetches and has pull-to-refresh disabled. The loader hands each new cursor to one
 * SimpleCursorAdapter, whose ViewBinder fills the row views. Tapping a row opens the ad in the app
 * or in a browser. The delete icon removes the favorite, on the server first for normal
 * categories. The root view is kept across view re-creations and reused.
 */
package ru.norlemex.android.fragments.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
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

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.Constants;
import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFavoritesChildFragmentBaseBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.models.Favorite;
import ru.norlemex.android.models.User;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DateUtils;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.MigrateUtils;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * The fragment itself is the listener for list taps, pull-to-refresh, loader callbacks, list
 * scrolling and view clicks. onClick therefore serves both the return-to-top button and every
 * row's delete icon, and tells them apart by view id.
 */
public class FavoritesChildFragment extends BaseFragment<FragmentFavoritesChildFragmentBaseBinding>
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, AbsListView.OnScrollListener {

    public static final String TAG = "FavoritesChildFragment";
    public static final String ARGUMENT_CATEGORY_ID = "argument_category_id";
    /**
     * Loader id for the server-backed favorites table. Only one of the two ids is used by a given
     * instance: CURSOR_LOADER_FAVORITES_PREV when mCategoryId is -2, this one otherwise.
     */
    protected static final int CURSOR_LOADER_FAVORITES = 1;
    /**
     * Loader id for the previous-version favorites, used only when mCategoryId is -2.
     */
    protected static final int CURSOR_LOADER_FAVORITES_PREV = 2;

    // -2 marks the list of favorites kept from the previous app version
    protected long mCategoryId = -1;
    /**
     * Created once in onCreate with no cursor, so it outlives any single view. The loader
     * callbacks swap cursors in and out of it, and the list view is attached to it only on the
     * first onCreateView.
     */
    private SimpleCursorAdapter mSimpleCursorAdapter;

    /**
     * Guards startLoadFavorites against overlapping requests. It is set before the request is sent
     * and cleared first thing in its callback, so a refresh, a resume and a visibility change in
     * quick succession send at most one request at a time.
     */
    protected boolean isLoading = false;

    /**
     * Stores the category id in the fragment arguments; onCreate reads it back into mCategoryId,
     * so the value survives the framework re-creating the fragment.
     */
    public static Fragment newInstance(long categoryId) {
        Fragment fragment = new FavoritesChildFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        DLog.d(LOG_TAG, "isResumed() " + isResumed());
        // Category -2 reads only local legacy rows and needs no login. Every other category needs
        // an authorized user, because getCountRows and onCreateLoader call getEmail on
        // User.getInstance() to build their filters.
        if (isVisibleToUser && isResumed() && (mCategoryId == -2
                || (User.getInstance() != null && User.getInstance().isAuthorized()))) {
            // Checks the local row count and the sync time first, so a stale or empty table starts
            // a network fetch. The loader below then shows whatever is stored.
            dataLoadIfNeeded();
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            Loader<Cursor> loader;
            if (mCategoryId == -2) {
                loader = loaderManager.getLoader(CURSOR_LOADER_FAVORITES_PREV);
            } else {
                loader = loaderManager.getLoader(CURSOR_LOADER_FAVORITES);
            }
            DLog.d(LOG_TAG, "loaderManager.getLoader " + loader);
            // initLoader is called only when no loader is registered yet. A loader that already
            // exists keeps delivering its current cursor through onLoadFinished.
            if (loader != null) {
                DLog.d(LOG_TAG, "loader isAbandoned() " + loader.isAbandoned());
                DLog.d(LOG_TAG, "loader isReset() " + loader.isReset());
                DLog.d(LOG_TAG, "loader isStarted() " + loader.isStarted());
            } else {
                if (mCategoryId == -2) {
                    loaderManager.initLoader(CURSOR_LOADER_FAVORITES_PREV, null, this);
                } else {
                    loaderManager.initLoader(CURSOR_LOADER_FAVORITES, null, this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // With no argument, the id stays -1. That is neither the legacy marker -2 nor a real
            // category.
            mCategoryId = getArguments().getLong(ARGUMENT_CATEGORY_ID,  -1);

        }
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        String[] from;
        int[] to;
        SimpleCursorAdapter.ViewBinder viewBinder;
        // The JSON-based binding is chosen only when the app is the full variant and the category
        // is -2. In every other case the flat columns of the normal favorites table are mapped.
        if (JrApplication.isJrFullApp() && mCategoryId == -2) {
            // Legacy rows hold the whole ad as a JSON string in "ad". That column is mapped to the
            // item container, so one binder call fills title, photo, price and town from the
            // parsed JSON.
            from = new String[]{ "ad", "ad_id", "date_updated" };
            to = new int[]{ R.id.vgItemFavorite, R.id.ivDelete, R.id.tvDate };

            // Returning true tells SimpleCursorAdapter that the view is fully bound. Returning
            // false lets the adapter apply its default text or image binding to that column.
            viewBinder = new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                    // Column indexes are looked up from the cursor on every call. Mapping from the
                    // index back to a name works for any projection, because the loader asks for
                    // all columns.
                    if(columnIndex == cursor.getColumnIndex("ad")){
                        DLog.d(LOG_TAG, "view " + view);

                        String json = cursor.getString(columnIndex);
                        Gson gson = new Gson();
                        // The JSON is parsed again every time a row is bound, so scrolling
                        // re-parses the same rows. fromJson returns null for a null string;
                        // jsonObject is dereferenced below without a check.
                        JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

                        DLog.d(LOG_TAG, "jsonObject " + jsonObject);
                        AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                        ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
                        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
                        TextView tvTown = (TextView) view.findViewById(R.id.tvTown);

                        // The title is built from the legacy "chapter" column together with fields
                        // of the ad JSON. For a chapter that getTitleForChapter does not handle,
                        // the title is an empty string.
                        String chapterString = cursor.getString(cursor.getColumnIndex("chapter"));
                        tvTitle.setText(getTitleForChapter(chapterString, jsonObject));

                        // A missing, JSON-null or empty "main_photo" clears the image. Rows are
                        // recycled while scrolling, so without this a row would keep the photo of
                        // the ad it showed before.
                        JsonElement jePhoto = jsonObject.get("main_photo");
                        if (jePhoto != null && !jePhoto.isJsonNull()) {
                            String photo = jePhoto.getAsString();
                            DLog.d(LOG_TAG, "photo " + photo);
                            if (!TextUtils.isEmpty(photo)) {
                                // Ion loads the picture asynchronously into the recycled ImageView
                                // and shows the background color until the image arrives.
                                Ion.with(ivPhoto).placeholder(R.color.color_image_background).load("GET", photo);
                            } else {
                                ivPhoto.setImageDrawable(null);
                            }
                        } else {
                            ivPhoto.setImageDrawable(null);
                        }

                        // "price_numeric" is preferred whenever the key exists, even if its value
                        // is null; only otherwise is "price" read.
                        String priceJson = "price";
                        if (jsonObject.has("price_numeric")) {
                            priceJson = "price_numeric";
                        }

                        JsonElement jePrice = jsonObject.get(priceJson);
                        if (jePrice != null && !jePrice.isJsonNull()) {
                            String stringPriceFormatted = jePrice.getAsString();
                            // An empty price or the string "0" hides the price view. Otherwise the
                            // currency symbol is appended, for example "1500" with no "currency"
                            // key becomes "1500" followed by a space and
                            // Constants.CURRENCY_SYMBOL_RUBLE.
                            if (TextUtils.isEmpty(stringPriceFormatted) || stringPriceFormatted.equals("0")) {
                                tvPrice.setVisibility(View.GONE);
                            } else {
                                // This is the default symbol. It is replaced by the result of
                                // ParserUtils.parseCurrency only when the JSON carries a non-null
                                // "currency" value.
                                String currencySymbol = Constants.CURRENCY_SYMBOL_RUBLE;
                                JsonElement jsonElementCurrency = jsonObject.get("currency");
                                if (jsonElementCurrency != null && !jsonElementCurrency.isJsonNull()) {
                                    String currency = jsonElementCurrency.getAsString();
                                    currencySymbol = ParserUtils.parseCurrency(currency);
                                }
                                stringPriceFormatted += " " + currencySymbol;
                                tvPrice.setVisibility(View.VISIBLE);
                            }
                            tvPrice.setText(stringPriceFormatted);
                        } else {
                            tvPrice.setText(null);
                        }

                        // The town is shown as is from the JSON, with no prefix, unlike the "г. "
                        // prefix used in the normal mode below.
                        JsonElement jeTown = jsonObject.get("town");
                        if (jeTown != null && !jeTown.isJsonNull()) {
                            tvTown.setText(jeTown.getAsString());
                        } else {
                            tvTown.setText(null);
                        }

                        return true;

                    } else if (columnIndex == cursor.getColumnIndex("ad_id")) {
                        // The "ad_id" column is mapped to the delete icon only so that the binder
                        // can attach the click listener; no text is set. onClick later finds the
                        // row from the icon's position in the list.
                        ImageView ivDelete = (ImageView) view;
                        ivDelete.setOnClickListener(FavoritesChildFragment.this);
                        return true;

                    } else if(columnIndex == cursor.getColumnIndex("date_updated")) {
                        // The legacy date is a "yyyy-MM-dd HH:mm:ss" string reduced to a date by
                        // DateUtils.getDateStringOnly. The result is shown after the "Добавлено: "
                        // label, and an empty result clears the view.
                        String dateString = cursor.getString(columnIndex);
                        dateString = DateUtils.getDateStringOnly(dateString, "yyyy-MM-dd HH:mm:ss");
                        TextView tvDate = (TextView) view;
                        if (!TextUtils.isEmpty(dateString)) {
                            tvDate.setText("Добавлено: " + dateString);
                        } else {
                            tvDate.setText(null);
                        }
                        return true;
                    }
                    return false;
                }
            };
        } else {
            // Normal mode maps six cursor columns to six views by position: from[i] binds to
            // to[i], so both arrays must keep the same order and length.
            from = new String[]{ "description", "photo", "price",
                    "town_name", "date", "ad_id" };
            to = new int[]{ R.id.tvTitle, R.id.ivPhoto, R.id.tvPrice, R.id.tvTown, R.id.tvDate, R.id.ivDelete };

            viewBinder = new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    // Besides setting the title text, this column drives the styling of the whole
                    // row by state_id. Every other column binds only its own view.
                    if(columnIndex == cursor.getColumnIndex("description")) {
                        String description = cursor.getString(columnIndex);
                        AppCompatTextView tvTitle = (AppCompatTextView) view;
                        tvTitle.setText(description);

                        Context context = getContext();
                        if(context != null) {
                            // The row container is taken as the title's grandparent, and
                            // tvPresence is searched inside it. A layout without tvPresence is
                            // tolerated by the null checks below.
                            ViewGroup parentView = (ViewGroup) tvTitle.getParent().getParent();
                            TextView tvPresence = parentView.findViewById(R.id.tvPresence);
                            // state_id is read from the same cursor row, so the styling always
                            // matches the ad being bound.
                            int statusId = cursor.getInt(cursor.getColumnIndex("state_id"));
                            // sold or deleted ads are struck through
                            if(statusId == 3 || statusId == 4) {
                                // A sold or deleted ad keeps the plain ripple background, gets the
                                // strike-through flag added and black text, and hides the presence
                                // label.
                                ViewCompat.setBackground(parentView,
                                        ContextCompat.getDrawable(context, R.drawable.custom_ripple_white));
                                tvTitle.setPaintFlags(tvTitle.getPaintFlags() |
                                            Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvTitle.setTextColor(ContextCompat.getColor(getContext(),
                                            R.color.color_black));

                                    if (tvPresence != null) {
                                        tvPresence.setVisibility(View.GONE);
                                    }
                            } else {
                                // An archived ad (state 2) gets the tiled pattern background and a
                                // visible "в архиве" label. Any other state gets the plain ripple
                                // background and hides the label.
                                if(statusId == 2) {
                                    Drawable patternDrawable = Utilities.createTileDrawable(context, R.drawable.pattern);
                                    ViewCompat.setBackground(parentView, patternDrawable);

                                    if (tvPresence != null) {
                                        tvPresence.setText("в архиве");
                                        tvPresence.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Drawable drawableRipple = ContextCompat.getDrawable(context, R.drawable.custom_ripple_white);
                                    ViewCompat.setBackground(parentView, drawableRipple);
                                    if (tvPresence != null) {
                                        tvPresence.setVisibility(View.GONE);
                                    }
                                }
                                // Both non-struck branches clear the strike-through flag and
                                // restore the primary color. Otherwise a recycled row that last
                                // showed a sold ad would stay struck through.
                                tvTitle.setPaintFlags(tvTitle.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                                tvTitle.setTextColor(ContextCompat.getColor(FavoritesChildFragment.this.getContext(),
                                        R.color.colorPrimary));
                            }
                        }
                        return true;

                    } else if (columnIndex == cursor.getColumnIndex("photo")) {
                        String photo = cursor.getString(columnIndex);
                        ImageView ivPhoto = (ImageView) view;
                        if (!TextUtils.isEmpty(photo)) {
                            Ion.with(ivPhoto).placeholder(R.color.color_image_background).load("GET", photo);
                        } else {
                            ivPhoto.setImageDrawable(null);
                        }
                        return true;

                    } else if (columnIndex == cursor.getColumnIndex("price")) {
                        // The price is stored as a long. It is formatted together with the
                        // currency_type and currency columns of the same row by
                        // ParserUtils.getPriceWithCurrency.
                        long price = cursor.getLong(columnIndex);
                        int currencyType = cursor.getInt(cursor.getColumnIndex("currency_type"));
                        String currency = cursor.getString(cursor.getColumnIndex("currency"));
                        String stringPriceWithCurrency = ParserUtils.getPriceWithCurrency(price, currencyType, currency);
                        TextView tvPrice = (TextView) view;
                        tvPrice.setText(stringPriceWithCurrency);
                        return true;

                    } else if (columnIndex == cursor.getColumnIndex("town_name")) {
                        // A non-empty town gets the "г. " prefix, for example "Омск" becomes "г.
                        // Омск". An empty town clears the view.
                        String townName = cursor.getString(columnIndex);
                        TextView tvTown = (TextView) view;
                        if (!TextUtils.isEmpty(townName)) {
                            tvTown.setText("г. " + townName);
                        } else {
                            tvTown.setText(null);
                        }
                        return true;

                    } else if(columnIndex == cursor.getColumnIndex("date")) {
                        // Here the date is a numeric timestamp converted by
                        // DateUtils.getDateFromTimestamp, not the text date used by legacy rows.
                        // It is shown with the same "Добавлено: " label.
                        long dateTimeStamp = cursor.getLong(columnIndex);
                        String dateString = DateUtils.getDateFromTimestamp(dateTimeStamp);
                        TextView tvDate = (TextView) view;
                        if (!TextUtils.isEmpty(dateString)) {
                            tvDate.setText("Добавлено: " + dateString);
                        } else {
                            tvDate.setText(null);
                        }
                        return true;
                    }
                    // As in legacy mode, the delete icon gets the fragment as its click listener
                    // on every bind, so recycled icons always point at onClick.
                    if(columnIndex == cursor.getColumnIndex("ad_id")){
                        ImageView ivDelete = (ImageView) view;
                        ivDelete.setOnClickListener(FavoritesChildFragment.this);
                        return true;
                    }
                    return false;
                }
            };
        }
        // Created with a null cursor and flags 0, so the adapter registers no content observer of
        // its own. New data arrives only through the loader callbacks.
        mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(),
                R.layout.list_item_favorite, null, from, to, 0);

        mSimpleCursorAdapter.setViewBinder(viewBinder);
    }

    @Override
    protected FragmentFavoritesChildFragmentBaseBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFavoritesChildFragmentBaseBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DLog.d(LOG_TAG, "mRootView " + mRootView);
        if (mRootView == null) {
            ListView lv = mBinding.lv;
            // Attaches the adapter built in onCreate. Any cursor it already holds appears at once,
            // without waiting for the loader.
            lv.setAdapter(mSimpleCursorAdapter);
            lv.setOnItemClickListener(this);
            lv.setOnScrollListener(this);

            // The return-to-top button is routed to onClick, which compares the view id against
            // R.id.btnReturnToTop.
            mBinding.btnReturnToTop.btnReturnToTop.setOnClickListener(this);

            // The first view creation hides the list for signed-out users; this is the only place
            // that calls it.
            setupViewsVisibility();
        }
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DLog.d(LOG_TAG, "isVisible() " + isVisible());
        DLog.d(LOG_TAG, "isLifecycleStateStarted() " + isLifecycleStateStarted());
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        // the root view is kept and reused between view creations
        if (mRootView == null) {
            mRootView = view;
            // Only server-backed categories can refresh. Category -2 has no server source, so the
            // swipe gesture is turned off.
            if(mCategoryId != -2) {
                mBinding.swipeRefreshLayout.setOnRefreshListener(this);
                mBinding.swipeRefreshLayout.setEnabled(true);
            } else {
                mBinding.swipeRefreshLayout.setEnabled(false);
            }
        }

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
    }

    @Override
    public void onDestroyView() {
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        // detach the kept root view from its old parent
        if(mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // The root view is detached before the base teardown because the same view object is
        // returned on the next creation. Android throws IllegalStateException when a view that
        // still has a parent is added to another parent.
        super.onDestroyView();
    }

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

        LoaderManager loaderManager = LoaderManager.getInstance(this);
        if (mCategoryId == -2) {
            Loader<Cursor> loader = loaderManager.getLoader(CURSOR_LOADER_FAVORITES_PREV);
            if (loader == null) {
                loaderManager.initLoader(CURSOR_LOADER_FAVORITES_PREV, null, this);
            }
        } else {
            if (User.getInstance() != null && User.getInstance().isAuthorized()) {
                DLog.d(LOG_TAG, "loaderManager.getLoader " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES));
                // A registered loader is only inspected; initLoader runs solely when none exists,
                // so each resume does not create it again.
                if (loaderManager.getLoader(CURSOR_LOADER_FAVORITES) != null) {
                    DLog.d(LOG_TAG, "loaderManager isAbandoned() " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES).isAbandoned());
                    DLog.d(LOG_TAG, "loaderManager isReset() " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES).isReset());
                    DLog.d(LOG_TAG, "loaderManager isStarted() " + loaderManager.getLoader(CURSOR_LOADER_FAVORITES).isStarted());
                } else {
                    loaderManager.initLoader(CURSOR_LOADER_FAVORITES, null, this);
                }
                // Because this runs on every resume, coming back to the screen after the outdated
                // threshold has passed starts a fresh fetch automatically.
                dataLoadIfNeeded();
            }
        }

        DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
        DLog.d(LOG_TAG, "getView() " + getView());
        DLog.d(LOG_TAG, "getView().getVisibility() " + getView().getVisibility());
        DLog.d(LOG_TAG, "mBinding.getRoot().getVisibility() " + mBinding.getRoot().getVisibility());
        DLog.d(LOG_TAG, "mBinding.lv.getVisibility() " + mBinding.lv.getVisibility());
        DLog.d(LOG_TAG, "mBinding.tvNotify.getVisibility() " + mBinding.tvNotify.getVisibility());
        DLog.d(LOG_TAG, "mBinding.swipeRefreshLayout.getVisibility() " + mBinding.swipeRefreshLayout.getVisibility());
        DLog.d(LOG_TAG, "mRootView.getVisibility() " + mRootView.getVisibility());
    }

    /**
     * Builds a 100×100 pixel indeterminate spinner centered in a FrameLayout and tinted with the
     * primary color. It starts invisible with id R.id.pBar, and the caller has to add it to a
     * layout.
     */
    protected ProgressBar createProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
        progressBar.setLayoutParams(frameLayoutParams);

        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        progressBar.setId(R.id.pBar);
        progressBar.setVisibility(View.INVISIBLE);

        return progressBar;
    }

    @SuppressWarnings("unused")
    private void showMigrateFavoritesDialog(final Cursor cursor) {
        DialogUtils.showAlertDialog(getContext(), null,
                "Эти объявления были перенесены из предыдущей версии приложения",
                "Перенести в общий список",
                "Удалить все",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    @NonNull
    public String getDataPreferencesKey() {
        String preferencesKey = "lastSyncTimeFavoritesCategoryId_" + mCategoryId;
        DLog.d(LOG_TAG, "preferencesKey " + preferencesKey);
        return preferencesKey;
    }

    /**
     * Fetches from the server only when this login has no stored rows in this category or when
     * SharedPrefsManager reports the key outdated for the threshold 172800000. Category -2 never
     * fetches.
     */
    protected void dataLoadIfNeeded() {
        DLog.d(LOG_TAG, "dataLoadIfNeeded");
        if(mCategoryId != -2) {
            // getCountRows calls getEmail on User.getInstance(), so a user instance must exist;
            // both callers check for an authorized user first.
            long rowsCount = getCountRows();
            DLog.d(LOG_TAG, "rowsCount " + rowsCount);
            boolean outdated = SharedPrefsManager.isDataOutdated(getDataPreferencesKey(), 172800000L);
            DLog.d(LOG_TAG, "isDataOutdated " + outdated);
            if (rowsCount == 0 || outdated) {
                startLoadFavorites();
            }
        }
    }

    /**
     * Uses the same login and category_id filter as the loader in onCreateLoader and the delete in
     * deleteRecordsFromDB. The count, the list and the replacement step all see the same set of
     * rows.
     */
    protected long getCountRows() {
        return DBHelper.getCountRowsInDB("favorites",
                "login = ?" + " AND "
                        + "category_id = ?",
                new String[] {
                        User.getInstance().getEmail(),
                        String.valueOf(mCategoryId)
                }
        );
    }

    /**
     * Clears this login's rows in this category so the next bulk insert replaces them rather than
     * adding duplicates. Category -2 rows are never touched here.
     */
    protected void deleteRecordsFromDB() {
        if(mCategoryId != -2) {
            int deletedCount = JrApplication.getInstance().getContentResolver()
                    .delete(JrProvider.CONTENT_URI_FAVORITES,
                            "login = ?" + " AND "
                                    + "category_id = ?",
                            new String[] {
                                    User.getInstance().getEmail(),
                                    String.valueOf(mCategoryId)
                            });
            DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        }
    }

    /**
     * Replaces the stored favorites of this category with the fetched list. A null list changes
     * nothing. An empty list still deletes the old rows but does not update the sync time, so the
     * next dataLoadIfNeeded sees zero rows and fetches again.
     */
    protected void insertRecordsInDB(List<Favorite> entriesList) {
        if (entriesList != null) {
            DLog.d(LOG_TAG, "insertRecordsInDB");
            DLog.d(LOG_TAG, "entriesList.size() " + entriesList.size());

            deleteRecordsFromDB();

            if (!entriesList.isEmpty()) {
                ContentValues[] cvs = new ContentValues[entriesList.size()];
                int i = 0;
                for(Favorite entry : entriesList) {
                    ContentValues cv = entry.getContentValues();
                    // Each row is tagged with the current user's email so it matches the login
                    // filter used for counting, loading and deleting.
                    cv.put("login", User.getInstance().getEmail());
                    cvs[i] = cv;
                    i++;
                }
                // All rows are inserted in one bulkInsert call after the delete, so the table
                // briefly holds no rows for this category between the two calls.
                JrApplication.getInstance().getContentResolver().bulkInsert(JrProvider.CONTENT_URI_FAVORITES, cvs);

                // The sync time is recorded only after a non-empty insert, which restarts the
                // outdated-threshold countdown.
                SharedPrefsManager.updateDataLastSyncTime(getDataPreferencesKey());
            }
        }
    }

    @Override
    public void setupViewsVisibility() {
        DLog.d(LOG_TAG, "setupViewsVisibility");
        if (User.getInstance() != null && User.getInstance().isAuthorized()) {
            mBinding.lv.setVisibility(View.VISIBLE);
        } else {
            mBinding.lv.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the server fetch unless the lifecycle is not yet started or a fetch is already
     * running. The result replaces the local rows, and the loader shows them.
     */
    private void startLoadFavorites() {
        if (!isLifecycleStateStarted() || isLoading) {
            return;
        }
        DLog.d(LOG_TAG, "startLoadFavorites, mCategoryId " + mCategoryId);

        DLog.d(LOG_TAG, "isVisible() " + isVisible());
        DLog.d(LOG_TAG, "isLifecycleStateStarted() " + isLifecycleStateStarted());

        isLoading = true;
        showRefreshView(true);

        // Without a user instance the request is sent with a null email.
        String email = null;
        if(User.getInstance() != null) {
            email = User.getInstance().getEmail();
        }
        // The returned future is kept in mFutureJson. The callback below receives either an
        // exception or the parsed JSON.
        mFutureJson = JrRequestHelper.getFavorites(getContext(), email, mCategoryId, new FutureCallback<JsonElement>() {
            @Override
            public void onCompleted(Exception e, JsonElement result) {
                // The flag is cleared before the result is handled, so even a failed or unexpected
                // response allows the next refresh.
                isLoading = false;
                if (e != null) {
                    DLog.d(LOG_TAG, "e " + e.toString());
                    e.printStackTrace();
                    ToastUtils.showToast(FavoritesChildFragment.this, Utilities.getErrorMessage(e));
                }  else if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);
                    DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

                    final List<Favorite> entriesList = new ArrayList<>(20);
                    // A JSON array is the list of favorites: each element becomes a Favorite and
                    // the whole list replaces the stored rows. A JSON object is an error reply
                    // whose "code" (0 when absent) is passed to handleApiErrorCode.
                    if (result.isJsonArray()) {
                        JsonArray jsonArray = result.getAsJsonArray();
                        for (JsonElement jeAdItem : jsonArray) {
                            entriesList.add(new Favorite(jeAdItem.getAsJsonObject()));
                        }
                        insertRecordsInDB(entriesList);

                    } else if (result.isJsonObject()) {
                        JsonObject jsonObject = result.getAsJsonObject();
                        int code = 0;
                        if (jsonObject.get("code") != null) {
                            code = jsonObject.get("code").getAsInt();
                        }
                        handleApiErrorCode(code, jsonObject, null);
                    }
                    // The empty-list notice is updated on the UI thread. A non-empty fetch hides
                    // it; otherwise it is shown only if the table has no rows for this category.
                    // For an error object entriesList is empty, so the row count decides.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(entriesList.size() > 0) {
                                mBinding.tvNotify.setVisibility(View.GONE);
                                entriesList.clear();
                            } else if(getCountRows() == 0) {
                                mBinding.tvNotify.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // The refresh indicator is turned off for every outcome, including an exception or
                // a null result.
                showRefreshView(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");

        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (cursor != null) {
            int adIdColumnIndex = cursor.getColumnIndex("ad_id");
            String adId = cursor.getString(adIdColumnIndex);

            int typeId;
            if(mCategoryId == -2) {
                int chapterColumnIndex = cursor.getColumnIndex("chapter");
                String chapter = cursor.getString(chapterColumnIndex);
                typeId = MigrateUtils.getFavoriteTypeIdFromChapter(chapter);
            } else {
                int typeIdColumnIndex = cursor.getColumnIndex("type_id");
                typeId = cursor.getInt(typeIdColumnIndex);
            }
            DLog.d(LOG_TAG, "typeId " + typeId);

            String section = getSectionFromTypeId(typeId);

            if(section != null) {
                switch (section) {
                    // For auto-related sections the app opens the ad itself unless it is the
                    // parts, boat or moto variant. The break inside the if leaves the outer
                    // switch. For example, typeId 3 gives "tyre": the full app calls openAd, while
                    // the boat app opens the tyre page in a browser.
                    case "cars":
                    case "tyre":
                    case "power":
                    case "partspower":
                    case "sound":
                    case "tuning":
                    case "parts_auto":
                        if(!JrApplication.isJrPartsApp()
                                && !JrApplication.isJcboatApp()
                                && !JrApplication.isJcmotoApp()) {
                            openAd(section, adId, cursor);
                            break;
                        }
                        // these apps open such ads on the website
                        switch (section) {
                            case "tuning":
                                Utilities.openBrowser(getContext(), "https://site-a.example/jc/view/tuning/U" + adId + ".html");
                                break;
                            case "cars":
                                Utilities.openBrowser(getContext(), "https://cars.site-a.example/jc/view/auto/A" + adId + ".html");
                                break;
                            case "tyre":
                                Utilities.openBrowser(getContext(), "https://site-a.example/gd/T" + adId + ".html");
                                break;
                            case "power":
                                Utilities.openBrowser(getContext(), "https://site-a.example/jc/view/power/P" + adId + ".html");
                                break;
                            case "parts_auto":
                                // parts_auto goes to the browser only in the boat and moto
                                // variants; the parts variant still opens it in the app.
                                if(JrApplication.isJcboatApp() || JrApplication.isJcmotoApp()) {
                                    Utilities.openBrowser(getContext(), "https://store.site-a.example/jc/view/parts/P" + adId + ".html");
                                } else {
                                    openAd(section, adId, cursor);
                                }
                                break;
                            case "partspower":
                                Utilities.openBrowser(getContext(), "https://site-a.example/jc/view/powerparts/J" + adId + ".html");
                                break;
                            case "sound":
                                Utilities.openBrowser(getContext(), "https://site-a.example/jc/view/sound/S" + adId + ".html");
                                break;
                        }
                        break;

                    // The moto and water sections always open in a browser, whichever app variant
                    // is running.
                    case "moto":
                        Utilities.openBrowser(getContext(), "http://www.site-b.example/jc/view/moto/M" + adId + ".html");
                        break;

                    case "motobicycle":
                        Utilities.openBrowser(getContext(), "http://www.site-b.example/jc/view/motobicycle/M" + adId + ".html");
                        break;
                    case "partsmoto":
                        Utilities.openBrowser(getContext(), "http://www.site-b.example/jc/view/motoparts/F" + adId + ".html");
                        break;

                    case "motopartsequip":
                        Utilities.openBrowser(getContext(), "http://www.site-b.example/jc/view/motopartsequip/F" + adId + ".html");
                        break;
                    case "motosnow":
                        Utilities.openBrowser(getContext(), "http://www.site-b.example/jc/view/motosnow/M" + adId + ".html");
                        break;
                    case "motoatv":
                        Utilities.openBrowser(getContext(), "http://www.site-b.example/jc/view/motoatv/M" + adId + ".html");
                        break;

                    case "water":
                        Utilities.openBrowser(getContext(), "http://www.site-c.example/jc/view/water/W" + adId + ".html");
                        break;
                    case "partswater":
                        Utilities.openBrowser(getContext(), "http://www.site-c.example/jc/view/waterparts/Q" + adId + ".html");
                        break;
                    case "fishing":
                        Utilities.openBrowser(getContext(), "http://www.site-c.example/jc/view/fishing/F" + adId + ".html");
                        break;
                }
            }
        }
    }

    /**
     * Passes the section and the ad id to the detail screen. Legacy favorites also pass their
     * local row _id. NavUtils picks the destination from the section.
     */
    private void openAd(String section, String adId, Cursor cursor) {
        Bundle bundle = new Bundle();
        bundle.putString("argument_section", section);
        bundle.putString("argument_ad_id", adId);
        if(mCategoryId == -2) {
            int rowIdColumnIndex = cursor.getColumnIndex("_id");
            int favoritesRowId = cursor.getInt(rowIdColumnIndex);
            bundle.putInt("argument_favorites_local_row_id", favoritesRowId);
        }
        NavUtils.navigate(5, section,
                NavHostFragment.findNavController(FavoritesChildFragment.this), bundle);
    }

    @Override
    public void onRefresh() {
        startLoadFavorites();
    }

    @Override
    public void onClick(View view) {
        DLog.d(LOG_TAG, "onClick");
        int viewId = view.getId();

        if (viewId == R.id.btnReturnToTop) {
            // Scrolling to the first item is posted to the list's message queue so it runs after
            // the current touch handling, once the list has taken focus.
            boolean b = mBinding.lv.requestFocusFromTouch();
            DLog.d(LOG_TAG, "b " + b);
            mBinding.lv.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.lv.setSelection(0);
                }
            });

        } else if (viewId == R.id.ivDelete) {
            // Asks for confirmation; only the positive button deletes, and any other choice leaves
            // the row.
            DialogUtils.showAlertDialog(getContext(),
                    0,
                    R.string.title_confirm_delete,
                    R.string.title_delete,
                    R.string.title_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The tapped icon is a child of a recycled row, so the list
                                // position is found by walking up to the ListView (R.id.lv). The
                                // adapter's cursor is then moved to that position.
                                View parentView = Utilities.getParentView(view, R.id.lv);
                                if (parentView != null) {
                                    int position = ((ListView) parentView).getPositionForView(view);
                                    DLog.d(LOG_TAG, "position " + position);
                                    final Cursor cursor = (Cursor) mSimpleCursorAdapter.getItem(position);
                                    int rowIdColumnIndex = cursor.getColumnIndex("_id");
                                    // The local _id is copied to a final variable because the
                                    // delete callback runs later, after the adapter's cursor may
                                    // have been swapped or moved.
                                    final int rowId = cursor.getInt(rowIdColumnIndex);
                                    DLog.d(LOG_TAG, "rowId " + rowId);

                                    // For server-backed categories the favorite is removed on the
                                    // server first, identified by ad, type and category. The local
                                    // row is deleted only after a reply with a code below 1000.
                                    // Codes of 1000 and above go to handleApiErrorCode and keep
                                    // the row; a network error only shows a toast.
                                    if(mCategoryId != -2) {
                                        showRefreshView(true);
                                        int adIdColumnIndex = cursor.getColumnIndex("ad_id");
                                        String adId = cursor.getString(adIdColumnIndex);
                                        int typeIdColumnIndex = cursor.getColumnIndex("type_id");
                                        int typeId = cursor.getInt(typeIdColumnIndex);
                                        int categoryIdColumnIndex = cursor.getColumnIndex("category_id");
                                        long categoryId = cursor.getLong(categoryIdColumnIndex);

                                        DLog.d(LOG_TAG, "rowId " + rowId
                                                + ", adId " + adId
                                                + ", typeId " + typeId
                                                + ", categoryId " + categoryId
                                        );

                                        JrRequestHelper.favoritesRemove(getContext(), User.getInstance().getEmail(), adId, typeId, categoryId, new FutureCallback<JsonObject>() {
                                            @Override
                                            public void onCompleted(Exception e, JsonObject result) {
                                                showRefreshView(false);
                                                if (e != null) {
                                                    DLog.d(LOG_TAG, "e " + e);
                                                    e.printStackTrace();
                                                    ToastUtils.showToast(FavoritesChildFragment.this, Utilities.getErrorMessage(e));
                                                } else if (result != null) {
                                                    DLog.d(LOG_TAG, "result " + result);
                                                    int code = 0;
                                                    if (result.get("code") != null) {
                                                        code = result.get("code").getAsInt();
                                                    }
                                                    if (code >= 1000) {
                                                        handleApiErrorCode(code, result, null);
                                                        return;
                                                    }
                                                    JrApplication.getInstance().getContentResolver()
                                                            .delete(JrProvider.CONTENT_URI_FAVORITES,
                                                            "_id = ?",
                                                            new String [] {
                                                                    String.valueOf(rowId)
                                                            });
                                                }
                                            }
                                        });
                                    } else {
                                        // Legacy favorites exist only locally, so they are deleted
                                        // from the previous-version table at once, without a
                                        // request.
                                        JrApplication.getInstance().getContentResolver()
                                                .delete(JrProvider.CONTENT_URI_FAVORITES_PREV,
                                                        "_id = ?",
                                                        new String [] {
                                                                String.valueOf(rowId)
                                                        });
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds a title for a legacy ad from its chapter and JSON fields, skipping fields that are
     * missing or null. For "Автомобили" with mark "X", model "Y" and year 2010 the result is "X Y
     * 2010 г.". An unknown chapter yields an empty string; an empty chapter or a null JSON object
     * yields null.
     */
    private String getTitleForChapter(String chapter, JsonObject jsonObject) {
        if (!TextUtils.isEmpty(chapter) && jsonObject != null && !jsonObject.isJsonNull()) {
            String resultTitle = "";
            switch (chapter) {
                case "Автомобили":
                    JsonElement jeMark = jsonObject.get("mark");
                    if (jeMark != null && !jeMark.isJsonNull()) {
                        String mark = jeMark.getAsString();
                        resultTitle += mark + " ";
                    }
                    JsonElement jeModel = jsonObject.get("model");
                    if (jeModel != null && !jeModel.isJsonNull()) {
                        String model = jeModel.getAsString();
                        resultTitle += model + " ";
                    }
                    JsonElement jeYear = jsonObject.get("year");
                    if (jeYear != null && !jeYear.isJsonNull()) {
                        String year = jeYear.getAsString();
                        resultTitle += year + " г.";
                    }
                    break;

                case "Шины и диски":
                    // tr_cat_id picks the parts of the tyres-and-wheels title: 1 gives only "Шины"
                    // and its size, 2 gives only "Диски" and its size, and any other value gives
                    // both. For example 3 with sizes "205/55 R16" and "R16" becomes "Шины 205/55
                    // R16 Диски R16".
                    JsonElement jeTrCat = jsonObject.get("tr_cat_id");
                    if (jeTrCat != null && !jeTrCat.isJsonNull()) {
                        int tr_cat_id = jeTrCat.getAsInt();
                        if(tr_cat_id != 2) {
                            resultTitle += "Шины";
                            JsonElement jeTrSize = jsonObject.get("tr_size");
                            if (jeTrSize != null && !jeTrSize.isJsonNull()) {
                                String tr_size = jeTrSize.getAsString();
                                resultTitle += " " + tr_size;
                            }
                        }
                        if(tr_cat_id != 1) {
                            resultTitle += " " + "Диски";
                            JsonElement jeWhSize = jsonObject.get("wh_size");
                            if (jeWhSize != null && !jeWhSize.isJsonNull()) {
                                String wh_size = jeWhSize.getAsString();
                                resultTitle += " " + wh_size;
                            }
                        }
                    }
                    break;

                // Special vehicles put the type before mark, model and year, with the same year
                // suffix as cars.
                case "Спецтехника и грузовики":
                    JsonElement jeType = jsonObject.get("type");
                    if (jeType != null && !jeType.isJsonNull()) {
                        String type = jeType.getAsString();
                        resultTitle += type + " ";
                    }

                    JsonElement jeMark2 = jsonObject.get("mark");
                    if (jeMark2 != null && !jeMark2.isJsonNull()) {
                        String mark = jeMark2.getAsString();
                        resultTitle += mark + " ";
                    }
                    JsonElement jeModel2 = jsonObject.get("model");
                    if (jeModel2 != null && !jeModel2.isJsonNull()) {
                        String model = jeModel2.getAsString();
                        resultTitle += model + " ";
                    }
                    JsonElement jeYear2 = jsonObject.get("year");
                    if (jeYear2 != null && !jeYear2.isJsonNull()) {
                        String year = jeYear2.getAsString();
                        resultTitle += year + " г.";
                    }
                    break;

                // Auto parts combine name, mark and model; model is appended without a trailing
                // space.
                case "Автозапчасти":
                    JsonElement jeName = jsonObject.get("name");
                    if (jeName != null && !jeName.isJsonNull()) {
                        String type = jeName.getAsString();
                        resultTitle += type + " ";
                    }

                    JsonElement jeMark3 = jsonObject.get("mark");
                    if (jeMark3 != null && !jeMark3.isJsonNull()) {
                        String mark = jeMark3.getAsString();
                        resultTitle += mark + " ";
                    }
                    JsonElement jeModel3 = jsonObject.get("model");
                    if (jeModel3 != null && !jeModel3.isJsonNull()) {
                        String model = jeModel3.getAsString();
                        resultTitle += model;
                    }
                    break;

                default:
                    break;
            }

            // Trimming removes the trailing space after a missing year or model, and the leading
            // space of a wheels-only title.
            resultTitle = StringUtils.trim(resultTitle);

            return resultTitle;
        }
        return null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        Loader<Cursor> loader;
        if (id == CURSOR_LOADER_FAVORITES_PREV) {
            loader = new CursorLoader(getContext(),
                    JrProvider.CONTENT_URI_FAVORITES_PREV,
                    null,
                    "type = ?",
                    new String[]{
                            String.valueOf(2)
                    },
                    "_id DESC");
        } else {
            loader = new CursorLoader(getContext(),
                    JrProvider.CONTENT_URI_FAVORITES,
                    null,
                    "login = ?" + " AND "
                            + "category_id = ?",
                    new String[] {
                            User.getInstance().getEmail(),
                            String.valueOf(mCategoryId)
                    },
                    "favorite_id DESC");
        }
        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "this " + this);
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);

        mSimpleCursorAdapter.swapCursor(data);

        if (data != null) {
            DLog.d(LOG_TAG, "data.getCount() " + data.getCount());
            if(data.getCount() == 0) {
                mBinding.tvNotify.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvNotify.setVisibility(View.GONE);
            }
        } else {
            mBinding.tvNotify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());
        DLog.d(LOG_TAG, "mCategoryId " + mCategoryId);
        mSimpleCursorAdapter.swapCursor(null);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        showButtonReturnToTopIfNeeded(view, mBinding.btnReturnToTop.btnReturnToTop, firstVisibleItem);
    }

    /**
     * Maps the numeric type of a favorite to the section name used for navigation and browser
     * links, for example 11 becomes "parts_auto". Unknown types give null, and onItemClick then
     * ignores the tap.
     */
    private String getSectionFromTypeId(int typeId) {
        String section;
        switch (typeId) {
            case 9:
                section = "tuning";
                break;

            case 2:
                section = "cars";
                break;

            case 3:
                section = "tyre";
                break;

            case 7:
                section = "power";
                break;

            case 21:
                section = "partspower";
                break;

            case 17:
                section = "sound";
                break;

            case 5:
                section = "moto";
                break;

            case 39:
                section = "motobicycle";
                break;

            case 24:
                section = "partsmoto";
                break;

            case 40:
                section = "motopartsequip";
                break;

            case 38:
                section = "motosnow";
                break;

            case 37:
                section = "motoatv";
                break;

            case 10:
                section = "water";
                break;

            case 18:
                section = "partswater";
                break;

            case 28:
                section = "fishing";
                break;

            case 11:
                section = "parts_auto";
                break;

            default:
                section = null;
                break;
        }
        return section;
    }

    private String getStateIdDescription(int statusId) {
        String statusIdDescription;
        switch (statusId) {
            case 1:
                statusIdDescription = "активно";
                break;
            case 2:
                statusIdDescription = "в архиве";
                break;
            case 3:
                statusIdDescription = "продано";
                break;
            case 4:
                statusIdDescription = "удалено";
                break;
            default:
                statusIdDescription = null;
        }
        return statusIdDescription;
    }

    @Override
    protected float getActionBarElevation() {
        return 0;
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }
}
