/*
 * Shows a regions handbook. A CursorLoader reads regions from the provider, capped by the current
 * row limit. A synthetic "all regions" row with id -1 is put in front of the loaded rows. Tapping
 * a real region opens the towns handbook for that region. Tapping the -1 row posts the selection
 * as a sticky event and goes back. getData runs the network request and switches between the
 * refresh view and the list view around it.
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

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.db.entities.handbook.RegionEntity;
import ru.norlemex.android.events.HandbookEvent;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.interfaces.HandbookViewModelInterface;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;

public class HandbookRegionsFragment1 extends HandbookFragment_OLD{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView builds the view first; after that, swipe-to-refresh is turned off for
        // this screen.
        mViewBinding.swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_REGIONS;
    }

    @Override
    public Uri getContentUriWithLimit() {
        // The limit is a query parameter, so mCurLimitRows = 50 gives the regions URI with
        // limit=50 appended.
        return JrProvider.CONTENT_URI_REGIONS.buildUpon().appendQueryParameter("limit",
                String.valueOf(mCurLimitRows)).build();
    }

    @Override
    protected void getData(String filter) {
        // When the fragment is not visible, no request starts and the views stay as they are.
        if(isVisible()) {
            DLog.d(LOG_TAG, "getRegions");
            showRefreshView(true);
            showListView(false);
            // The pending request is kept in mFutureJson. The callback swaps the refresh view back
            // to the list whether or not the returned list is empty.
            mFutureJson = JrRequestHelper.getHandbookRegions_(getContext(), getContentUri(), this,
                    new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends PairEntity> list) {
                            showRefreshView(false);
                            showListView(true);
                        }
                    });
        }
    }


    @Override
    protected void showResults(CharSequence filter) {
        if(getActivity() != null) {
            DLog.d(LOG_TAG,"selection " + "region_name LIKE ?");
            DLog.d(LOG_TAG,"count " + mScaHandbook.getCount() );
            long totalRowsCount = mTotalRowsCount;
            // The notice shows only when the adapter's current cursor has zero rows; otherwise it
            // is hidden.
            mCurPageRowsCount = mScaHandbook.getCursor().getCount();
            if(mCurPageRowsCount == 0)
                mViewBinding.tvNotify.setVisibility(View.VISIBLE);
            else
                mViewBinding.tvNotify.setVisibility(View.GONE);
        }
    }

    protected void deleteDefaultRecordFromDB() {
    }

    @Override
    public int deleteRecordsFromDB1(Uri uri) {
        int deletedCount = App.getInstance().getContentResolver().
                delete(uri, "_id != ?", new String[]{String.valueOf(-1)});
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if(cursor != null) {
            // A region_id of -1 marks the synthetic "all regions" row added in createMergeCursor.
            long idRegion = CursorHelper.getLong(cursor, "region_id");
            if(idRegion != -1) {
                String regionName = CursorHelper.getString(cursor, "region_name");
                HandbookUtils.showHandbookTownsFragment(idRegion, regionName, this, isShowDefaultValue());
            }else {
                RegionEntity regionEntity = new RegionEntity(cursor);
                // The event is sticky, so a subscriber that registers after this post still gets
                // it. The fragment tag tells the receiver which handbook request the event
                // answers.
                EventBus.getDefault().postSticky(new HandbookEvent(getTag(), regionEntity));
                try {
                    // Popping right after posting returns to the screen that asked for a region.
                    // Any exception here, such as popping after state was saved, is caught and
                    // printed.
                    getParentFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Prepends an "all regions" row to the loaded regions
    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        MatrixCursor allRegionsCursor = new MatrixCursor(new String[]{"_id",
                "region_id", "region_name"});
        allRegionsCursor.addRow(new Object[]{"-1","-1", getString(R.string.title_all_regions)});
        // With an empty result only the synthetic row is returned. Otherwise it comes before the
        // loaded rows, so position 0 is always "all regions".
        if(cursor.getCount() > 0){
            return new MergeCursor(new Cursor[]{allRegionsCursor, cursor});
        }
        return allRegionsCursor;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader");
        // Null projection, selection and sort order mean all columns, in provider order, up to the
        // URI's limit.
        return new CursorLoader(getContext(), getContentUriWithLimit(), null, null, null, null);
    }

    @Override
    protected String[] getFrom(){
        // The region_name column is the one bound to each list item.
        return new String[]{"region_name"};
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    protected HandbookViewModelInterface createViewModel() {
        return null;
    }

    @Override
    public String getHandbookPreferencesKey1() {
        return null;
    }
}
