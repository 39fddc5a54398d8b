/*
 * Lists the models of one mark within a section, led by an "all models" row with id -1, and
 * returns the picked model to the caller with setFragmentResult. onCreate sets mMarkId and
 * mSection from the arguments, and they scope the loader query, the search, the row count and the
 * deletes; a mark id of 0 means the whole section. A pick can also be written to the history
 * table, and then either only this screen is popped (power) or the stack is popped back through
 * the marks screen. Car data is fetched for every mark at once, so the mark filter is applied
 * locally.
 */
package ru.norlemex.android.fragments.handbooks;

import android.app.Activity;
import android.content.ContentValues;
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
import androidx.fragment.app.Fragment;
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
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.Utilities;

public class HandbookModelsFragment extends HandbookFragment {
    public static final String TAG = "HandbookModelsFragment";

    public static final String ARGUMENT_MARK_ID = "argument_mark_id";
    public static final String ARGUMENT_MARK_NAME = "argument_mark_name";

    /**
     * Section exactly as passed in, used for history rows; mSection maps parts_auto and tuning to
     * "cars".
     */
    private String mSectionHistoryTable;

    private String mMarkName = "";

    /**
     * onCreate reads a missing mark id as 0L, not -1, and 0 switches count, delete and loader
     * queries to the whole section.
     */
    private Long mMarkId = -1L;

    private Cursor mSearchCursor;

    public static Fragment newInstance(String section,
                                       Long markId,
                                       String markName,
                                       boolean showDefaultValue,
                                       String requestKey) {

        Fragment fragment = new HandbookModelsFragment();
        Bundle args = new Bundle();
        // A null markId leaves the key out, so onCreate falls back to 0L, which means all marks.
        if (markId != null) args.putLong(ARGUMENT_MARK_ID, markId);
        args.putString(ARGUMENT_MARK_NAME, markName);
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are set before super.onCreate runs, so they are in place for anything the
        // base does in its onCreate.
        if (getArguments() != null) {
            mMarkId = getArguments().getLong(ARGUMENT_MARK_ID, 0L);
            mMarkName = getArguments().getString(ARGUMENT_MARK_NAME, "");
            mSection = mSectionHistoryTable = getArguments().getString("argument_section");
            // Parts and tuning reuse the car model rows.
            if (mSection.equals("parts_auto") || mSection.equals("tuning")) mSection = "cars";
        }

        super.onCreate(savedInstanceState);
        DLog.d(LOG_TAG, "mMarkId " + mMarkId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);
        return view;
    }

    @Override
    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_MODELS;
    }

    @Override
    public Uri getContentUriWithLimit() {
        return getContentUri();
    }

    @Override
    public String getHandbookPreferencesKey() {
        // The car-related sections share one key, and power and partspower share another. Any
        // other section returns null.
        String key = null;
        switch (mSection) {
            case "cars":
                key = "lastSyncTimeHandbookModelsCar";
                break;
            case "tuning":
                key = "lastSyncTimeHandbookModelsCar";
                break;
            case "parts_auto":
                key = "lastSyncTimeHandbookModelsCar";
                break;
            case "power":
                key = "lastSyncTimeHandbookModelsPower";
                break;
            case "partspower":
                key = "lastSyncTimeHandbookModelsPower";
                break;
        }

        return key;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh resets the list and then requests with the stored mark id.
        // getData(String) differs here, because it sends 0 for cars.
        resetListView();

        getData(mSection, mMarkId);
    }

    @Override
    protected void getData(String section) {
        // Car models are requested for all marks at once
        if (section.equals("cars")) {
            getData(section, 0L);
        } else {
            getData(section, mMarkId);
        }
    }

    protected void getData(String section, long markId) {
        // The request runs only while the fragment is visible, and the spinner stays until
        // onCompleted.
        if (isVisible()) {
            DLog.d(LOG_TAG, "getModels");
            showRefreshView(true);
            showListView(false);

            mFutureJson = JrRequestHelper.getHandbookModels(
                    getContext(),
                    markId,
                    section,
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
            // Substring match within one mark and section. For example, "ab" becomes "%ab%" and
            // matches any model_name containing "ab". mMarkId is bound as text, as are the other
            // arguments.
            String selection = "mark_id = ? AND " +
                    "model_name LIKE ? AND " +
                    "section = ?";
            String[] selectionArgs = {
                    String.valueOf(mMarkId),
                    "%" + constraint + "%",
                    mSection
            };
            Cursor cursor;
            DLog.d(LOG_TAG, "selection " + selection);
            cursor = DBHelper.getInstance().getDatabase().query(
                    "models",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    "model_name ASC",
                    null);
            // The new cursor is stored and swapped in before the old search cursor is closed, so
            // the adapter never holds a closed cursor.
            Cursor previousSearchCursor = mSearchCursor;
            mSearchCursor = cursor;
            mScaHandbook.swapCursor(cursor);
            if (previousSearchCursor != null) previousSearchCursor.close();

            // The total is only computed while it is at most 1, as in the marks search.
            if (mTotalRowsCount <= 1) {
                mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, selectionArgs);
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
    protected long getCountRows() {
        String selection;
        String[] selectionArgs;
        // Mark id 0 counts the whole section; any other id counts only that mark's rows.
        if (mMarkId == 0L) {
            selection = "section = ?";
            selectionArgs = new String[]{mSection};
        } else {
            selection = "mark_id = ? AND " +
                    "section = ?";
            selectionArgs = new String[]{
                    String.valueOf(mMarkId),
                    mSection
            };
        }

        return DBHelper.getCountRowsInDB(
                getContentUri(),
                selection,
                selectionArgs);
    }

    @Override
    protected void deleteDefaultRecordFromDB() {
        // Removes the placeholder row with _id -1 straight from the "models" table.
        DBHelper.getInstance().getDatabase().delete(
                "models",
                "_id = ?",
                new String[]{String.valueOf(-1)});
    }

    @Override
    public int deleteRecordsFromDB(Uri uri) {
        String selection;
        String[] selectionArgs;
        // Both branches keep the _id -1 row. With mark 0 the whole section is cleared; otherwise
        // only that mark's rows are.
        if (mMarkId == 0L) {
            selection = BaseColumns._ID + " != ? AND " +
                    "section = ?";
            selectionArgs = new String[]{
                    String.valueOf(-1),
                    mSection
            };
        } else {
            selection = "mark_id = ? AND " +
                    BaseColumns._ID + " != ? AND " +
                    "section = ?";
            selectionArgs = new String[]{
                    String.valueOf(mMarkId),
                    String.valueOf(-1),
                    mSection
            };
        }

        int deletedCount = JrApplication.getInstance().getContentResolver().delete(
                uri,
                selection,
                selectionArgs);
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);

        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The model takes the mark id and name from this screen's arguments rather than from the
        // row, so the default row with id -1 also carries the current mark.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        if (cursor != null) {
            HandbookRecordModel model;
            model = new HandbookRecordModel(cursor);

            model.setMarkId(mMarkId);
            model.setMarkName(mMarkName);

            // The history row is written before the result is posted and the stack is popped.
            insertTechInHistoryTable(model);

            Bundle bundle = new Bundle();
            bundle.putParcelable("object", model);
            getParentFragmentManager().setFragmentResult(mRequestKey, bundle);
            DLog.d(LOG_TAG, "getParentFragmentManager() " + getParentFragmentManager());
            DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
            Utilities.logAllFragmentsState(getParentFragmentManager());

            try {

                // Power pops only this screen. Other sections pop every entry down to and
                // including the one named HandbookMarksFragment.TAG, so both the marks and models
                // screens close together.
                if (mSection.equals("power")) {
                    getParentFragmentManager().popBackStack();
                } else {
                    getParentFragmentManager().popBackStack(
                            HandbookMarksFragment.TAG,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void insertTechInHistoryTable(HandbookRecordModel model) {
        // History is written only for the "with history" request key. The title is built by
        // ParserUtils.getTech from the mark and model names, and created_at is in milliseconds,
        // which puts the newest pick first in the marks screen's created_at DESC query.
        if (mRequestKey.contains("req_key_handbook_marks_models_with_history_fragment")) {
            ContentValues cv = model.getContentValues();
            cv.put("title", ParserUtils.getTech(mMarkName, model.getName()));
            cv.put("mark_name", model.getMarkName());
            cv.put("section", mSectionHistoryTable);
            cv.put("created_at", System.currentTimeMillis());

            JrApplication.getInstance()
                    .getContentResolver()
                    .insert(JrProvider.CONTENT_URI_HISTORY_MARKS_MODELS, cv);
        }
    }

    /**
     * The default row also carries mSection, so it fills the same columns as a real model row. Its
     * ids are the string "-1", which the cursor parses when read as numbers.
     */
    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        // Default "all models" row with id -1 goes first
        Cursor defaultCursor =
                new MatrixCursor(
                        new String[]{
                                BaseColumns._ID,
                                "mark_id",
                                "model_id",
                                "model_name",
                                "section"
                        });
        ((MatrixCursor) defaultCursor).addRow(
                new Object[]{
                        "-1",
                        "-1",
                        "-1",
                        getString(R.string.title_all_models),
                        mSection
                });
        if (cursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{defaultCursor, cursor});
        } else {
            return defaultCursor;
        }
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int loaderId, @Nullable Bundle args) {
        String selection;
        String[] selectionArgs;
        // With mark 0 the loader takes the whole section; otherwise only that mark within the
        // section. In both cases OR _id = -1 also pulls in a stored placeholder row whatever its
        // mark or section.
        if (mMarkId == 0L) {
            selection = "section = ? OR " +
                    BaseColumns._ID + " = ?";
            selectionArgs = new String[]{
                    mSection,
                    String.valueOf(-1)
            };
        } else {
            selection = "(" +
                    "mark_id = ? AND " +
                    "section = ?" +
                    ") OR " +
                    BaseColumns._ID + " = ?";
            selectionArgs = new String[]{
                    String.valueOf(mMarkId),
                    mSection,
                    String.valueOf(-1)
            };
        }

        return new CursorLoader(
                getContext(),
                getContentUri(),
                null,
                selection,
                selectionArgs,
                null
        );
    }

    @Override
    protected int getCharacterCountStartQuery() {
        return 2;
    }

    @Override
    protected String[] getFrom() {
        String[] from = {
                "model_name"
        };

        return from;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
