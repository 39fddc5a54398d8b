/*
 * Shows the synonyms handbook as a searchable list over the local "synonyms" table and returns the
 * tapped synonym under the caller's request key. Unlike the sellers handbook, its loader reads a
 * URI carrying a limit query parameter. Its server request is guarded by isLoading, so a second
 * getData call is ignored until the callback clears the flag. Clearing records deletes every row,
 * the -1 default included. createMergeCursor prepends the "all synonyms" row with _id -1, and a
 * tap posts the record and pops one back stack entry.
 */
package ru.norlemex.android.fragments.handbooks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.HandbookRecordSynonym;
import ru.norlemex.android.providers.JrProvider;

public class HandbookSynonymsFragment extends HandbookFragment {

    public static final String TAG = "HandbookSynonymsFragment";

    /**
     * Emptied together with the base list state whenever resetListView runs.
     */
    protected ArrayList<BaseRecord> mItemsList = new ArrayList<>();

    /**
     * Cursor created by the last showResults call, and the only one closed when it is swapped out.
     */
    private Cursor mSearchCursor;

    public HandbookSynonymsFragment() {
    }

    /**
     * Only the snackbar flag and request key are needed, because synonyms have no parent type.
     */
    public static HandbookSynonymsFragment newInstance(boolean isShowSelectDefaultValueSnackbar,
                                                       String requestKey) {
        HandbookSynonymsFragment fragment = new HandbookSynonymsFragment();
        Bundle args = new Bundle();
        args.putBoolean("argument_show_default_value", isShowSelectDefaultValueSnackbar);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    protected int getCharacterCountStartQuery() {
        // A search starts only after three characters.
        return 3;
    }

    @Override
    public String getHandbookPreferencesKey() {
        return "lastSyncTimeHandbookSynonyms";
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_SYNONYMS;
    }

    @Override
    protected String[] getFrom() {
        return new String[] {"synonym_name"};
    }

    @Override
    public Uri getContentUriWithLimit() {
        // Example: with mCurLimitRows at 50, the loader URI gains the query parameter limit=50.
        // Changing mCurLimitRows affects loaders created after the change.
        return JrProvider.CONTENT_URI_SYNONYMS.buildUpon()
                .appendQueryParameter("limit", String.valueOf(mCurLimitRows)).build();
    }

    @Override
    protected void resetListView() {
        super.resetListView();
        // Runs after the base reset so both lists are cleared together.
        mItemsList.clear();
    }

    @Override
    protected void getData(String query) {
        // isLoading is set before the request and cleared only in the completion callback.
        // Repeated calls while waiting do nothing, not even toggling the views.
        if (isVisible() && !isLoading) {
            DLog.d(LOG_TAG, "getSynonyms");

            showRefreshView(true);
            showListView(false);

            isLoading = true;
            mFutureJson = JrRequestHelper.getHandbookSynonyms(getContext(), getContentUri(), this,
                    new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> result) {
                            isLoading = false;
                            showRefreshView(false);
                            showListView(true);
                        }
                    });
        }
    }

    @Override
    protected void showResults(CharSequence filter) {
        if (getActivity() == null) return;

        DLog.d(LOG_TAG, "showResults");

        final String selection = "synonym_name LIKE ?";
        DLog.d(LOG_TAG, "selection " + selection);

        // Substring match: filter "run" becomes "%run%", which matches "Sprint" as well as
        // "Running".
        final String[] selectionArgs = { "%" + filter + "%" };

        // Queried directly from the table and sorted by name, bypassing the limited URI used by
        // the loader.
        Cursor oldCursor = mScaHandbook.swapCursor(DBHelper.getInstance().getDatabase().query("synonyms", null, selection, selectionArgs, null,
                null, "synonym_name ASC", null));
        // Only the cursor the previous search created is closed, and a cursor from the loader is
        // left untouched here.
        if (oldCursor != null && oldCursor == mSearchCursor) {
            oldCursor.close();
        }
        mSearchCursor = mScaHandbook.getCursor();

        // Recounted only while the stored total is 0 or 1.
        if (mTotalRowsCount <= 1) {
            mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, selectionArgs);
        }

        // Zero rows shows the empty-state notice and any other count hides it.
        mCurPageRowsCount = mScaHandbook.getCursor().getCount();

        if (mCurPageRowsCount == 0)
            ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.VISIBLE);
        else
            ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.GONE);
    }

    @Override
    protected void deleteDefaultRecordFromDB() {
        // Removes only the synthetic -1 row.
        DBHelper.getInstance().getDatabase().delete("synonyms", "_id = ?", new String[] {String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri contentUri) {
        ContentResolver contentResolver = JrApplication.getInstance().getContentResolver();

        // A null selection deletes every row, the -1 default included. The sellers handbook keeps
        // that row instead.
        int deletedCount = contentResolver.delete(contentUri, null, null);

        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);

        return deletedCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);

        return rootView;
    }

    @Override
    protected void setSearchViewInputType() {
        // Below API 21 the search field is set to TYPE_NULL. On newer versions this override
        // leaves the input type as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            mEditTextSearch.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
        // The adapter item is the cursor moved to the tapped row. Position 0 is the -1 "all
        // synonyms" row when the merge cursor is shown.
        final Cursor itemCursor = (Cursor) parent.getItemAtPosition(position);
        if (itemCursor != null) {
            HandbookRecordSynonym record = new HandbookRecordSynonym(itemCursor);

            DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
            DLog.d(LOG_TAG, "getParentFragment().getId() " + getParentFragment().getId());
            DLog.d(LOG_TAG, "mRequestKey " + mRequestKey);

            Bundle result = new Bundle();
            result.putParcelable("object", record);

            // The result is set before the pop, so an exception from popBackStack, which is only
            // printed, does not lose it.
            getParentFragmentManager().setFragmentResult(mRequestKey, result);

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
                "synonym_id",
                "synonym_name",
        });
        // The default row always leads. For example, two synonyms give a three-row MergeCursor,
        // and an empty cursor returns only this row.
        matrixCursor.addRow(new Object[] {"-1",
                "-1", getString(R.string.title_all_synonyms)});

        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        else
            return matrixCursor;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
        DLog.d(LOG_TAG, "onCreateLoader");
        // mIsLoading is a separate flag from the isLoading that guards getData. The loader reads
        // the URI that carries the current row limit.
        mIsLoading = true;
        return new CursorLoader(getContext(), getContentUriWithLimit(), null, null, null, null);
    }

}
