/*
 * Lists models for a section, optionally narrowed to one mark, and returns the picked model to the
 * caller as a fragment result under mRequestKey. Arguments are read in onCreate before the base
 * setup runs. From then on, mMarkId 0 means no mark and switches the loader and delete queries to
 * section-only filters. A pick is stamped with the mark and recorded in the history table under
 * the unmapped section through the view model. The back stack is then popped, for most sections
 * back past the marks screen. A synthetic "all models" row with id -1 heads the list and is kept
 * out of deletes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.HandbookModelViewModel;
import ru.norlemex.android.viewmodels.HandbookModelViewModelFactory;
import ru.braremex.utils.DLog;
import ru.braremex.utils.LogUtils;

public class HandbookModelsFragment extends HandbookFragment<HandbookModelEntity, HandbookModelViewModel> {
    public static final String TAG = "HandbookModelsFragment";

    /**
     * Bundle keys of the mark; the mark id is optional and reads back as 0 when absent.
     */
    public static final String ARGUMENT_MARK_ID = "argument_mark_id";
    public static final String ARGUMENT_MARK_NAME = "argument_mark_name";

    /**
     * Section as passed, before remapping; used for the history table, so "tuning" picks are
     * recorded under "tuning".
     */
    private String mSectionHistoryTable;

    /**
     * -1 lasts only until onCreate reads the arguments; after that, 0 means no mark and any other
     * value filters by mark_id.
     */
    private Long mMarkId = -1L;
    private String mMarkName = "";

    public static Fragment newInstance(String section,
                                       Long markId,
                                       String markName,
                                       boolean showDefaultValue,
                                       String requestKey) {

        Fragment fragment = new HandbookModelsFragment();
        Bundle args = new Bundle();
        // A null markId leaves the key out, so onCreate reads the default 0.
        if (markId != null) {
            args.putLong(ARGUMENT_MARK_ID, markId);
        }
        args.putString(ARGUMENT_MARK_NAME, markName);
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so section, mMarkId and the other fields are already set
        // when the base onCreate runs.
        if (getArguments() != null) {
            mMarkId = getArguments().getLong(ARGUMENT_MARK_ID, 0);
            mMarkName = getArguments().getString(ARGUMENT_MARK_NAME, "");
            mSectionHistoryTable = getArguments().getString("argument_section");
            section = mSectionHistoryTable;
            // Narrower than the marks screen: only "parts_auto" and "tuning" are mapped to car
            // models, and every other section keeps its own name.
            if (section.equals("parts_auto") || section.equals("tuning")) {
                section = "cars";
            }
        }
        super.onCreate(savedInstanceState);
        DLog.d(LOG_TAG, "mMarkId " + mMarkId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mViewBinding.swipeRefreshLayout.setEnabled(true);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_MODELS;
    }

    public Uri getContentUriWithLimit() {
        return getContentUri();
    }

    /**
     * Sync-time preference key per section; "power" and "partspower" share one key, the car
     * sections another, and any other section gets null.
     */
    public String getHandbookPreferencesKey1() {
        switch (section) {
            case "power":
            case "partspower":
                return "lastSyncTimeHandbookModelsPower";
            case "parts_auto":
            case "tuning":
            case "cars":
                return "lastSyncTimeHandbookModelsCar";
        }
        return null;
    }

    @Override
    public void onRefresh() {
        // resetListView runs before getData, so the list is reset ahead of the reload.
        resetListView();
        getData();
    }

    protected void getData1(String section) {
        // Car models are requested with mark id 0, meaning no mark filter, while every other
        // section passes mMarkId.
        if (section.equals("cars")) {
            getData1(section, 0L);
        } else {
            getData1(section, mMarkId);
        }
    }

    @Override
    protected HandbookModelViewModel createViewModel() {
        return new ViewModelProvider(
                this,
                new HandbookModelViewModelFactory(App.getInstance(), section, mMarkId, isShowDefaultValue())
        ).get(HandbookModelViewModel.class);
    }

    @Deprecated
    protected void getData1(String section, long markId) {
        // Only switches to the loading state, and only while the fragment is visible.
        if (!isVisible()) return;

        DLog.d(LOG_TAG, "getModels");
        showRefreshView(true);
        showListView(false);
    }

    protected long getCountRows1() {
        String section;
        if (mMarkId == 0) {
            section = this.section;
        } else {
            section = String.valueOf(mMarkId);
            section = this.section;
        }
        long countRows = 0;
        return countRows;
    }

    public int deleteRecordsFromDB(Uri uri) {
        String where;
        String[] args;
        // With no mark, every row of the section except the -1 row is deleted; with a mark, only
        // that mark's rows are, e.g. mMarkId 12 in "cars" gives args {"12", "-1", "cars"}.
        if (mMarkId == 0) {
            where = "_id != ? AND section = ?";
            args = new String[]{String.valueOf(-1), section};
        } else {
            where = "mark_id = ? AND _id != ? AND section = ?";
            args = new String[]{String.valueOf(mMarkId), String.valueOf(-1), section};
        }
        int deletedCount = App.getInstance().getContentResolver().delete(uri, where, args);
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    protected void deleteDefaultRecordFromDB() {

    }

    @Override
    protected int getCharacterCountStartQuery() {
        return 2;
    }

    protected String[] getFrom() {
        return new String[]{"model_name"};
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // May be null, as at a header position, in which case the click is ignored.
        HandbookModelEntity modelEntity = (HandbookModelEntity) parent.getItemAtPosition(position);

        if (modelEntity != null) {
            // When opened for a mark, the returned model and its history entry carry that mark.
            if (mMarkId != 0) {
                modelEntity.setMarkId(mMarkId);
                modelEntity.setMarkName(mMarkName);
            }

            // History is written under the section as passed, the same value the marks screen
            // filters its history list by.
            viewModel.insertTechInHistoryTable(mSectionHistoryTable, modelEntity);

            Bundle bundle = new Bundle();
            bundle.putParcelable("object", modelEntity);
            getParentFragmentManager().setFragmentResult(mRequestKey, bundle);
            DLog.d(LOG_TAG, "getParentFragmentManager() " + getParentFragmentManager());
            DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
            LogUtils.logAllFragmentsState(getParentFragmentManager());

            try {
                // "power" pops only this screen; other sections pop back to and including the
                // entry named HandbookMarksFragment.TAG, so the marks screen closes too.
                if (section.equals("power")) {
                    getParentFragmentManager().popBackStack();
                } else {
                    getParentFragmentManager().popBackStack(HandbookMarksFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        String[] COLUMNS_FOR_MERGE_CURSOR = new String[]{"_id", "mark_id", "model_id", "model_name", "section"};
        MatrixCursor matrixCursor = new MatrixCursor(COLUMNS_FOR_MERGE_CURSOR);
        // Prepends an "all models" row with every id at -1 and the current section; when nothing
        // was loaded it is returned alone.
        matrixCursor.addRow(new Object[]{String.valueOf(-1), String.valueOf(-1), String.valueOf(-1), getString(R.string.title_all_models), section});

        if (cursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        } else {
            return matrixCursor;
        }
    }

    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String where;
        String[] args1;
        // The _id = -1 alternative keeps the stored -1 row in both cases; e.g. mMarkId 12 in
        // "cars" gives "(mark_id = 12 AND section = cars) OR _id = -1". The loader id passed in is
        // not consulted.
        if (mMarkId == 0) {
            where = "section = ? OR _id = ?";
            args1 = new String[]{section, String.valueOf(-1)};
        } else {
            where = "(mark_id = ? AND section = ?) OR _id = ?";
            args1 = new String[]{String.valueOf(mMarkId), section, String.valueOf(-1)};
        }
        return new CursorLoader(getContext(),
                getContentUri(),
                null,
                where,
                args1,
                null);
    }
}
