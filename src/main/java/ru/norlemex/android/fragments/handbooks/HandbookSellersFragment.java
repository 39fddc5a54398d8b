/*
 * Shows the sellers handbook as a searchable list over the local "sellers" table, requests fresh
 * sellers data through JrRequestHelper, and hands the tapped seller back to the caller. getData
 * hides the list while the request runs and the completion callback shows it again. showResults
 * filters the table by name, and createMergeCursor prepends a synthetic "all sellers" row with _id
 * -1. Clearing records keeps that -1 row, and deleteDefaultRecordFromDB removes it separately. A
 * tap posts a Parcelable record under a fixed result key and pops the back stack.
 */
package ru.norlemex.android.fragments.handbooks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ru.norlemex.android.models.handbook.HandbookRecordSeller;
import ru.norlemex.android.providers.JrProvider;

public class HandbookSellersFragment extends HandbookFragment {

    public static final String TAG = "HandbookSellersFragment";

    public HandbookSellersFragment() {
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    protected int getCharacterCountStartQuery() {
        // Minimum typed length handed to the base class for starting a search: sellers use 2 and
        // synonyms use 3.
        return 2;
    }

    @Override
    public String getHandbookPreferencesKey() {
        return "lastSyncTimeHandbookSellers";
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_SELLERS;
    }

    @Override
    protected String[] getFrom() {
        return new String[] {"seller_name"};
    }

    @Override
    public Uri getContentUriWithLimit() {
        // Sellers get no row limit, so the limited URI is the plain content URI. Synonyms instead
        // append a limit query parameter.
        return getContentUri();
    }

    @Override
    protected void getData(String query) {
        // Loads only while visible. The refresh indicator stays on and the list hidden until the
        // callback restores both, whatever the result list holds.
        if (isVisible()) {
            DLog.d(LOG_TAG, "getSellers");

            showRefreshView(true);
            showListView(false);

            mFutureJson = JrRequestHelper.getHandbookSellers(getContext(), getContentUri(), this,
                    new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> result) {
                            showRefreshView(false);
                            showListView(true);
                        }
                    });
        }
    }

    @Override
    protected void showResults(CharSequence filter) {
        if (getActivity() == null) return;

        // Substring match: filter "ab" becomes "%ab%", which matches "Cabot" as well as "Abel". A
        // % or _ typed by the user also acts as a wildcard, but the text is bound as an argument
        // and never spliced into the SQL.
        final String selection = "seller_name LIKE ?";
        DLog.d(LOG_TAG, "selection " + selection);

        final String[] selectionArgs = { "%" + filter + "%" };

        // Queries the table directly rather than through the content URI, sorted ascending by
        // name.
        mScaHandbook.swapCursor(DBHelper.getInstance().getDatabase().query("sellers", null, selection, selectionArgs, null,
                null, "seller_name ASC", null));

        // The total is recounted only while it is 0 or 1. Once it is larger it is kept across
        // later filters.
        if (mTotalRowsCount <= 1) {
            mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, selectionArgs);
        }

        // Rows now shown: zero reveals the empty-state notice and any other count hides it.
        mCurPageRowsCount = mScaHandbook.getCursor().getCount();

        if (mCurPageRowsCount == 0)
            ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.VISIBLE);
        else
            ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.GONE);
    }

    @Override
    protected void deleteDefaultRecordFromDB() {
        // Removes only the synthetic row with _id -1, the id createMergeCursor gives it.
        DBHelper.getInstance().getDatabase().delete("sellers", "_id = ?", new String[] {String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri contentUri) {
        // Deletes through the ContentResolver so the provider resolves the URI, and returns the
        // provider's deleted count.
        ContentResolver contentResolver = JrApplication.getInstance().getContentResolver();

        // Keeps the default "all sellers" row
        int deletedCount = contentResolver.delete(contentUri, "_id != ?", new String[] {String.valueOf(-1)});

        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);

        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
        // A cursor-backed adapter returns its cursor moved to the tapped row, so the record is
        // built from that row. With the merge cursor, position 0 is the -1 "all sellers" row.
        final Cursor itemCursor = (Cursor) parent.getItemAtPosition(position);
        if (itemCursor != null) {
            HandbookRecordSeller record = new HandbookRecordSeller(itemCursor);

            Bundle result = new Bundle();
            result.putParcelable("object", record);

            // The result is set before the pop, so it stays set even if popBackStack throws. That
            // exception is only printed.
            getParentFragmentManager().setFragmentResult("req_key_handbook_sellers_fragment", result);

            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(@NonNull Cursor cursor) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[] {
                "_id",
                "seller_id",
                "seller_name",
        });
        // The default row always comes first. For example, three seller rows give a four-row
        // MergeCursor, while an empty cursor returns just this one row.
        matrixCursor.addRow(new Object[] {"-1",
                "-1", getString(R.string.title_all_sellers)});

        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        else
            return matrixCursor;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
        // Loads the whole sellers URI with no projection, selection or sort order.
        return new CursorLoader(getContext(), getContentUri(), null, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);

        return rootView;
    }
}
