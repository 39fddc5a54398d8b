/*
 * Lets the user pick a tyre or wheel mark from a marks handbook stored in a local SQLite table,
 * with every query limited to the current section. newInstance chooses the concrete subclass by
 * section and stores the section and search mode as arguments. onCreate reads them and builds a
 * cursor adapter whose filter runs prefix queries on the marks table. Once the view exists,
 * initLoaderManager either starts the cursor loader at once or first fetches the marks from the
 * server; in the second case the loader starts from the callback, or from onStart if the fragment
 * is not started by then.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.interfaces.HandbookDataInterface;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.ThreadUtils;

/**
 * VB is the view binding type handed to BaseDialogFragment; subclasses supply validation, the
 * result and the progress indicator.
 */
public abstract class BaseTyreWheelDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB>
        implements HandbookDataInterface, LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {

    /**
     * Null until initAdapters runs with a context; it binds the "mark_name" column, and its cursor
     * comes from the loader or from filter queries.
     */
    protected SimpleCursorAdapter mMarksAdapter;

    protected static final int CURSOR_LOADER_HANDBOOK_MARKS = 1;

    /**
     * -1 means nothing is pending; it is set when the server load finishes while the fragment is
     * not started, and onStart uses it once.
     */
    private int mPendingLoaderId = -1;

    /**
     * Last cursor delivered by the loader; it is kept so the swap code below never closes a cursor
     * the loader owns.
     */
    private Cursor mLoadedMarksCursor;

    protected String mSection;

    /**
     * Any section other than exactly "tyre" gives a WheelDialogFragment, e.g. "wheel" or "". A
     * null section throws NullPointerException at equals.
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
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mSearchMode = getArguments().getString("argument_search_mode");
        }
        // Adapters are built once per fragment instance, before any view exists, so the loader
        // callbacks can swap cursors into mMarksAdapter.
        initAdapters(R.layout.spinner_item_material, new int[]{R.id.tvItem});

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomThemeDialog1);
    }

    /**
     * layoutId is the row layout, and main holds the view ids that the "mark_name" column is bound
     * to; subclasses may call this with other layouts.
     */
    protected void initAdapters(int layoutId, int[] main) {
        if (getContext() == null) return;

        mMarksAdapter = new SimpleCursorAdapter(getContext(), layoutId, null,
                new String[]{"mark_name"}, main, 0);
        // Supplies the text placed in the input when a filtered row is chosen: that row's
        // mark_name value.
        mMarksAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                int index = cursor.getColumnIndex("mark_name");
                DLog.d(LOG_TAG, "columnIndex " + index);
                String text = cursor.getString(index);
                return text;
            }
        });
        // The framework's filter calls runQuery on a worker thread for each typed constraint, and
        // the cursor it returns becomes the adapter's cursor.
        mMarksAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return showResults(mMarksAdapter, constraint);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only touches outside the window are ignored; other ways of cancelling are not changed
        // here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is created, so a recreated view checks the local data again and
        // may refetch it.
        initLoaderManager(CURSOR_LOADER_HANDBOOK_MARKS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the id before starting the loader means the deferred start runs once, even if
        // onStart is called again.
        if (mPendingLoaderId != -1) {
            int id = mPendingLoaderId;
            mPendingLoaderId = -1;
            showProgressBar(false);
            LoaderManager.getInstance(this).initLoader(id, null, this);
        }
    }

    /**
     * Answers only for mMarksAdapter and returns null for any other adapter. With constraint "Mi"
     * and section "tyre", the selection becomes "mark_name LIKE ? AND section = ?" with arguments
     * {"Mi%", "tyre"}. A null or empty constraint lists every mark in the section. Results are
     * sorted by name, and the caller owns the returned cursor.
     */
    protected Cursor showResults(SimpleCursorAdapter adapter, CharSequence constraint) {
        if (adapter == mMarksAdapter) {
            String selection = "section = ?";
            String[] selectionArgs = new String[]{mSection};
            if (!TextUtils.isEmpty(constraint)) {
                selection = "mark_name LIKE ? AND section = ?";
                selectionArgs = new String[]{constraint + "%", mSection};
            }
            DLog.d(LOG_TAG, "selection " + selection);
            SQLiteDatabase db = DBHelper.getInstance().getDatabase();
            Cursor cursor = db.query("marks",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    "mark_name ASC",
                    null);
            return cursor;
        }
        return null;
    }

    @Override
    public int deleteRecordsFromDB(Uri uri) {
        int deletedCount = 0;
        if (uri == JrProvider.CONTENT_URI_MARKS) {
            deletedCount = JrApplication.getInstance().getContentResolver()
                    .delete(uri, "_id != ? AND section = ?",
                            new String[]{String.valueOf(-1),
                                    mSection});
            DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        }
        return deletedCount;
    }

    @Override
    public String getHandbookPreferencesKey() {
        String key = null;
        switch (mSection) {
            case "tyre":
                key = "lastSyncTimeHandbookMarksTyre";
                break;
            case "wheel":
                key = "lastSyncTimeHandbookMarksWheel";
                break;
        }
        return key;
    }

    @Override
    public void onClick(View v) {
        // Only the Done button acts, and only after checkFilterParams passes; the result is set
        // before dismiss.
        if (v.getId() == R.id.btnDone && checkFilterParams()) {
            setupFragmentResult();
            dismiss();
        }
    }

    protected abstract void setupFragmentResult();

    protected abstract boolean checkFilterParams();

    /**
     * Called with true before a server fetch and with false before a deferred or callback-started
     * loader begins.
     */
    protected abstract void showProgressBar(boolean show);

    /**
     * Only CURSOR_LOADER_HANDBOOK_MARKS is handled; other ids build the callback and then do
     * nothing. The callback captures this loaderManager and id for its later initLoader call.
     */
    protected void initLoaderManager(int id) {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        HandbookFinishLoadCallback callback = new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(List<? extends BaseRecord> objects) {
                // The callback may arrive off the main thread, so the UI work is posted. If the
                // fragment is no longer started, the loader id is kept and handled in onStart.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DLog.d(LOG_TAG, "getLifecycleState() " + getLifecycleState());
                        DLog.d(LOG_TAG, "mBinding " + mBinding);
                        if (isLifecycleStateStarted()) {
                            showProgressBar(false);
                            loaderManager.initLoader(id, null, BaseTyreWheelDialogFragment.this);
                        } else {
                            mPendingLoaderId = id;
                        }
                    }
                });
            }
        };
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_MARKS:
                long marksCount = DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_MARKS,
                        "section = ?",
                        new String[]{mSection});
                DLog.d(LOG_TAG, "marksCount " + marksCount);
                // Local data is used only with at least two rows and a handbook that is not
                // outdated. With 0 or 1 stored marks, or an outdated key, the marks are fetched
                // from the server.
                if (marksCount > 1 && !isHandbookOutdated(getHandbookPreferencesKey())) {
                    // data in SQLiteDB
                    loaderManager.initLoader(id, null, this);
                } else {
                    // get data from server
                    showProgressBar(true);
                    // this is passed as the HandbookDataInterface for the request, and the
                    // callback starts the loader when the request completes.
                    JrRequestHelper.getHandbookMarks(getContext(), mSection, JrProvider.CONTENT_URI_MARKS, this, callback);
                }
                break;
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Reads through the content provider with only the section filter and no sort order,
        // unlike the filter queries, which sort by name.
        Loader<Cursor> loader = null;
        switch (id) {
            case CURSOR_LOADER_HANDBOOK_MARKS:
                loader = new CursorLoader(getContext(), JrProvider.CONTENT_URI_MARKS,
                        null,
                        "section = ?",
                        new String[]{mSection},
                        null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case CURSOR_LOADER_HANDBOOK_MARKS:
                // swapCursor does not close the previous cursor. The loader owns and closes the
                // cursors it delivers; other cursors, such as filter results, are closed here.
                Cursor oldCursor = mMarksAdapter.swapCursor(cursor);
                if (oldCursor != null && oldCursor != mLoadedMarksCursor) {
                    oldCursor.close();
                }
                // Remembered so the next swap or reset can tell the loader's cursor apart from
                // filter cursors.
                mLoadedMarksCursor = cursor;
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        switch (loader.getId()) {
            case CURSOR_LOADER_HANDBOOK_MARKS:
                // Detaches the adapter before the loader releases its cursor; a filter cursor
                // still attached is closed here.
                Cursor oldCursor = mMarksAdapter.swapCursor(null);
                if (oldCursor != null && oldCursor != mLoadedMarksCursor) {
                    oldCursor.close();
                }
                mLoadedMarksCursor = null;
                break;
        }
    }

}
