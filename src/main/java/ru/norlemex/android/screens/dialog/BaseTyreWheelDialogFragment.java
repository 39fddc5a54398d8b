/*
 * Base dialog for filtering tyre or wheel marks: newInstance picks the concrete subclass from the
 * section and stores section and search mode as arguments, and onCreate reads them back and builds
 * a marks adapter with no cursor yet. onViewCreated then creates a FilterTyreWheelViewModel keyed
 * by section, lets subclasses register observers, attaches the filter provider and requests marks.
 * Typed filter text reaches showResults, which asks the view model for a marks cursor. The Done
 * button runs the subclass's check and result hooks before dismissing. The loader callbacks query
 * the marks provider for this section and swap the cursor into the same adapter.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.FilterTyreWheelViewModel;
import ru.norlemex.android.viewmodels.TyreWheelViewModelFactory;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public abstract class BaseTyreWheelDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> implements View.OnClickListener {

    /**
     * Loader id, value 1, shared by initLoaderManager, onCreateLoader, onLoadFinished and
     * onLoaderReset to recognise the marks loader.
     */
    protected static final int CURSOR_LOADER_HANDBOOK_MARKS = 0b000000001;

    /**
     * Set from arguments in onCreate and stays null if there are none; getHandbookPreferencesKey
     * switches on it, and a switch on a null String throws NullPointerException.
     */
    protected String section;

    /**
     * Null until onViewCreated, so filtering through showResults must not run before the view
     * exists.
     */
    protected FilterTyreWheelViewModel viewModel;


    /**
     * Stays null if onCreate runs without a context, and attachFilterQueryProviderToAdapters and
     * the loader callbacks dereference it without a check.
     */
    protected SimpleCursorAdapter mMarksAdapter;

    /**
     * Only the exact string "tyre" yields TyreDialogFragment; any other value, such as "wheel",
     * yields WheelDialogFragment, and a null section throws on equals.
     */
    public static BaseTyreWheelDialogFragment newInstance(String section, String searchMode) {
        BaseTyreWheelDialogFragment fragment;
        if (section.equals("tyre")) {
            fragment = new TyreDialogFragment();
        } else {
            fragment = new WheelDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putString("argument_search_mode", searchMode);
        // Arguments are kept when the fragment is recreated, which is why onCreate reads section
        // and mode from them rather than from fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            section = getArguments().getString("argument_section");
            mSearchMode = getArguments().getString("argument_search_mode");
        }
        // The adapter starts with a null cursor and gets data later through swapCursor or the
        // filter provider.
        initAdapters(R.layout.spinner_item_material, new int[]{R.id.tvItem});
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomThemeDialog1);
    }

    protected void initAdapters(int layoutResId, int[] to) {
        if (getContext() != null) {
            // Binds the "mark_name" column to the views listed in the given ids, and flags 0 turn
            // off the adapter's own requery observers.
            mMarksAdapter = new SimpleCursorAdapter(getContext(), layoutResId, null, new String[]{"mark_name"}, to, 0);
            // Makes the adapter's string form of a row its mark_name value, so text put into a
            // field for a picked row is the mark name rather than the cursor's toString.
            mMarksAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
                public CharSequence convertToString(Cursor cur) {
                    int index = cur.getColumnIndex("mark_name");
                    DLog.d(LOG_TAG, "columnIndex " + index);
                    String str = cur.getString(index);
                    DLog.d(LOG_TAG, "str " + str);
                    return str;
                }
            });
        }
    }

    protected void attachFilterQueryProviderToAdapters() {
        // The adapter's Filter calls runQuery on a worker thread, and the returned cursor replaces
        // the adapter's current one.
        mMarksAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());
                return showResults(mMarksAdapter, constraint);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window no longer close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory passes section into the view model, which is scoped to this fragment and so
        // survives configuration changes.
        viewModel = new ViewModelProvider(this, new TyreWheelViewModelFactory(App.getInstance(), section))
                .get(FilterTyreWheelViewModel.class);

        addObservers();

        // Needs mMarksAdapter from onCreate, and viewModel from the line above because showResults
        // calls it.
        attachFilterQueryProviderToAdapters();

        // Initial marks request with no constraint; subclasses see the result through the
        // observers added just before.
        viewModel.getMarks(null);
    }

    /**
     * Hook for subclasses to observe viewModel; the base version only logs.
     */
    protected void addObservers() {
        DLog.d(LOG_TAG, "addObservers");

    }

    /**
     * Only the marks adapter gets a cursor, which comes from viewModel.getMarksCursor with the raw
     * constraint; any other adapter gets null. TextUtils.isEmpty treats both null and "" as empty.
     */
    protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {
        Cursor cursor = null;
        String selection;

        if (adapter == mMarksAdapter) {
            if (!TextUtils.isEmpty(constraint)) {
                selection = "mark_name LIKE ? AND section = ?";
            } else {
                selection = "section = ?";
            }

            DLog.d(LOG_TAG, "selection " + selection);
            cursor = viewModel.getMarksCursor(constraint);
        }

        return cursor;
    }

    /**
     * Maps "tyre" and "wheel" to their last-sync preference keys; any other non-null section gives
     * null.
     */
    public String getHandbookPreferencesKey() {
        String result;
        switch (section) {
            case "tyre":
                result = "lastSyncTimeHandbookMarksTyre";
                break;
            case "wheel":
                result = "lastSyncTimeHandbookMarksWheel";
                break;
            default:
                result = null;
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // A false check keeps the dialog open; the result is set before dismiss so it is published
        // while the fragment is still attached.
        if (view.getId() == R.id.btnDone) {
            if (checkFilterParams()) {
                setupFragmentResult();
                dismiss();
            }
        }
    }

    protected abstract boolean checkFilterParams();

    protected abstract void showProgressBar(boolean show);

    protected abstract void setupFragmentResult() ;

    /**
     * Shows the progress bar for the marks loader id; the callback below hides it on the UI
     * thread.
     */
    @Deprecated
    protected void initLoaderManager(int loaderId) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);

        HandbookFinishLoadCallback handbookFinishLoadCallback = new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(List<? extends PairEntity> entities) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DLog.d(LOG_TAG, "getLifecycleState() " + getLifecycleState());
                        DLog.d(LOG_TAG, "mBinding " + mViewBinding);
                        // Skips touching views once the lifecycle is no longer started, for
                        // example when the callback arrives after the dialog was stopped.
                        if (isLifecycleStateStarted()) {
                            showProgressBar(false);
                        }
                    }
                });
            }
        };

        if (loaderId == CURSOR_LOADER_HANDBOOK_MARKS) {
            long marksCount = 0;
            DLog.d(LOG_TAG, "marksCount " + marksCount);
            showProgressBar(true);
        }
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        // Builds a loader over the marks URI with all columns, filtered by "section = ?" bound to
        // the current section; other ids return null.
        if (id == CURSOR_LOADER_HANDBOOK_MARKS) {
            String selection;
            String[] selectionArgs;

            selection = "section = ?";
            selectionArgs = new String[] {section};

            cursorLoader = new CursorLoader(getContext(),
                    JrProvider.CONTENT_URI_MARKS, null, selection, selectionArgs, null);
        }
        return cursorLoader;
    }

    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == CURSOR_LOADER_HANDBOOK_MARKS) {
            // swapCursor leaves the previous cursor open, since the loader owns and closes it.
            mMarksAdapter.swapCursor(data);
        }
    }

    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (loader.getId() == CURSOR_LOADER_HANDBOOK_MARKS) {
            // Drops the adapter's reference before the loader releases the cursor.
            mMarksAdapter.swapCursor(null);
        }
    }
}
