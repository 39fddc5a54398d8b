/*
 * Shows the regions handbook as a list with a synthetic "all regions" row on top. getData asks
 * JrRequestHelper to fetch regions for the provider URI, and a CursorLoader reads them back with a
 * row limit. createMergeCursor puts the extra row with id -1 ahead of the database rows. Searching
 * queries the local "regions" table directly and swaps the result into the adapter. Tapping a real
 * region opens its towns, while tapping the -1 row posts a sticky HandbookEvent and pops the back
 * stack.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.events.HandbookEvent;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.Region;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;

public class HandbookRegionsFragment1 extends HandbookFragment {

    /**
     * Holds the cursor from the latest search so the next search can close it; cursors from other
     * sources are left for their owner to close.
     */
    private Cursor mSearchCursor;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(false);
        return rootView;
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_REGIONS;
    }

    @Override
    public Uri getContentUriWithLimit() {
        // With mCurLimitRows at 50 this yields the regions URI with "?limit=50" appended.
        return JrProvider.CONTENT_URI_REGIONS.buildUpon().appendQueryParameter("limit", String.valueOf(mCurLimitRows)).build();
    }

    @Override
    protected void getData(String query) {
        // Nothing is requested while the fragment is hidden; the spinner stays up and the list
        // hidden until onCompleted runs.
        if (isVisible()) {
            DLog.d(LOG_TAG, "getRegions");
            showRefreshView(true);
            showListView(false);
            mFutureJson = JrRequestHelper.getHandbookRegions(getContext(), getContentUri(), this, new HandbookFinishLoadCallback() {
                @Override
                public void onCompleted(List<? extends BaseRecord> result) {
                    showRefreshView(false);
                    showListView(true);
                }
            });
        }
    }

    @Override
    protected void showResults(CharSequence constraint) {
        if (getActivity() != null) {
            // A constraint of "mos" becomes "%mos%", so any region name containing it matches.
            String[] selectionArgs = {"%" + constraint + "%"};
            //выполним поиск в БД по всем записям
            String selection = "region_name LIKE ?";
            DLog.d(LOG_TAG, "selection " + selection);
            Cursor cursor = DBHelper.getInstance().getDatabase().query("regions",
                    null, selection, selectionArgs, null, null, "region_name ASC", // отсортируем данные
                    null);

            Cursor oldCursor = mScaHandbook.swapCursor(cursor);
            // Only the previous search cursor is closed here, because the loader's cursor may also
            // pass through swapCursor.
            if (oldCursor != null && oldCursor == mSearchCursor) {
                oldCursor.close();
            }
            mSearchCursor = cursor;
            DLog.d(LOG_TAG, "count " + mScaHandbook.getCount());

            // The filtered total is only computed while the stored total is 0 or 1, so a larger
            // earlier total is kept.
            if (mTotalRowsCount <= 1) { // вычисляем количество отфильтрованных записей
                mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, selectionArgs);
            }

            // The row count of the swapped-in cursor decides whether the empty-result notice
            // shows.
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
        // Removes the row with _id -1, matching the id used for the synthetic row.
        DBHelper.getInstance().getDatabase().delete(
                "regions",
                "_id = ?",
                new String[]{String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri contentUri) {
        // Deletes every row except _id -1 and returns how many went.
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(
                contentUri,
                "_id != ?",
                new String[]{String.valueOf(-1)});
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    @Override
    public String getHandbookPreferencesKey() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cursor cursor = (Cursor)adapterView.getItemAtPosition(position);
        if (cursor != null) {
            // A region_id of -1 marks the synthetic row added in createMergeCursor.
            long regionId = cursor.getLong(cursor.getColumnIndex("region_id"));
            if (regionId != -1L) {
                String regionName = cursor.getString(cursor.getColumnIndex("region_name"));

                HandbookUtils.showHandbookTownsFragment(regionId, regionName, this, isShowDefaultValue());
            }  else{
                // The event is sticky, so a subscriber that registers after this fragment is
                // popped still receives the chosen record.
                Region record = new Region(cursor);
                EventBus.getDefault().postSticky(new HandbookEvent(getTag(), record));
                // Any exception from popping the back stack is printed and ignored, leaving the
                // event already posted.
                try {
                    getParentFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(Cursor dbCursor) {
        // Columns match those read in onItemClick; the string "-1" still reads back as -1 through
        // getLong.
        MatrixCursor extras = new MatrixCursor(new String[] { "_id", "region_id", "region_name"});
        extras.addRow(new Object[] { "-1", "-1", getString(R.string.title_all_regions)});
        // An empty database result leaves only the synthetic row instead of merging with an empty
        // cursor.
        if (dbCursor.getCount() > 0) {
            return new MergeCursor(new Cursor[] { extras, dbCursor });
        }
        return extras;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader");
        // The loader queries with the row limit and no selection or sort order.
        mIsLoading = true;
        return new CursorLoader(getContext(), getContentUriWithLimit(), null, null, null, null);
    }

    @Override
    protected String[] getFrom() {
        // Only region_name is mapped onto list row views.
        return new String[]{"region_name"};
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
