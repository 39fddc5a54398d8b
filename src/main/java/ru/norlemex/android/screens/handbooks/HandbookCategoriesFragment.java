/*
 * Lists the categories of one section from the content provider, with an "all categories" row of
 * id -1 placed above them. The loader fetches rows whose section matches. createMergeCursor then
 * puts that extra row on top. Picking a real category in the "tuning" section opens its tuning
 * types. Any other pick is sent to the caller as a fragment result under the request key, and this
 * screen is popped off the back stack.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.BaseHandbookViewModelFactory;
import ru.norlemex.android.viewmodels.HandbookCategoryViewModel;
import ru.braremex.utils.DLog;

public class HandbookCategoriesFragment extends HandbookFragment<CategoryEntity, HandbookCategoryViewModel> {

    public static final String TAG = HandbookCategoriesFragment.class.getSimpleName();

    /**
     * The argument keys are string literals, so they must match the keys used wherever these
     * arguments are read.
     */
    public static HandbookCategoriesFragment newInstance(
            String section,
            boolean isShowDefaultValue,
            String requestKey
    ) {
        HandbookCategoriesFragment f = new HandbookCategoriesFragment();
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", isShowDefaultValue);
        args.putString("argument_request_key", requestKey);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mViewBinding.swipeRefreshLayout.setEnabled(true);
        return view;
    }

    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_CATEGORIES;
    }

    /**
     * Applies no limit and returns the same URI as getContentUri.
     */
    public Uri getContentUriWithLimit() {
        return getContentUri();
    }

    @Deprecated
    protected void getData1(String section) {
        if (isVisible()) {
            DLog.d(LOG_TAG, "getData");
            showRefreshView(true);
            showListView(false);
        }
    }

    /**
     * The factory receives the section and the show-default flag, so the view model is built for
     * this section. ViewModelProvider hands back the same instance to later calls on this owner.
     */
    @Override
    protected HandbookCategoryViewModel createViewModel() {
        return new ViewModelProvider(
                this,
                new BaseHandbookViewModelFactory(
                        App.getInstance(),
                        section,
                        isShowDefaultValue()
                )
        ).get(HandbookCategoryViewModel.class);
    }

    protected void deleteDefaultRecordFromDB() {

    }

    /**
     * Deletes only rows whose section column equals the current section and returns how many were
     * removed. For section "tuning", rows of other sections stay.
     */
    public int deleteRecordsFromDB(Uri uri) {
        int count = App.getInstance().getContentResolver()
                .delete(uri, "section = ?", new String[]{section});
        DLog.d(LOG_TAG, "deletedCount = " + count);
        return count;
    }

    public String getHandbookPreferencesKey() {
        // Only "tuning" has a sync-time key, and every other section gets null. section must be
        // non-null here.
        if (section.equals("tuning")) {
            return "lastSyncTimeHandbookCategoriesTuning";
        }

        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        if (item != null) {
            // The cast assumes the adapter holds CategoryEntity objects.
            CategoryEntity category = (CategoryEntity) item;

            switch (section) {
                case "tuning" -> {
                    // Id -1 marks the "all categories" row built in createMergeCursor. Choosing it
                    // returns it as the result instead of opening tuning types.
                    if (category.getId() != -1) {
                        DLog.d(LOG_TAG, "category " + category);
                        HandbookUtils.showHandbookTuningTypesFragment(
                                category.getId(),
                                category.getName(),
                                this,
                                isShowDefaultValue(),
                                mRequestKey
                        );
                    } else {
                        Bundle result = new Bundle();
                        result.putParcelable("object", category);
                        // The result is set before popping, so the listener registered for
                        // mRequestKey gets it even if the pop fails.
                        getParentFragmentManager().setFragmentResult(mRequestKey, result);
                        try {
                            getParentFragmentManager().popBackStack();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Outside "tuning", any picked row is returned directly, including the -1 row.
                default -> {
                    Bundle result = new Bundle();
                    result.putParcelable("object", category);
                    getParentFragmentManager().setFragmentResult(mRequestKey, result);
                    try {
                        getParentFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(Cursor cursor) {

        DLog.d(LOG_TAG, "cursor.isAfterLast() " + cursor.isAfterLast());
        DLog.d(LOG_TAG, "cursor.isBeforeFirst() " + cursor.isBeforeFirst());
        DLog.d(LOG_TAG, "cursor.isLast() " + cursor.isLast());
        DLog.d(LOG_TAG, "cursor.isFirst() " + cursor.isFirst());

        // These column names match the provider's columns, so the merged cursor and the
        // "category_name" mapping read this row like real ones.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                "_id",
                "category_id",
                "category_name",
                "section"
        });
        String name = getString(ru.norlemex.android.R.string.title_all_categories);
        // Gives _id and category id -1, the localized title, and no section.
        matrixCursor.addRow(new Object[]{"-1", "-1", name, null});

        // With an empty query result only this single row is shown. Three categories give four
        // rows, with the synthetic one first.
        if (cursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        } else {
            return matrixCursor;
        }
    }

    protected String[] getFrom() {
        return new String[]{"category_name"};
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects the current section's rows plus any row whose _id is -1, with every column and
        // the provider's default order.
        return new CursorLoader(
                getContext(),
                getContentUri(),
                null,
                "section = ? OR _id = ?",
                new String[]{ section, String.valueOf(-1) },
                null
        );
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }
}
