/*
 * Shows the categories of one section and returns the user's pick. The loader reads the section's
 * rows plus any row with _id -1. createMergeCursor then puts a built-in "all categories" row with
 * _id -1 at the top. getData refreshes from the server through JrRequestHelper, and showResults
 * runs a prefix search straight on the "categories" table. A click on a real tuning category opens
 * its tuning types; any other click posts the category under mRequestKey and pops the back stack.
 */
package ru.norlemex.android.fragments.handbooks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;

public class HandbookCategoriesFragment extends HandbookFragment {
    public static final String TAG = "HandbookCategoriesFragment";

    /**
     * The section, the default-value flag and the request key travel in the arguments bundle under
     * literal string keys.
     */
    public static HandbookCategoriesFragment newInstance(String section, boolean showDefaultValue, String requestKey) {

        HandbookCategoriesFragment fragment = new HandbookCategoriesFragment();
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);

        return fragment;
    }

    public HandbookCategoriesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);

        return view;
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_CATEGORIES;
    }

    @Override
    public Uri getContentUriWithLimit() {
        Uri uri = getContentUri();
        return uri;
    }

    @Override
    protected void getData(String lastSyncTime) {

        // A fragment that is not visible skips the request, so no refresh happens.
        if (isVisible()) {

            DLog.d(LOG_TAG, "getData");
            showRefreshView(true);

            // The list stays hidden while the refresh indicator runs; the completion callback
            // restores both.
            showListView(false);

            // The pending request is kept in mFutureJson; records go to getContentUri.
            mFutureJson = JrRequestHelper.getHandbookCategories(getContext(), lastSyncTime, getContentUri(), this, new HandbookFinishLoadCallback() {
                @Override
                public void onCompleted(List<? extends BaseRecord> records) {
                    showRefreshView(false);
                    showListView(true);
                }
            });
        }

    }

    @Override
    protected void showResults(CharSequence query) {
        if (getActivity() != null) {
            DLog.d(LOG_TAG, "showResults");

            // The query becomes a prefix pattern: "wh" gives "wh%", limited to the current
            // section.
            String[] selectionArgs = new String[]{query + "%", mSection};
            String selection = "category_name LIKE ? AND section = ?";
            DLog.d(LOG_TAG, "selection " + selection);
            // Reads the table directly rather than through the provider, sorted by name, with no
            // row limit.
            Cursor mCursor = DBHelper.getInstance().getDatabase().query("categories",
                    null, selection, selectionArgs, null, null, "category_name ASC",
                    null);

            mScaHandbook.swapCursor(mCursor);

            // The total is recounted with the same filter only while it is still 0 or 1.
            if (mTotalRowsCount <= 1) {
                mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), "category_name LIKE ? AND section = ?", selectionArgs);
            }
            // Taken from the swapped-in cursor; when it is 0 the empty notice tvNotify is shown
            // instead.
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
        // Removes any stored row carrying the reserved id -1 used by the "all categories" entry.
        DBHelper.getInstance().getDatabase().delete("categories",
                "_id = ?", new String[]{String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri uri) {
        // Clears every stored category of the current section.
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(uri, "section = ?", new String[]{mSection});
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    @Override
    public String getHandbookPreferencesKey() {
        // Only the "tuning" section has a sync-time preference key; any other section gets null.
        if (mSection.equals("tuning")) {
            return "lastSyncTimeHandbookCategoriesTuning";
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is the cursor already moved to the clicked row.
        Cursor cursor = ((Cursor) parent.getItemAtPosition(position));
        if (cursor != null) {
            BaseRecord category = new RecordCategory(cursor);

            // Drill-down happens only for a real tuning category; the "all categories" row (id -1)
            // and every pick in other sections are returned to the caller instead.
            if (mSection.equals("tuning") && category.getId() != -1L) {
                DLog.d(LOG_TAG, "category " + category);

                HandbookUtils.showHandbookTuningTypesFragment(category.getId(), category.getName(), this, isShowDefaultValue(), mRequestKey);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("object", category);

                // The chosen category is delivered under the key "object", then the fragment
                // leaves the back stack. Exceptions from popBackStack are caught and only printed.
                getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        // Создаем курсор с пунктом "Все категории"
        DLog.d(LOG_TAG, "cursor.isAfterLast() " + cursor.isAfterLast());
        DLog.d(LOG_TAG, "cursor.isBeforeFirst() " + cursor.isBeforeFirst());
        DLog.d(LOG_TAG, "cursor.isLast() " + cursor.isLast());
        DLog.d(LOG_TAG, "cursor.isFirst() " + cursor.isFirst());

        // The columns mirror those RecordCategory and the adapter read, so the synthetic row can
        // be parsed like a stored one; its section is null.
        MatrixCursor allCategoriesCursor = new MatrixCursor(new String[]{BaseColumns._ID, "category_id", "category_name", "section"});
        allCategoriesCursor.addRow(new Object[]{"-1", "-1", getString(R.string.title_all_categories), null});

        // With 3 loaded categories the result has 4 rows with "all" first; with none, only the
        // "all" row is returned.
        if (cursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{allCategoriesCursor, cursor});
        }
        return allCategoriesCursor;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // For section "tuning" the arguments are {"tuning", "-1"}, so a stored row with id -1 is
        // loaded whatever its section.
        return new CursorLoader(getContext(), getContentUri(), null, "section = ? OR _id = ?", new String[]{mSection, String.valueOf(-1)}, null);
    }

    @Override
    protected String[] getFrom() {
        // Only the name column is bound to the list item view.
        return new String[]{"category_name"};
    }

    @Override
    protected boolean useCustomSearchView() {
        // Returning true selects the custom search view for this list.
        return true;
    }
}
