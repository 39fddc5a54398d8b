/*
 * Shows a searchable list of vehicle marks for one section, led by an "all marks" row with id -1,
 * and can show a header list of recent mark/model picks. The base HandbookFragment drives the
 * flow; this class supplies the content URI, the sync-time preference key, the loader queries, the
 * search query and the deletes. A second loader fills the header list through
 * mScaHistoryMarksModels, which onCreate builds before setupHeaderView attaches it. Tapping a row
 * either opens the models screen for that mark, or posts the record under mRequestKey with
 * setFragmentResult and pops this screen.
 */
package ru.norlemex.android.fragments.handbooks;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.Utilities;

public class HandbookMarksFragment extends HandbookFragment {
    public static final String TAG = "HandbookMarksFragment";

    /**
     * Loader id for the history list. onCreateLoader treats id 1 as the marks list and every other
     * id as history, so this value must stay different from 1.
     */
    protected static final int CURSOR_LOADER_HISTORY_MARKS_MODELS = 2;

    /**
     * Section exactly as passed in. mSection turns "tuning" into "cars", but history rows and the
     * models screen still get the raw value here.
     */
    private String mSectionHistoryTable;

    protected SimpleCursorAdapter mScaHistoryMarksModels;

    /**
     * Cursor made by the most recent showResults call. It is tracked so that only a cursor this
     * class queried itself gets closed when replaced; cursors from a loader are left to the
     * loader.
     */
    private Cursor mSearchCursor;

    /**
     * onCreate reads the section key back here; the other two values are stored under their own
     * keys next to it.
     */
    public static HandbookMarksFragment newInstance(String section,
                                                    boolean showDefaultValue,
                                                    String requestKey) {
        HandbookMarksFragment fragment = new HandbookMarksFragment();

        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Both fields take the raw section first, and only mSection is then normalised, so
            // tuning marks are read from the car rows.
            mSection = mSectionHistoryTable = getArguments().getString("argument_section");
            if (mSection.equals("tuning")) mSection = "cars";
        }

        // History rows bind only their "title" column to tvTitle.
        String[] from = {
                "title",
        };
        int[] to = {
                R.id.tvTitle,
        };
        Context context = getContext();
        // The adapter starts with no cursor. onLoadFinished swaps in the history cursor once
        // CURSOR_LOADER_HISTORY_MARKS_MODELS delivers it.
        mScaHistoryMarksModels =
                new SimpleCursorAdapter(
                        context,
                        getLayoutCursor(),
                        null,
                        from,
                        to,
                        0);

        // Returning true skips the adapter's default text binding. Rows are recycled, so each
        // branch resets padding and drawables in full; otherwise an icon from row 0 could stay on
        // a reused view.
        mScaHistoryMarksModels.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                DLog.d(LOG_TAG, "cursor.getPosition() " + cursor.getPosition());
                TextView textView = (TextView) view;
                textView.setText(cursor.getString(columnIndex));
                View parent = (View) textView.getParent();
                // 16dp is converted to pixels for the screen density, and the other dp values
                // below are converted the same way.
                int padding = Utilities.convertDpToPixel(getContext(), 16);
                // The first history row carries the history icon, the others are indented under it
                if (cursor.getPosition() == 0) {
                    parent.setPadding(padding, padding, padding, padding);
                    textView.setCompoundDrawablePadding(Utilities.convertDpToPixel(getContext(), 32));
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_history_black_24dp);
                    Drawable drawableFinal = Utilities.setTint(getContext(), drawable, R.color.colorPrimary);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawableFinal, null, null, null);
                } else {
                    // The 72dp left inset lines the text of later rows up with the text of the
                    // first row. That text sits after 16dp of padding, the icon and 32dp of
                    // drawable padding.
                    parent.setPadding(Utilities.convertDpToPixel(getContext(), 72), padding, padding, padding);
                    textView.setCompoundDrawablePadding(0);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base inflates the layout and binding first; only then can the swipe layout be
        // enabled, which turns on pull-to-refresh for this list.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DLog.d(LOG_TAG, "mRequestKey " + mRequestKey);
        // The history loader starts only when the request key contains the "with history" key.
        // Callers with other keys get an empty header list. Because contains is used, keys with
        // extra prefix or suffix text still match.
        if (mRequestKey.contains("req_key_handbook_marks_models_with_history_fragment")) {
            LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_HISTORY_MARKS_MODELS, null, this);
        }
    }

    @Override
    protected void addRemoveHeaderView(boolean addHeader) {
        // Adding or removing the header can throw, for example when it is not attached; such
        // errors are printed and ignored.
        if (mHeaderView != null) {
            try {
                if (addHeader) {
                    ((FragmentHandbookBinding) mBinding).lv.addHeaderView(mHeaderView, null, false);
                } else {
                    ((FragmentHandbookBinding) mBinding).lv.removeHeaderView(mHeaderView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setupHeaderView(LayoutInflater inflater) {
        // The header is inflated without a parent and added as a non-selectable header. Its inner
        // ListView uses this fragment as its click listener, so onItemClick has to tell the two
        // lists apart by the parent's view id.
        mHeaderView = inflater.inflate(R.layout.list_header_marks, null);
        DLog.d(LOG_TAG, "BEFORE mListView.getHeaderViewsCount() " + ((FragmentHandbookBinding) mBinding).lv.getHeaderViewsCount());
        ((FragmentHandbookBinding) mBinding).lv.addHeaderView(mHeaderView, null, false);
        DLog.d(LOG_TAG, "AFTER mListView.getHeaderViewsCount() " + ((FragmentHandbookBinding) mBinding).lv.getHeaderViewsCount());
        ListView headerListView = (ListView) mHeaderView.findViewById(R.id.lvHistoryMarksModels);
        headerListView.setAdapter(mScaHistoryMarksModels);
        headerListView.setOnItemClickListener(this);
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_MARKS;
    }

    @Override
    public Uri getContentUriWithLimit() {
        // No separate paged URI is used; paging and plain queries share the marks URI.
        return getContentUri();
    }

    @Override
    public String getHandbookPreferencesKey() {
        // Maps the section to the preference key that holds its last sync time. "cars" and
        // "tuning" share one key, and any section not listed returns null.
        String key = null;
        switch (mSection) {
            case "cars":
                key = "lastSyncTimeHandbookMarksCar";
                break;
            case "parts_auto":
                key = "lastSyncTimeHandbookMarksCarPartsAuto";
                break;
            case "tuning":
                key = "lastSyncTimeHandbookMarksCar";
                break;
            case "tyre":
                key = "lastSyncTimeHandbookMarksTyre";
                break;
            case "wheel":
                key = "lastSyncTimeHandbookMarksWheel";
                break;
            case "power":
                key = "lastSyncTimeHandbookMarksPower";
                break;
            case "partspower":
                key = "lastSyncTimeHandbookMarksPowerJapan";
                break;
            case "sound":
                key = "lastSyncTimeHandbookMarksSound";
                break;
        }
        return key;
    }

    @Override
    protected void getData(String lastSyncTime) {
        // The request runs only while the fragment is visible. The spinner stays shown and the
        // list hidden until the callback in onCompleted reverses both.
        if (isVisible()) {
            DLog.d(LOG_TAG, "getMarks");
            showRefreshView(true);
            showListView(false);

            mFutureJson = JrRequestHelper.getHandbookMarks(
                    getContext(),
                    lastSyncTime,
                    getContentUri(),
                    this,
                    new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> records) {
                            showRefreshView(false);
                            showListView(true);
                        }
                    });
        }
    }

    @Override
    protected void showResults(CharSequence constraint) {
        Activity activity = getActivity();
        if (activity != null) {
            // Prefix match within the current section. For example, constraint "to" becomes "to%"
            // and matches names that start with "to", sorted by mark_name. The query goes straight
            // to the "marks" table, not through the provider.
            String selection = "mark_name LIKE ? AND " +
                    "section = ?";

            String[] selectionArgs = {
                    constraint + "%",
                    mSection
            };
            Cursor cursor;
            DLog.d(LOG_TAG, "selection " + selection);
            cursor = DBHelper.getInstance().getDatabase().query(
                    "marks",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    "mark_name ASC",
                    null);
            // swapCursor returns the previous cursor. It is closed only when it is the previous
            // search cursor, so a loader-owned cursor is never closed here.
            Cursor oldCursor = mScaHandbook.swapCursor(cursor);
            if (oldCursor != null && oldCursor == mSearchCursor) {
                oldCursor.close();
            }
            mSearchCursor = cursor;

            // The total is computed only while it is at most 1, for example on the first search;
            // later searches keep that total.
            if (mTotalRowsCount <= 1) {
                mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, selectionArgs);
            }
            // tvNotify is shown only when the current cursor has no rows.
            mCurPageRowsCount = mScaHandbook.getCursor().getCount();
            if (mCurPageRowsCount == 0) {
                ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.VISIBLE);
            } else {
                ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void deleteDefaultRecordFromDB() {
        // Removes the placeholder row with _id -1 straight from the "marks" table.
        DBHelper.getInstance().getDatabase().delete(
                "marks",
                "_id = ?",
                new String[]{String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri uri) {
        // Deletes every mark row of the current section through the content resolver and returns
        // the provider's count.
        String[] selectionArgs = {mSection};
        String selection = "section = ?";
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(
                uri,
                selection,
                selectionArgs);
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);

        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list item is its cursor, already moved to the clicked row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (cursor != null) {
            // A history row holds a mark/model pair, so the model is built from the row, and the
            // mark id and name are copied from its own columns.
            if (parent.getId() == R.id.lvHistoryMarksModels) {
                HandbookRecordModel model = new HandbookRecordModel(cursor);
                final int markIdColumnIndex = cursor.getColumnIndex("mark_id");
                model.setMarkId(cursor.getInt(markIdColumnIndex));
                final int markNameColumnIndex = cursor.getColumnIndex("mark_name");
                model.setMarkName(cursor.getString(markNameColumnIndex));

                Bundle bundle = new Bundle();
                bundle.putParcelable("object", model);

                // The result goes to whatever listener holds mRequestKey, and then this screen is
                // popped; a failing pop is only printed.
                getParentFragmentManager().setFragmentResult(mRequestKey, bundle);
                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                final int markIdColumnIndex = cursor.getColumnIndex("mark_id");
                long markId = cursor.getLong(markIdColumnIndex);
                // Only cars and parts_auto, with a real mark (not the -1 default row) and a
                // request key that wants models, go on to the models screen. The raw section is
                // passed so that history stays per original section.
                if ((mSection.equals("cars") || mSection.equals("parts_auto")) &&
                        markId != -1L &&
                        (mRequestKey.contains("req_key_handbook_marks_models_with_history_fragment") ||
                                mRequestKey.contains("req_key_handbook_marks_models_fragment")
                        )
                ) {
                    final int markNameColumnIndex = cursor.getColumnIndex("mark_name");
                    String markName = cursor.getString(markNameColumnIndex);
                    HandbookUtils.showHandbookModelsFragment(
                            mSectionHistoryTable,
                            markId,
                            markName,
                            this,
                            isShowDefaultValue(),
                            mRequestKey);
                } else {
                    // The default row has mark_id -1 and sends a null object, which stands for
                    // "all marks".
                    HandbookRecordMark mark = null;
                    if (markId != -1L) {
                        mark = new HandbookRecordMark(cursor);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("object", mark);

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

    /**
     * Puts the default row before the loaded rows: 3 marks become 4 rows with the default at
     * position 0, and an empty result gives only the default row. Ids are stored as the string
     * "-1"; MatrixCursor parses it, so getLong in onItemClick reads -1L.
     */
    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        // Default "all marks" row with id -1 goes first
        Cursor defaultCursor =
                new MatrixCursor(
                        new String[]{
                                BaseColumns._ID,
                                "mark_id",
                                "mark_name"
                        });
        ((MatrixCursor) defaultCursor).addRow(
                new Object[]{
                        "-1",
                        "-1",
                        getString(R.string.title_all_marks)
                });
        if (cursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{defaultCursor, cursor});
        } else {
            return defaultCursor;
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, @Nullable Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + loaderId);
        // Id 1 loads every mark of the section plus the _id -1 row whatever its section, so a
        // placeholder row stored in the table is included.
        if (loaderId == 1) {
            String selection = "section = ? OR " +
                    BaseColumns._ID + " = ?";
            String[] selectionArgs = {
                    mSection,
                    String.valueOf(-1)
            };

            return new CursorLoader(
                    getContext(),
                    getContentUri(),
                    null,
                    selection,
                    selectionArgs,
                    null
            );
        } else {
            // History uses a "limit" query parameter of 5 and the raw section, newest first by
            // created_at, so at most five recent picks are requested.
            Uri uri = JrProvider.CONTENT_URI_HISTORY_MARKS_MODELS
                    .buildUpon()
                    .appendQueryParameter(
                            "limit",
                            String.valueOf(5))
                    .build();
            String selection = "section = ?";
            String[] selectionArgs = {mSectionHistoryTable};
            String sortOrder = "created_at DESC";
            CursorLoader loader = new CursorLoader(
                    getContext(),
                    uri,
                    null,
                    selection,
                    selectionArgs,
                    sortOrder
            );
            return loader;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // The base handles its own loaders first; only the history loader is extra here.
        super.onLoadFinished(loader, cursor);

        if (loader.getId() == CURSOR_LOADER_HISTORY_MARKS_MODELS) {
            mScaHistoryMarksModels.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's reference to the history cursor once the loader resets it, so the
        // adapter does not keep using that cursor.
        super.onLoaderReset(loader);

        if (loader.getId() == CURSOR_LOADER_HISTORY_MARKS_MODELS) {
            mScaHistoryMarksModels.swapCursor(null);
        }
    }

    @Override
    protected int getCharacterCountStartQuery() {
        // Search needs at least two typed characters here.
        return 2;
    }

    @Override
    protected String[] getFrom() {
        String[] from = {
                "mark_name"
        };

        return from;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
