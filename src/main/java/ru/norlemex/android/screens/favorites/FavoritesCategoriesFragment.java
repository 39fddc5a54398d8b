/*
 * Shows the signed-in user's favorites categories in a swipe-to-refresh list and lets the user
 * delete a category, either dropping its items or moving them into another category. The cursor
 * adapter is built in onCreate and attached to the list when the view is first wired. The view
 * model is obtained in onViewCreated, and both of its streams are observed before the first load
 * starts. Loaded cursors arrive through the categories stream and are swapped into the adapter. A
 * tapped row opens a confirmation dialog whose choice goes to the view model's removeCategory.
 * Nothing in this file calls the two deprecated private methods, which call the network helper
 * directly.
 */
package ru.norlemex.android.screens.favorites;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentFavoritesCategoriesBinding;
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.viewmodels.FavoritesCategoriesViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.DrawableUtils;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * The fragment is its own row-click listener and pull-to-refresh listener; both are registered in
 * onCreateView.
 */
public class FavoritesCategoriesFragment extends BaseFragment<FragmentFavoritesCategoriesBinding>
        implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener
{

    public static final String TAG = "FavoritesCategoriesFragment";

    /**
     * Loader id used only by the deprecated loader lookup; no loader is created under it in this
     * class.
     */
    protected static final int CURSOR_LOADER_FAVORITES_CATEGORIES = 1;

    /**
     * Created in onCreate with no cursor; rows appear only after a successful result is swapped
     * in.
     */
    protected SimpleCursorAdapter mSimpleCursorAdapter;

    /**
     * Assigned in onViewCreated; onRefresh and the delete dialog call into it, so they rely on the
     * view having been created first.
     */
    private FavoritesCategoriesViewModel viewModel;

    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only category_name is mapped to the row's text view, but the binder also reads
        // category_id, so every cursor given to this adapter needs both columns, plus the _id
        // column CursorAdapter requires.
        String[] from = new String[]{"category_name"};
        int[] to = new int[]{R.id.tvName};

        // Passing flags 0 means the adapter neither requeries nor observes content changes, so new
        // data reaches it only through swapCursor.
        mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_delete, null, from, to, 0);
        mSimpleCursorAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning true tells the adapter this binder has filled the view itself;
                // returning false for any other column leaves it to the default binding.
                final String columnName = cursor.getColumnName(columnIndex);
                if (columnName.equals("category_name")) {
                    // Reads category_id from the same row the cursor is positioned on, to decide
                    // whether the delete icon is drawn.
                    long categoryId = CursorHelper.getLong(cursor, "category_id");
                    TextView tv = (TextView) view;
                    tv.setText(cursor.getString(columnIndex));
                    // the category with id 0 cannot be deleted, so it gets no delete icon
                    if (categoryId != 0) {
                        // The tinted delete icon goes in the right-hand compound drawable slot of
                        // the text view.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.setTint(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_black_24dp), R.color.color_hint), null);
                    } else {
                        // Clearing is needed because list rows are recycled; a view that showed an
                        // icon for another category would otherwise keep it.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public FragmentFavoritesCategoriesBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParentRoot) {
        return FragmentFavoritesCategoriesBinding.inflate(inflater, container, attachToParentRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Listeners and the adapter are attached only while mRootView is null, so a view already
        // held there is not wired twice.
        if (mRootView == null) {
            mViewBinding.swipeRefreshLayout.setEnabled(true);
            mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);

            mViewBinding.lv.setOnItemClickListener(this);
            mViewBinding.lv.setAdapter(mSimpleCursorAdapter);
        }

        // Runs on every call, including a reused view, so visibility follows the current login
        // state.
        setupViewsVisibility();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(FavoritesCategoriesViewModel.class);
        addObservers();

        // A fresh load is requested each time a view is created; the observers above are already
        // registered to receive its states.
        viewModel.getDataFromAPI();
    }

    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers");

        // Bound to the view's lifecycle owner, so updates stop when the view is destroyed even if
        // the fragment remains.
        viewModel.categories().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Cursor, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Cursor, Failure> result) {

                // Any status other than LOADING, including ERROR, hides the refresh indicator.
                if (result.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }
                // An ERROR without a failure object shows no toast; the failure's isApiError flag
                // is passed on as the argument to getErrorMessage.
                if (result.getStatus() == Status.ERROR && result.getFailure() != null) {
                    if (result.getFailure().isApiError()) {
                        ToastExtKt.showToast(FavoritesCategoriesFragment.this, result.getFailure().getErrorMessage(true));
                    } else {
                        ToastExtKt.showToast(FavoritesCategoriesFragment.this, result.getFailure().getErrorMessage(false));
                    }
                }
                // Only SUCCESS replaces the list's cursor; on ERROR the rows already shown stay on
                // screen.
                if (result.getStatus() == Status.SUCCESS) {
                    mSimpleCursorAdapter.swapCursor(result.getData());
                }
                return null;
            }
        }));

        // Drives the refresh indicator and error toasts for deletions with the same rules as the
        // categories stream.
        viewModel.categoryWasRemoved.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Boolean, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Boolean, Failure> result) {
                if (result.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }

                if (result.getStatus() == Status.ERROR && result.getFailure() != null) {
                    if (result.getFailure().isApiError()) {
                        ToastExtKt.showToast(FavoritesCategoriesFragment.this, result.getFailure().getErrorMessage(true));
                    } else {
                        ToastExtKt.showToast(FavoritesCategoriesFragment.this, result.getFailure().getErrorMessage(false));
                    }
                }
                if (result.getStatus() == Status.SUCCESS) {

                }
                return null;
            }
        }));

    }


    @Override
    public void setupViewsVisibility() {
        // Hidden when there is no user or the user is not authorized; the list is shown only when
        // both checks pass.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            mViewBinding.lv.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.lv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same load that onViewCreated starts.
        viewModel.getDataFromAPI();
    }

    @Deprecated
    private void startLoadFavoritesCategories1() {
        // Exits silently when the fragment is not visible or when no email is available, without
        // touching the indicator.
        if (!isVisible()) return;

        String userEmail = null;
        if (UserManager.getInstance().getUser() != null) {
            userEmail = UserManager.getInstance().getUser().getEmail();
        }

        if (!TextUtils.isEmpty(userEmail)) {
            showRefreshView(true);

            JrRequestHelper.getFavoritesCategories_(getContext(), userEmail, new FutureCallback<Response<JsonElement>>() {
                @Override
                public void onCompleted(Exception e, Response<JsonElement> res) {
                    if (e != null) {
                        DLog.d(LOG_TAG, "e " + e.toString());
                        e.printStackTrace();
                        ToastExtKt.showToast(FavoritesCategoriesFragment.this, Utilities.getErrorMessage(getContext(), e));
                    } else {
                        if (res != null) {
                            DLog.d(LOG_TAG, "res " + res);
                            DLog.d(LOG_TAG, "res.getHeaders().code() " + res.getHeaders().code());
                            DLog.d(LOG_TAG, "res.getHeaders().message() " + res.getHeaders().message());
                            DLog.d(LOG_TAG, "res.getException() " + res.getException());
                            DLog.d(LOG_TAG, "res.getResult() " + res.getResult());
                            if (res.getResult() != null) {
                                final JsonElement result = res.getResult();
                                DLog.d(LOG_TAG, "result " + result);
                                // A JSON array is a list of categories, each turned into an entity
                                // tagged with the user's email; a JSON object is handed to the API
                                // error handler instead.
                                if (result.isJsonArray()) {
                                    JsonArray jsonArray = result.getAsJsonArray();
                                    List<FavoriteCategoryEntity> list = new ArrayList<>(20);
                                    for (JsonElement je : jsonArray) {
                                        JsonObject jo = je.getAsJsonObject();
                                        list.add(new FavoriteCategoryEntity(jo, UserManager.getInstance().getUser().getEmail()));
                                    }

                                    DLog.d(LOG_TAG, "before insert");
                                    DLog.d(LOG_TAG, "after insert");

                                } else if (result.isJsonObject()) {
                                    final JsonObject jo = result.getAsJsonObject();
                                    handleApiErrorCode(getContext(), ApiResponseModel.create(jo), null);
                                }

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoaderManager.getInstance(FavoritesCategoriesFragment.this).getLoader(CURSOR_LOADER_FAVORITES_CATEGORIES);
                                    }
                                });
                            }
                        }
                    }
                    // Reached on every outcome, including the exception branch, so the indicator
                    // is always cleared.
                    showRefreshView(false);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // The row at position 0 never opens the delete dialog.
        if (position > 0) {
            // For a cursor adapter this is the adapter's cursor moved to the clicked row.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            if (cursor != null) {
                // Id and name are read now because the dialog callback runs later, when this
                // cursor may have moved or been swapped.
                final long categoryId = CursorHelper.getLong(cursor, "category_id");
                final String categoryName = CursorHelper.getString(cursor, "category_name");

                String email = null;
                if (UserManager.getInstance().getUser() != null) {
                    email = UserManager.getInstance().getUser().getEmail();
                }

                // Email stays null when no user is signed in and is passed to the dialog as is.
                DialogUtils.createAlertDialogWithFavoritesCategories(getActivity(), R.layout.dialog_categories_remove, email, categoryId, categoryName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button acts; any other button just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            AlertDialog dlg = (AlertDialog) dialog;

                            RadioGroup rgRemove = dlg.findViewById(R.id.rgRemove);

                            final long categoryIdDest;

                            // If neither radio button is checked, nothing is sent to the view
                            // model.
                            if (rgRemove.getCheckedRadioButtonId() == R.id.rbtnRemove) {
                                DLog.d(LOG_TAG, "remove");
                                // -1 means no destination category: the items are removed with the category
                                viewModel.removeCategory(position, categoryId, -1L);
                            } else if (rgRemove.getCheckedRadioButtonId() == R.id.rbtnMove) {
                                DLog.d(LOG_TAG, "move");
                                Spinner spCategories = dlg.findViewById(R.id.spCategories);
                                // The spinner's selected item is a cursor row; with no selection
                                // the move is skipped and nothing is removed.
                                Cursor c = (Cursor) spCategories.getSelectedItem();
                                if (c != null) {
                                    categoryIdDest = CursorHelper.getLong(c, "category_id");

                                    DLog.d(LOG_TAG, "categoryId " + categoryId);
                                    DLog.d(LOG_TAG, "categoryIdDest " + categoryIdDest);

                                    // The list position travels with the ids so the view model
                                    // knows which row the deletion concerns.
                                    viewModel.removeCategory(position, categoryId, categoryIdDest);
                                }
                            }
                        }
                    }
                }).show();
            }
        }
    }


    @Deprecated
    private void removeCategory_(String email, long categoryId, long categoryIdDest, final CustomHandler onFinish) {
        showRefreshView(true);
        // The pending request is kept in mFutureJson, a field inherited from the base class.
        mFutureJson = JrRequestHelper.favoritesRemoveCategory_(getContext(), email, categoryId, categoryIdDest, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // A network exception calls onFinish with false and the exception text; a null
                // result calls neither onFinish nor the error handler.
                if (e != null) {
                    e.printStackTrace();
                    DLog.d(LOG_TAG, "e " + e);
                    onFinish.onCompleted(false, e.toString());
                } else {
                    if (result != null) {
                        DLog.d(LOG_TAG, "result__ " + result);

                        ApiResponseModel apiResponseModel = ApiResponseModel.create(result);
                        // An API error goes only to handleApiErrorCode, so onFinish is not called
                        // in that case.
                        if (apiResponseModel.isError()) {
                            handleApiErrorCode(getContext(), apiResponseModel, null);
                        } else {
                            onFinish.onCompleted(true, (String) null);
                        }
                    }
                }
                // Runs after every branch, so the indicator is hidden whether the request failed
                // or succeeded.
                showRefreshView(false);
            }
        });
    }
}
