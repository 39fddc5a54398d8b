/*
 * Lets the user pick a favorites category from a cursor-backed list or type a new category name.
 * The result is posted to the parent fragment manager under "req_key_favorites_dialog_fragment".
 * The adapter is created empty in onCreate, and onCreateDialog wires it and the input widgets to
 * the binding. onViewCreated obtains a FavoritesCategoriesViewModel, observes its categories, and
 * starts the load. Successful loads swap the adapter's cursor, and loading states drive the
 * refresh spinner. Tapping a list row or the FAB sends a result and dismisses the dialog.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogCategoriesBinding;
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.viewmodels.FavoritesCategoriesViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public class FavoritesCategoriesDialogFragment extends BaseDialogFragment<DialogCategoriesBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "FavoritesCategoriesDialogFragment";

    @Override
    public int getTheme() {
        return R.style.CustomThemeDialog;
    }

    protected static final int CURSOR_LOADER_FAVORITES = 0;
    protected Future<Response<JsonElement>> mFutureResponseJsonElement;
    /**
     * Maps the cursor column "category_name" to tvTitle in list_item_text. It starts with a null
     * cursor and gets data only through swapCursor in the observer.
     */
    private SimpleCursorAdapter mSimpleCursorAdapter;

    private FavoritesCategoriesViewModel viewModel;

    @Override
    public DialogCategoriesBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogCategoriesBinding.inflate(inflater, root, attachToRoot);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_text, null, new String[]{"category_name"}, new int[]{R.id.tvTitle}, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Dereferences mViewBinding after super returns, so the binding must already be inflated
        // at this point.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Disabling the layout blocks pull-to-refresh gestures, but setRefreshing from
        // showRefreshView can still show the spinner.
        mViewBinding.swipeRefreshLayout.setEnabled(false);

        mViewBinding.lv.setAdapter(mSimpleCursorAdapter);
        mViewBinding.lv.setOnItemClickListener(this);
        mViewBinding.fab.setOnClickListener(this);
        mViewBinding.etCategoryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The FAB is shown only while the field holds text, so the add action is offered
                // only for a non-empty name.
                if (!TextUtils.isEmpty(editable)) {
                    mViewBinding.fab.show();
                } else {
                    mViewBinding.fab.hide();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden until the observer finds at least one row in the adapter.
        mViewBinding.vgCategoryWithNote.setVisibility(View.GONE);

        // The ViewModel is scoped to this dialog fragment. Observers are registered before
        // getDataFromAPI so the loading state can drive the spinner.
        viewModel = new ViewModelProvider(this).get(FavoritesCategoriesViewModel.class);
        addObservers();
        viewModel.getDataFromAPI();

    }

    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers");
        // Observed with the view lifecycle owner, so updates stop once the dialog's view is
        // destroyed.
        viewModel.categories().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Cursor, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Cursor, Failure> cursorFailureResource) {
                // Every non-LOADING status, including ERROR and SUCCESS, hides the spinner.
                if (cursorFailureResource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                } else {
                    showRefreshView(false);
                }

                if ((cursorFailureResource.getStatus() == Status.ERROR)
                        && (cursorFailureResource.getFailure() != null)) {
                    // The isApiError flag is forwarded to getErrorMessage, so the toast text
                    // depends on the failure kind.
                    if (cursorFailureResource.getFailure().isApiError()) {
                        ToastExtKt.showToast(FavoritesCategoriesDialogFragment.this, cursorFailureResource.getFailure().getErrorMessage(true));
                    } else {
                        ToastExtKt.showToast(FavoritesCategoriesDialogFragment.this, cursorFailureResource.getFailure().getErrorMessage(false));
                    }
                }

                if (cursorFailureResource.getStatus() == Status.SUCCESS) {
                    mSimpleCursorAdapter.swapCursor(cursorFailureResource.getData());
                }
                // Runs for every status. After an error, visibility still reflects whatever cursor
                // the adapter held before.
                if (mSimpleCursorAdapter.isEmpty()) {
                    mViewBinding.vgCategoryWithNote.setVisibility(View.GONE);
                } else {
                    mViewBinding.vgCategoryWithNote.setVisibility(View.VISIBLE);
                }
                // Kotlin's Function1 must return Unit; from Java, returning null is how the lambda
                // ends.
                return null;
            }
        }));
    }

    /**
     * Posts the change to the UI thread so callers on any thread can use it. The call is skipped
     * if the binding is already null, and exceptions thrown while setting it are only printed.
     */
    protected void showRefreshView(final boolean bShow) {
        if (mViewBinding != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mViewBinding.swipeRefreshLayout.setRefreshing(bShow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.fab) {
            // The name is trimmed first, so a name of only spaces sends no result.
            final String categoryName = mViewBinding.etCategoryName.getText().toString().trim();

            if (!TextUtils.isEmpty(categoryName)) {
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {

                        // The name lookup runs on a background thread. Result building and
                        // dismiss() are then posted back to the UI thread.
                        FavoriteCategoryEntity category = viewModel.getCategoryByName(categoryName);
                        // -1 marks a name with no existing category. For example, a typed name
                        // matching a stored category with id 7 yields 7; an unknown name yields
                        // -1. In both cases the name itself is also sent.
                        long idTmp = -1;

                        if (category != null) {
                            idTmp = category.getId();
                        }

                        final long finalCategoryId = idTmp;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DLog.d(LOG_TAG, "categoryId " + finalCategoryId);
                                Bundle mResult = new Bundle();
                                mResult.putBoolean("key_should_add_to_favorites", true);
                                mResult.putLong("key_favorites_category_id", finalCategoryId);
                                mResult.putString("key_favorites_category_name", categoryName);
                                getParentFragmentManager().setFragmentResult("req_key_favorites_dialog_fragment", mResult);

                                dismiss();
                            }
                        });

                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int position, long rowId) {

        // For a cursor adapter the item is the Cursor moved to the tapped row, so "category_id" is
        // read from that row.
        Cursor mCursor = (Cursor) adapterView.getItemAtPosition(position);
        if (mCursor != null) {
            long categoryId = CursorHelper.getLong(mCursor, "category_id");

            // Unlike the FAB path, this result has no "key_favorites_category_name" entry; only
            // the id identifies the category.
            Bundle mResult = new Bundle();
            mResult.putBoolean("key_should_add_to_favorites", true);
            mResult.putLong("key_favorites_category_id", categoryId);
            getParentFragmentManager().setFragmentResult("req_key_favorites_dialog_fragment", mResult);

            dismiss();
        }
    }
}
