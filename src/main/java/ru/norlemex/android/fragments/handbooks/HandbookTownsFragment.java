/*
 * Shows a searchable list of towns, optionally limited to one region, and hands the picked town
 * back to the previous screen. The region id and name arrive as fragment arguments. A region id
 * above zero narrows every query, count and delete to that region; zero or below means all towns.
 * The loader reads towns through the content provider with a row limit, and createMergeCursor puts
 * an "all towns" row with _id -1 in front. showResults swaps in a direct database query filtered
 * by the given text, getData asks the server for the region's towns while the refresh view covers
 * the list, and a click returns the chosen Town as a fragment result and pops the back stack.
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

import androidx.fragment.app.Fragment;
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
import ru.norlemex.android.models.handbook.Town;
import ru.norlemex.android.providers.JrProvider;

/**
 * Фрагмент для отображения списка городов для выбора
 */
public class HandbookTownsFragment extends HandbookFragment {

    public static final String TAG = "HandbookTownsFragment";

    /**
     * Bundle keys read back in onCreate; the show-default flag is stored under a literal key
     * string rather than a constant.
     */
    private static final String ARGUMENT_REGION_ID = "argument_region_id";
    private static final String ARGUMENT_REGION_NAME = "argument_region_name";

    /**
     * -1 only until onCreate runs; after that it holds the stored id, or 0 when none was stored,
     * and every filter below treats any value not above zero as no region.
     */
    private Long mRegionId = -1L;
    private String mRegionName = "";

    /**
     * A null regionId leaves the key out of the Bundle, so onCreate reads the getLong default of 0
     * and the fragment lists towns of all regions.
     */
    public static Fragment newInstance(Long regionId, String regionName, boolean showDefaultValue) {
        Fragment fragment = new HandbookTownsFragment();
        Bundle args = new Bundle();

        if (regionId != null) {
            args.putLong(ARGUMENT_REGION_ID, regionId);
        }

        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString(ARGUMENT_REGION_NAME, regionName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mRegionId = getArguments().getLong(ARGUMENT_REGION_ID, 0);
            mRegionName = getArguments().getString(ARGUMENT_REGION_NAME, "");
        }

        // Assigned before super.onCreate, so the value is already in place for anything the base
        // onCreate reads.
        mOnPage = 100;

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_TOWNS;
    }

    @Override
    public Uri getContentUriWithLimit() {
        // Adds the current limit as a "limit" query parameter, e.g. mCurLimitRows 200 gives
        // CONTENT_URI_TOWNS with ?limit=200; only the loader uses this URI, while counts and the
        // server request use the plain one.
        return JrProvider.CONTENT_URI_TOWNS.buildUpon()
                .appendQueryParameter("limit",
                        String.valueOf(mCurLimitRows))
                .build();
    }

    @Override
    protected void getData(String versionData) {
        // Nothing is requested while the fragment is not visible, and the views are left as they
        // are.
        if (this.isVisible()) {
            DLog.d(LOG_TAG, "getTowns");

            showRefreshView(true);
            showListView(false);

            int page = (mScaHandbook.getCount() / 100) + 1;

            DLog.d(LOG_TAG, "page " + page);

            // The pending request is kept in mFutureJson; the callback ignores the returned
            // records and only swaps the refresh indicator back for the list.
            mFutureJson = JrRequestHelper.getHandbookTowns(
                    getContext(),
                    mRegionId,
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
    protected void showResults(CharSequence versionData) {
        if (getActivity() != null) {
            String selectionArg;
            String selection;

            // With a region, the first argument matches region_id; without one, the filter
            // excludes _id -1, so every row except the default entry qualifies.
            if (mRegionId > 0) {
                selectionArg = String.valueOf(mRegionId);
                selection = "region_id = ?";
            } else {
                selectionArg = String.valueOf(-1);
                selection = "_id != ?";
            }

            // Substring match: text "ova" becomes "%ova%", so any town name containing it
            // qualifies, and rows come back sorted by name.
            selection = selection + " AND town_name LIKE ?";

            String[] args = new String[]{selectionArg, "%" + versionData + "%"};

            DLog.d(LOG_TAG, "selection " + selection);

            // Queries the towns table directly, bypassing the loader and its row limit.
            mScaHandbook.swapCursor(DBHelper.getInstance().getDatabase().query("towns",
                    null, selection, args, null, null, "town_name ASC", null));

            // The total is recomputed only while it is still 0 or 1, so a total from an earlier
            // load or search is kept.
            if (mTotalRowsCount <= 1L) {
                mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, args);
            }

            // tvNotify is shown only when the query returns no rows.
            mCurPageRowsCount = mScaHandbook.getCursor().getCount();

            if (mCurPageRowsCount == 0) {
                ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.VISIBLE);
            } else {
                ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected long getCountRows() {

        // With a region, this counts the region's towns plus any stored row with _id -1; without
        // one, it counts every row except _id -1.
        if (mRegionId > 0) {
            return DBHelper.getCountRowsInDB(
                    getContentUri(),
                    "region_id = ?" +
                            " OR " + "_id = ?",
                    new String[]{String.valueOf(mRegionId), String.valueOf(-1)});
        } else {
            return DBHelper.getCountRowsInDB(
                    getContentUri(),
                    "_id != ?",
                    new String[]{String.valueOf(-1)});
        }
    }

    @Override
    protected void deleteDefaultRecordFromDB() {
        // Removes only the stored default row (_id -1), going straight to the database instead of
        // through the provider.
        DBHelper.getInstance().getDatabase().delete(
                "towns", "_id = ?",
                new String[]{String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri contentUri) {
        String[] args;
        String selection;

        // Deletes the region's towns, or every town when no region is set, while keeping the _id
        // -1 row in both cases; returns the number of rows removed.
        if (mRegionId > 0) {
            args = new String[]{String.valueOf(-1), String.valueOf(mRegionId)};

            selection = "_id != ?" +
                    " AND " + "region_id = ?";

        } else {
            args = new String[]{String.valueOf(-1)};

            selection = "_id != ?";
        }

        int deletedCount = JrApplication.getInstance().getContentResolver().delete(
                contentUri, selection, args
        );

        DLog.d(LOG_TAG, "deletedCount " + deletedCount);

        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A cursor adapter's item is its cursor moved to that position, so Town reads the clicked
        // row's columns.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        DLog.d(LOG_TAG, "position " + position);

        if (cursor != null) {

            Town town = new Town(cursor);

            Bundle bundle = new Bundle();
            // The result uses the fixed key req_key_handbook_regions_towns_fragment, not a
            // caller-supplied request key, so the listener must register exactly that key.
            bundle.putParcelable("object", town);
            getParentFragmentManager().setFragmentResult("req_key_handbook_regions_towns_fragment", bundle);

            // Any exception from popping is printed and swallowed; the fragment result has already
            // been set by then.
            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(Cursor dataCursor) {
        // The synthetic row has the same columns the towns rows use, so Town and the adapter read
        // it like a stored row; its ids are all -1 and its name is the "all towns" title.
        MatrixCursor matrixC = new MatrixCursor(new String[]{
                "_id",
                "region_id",
                "town_id",
                "town_name"
        });
        matrixC.addRow(new Object[]{
                "-1",
                "-1",
                "-1",
                getString(R.string.title_all_towns)
        });
        // With no data rows, only the default row is returned, so the loaded list always has at
        // least one row.
        if (dataCursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{matrixC, dataCursor});
        } else {
            return matrixC;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        DLog.d(LOG_TAG, "onCreateLoader");

        // Flags a load as running as soon as a loader is requested.
        mIsLoading = true;

        DLog.d(LOG_TAG, "mCurLimitRows " + mCurLimitRows);
        DLog.d(LOG_TAG, "mCurPageRowsCount " + mCurPageRowsCount);
        DLog.d(LOG_TAG, "mTotalRowsCount " + mTotalRowsCount);

        String[] args;
        String selection;

        // Unlike the search filter, the region case uses OR _id = -1, so a stored default row
        // loads alongside the region's towns.
        if (mRegionId > 0) {
            args = new String[]{String.valueOf(mRegionId), String.valueOf(-1)};
            selection = "region_id = ?" +
                    " OR " + "_id = ?";
        } else {
            args = new String[]{String.valueOf(-1)};
            selection = "_id != ?";
        }

        // Uses the URI that carries the current row limit.
        return new CursorLoader(getContext(), getContentUriWithLimit(),
                null, selection, args, null);
    }

    @Override
    protected String[] getFrom() {
        return new String[]{"town_name"};
    }

    @Override
    public String getHandbookPreferencesKey() {
        return null;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
