/*
 * Lists the types of one section, such as sound or power, for selection, with an "all types" row
 * in front. The loader reads the section's rows plus any row with _id -1 through the provider.
 * showResults swaps in a prefix-filtered database query, and getData sends versionData to the
 * server with the refresh view covering the list. A click either returns the chosen RecordType
 * under mRequestKey and pops the back stack, or, for sound types other than -1 and 8, opens the
 * sound classes handbook for that type with the same request key.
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
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;

public class HandbookTypesFragment extends HandbookFragment {

    public static final String TAG = "HandbookTypesFragment";

    /**
     * mSection is inherited, and every filter, delete and preferences key below compares against
     * it.
     */
    public static HandbookTypesFragment newInstance(String section, boolean showDefaultValue, String requestKey) {
        HandbookTypesFragment fragment = new HandbookTypesFragment();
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

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);
        return view;
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_TYPES;
    }

    @Override
    public Uri getContentUriWithLimit() {
        return getContentUri();
    }

    @Override
    public String getHandbookPreferencesKey() {
        // mSection must not be null, because a switch on a null String throws
        // NullPointerException; any section other than sound or power gets null.
        switch (mSection) {
            case "sound":
                return "lastSyncTimeHandbookTypesSound";
            case "power":
                return "lastSyncTimeHandbookTypesPower";
            default:
                return null;
        }
    }

    @Override
    protected void getData(String versionData) {
        if (this.isVisible()) {
            DLog.d(LOG_TAG, "getData");

            showRefreshView(true);
            showListView(false);

            // The server request receives versionData itself rather than an id; the callback
            // ignores the records and only restores the list.
            mFutureJson = JrRequestHelper.getHandbookTypes(
                    getContext(),
                    versionData,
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

            DLog.d(LOG_TAG, "showResults");

            String selection = "type_name LIKE ?" +
                    " AND " + "section = ?";
            // Prefix match within the current section: text "su" becomes "su%".
            String[] args = {versionData + "%", mSection};

            DLog.d(LOG_TAG, "selection " + selection);

            mScaHandbook.swapCursor(DBHelper.getInstance().getDatabase().query(
                    "types",
                    null,
                    selection,
                    args,
                    null,
                    null,
                    "type_name ASC",
                    null));

            // The total is recomputed only while it is still 0 or 1, so an earlier total is kept.
            if (mTotalRowsCount <= 1L) {
                mTotalRowsCount = DBHelper.getCountRowsInDB(
                        getContentUri(),
                        selection,
                        args);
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
    public int deleteRecordsFromDB(Uri contentUri) {
        // Clears the current section's rows but keeps the _id -1 row.
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(
                contentUri,
                "section = ?" +
                        " AND " + "_id != ?",
                new String[]{mSection, String.valueOf(-1)});

        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);

        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        if (cursor != null) {

            // Trace: section "power" with any id, or section "sound" with id -1 or 8, takes the
            // result branch; section "sound" with id 5 goes to the sound classes handbook.
            BaseRecord record = new RecordType(cursor);

            // Sound types other than the default (-1) and id 8 open the sound classes handbook
            if (!mSection.equals("sound") || (record.getId() == -1 || record.getId() == 8)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("object", record);
                getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // That branch sets no result and pops nothing; the next handbook gets the type's
                // id and name plus the same mRequestKey.
                HandbookUtils.showHandbookSoundClassesFragment(record.getId(), record.getName(), this, true, mRequestKey);
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(Cursor dataCursor) {
        DLog.d(LOG_TAG, "cursor.isAfterLast() " + dataCursor.isAfterLast());
        DLog.d(LOG_TAG, "cursor.isBeforeFirst() " + dataCursor.isBeforeFirst());
        DLog.d(LOG_TAG, "cursor.isLast() " + dataCursor.isLast());
        DLog.d(LOG_TAG, "cursor.isFirst() " + dataCursor.isFirst());

        MatrixCursor matrixC = new MatrixCursor(new String[]{
                "_id",
                "type_id",
                "type_name",
                "section"
        });
        // The default row carries mSection, so it passes the section filter; its _id and type_id
        // are -1.
        matrixC.addRow(new Object[]{
                "-1",
                "-1",
                getString(R.string.title_all_types),
                mSection});
        // Empty data yields the single default row.
        if (dataCursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{matrixC, dataCursor});
        } else {
            return matrixC;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Loads the whole section plus any stored _id -1 row, with no row limit.
        return new CursorLoader(getContext(), getContentUri(),
                null, "section = ?" +
                " OR " + "_id = ?",
                new String[]{mSection, String.valueOf(-1)}, null);
    }

    @Override
    protected String[] getFrom() {
        return new String[]{"type_name"};
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
