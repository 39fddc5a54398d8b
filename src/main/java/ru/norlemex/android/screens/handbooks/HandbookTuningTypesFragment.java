/*
 * Shows a handbook list of tuning types limited to one tuning category, puts a built-in "all
 * types" row at the top, and hands the picked type back to the screen that asked for it.
 * newInstance packs the category id, category name, default-value flag and request key into the
 * arguments, and onCreate reads the category fields back. createViewModel, onCreateLoader,
 * createMergeCursor and deleteRecordsFromDB1 all filter or tag rows by mTuningCategoryId. A tap
 * adds the category to the chosen entity, publishes it as a fragment result under mRequestKey, and
 * pops back past the categories screen.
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

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.HandbookTuningTypesViewModel;
import ru.norlemex.android.viewmodels.HandbookTuningViewModelFactory;
import ru.braremex.utils.DLog;

public class HandbookTuningTypesFragment extends HandbookFragment<TuningTypeEntity, HandbookTuningTypesViewModel> {
    public static final String TAG = HandbookTuningTypesFragment.class.getSimpleName();

    /**
     * Argument keys that newInstance writes and onCreate reads. Both sides must use the same
     * constant.
     */
    public static final String ARGUMENT_TUNING_CATEGORY_ID = "argument_tuning_category_id";
    public static final String ARGUMENT_TUNING_CATEGORY_NAME = "argument_tuning_category_name";

    /**
     * Stays 0 when the fragment has no arguments. Every category filter and the synthetic row then
     * use category 0.
     */
    protected long mTuningCategoryId;

    protected String mTuningCategoryName;

    /**
     * The default-value and request-key entries use plain string literals, so they must match the
     * keys used wherever those two values are read back.
     */
    public static HandbookTuningTypesFragment newInstance(long tuningCategoryId, String tuningCategoryName, boolean showDefaultValue, String requestKey) {
        HandbookTuningTypesFragment handbookTuningTypesFragment = new HandbookTuningTypesFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_TUNING_CATEGORY_ID, tuningCategoryId);
        args.putString(ARGUMENT_TUNING_CATEGORY_NAME, tuningCategoryName);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        handbookTuningTypesFragment.setArguments(args);
        return handbookTuningTypesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the category id stays 0 and the name stays null.
        if (getArguments() != null) {
            mTuningCategoryId = getArguments().getLong(ARGUMENT_TUNING_CATEGORY_ID);
            mTuningCategoryName = getArguments().getString(ARGUMENT_TUNING_CATEGORY_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // mViewBinding only exists once the base onCreateView has inflated it, so pull-to-refresh
        // can be turned on only after that call.
        mViewBinding.swipeRefreshLayout.setEnabled(true);
        return result;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    protected Uri getContentUri() {
        return JrProvider.CONTENT_URI_TUNING_TYPES;
    }

    /**
     * The same URI as getContentUri, so no row limit is applied here.
     */
    protected Uri getContentUriWithLimit() {
        return getContentUri();
    }

    /**
     * Names the preference entry that holds the last sync time for this handbook.
     */
    public String getHandbookPreferencesKey1() {
        return "lastSyncTimeHandbookTuningTypes";
    }

    protected void getData1(String lastSyncDate) {
        if (isVisible()) {
            DLog.d(LOG_TAG, "getData");
            showRefreshView(true);
            showListView(false);
        }
    }

    /**
     * The single column bound into each list row. The synthetic row must supply this column too.
     */
    protected String[] getFrom() {
        return new String[]{"type_name"};
    }

    @Override
    protected HandbookTuningTypesViewModel createViewModel() {
        // The factory carries the category id and the default-value flag. Because the provider is
        // scoped to this fragment, the factory only takes effect when the view model is first
        // created.
        HandbookTuningViewModelFactory factory = new HandbookTuningViewModelFactory(App.getInstance(), mTuningCategoryId, isShowDefaultValue());
        return new ViewModelProvider(this, factory).get(HandbookTuningTypesViewModel.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast directly to TuningTypeEntity. A null item is ignored.
        TuningTypeEntity type = (TuningTypeEntity) parent.getItemAtPosition(position);
        if (type != null) {
            // Adds the category id and name to the chosen type, so the receiver gets both the
            // category and the type in one object.
            type.setTuningCategoryId(mTuningCategoryId);
            type.setTuningCategoryName(mTuningCategoryName);

            Bundle args = new Bundle();
            args.putParcelable("object", type);
            // The result is set before popping, so the receiving fragment can pick it up once it
            // is shown again.
            getParentFragmentManager().setFragmentResult(mRequestKey, args);
            try {
                // Pops inclusively up to the entry tagged HandbookCategoriesFragment.TAG, removing
                // both this screen and the categories screen. Any exception is only printed, and
                // the result has already been sent.
                getParentFragmentManager().popBackStack(HandbookCategoriesFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int deleteRecordsFromDB1(Uri uri) {
        // Deletes every row of this category except the sentinel row with _id -1. For example,
        // category 5 gives "_id != -1 AND category_id = 5". Returns how many rows were removed.
        int deletedCount = App.getInstance().getContentResolver().delete(
                uri,
                "_id != ? AND category_id = ?",
                new String[]{
                        String.valueOf(-1),
                        String.valueOf(mTuningCategoryId)
                });
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    // Prepends an "all types" row to the loaded types
    @Override
    protected Cursor createMergeCursor(Cursor serverCursor) {
        // The column names match the loader's filter columns and the type_name display column, so
        // MergeCursor can stack this row above the provider rows.
        MatrixCursor mc = new MatrixCursor(new String[]{
                "_id",
                "category_id",
                "type_id",
                "type_name",
        });
        // Sentinel values: _id and type_id are the string "-1", and the category is the current
        // id.
        mc.addRow(new Object[]{
                "-1",
                mTuningCategoryId,
                "-1",
                getString(R.string.title_all_types)});
        // With no loaded rows, only the "all types" row is returned, so the list always has at
        // least one entry.
        if (serverCursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{mc, serverCursor});
        } else {
            return mc;
        }
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loads rows of this category plus any row with _id -1. For category 5 this gives
        // "category_id = 5 OR _id = -1".
        String selection = "category_id = ? OR _id = ?";
        String[] selectionArgs = new String[2];
        selectionArgs[0] = String.valueOf(mTuningCategoryId);
        selectionArgs[1] = String.valueOf(-1);
        // A null projection returns every column, and a null sort order leaves the ordering to the
        // provider.
        return new CursorLoader(getContext(),
                getContentUri(),
                null,
                selection,
                selectionArgs,
                null);
    }

    protected long getCountRows() {
        return 0;
    }
}
