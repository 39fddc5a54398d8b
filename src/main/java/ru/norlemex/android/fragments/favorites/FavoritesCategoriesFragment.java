/*
 * Shows the current user's favorite categories in a list fed by a CursorLoader that queries the
 * categories content URI for rows whose login matches the user's email. Pull-to-refresh fetches
 * the categories from the server and rewrites that user's rows in the provider with
 * deleteRecordsFromDB followed by one bulk insert. Tapping any row after the first opens a dialog
 * that either deletes the category or moves its favorites into another category. removeCategory
 * sends that request, and on a success reply a handler changes the local rows. Replies carrying an
 * error code are passed to handleApiErrorCode.
 */
package ru.norlemex.android.fragments.favorites;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import ru.norlemex.android.databinding.FragmentFavoritesCategoriesBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.interfaces.DatabaseOperation;
import ru.norlemex.android.models.FavoriteCategory;
import ru.norlemex.android.models.User;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Acts as its own list click listener, loader callbacks and refresh listener, so the list, the
 * loader and the swipe layout all call back into this one instance.
 */
public class FavoritesCategoriesFragment extends BaseFragment<FragmentFavoritesCategoriesBinding>
        implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "FavoritesCategoriesFragment";

    /**
     * Created in onCreate with no cursor, before any view exists; onLoadFinished and onLoaderReset
     * swap cursors in and out, so the list is empty until the first load finishes.
     */
    protected SimpleCursorAdapter mSimpleCursorAdapter;

    /**
     * Loader id passed to initLoader; onCreateLoader builds the same categories query whatever id
     * it receives.
     */
    protected static final int CURSOR_LOADER_FAVORITES_CATEGORIES = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only category_name is bound, to tvName in the list_item_delete row layout; the binder
        // below also reads category_id from the same row without binding it.
        String[] from = {"category_name"};
        int[] to = {R.id.tvName};

        mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_delete, null, from, to, 0);
        // The binder sets the category_name text itself so it can also pick the row's trailing
        // drawable; returning false hands any other column back to the adapter's default binding.
        mSimpleCursorAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int colIndex) {

                String colName = cursor.getColumnName(colIndex);

                if (colName.equals("category_name")) {
                    long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));

                    TextView tv = (TextView) view;
                    tv.setText(cursor.getString(colIndex));

                    // The default category (id 0) cannot be deleted, so it gets no delete icon
                    if (category_id == 0) {
                        // Drawables are cleared explicitly because the adapter reuses row views,
                        // and a reused view that showed a deletable category would otherwise keep
                        // its icon.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        // The icon goes in the right slot, since the arguments are ordered left,
                        // top, right, bottom, and is tinted with color_hint.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, Utilities.setTint(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_black_24dp), R.color.color_hint), null);
                    }

                    // Returning true tells the adapter this view is already bound, so it does not
                    // also set the text.
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected FragmentFavoritesCategoriesBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentFavoritesCategoriesBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (mRootView == null) {
            // Enabling the swipe layout with this fragment as listener makes a pull-down call
            // onRefresh; the list gets this fragment as click listener and the shared cursor
            // adapter.
            mBinding.swipeRefreshLayout.setEnabled(true);
            mBinding.swipeRefreshLayout.setOnRefreshListener(this);

            mBinding.lv.setOnItemClickListener(this);
            mBinding.lv.setAdapter(mSimpleCursorAdapter);
        }

        // Runs on every onCreateView call, whether or not the wiring above ran, so the list
        // follows the current sign-in state.
        setupViewsVisibility();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initLoader reuses a loader already registered under this id instead of starting a new
        // query, and its cursor arrives in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_FAVORITES_CATEGORIES, null, this);
    }

    @Override
    public void setupViewsVisibility() {
        // The list is hidden when no User instance exists or the user is not authorized; the swipe
        // layout stays enabled either way.
        if (User.getInstance() != null && User.getInstance().isAuthorized()) {
            mBinding.lv.setVisibility(View.VISIBLE);
        } else {
            mBinding.lv.setVisibility(View.GONE);
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Refresh only re-fetches from the server; the list itself is fed by the loader reading
        // the provider rows that the fetch rewrites.
        startLoadFavoritesCategories();
    }

    /**
     * Deletes every row in uri whose login equals the current user's email and leaves other users'
     * rows. Precondition: User.getInstance() must be non-null, as its email is read directly.
     */
    public static void deleteRecordsFromDB(Uri uri) {
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(uri, "login = ?", new String[]{User.getInstance().getEmail()});
        DLog.d(TAG, "deletedCount = " + deletedCount);
    }

    /**
     * Replaces the current user's rows in uri with entriesList: the user's rows are deleted first,
     * then each entry's ContentValues gets the user's email under login and all are inserted
     * together. A null list changes nothing, while an empty list only clears the user's rows.
     * Example: three entries fill cv[0] to cv[2] and go out in one bulkInsert.
     */
    public static void insertRecordsInDB(Uri uri, List<? extends DatabaseOperation> entriesList) {

        if (null != entriesList) {
            DLog.d(TAG, "insertRecordsInDB");
            DLog.d(TAG, "entriesList.size() " + entriesList.size());

            deleteRecordsFromDB(uri);

            if (!entriesList.isEmpty()) {
                int i = 0;
                ContentValues cv[] = new ContentValues[entriesList.size()];
                for (DatabaseOperation entry : entriesList) {
                    ContentValues cvEntry = entry.getContentValues();

                    // Stamping login ties each row to the user, matching the login filter used by
                    // deleteRecordsFromDB and onCreateLoader.
                    cvEntry.put("login", User.getInstance().getEmail());

                    cv[i] = cvEntry;
                    i++;
                }

                // One bulkInsert with the whole array instead of one insert per entry.
                JrApplication.getInstance().getContentResolver().bulkInsert(uri, cv);
            }
        }
    }

    private void startLoadFavoritesCategories() {
        // Fetches only while the fragment is visible; otherwise the request is skipped and
        // showRefreshView is not called.
        if (isVisible()) {
            showRefreshView(true);

            // login stays null when no User instance exists and is sent as null in the request.
            String login = null;
            if (User.getInstance() != null) {
                login = User.getInstance().getEmail();
            }

            JrRequestHelper.getFavoritesCategories(getContext(), login, new FutureCallback<Response<JsonElement>>() {
                @Override
                public void onCompleted(Exception e, Response<JsonElement> res) {
                    // On a network error or a null response, the stored categories are left as
                    // they were.
                    if (null != e) {
                        DLog.d(LOG_TAG, "e " + e.toString());
                        e.printStackTrace();

                        ToastUtils.showToast(FavoritesCategoriesFragment.this, Utilities.getErrorMessage(e));
                    } else if (res != null) {
                        DLog.d(LOG_TAG, "res " + res);
                        DLog.d(LOG_TAG, "res.getHeaders().code() " + res.getHeaders().code());
                        DLog.d(LOG_TAG, "res.getHeaders().message() " + res.getHeaders().message());
                        DLog.d(LOG_TAG, "res.getException() " + res.getException());
                        DLog.d(LOG_TAG, "res.getResult() " + res.getResult());

                        if (res.getResult() != null) {
                            JsonElement result = res.getResult();
                            DLog.d(LOG_TAG, "result " + result);

                            // An array is read as the category list; an object is read as an error
                            // reply carrying a code.
                            if (result.isJsonArray()) {
                                JsonArray categoriesJsonArray = result.getAsJsonArray();

                                // 20 is only the initial capacity; longer arrays grow the list.
                                List<FavoriteCategory> categoriesList = new ArrayList<>(20);

                                for (JsonElement je : categoriesJsonArray) {
                                    // getAsJsonObject throws if an element is not a JSON object.
                                    JsonObject jo = je.getAsJsonObject();

                                    categoriesList.add(new FavoriteCategory(jo));
                                }

                                DLog.d(LOG_TAG, "before insert");
                                // Replaces the user's stored categories as a whole, so categories
                                // missing from the reply disappear locally too, and an empty array
                                // clears them all.
                                insertRecordsInDB(JrProvider.CONTENT_URI_FAVORITES_CATEGORIES, categoriesList);
                                DLog.d(LOG_TAG, "after insert");
                            } else if (result.isJsonObject()) {
                                JsonObject jo = result.getAsJsonObject();

                                // A missing code field leaves code at 0, which is still passed to
                                // handleApiErrorCode.
                                int code = 0;

                                if (jo.get("code") != null) {
                                    code = jo.get("code").getAsInt();
                                }

                                handleApiErrorCode(code, jo, null);
                            }

                        }
                    }

                    // Reached after each branch above, pairing the showRefreshView(true) made
                    // before the request.
                    showRefreshView(false);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, the first row, never opens the dialog; negative positions are rejected as
        // well.
        if (position <= 0) {
            return;
        }

        // For a cursor adapter the item is its cursor moved to this row, so the reads below take
        // this row's values.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (null == cursor) {
            return;
        }

        final long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));
        final String categoryName = cursor.getString(cursor.getColumnIndex("category_name"));

        String login = null;

        if (User.getInstance() != null) {
            login = User.getInstance().getEmail();
        }

        // Copied into a final local so the anonymous listener below can capture it.
        final String finalLogin = login;

        // The dialog built from dialog_categories_remove offers two choices in rgRemove: rbRemove
        // deletes the category, and rbMove moves its favorites to the category picked in
        // spCategories.
        DialogUtils.createAlertDialogCategories(getActivity(), R.layout.dialog_categories_remove,
                finalLogin, categoryId, categoryName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button acts; any other button closes the dialog
                        // without a request.
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            AlertDialog ad = (AlertDialog) dialog;

                            final RadioGroup rgRemove = ad.findViewById(R.id.rgRemove);

                            if (rgRemove.getCheckedRadioButtonId() == R.id.rbRemove) {
                                DLog.d(LOG_TAG, "remove");

                                // Passes -1 as the destination for a plain removal. On success
                                // only the category row is deleted locally, and the favorites
                                // table is not touched.
                                removeCategory(finalLogin, categoryId, -1, new CustomHandler() {
                                    @Override
                                    public void onCompleted(boolean status, String message) {
                                        if (status) {
                                            JrApplication.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_FAVORITES_CATEGORIES, "category_id = ?", new String[]{String.valueOf(categoryId)});
                                        }
                                    }
                                });
                            } else if (rgRemove.getCheckedRadioButtonId() == R.id.rbMove) {
                                DLog.d(LOG_TAG, "move");

                                final Spinner spinnerCategoryDest = ad.findViewById(R.id.spCategories);

                                // The spinner's adapter yields cursors, so the selected item is a
                                // cursor on the chosen category row; with nothing selected no
                                // request is sent.
                                Cursor c = (Cursor) spinnerCategoryDest.getSelectedItem();

                                if (null != c) {
                                    final long categoryIdDest = c.getLong(c.getColumnIndex("category_id"));

                                    DLog.d(LOG_TAG, "categoryId " + categoryId);
                                    DLog.d(LOG_TAG, "categoryIdDest " + categoryIdDest);

                                    // On success the local favorites of the old category are
                                    // repointed to the destination before the category row is
                                    // deleted, so none are left under the removed id. The update
                                    // goes directly to the database through DBHelper, not through
                                    // the content resolver.
                                    removeCategory(finalLogin, categoryId, categoryIdDest, new CustomHandler() {
                                        @Override
                                        public void onCompleted(boolean status, String message) {
                                            if (status) {
                                                ContentValues cv = new ContentValues();
                                                cv.put("category_id", categoryIdDest);

                                                int updatedCount = DBHelper.getInstance().getDatabase().update("favorites", cv, "category_id = ?", new String[]{String.valueOf(categoryId)});

                                                DLog.d(LOG_TAG, "updated " + updatedCount);

                                                JrApplication.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_FAVORITES_CATEGORIES, "category_id = ?", new String[]{String.valueOf(categoryId)});
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
        ).show();
    }

    /**
     * Sends the remove or move request, keeps its future in mFutureJson and reports through
     * onFinish: false with the exception text on failure, and true when the reply has no code or a
     * code below 1000. A code of 1000 or more goes to handleApiErrorCode without calling onFinish,
     * so no local change is made; a null result calls neither. Example: a reply of {} counts as
     * success, while {"code":1002} is handled as an error.
     */
    private void removeCategory(String login, long categoryId, long categoryIdDest, final CustomHandler onFinish) {
        showRefreshView(true);

        mFutureJson = JrRequestHelper.favoritesRemoveCategory(getContext(), login, categoryId, categoryIdDest, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (null != e) {
                    e.printStackTrace();
                    DLog.d(LOG_TAG, "e " + e);

                    onFinish.onCompleted(false, e.toString());
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);

                    int code = 0;

                    if (result.get("code") != null) {
                        code = result.get("code").getAsInt();
                    }

                    // Codes from 1000 up are API errors
                    if (code >= 1000) {
                        handleApiErrorCode(code, result, null);
                    } else {
                        onFinish.onCompleted(true, null);
                    }
                }

                showRefreshView(false);
            }
        });

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
        // SQL "=" never matches NULL, so when there is no user the query uses "login IS NULL"
        // instead of binding a null argument.
        String login = User.getInstance() != null ? User.getInstance().getEmail() : null;
        CursorLoader cursorLoader = new CursorLoader(getContext(), JrProvider
                .CONTENT_URI_FAVORITES_CATEGORIES, null, login != null ? "login = ?" : "login IS NULL", login != null ? new String[]{login} : null, null);

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());

        // swapCursor, unlike changeCursor, does not close the old cursor, because the loader owns
        // and closes the cursors it delivers.
        mSimpleCursorAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());

        // Drops the adapter's reference before the loader closes its cursor, so the list never
        // reads a closed cursor.
        mSimpleCursorAdapter.swapCursor(null);
    }
}
