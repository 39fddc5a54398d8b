/*
 * Shows a searchable list of marks for one handbook section and returns the chosen mark to the
 * caller as a fragment result under mRequestKey. Above that list sits a header holding a second
 * list of recent mark/model picks. Its cursor comes either from the view model's history observer
 * or from the history loader. A click in either list ends in a fragment result and a back-stack
 * pop, or, for car-type sections, opens the models screen. The section name as passed is kept for
 * history, while section itself may be narrowed to "cars" for the marks query.
 */
package ru.norlemex.android.screens.handbooks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.HandbookMarksAdapter;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.HandbookMarksViewModel;
import ru.norlemex.android.viewmodels.HandbookMarksViewModelFactory;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.DrawableUtils;
import ru.braremex.utils.Utilities;

public class HandbookMarksFragment extends HandbookFragment<HandbookMarkEntity, HandbookMarksViewModel> {
    public static final String TAG = "HandbookMarksFragment";

    /**
     * Loader id of the history cursor; onLoadFinished and onLoaderReset act only on this id and
     * leave other loaders' cursors alone.
     */
    protected static final int CURSOR_LOADER_HISTORY_MARKS_MODELS = 2;

    /**
     * Adapter of the header's history list; created in onCreate with no cursor and later fed by
     * swapCursor from the view model observer or the history loader.
     */
    protected SimpleCursorAdapter mScaHistoryMarksModels;

    /**
     * Section exactly as given in the arguments, before remapping; the history loader and the
     * models screen use it, so "pts" history stays apart from "cars" history even though both list
     * car marks.
     */
    private String mSectionHistoryTable;

    /**
     * Packs the arguments read back in onCreate; requestKey names the fragment result and, by its
     * content, decides whether history is requested and whether car marks lead on to models.
     */
    public static HandbookMarksFragment newInstance(String section,
                                                    boolean showDefaultValue,
                                                    String requestKey
    ) {

        HandbookMarksFragment fragment = new HandbookMarksFragment();
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSectionHistoryTable = getArguments().getString("argument_section");
            // section is what marks are queried and deleted by; "tuning", "pts" and "auto2parts"
            // share the car marks, so "pts" queries section "cars" while history keeps "pts".
            section = mSectionHistoryTable;
            if (section.equals("tuning") || section.equals("pts") || section.equals("auto2parts")) {
                section = "cars";
            }
        }
        // Binds only the "title" column into tvTitle; flags 0 registers no content observer, so
        // the data changes only when a new cursor is swapped in.
        mScaHistoryMarksModels = new SimpleCursorAdapter(
                getContext(),
                getLayoutCursor(),
                null,
                new String[]{"title"},
                new int[]{R.id.tvTitle},
                0);
        mScaHistoryMarksModels.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View viewText, Cursor cursor, int columnIndex) {
                DLog.d(LOG_TAG, "cursor.getPosition() " + cursor.getPosition());
                TextView tvTitle = (TextView) viewText;
                tvTitle.setText(cursor.getString(columnIndex));
                // Padding goes on the row's parent because the binder only receives the title
                // view; both branches reset padding and drawable, so a recycled row never keeps
                // another row's icon or indent.
                View parentView = (View) tvTitle.getParent();
                int padding = Utilities.convertDpToPixel(getContext(), 16);
                // The first history row shows the history icon, the rest are indented
                if (cursor.getPosition() == 0) {
                    parentView.setPadding(padding, padding, padding, padding);
                    tvTitle.setCompoundDrawablePadding(Utilities.convertDpToPixel(getContext(), 32));
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableUtils.setTint(getContext(),
                                    ContextCompat.getDrawable(getContext(), R.drawable.ic_history_black_24dp),
                                    R.color.colorPrimary),
                            null,
                            null,
                            null);
                } else {
                    // Later rows get a 72 dp left inset against 16 dp for the first row, so they
                    // read as entries under the first row's icon.
                    parentView.setPadding(Utilities.convertDpToPixel(getContext(), 16 + 56), padding, padding, padding);
                    tvTitle.setCompoundDrawablePadding(0);
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Returning true tells SimpleCursorAdapter the view is already bound, so its
                // default text binding is skipped.
                return true;
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class creates mViewBinding here, as a FragmentHandbookBinding.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Pull-to-refresh is switched on once the base class has built the layout.
        mViewBinding.swipeRefreshLayout.setEnabled(true);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DLog.d(LOG_TAG, "mRequestKey " + mRequestKey);

        // History is requested only for the marks-with-history flow; otherwise this path gives the
        // header list no cursor.
        if (mRequestKey.contains("req_key_handbook_marks_models_with_history_fragment")) {
            viewModel.getHistoryMarksModels(mSectionHistoryTable);
        }
    }

    @Override
    protected void addObservers() {
        super.addObservers();

        viewModel.historyMarksModels().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                // swapCursor, unlike changeCursor, does not close the previous cursor; it is left
                // to whatever produced it.
                mScaHistoryMarksModels.swapCursor(cursor);
            }
        });
    }

    @Override
    protected void createAdapter() {
        // The main list adapter starts with an empty list.
        mAdapter = new HandbookMarksAdapter(new ArrayList<>());
    }

    @Override
    protected void addRemoveHeaderView(boolean isAdd) {
        // Does nothing until setupHeaderView has inflated the header; an exception from adding or
        // removing is only printed, so toggling the header cannot crash the screen.
        if (mHeaderView != null)
            try {
                if (isAdd) {
                    mViewBinding.lv.addHeaderView(mHeaderView, null, false);
                } else {
                    mViewBinding.lv.removeHeaderView(mHeaderView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void setupHeaderView(LayoutInflater inflater) {
        // Inflated with no parent, so the ListView supplies its layout params when it is added as
        // a header.
        mHeaderView = inflater.inflate(R.layout.list_header_marks, null);

        DLog.d(LOG_TAG, "BEFORE mListView.getHeaderViewsCount() " + mViewBinding.lv.getHeaderViewsCount());

        // Added with null data and isSelectable false, so a tap on the header row itself gives no
        // item click; rows of the nested history list report clicks with their own parent.
        mViewBinding.lv.addHeaderView(mHeaderView, null, false);

        DLog.d(LOG_TAG, "AFTER mListView.getHeaderViewsCount() " + mViewBinding.lv.getHeaderViewsCount());

        ListView lvHistoryMarks = mHeaderView.findViewById(R.id.lvHistoryMarksModels);
        lvHistoryMarks.setAdapter(mScaHistoryMarksModels);
        // Both lists share this fragment as listener; onItemClick tells them apart by
        // parent.getId().
        lvHistoryMarks.setOnItemClickListener(this);
    }

    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_MARKS;
    }

    /**
     * No limit is applied for marks; the plain content URI is returned.
     */
    public Uri getContentUriWithLimit() {
        return getContentUri();
    }

    /**
     * Maps the remapped section to the preferences key of its last sync time; an unlisted section
     * yields null.
     */
    public String getHandbookPreferencesKey() {
        switch (section) {
            case "wheel":
                return "lastSyncTimeHandbookMarksWheel";
            case "tyre":
                return "lastSyncTimeHandbookMarksTyre";
            case "power":
                return "lastSyncTimeHandbookMarksPower";
            case "partspower":
                return "lastSyncTimeHandbookMarksPowerJapan";
            case "parts_auto":
                return "lastSyncTimeHandbookMarksCarPartsAuto";
            case "tuning":
            case "cars":
                return "lastSyncTimeHandbookMarksCar";
            case "sound":
                return "lastSyncTimeHandbookMarksSound";
        }
        return null;
    }

    protected void getData1(String section) {
        // Only switches to the loading state, and returns early when the fragment is not visible.
        if (!isVisible()) return;

        DLog.d(LOG_TAG, "getMarks");
        showRefreshView(true);
        showListView(false);
    }

    @Override
    protected HandbookMarksViewModel createViewModel() {
        // The factory takes section and the default-value flag, so section must already be set in
        // onCreate before createViewModel runs.
        return new ViewModelProvider(
                this,
                new HandbookMarksViewModelFactory(App.getInstance(), section, isShowDefaultValue())
        ).get(HandbookMarksViewModel.class);
    }

    /**
     * Deletes every row of uri whose section equals the remapped section and returns the count the
     * content resolver reports.
     */
    public int deleteRecordsFromDB(Uri uri) {
        String where = "section = ?";
        String[] args = new String[]{section};
        int deletedCount = App.getInstance().getContentResolver().delete(uri, where, args);
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    protected void deleteDefaultRecordFromDB() {

    }

    @Override
    protected int getCharacterCountStartQuery() {
        return 2;
    }

    protected String[] getFrom() {
        return new String[]{"mark_name"};
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A history row already holds a model, so the result is a HandbookModelEntity with its
        // mark filled in, and the screen closes without visiting the models screen.
        if (parent.getId() == R.id.lvHistoryMarksModels) {
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            HandbookModelEntity historyMarkModelEntity = new HandbookModelEntity(cursor);
            historyMarkModelEntity.setMarkId(CursorHelper.getLong(cursor, "mark_id"));
            historyMarkModelEntity.setMarkName(CursorHelper.getString(cursor, "mark_name"));

            Bundle result = new Bundle();
            result.putParcelable("object", historyMarkModelEntity);
            // The caller reads the entity under key "object" from the result posted under
            // mRequestKey.
            getParentFragmentManager().setFragmentResult(mRequestKey, result);

            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The main list holds HandbookMarkEntity items; a null item, as at the non-selectable
            // header position, is ignored.
            HandbookMarkEntity handbookMarkEntity = (HandbookMarkEntity) parent.getItemAtPosition(position);
            if (handbookMarkEntity != null) {
                long markId = handbookMarkEntity.getId();
                // Car and parts_auto marks open the models screen only for a real mark (not the -1
                // "all marks" row) and only for model-picking request keys; e.g. section "cars",
                // mark id 12 and a key containing "req_key_handbook_marks_models_fragment" open
                // models for mark 12.
                if ((section.equals("cars") || section.equals("parts_auto"))
                        && markId != -1
                        && (mRequestKey.contains("req_key_handbook_marks_models_with_history_fragment")
                        || mRequestKey.contains("req_key_handbook_marks_models_fragment"))) {
                    String markName = handbookMarkEntity.getName();
                    HandbookUtils.showHandbookModelsFragment(mSectionHistoryTable, markId, markName, this, isShowDefaultValue(), mRequestKey);
                } else {
                    HandbookMarkEntity result = null;
                    // Picking the -1 row returns a null object, meaning no particular mark.
                    if (!(markId == -1)) result = handbookMarkEntity;

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("object", result);
                    getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

                    try {
                        getParentFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        // Prepends a synthetic "all marks" row whose _id and mark_id are -1; that is the row
        // onItemClick sees as markId -1.
        String[] COLUMNS_FOR_MERGE_CURSOR = new String[]{"_id", "mark_id", "mark_name"};
        MatrixCursor matrixCursor = new MatrixCursor(COLUMNS_FOR_MERGE_CURSOR);
        matrixCursor.addRow(new Object[]{String.valueOf(-1), String.valueOf(-1), getString(R.string.title_all_marks)});

        // With an empty result only the synthetic row is returned, so the list always has at least
        // one entry.
        if (cursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        } else {
            return matrixCursor;
        }
    }

    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);

        // Loader 1 reads the marks list, any other id the history of marks and models
        if (id == CURSOR_LOADER_HANDBOOK) {
            // The "_id = ?" alternative also pulls a stored row with _id -1 whatever its section;
            // for "cars" the args are {"cars", "-1"}.
            return new CursorLoader(getContext(),
                    getContentUri(),
                    null,
                    "section = ? OR _id = ?",
                    new String[]{section, String.valueOf(-1)},
                    null);
        } else {
            // Newest five history entries for the section as passed (e.g. "pts", not "cars"), with
            // the limit sent as a "limit" query parameter on the URI.
            return new CursorLoader(
                    getContext(),
                    JrProvider.CONTENT_URI_HISTORY_MARKS_MODELS
                            .buildUpon()
                            .appendQueryParameter("limit", String.valueOf(5))
                            .build(),
                    null,
                    "section = ?",
                    new String[]{mSectionHistoryTable},
                    "created_at DESC");
        }
    }

    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Only the history loader is handled here; this method leaves the marks loader's cursor
        // untouched.
        if (loader.getId() == CURSOR_LOADER_HISTORY_MARKS_MODELS) {
            mScaHistoryMarksModels.swapCursor(data);
        }
    }

    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (loader.getId() == CURSOR_LOADER_HISTORY_MARKS_MODELS) {
            // Drops the history cursor when its loader resets, so the adapter keeps no reference
            // to a cursor the loader is releasing.
            mScaHistoryMarksModels.swapCursor(null);
        }
    }
}
