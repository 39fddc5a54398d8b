/*
 * Lists the tuning types of one tuning category for selection, with an "all types" row in front.
 * The category id and name come from the fragment arguments. The loader queries the provider for
 * that category's rows plus any row with _id -1. showResults replaces the list with a
 * prefix-filtered database query and closes the previous search cursor, while getData fetches the
 * category from the server with the refresh view covering the list. A click returns a
 * RecordTuningType that carries the category id and name under mRequestKey, then pops the back
 * stack through the entry named after the categories screen.
 */
package ru.norlemex.android.fragments.handbooks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;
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
import ru.norlemex.android.models.handbook.RecordTuningType;
import ru.norlemex.android.providers.JrProvider;

public class HandbookTuningTypesFragment extends HandbookFragment {

    public static final String TAG = "HandbookTuningTypesFragment";

    public static final String ARGUMENT_TUNING_CATEGORY_ID = "argument_tuning_category_id";
    public static final String ARGUMENT_TUNING_CATEGORY_NAME = "argument_tuning_category_name";

    /**
     * Read from the arguments in onCreate; stays 0 when the argument is missing, because getLong
     * without a default returns 0.
     */
    protected long mTuningCategoryId;
    protected String mTuningCategoryName;

    /**
     * Cursor of the latest search, kept so it can be closed once the next search replaces it.
     */
    private Cursor mSearchCursor;

    public static HandbookTuningTypesFragment newInstance(long tuningCategoryId, String tuningCategoryName,
                                                          boolean showDefaultValue, String requestKey) {
        HandbookTuningTypesFragment fragment = new HandbookTuningTypesFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_TUNING_CATEGORY_ID, tuningCategoryId);
        args.putString(ARGUMENT_TUNING_CATEGORY_NAME, tuningCategoryName);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the category fields still hold their defaults while the
        // base onCreate executes.
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTuningCategoryId = getArguments().getLong(ARGUMENT_TUNING_CATEGORY_ID);
            mTuningCategoryName = getArguments().getString(ARGUMENT_TUNING_CATEGORY_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);
        return view;
    }

    @Override
    protected Uri getContentUri() {
        return JrProvider.CONTENT_URI_TUNING_TYPES;
    }

    @Override
    protected Uri getContentUriWithLimit() {
        // No row limit here: this is the same URI as getContentUri.
        return getContentUri();
    }

    @Override
    protected void showResults(CharSequence versionData) {
        if (getActivity() != null) {
            DLog.d(LOG_TAG, "showResults");

            String selection = "type_name LIKE ?" +
                    " AND " + "category_id = ?";
            // Prefix match within the category: text "ab" becomes "ab%", so only names starting
            // with it qualify.
            String[] args = {versionData + "%", String.valueOf(mTuningCategoryId)};

            DLog.d(LOG_TAG, "selection " + selection);

            Cursor searchCursor = DBHelper.getInstance().getDatabase().query(
                    "tuning_types",
                    null,
                    selection,
                    args,
                    null,
                    null,
                    "type_name ASC",
                    null);
            // Swap first, then close the previous search cursor. swapCursor returns the old cursor
            // without closing it, and closing it before the swap would leave the adapter reading a
            // closed cursor. Only earlier search cursors are closed here, never the loader's
            // cursor.
            mScaHandbook.swapCursor(searchCursor);
            if (mSearchCursor != null) {
                mSearchCursor.close();
            }
            mSearchCursor = searchCursor;

            // The total is recomputed only while it is still 0 or 1.
            if (mTotalRowsCount <= 1L) {
                mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, args);
            }

            mCurPageRowsCount = mScaHandbook.getCursor().getCount();

            if (mCurPageRowsCount == 0) {
                ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.VISIBLE);
            } else {
                ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void getData(String versionData) {
        if (this.isVisible()) {
            DLog.d(LOG_TAG, "getData");

            showRefreshView(true);
            showListView(false);

            // The server request is scoped to the category id; the callback ignores the records
            // and only restores the list view.
            mFutureJson = JrRequestHelper.getHandbookTuningTypes(
                    getContext(),
                    mTuningCategoryId,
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
    protected long getCountRows() {
        // Counts every row of the category; unlike the delete, this does not exclude _id -1.
        return DBHelper.getCountRowsInDB(
                getContentUri(),
                "category_id = ?",
                new String[]{String.valueOf(mTuningCategoryId)});
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        if (cursor != null) {

            // The type's own fields come from the clicked row, and the category id and name are
            // set from this fragment so the result carries both.
            RecordTuningType record = new RecordTuningType(cursor);
            record.setTuningCategoryId(mTuningCategoryId);
            record.setTuningCategoryName(mTuningCategoryName);

            Bundle bundle = new Bundle();
            bundle.putParcelable("object", record);
            // The result key is the inherited mRequestKey rather than a fixed string.
            getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

            try {
                // Pops every entry above the one named HandbookCategoriesFragment.TAG, and,
                // because the pop is inclusive, that entry too; any exception is printed and
                // ignored after the result is set.
                getParentFragmentManager().popBackStack(HandbookCategoriesFragment.TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int deleteRecordsFromDB(Uri contentUri) {
        // Clears this category's rows but keeps the _id -1 row.
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(
                contentUri,
                "_id != ?" +
                        " AND " + "category_id = ?",
                new String[]{
                        String.valueOf(-1),
                        String.valueOf(mTuningCategoryId)});

        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);

        return deletedCount;
    }

    @Override
    protected Cursor createMergeCursor(Cursor dataCursor) {
        MatrixCursor matrixC = new MatrixCursor(new String[]{
                "_id",
                "category_id",
                "type_id",
                "type_name"
        });
        // The default row carries the real category id, so it passes the category filter like the
        // data rows; its _id and type_id are -1.
        matrixC.addRow(new Object[]{
                "-1",
                mTuningCategoryId,
                "-1",
                getString(R.string.title_all_types)
        });
        // Empty data yields the single default row.
        if (dataCursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{matrixC, dataCursor});
        } else {
            return matrixC;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Loads the whole category plus any stored _id -1 row, with no row limit.
        return new CursorLoader(getContext(), getContentUri(),
                null, "category_id = ?" +
                " OR " + "_id = ?",
                new String[]{String.valueOf(mTuningCategoryId), String.valueOf(-1)}, null);
    }

    @Override
    protected String[] getFrom() {
        return new String[]{"type_name"};
    }

    @Override
    public String getHandbookPreferencesKey() {
        return "lastSyncTimeHandbookTuningTypes";
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
