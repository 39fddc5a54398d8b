/*
 * Lists towns, optionally only those of one region, and returns the chosen town to the regions and
 * towns selection flow. The arguments carry the region id and name and the default-row flag.
 * onCreate copies these into fields before the base setup runs and sets the page size. The view
 * model is built from the region id, and the loader selects towns by region. createMergeCursor
 * prepends an "all towns" row, and a tap posts the town under a fixed request key and pops one
 * screen. A region id above zero narrows both loading and deleting to that region; zero or less
 * means all towns.
 */
package ru.norlemex.android.screens.handbooks;

import android.content.ContentResolver;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.HandbookTownsViewModel;
import ru.norlemex.android.viewmodels.HandbookTownsViewModelFactory;
import ru.braremex.utils.DLog;

public class HandbookTownsFragment extends HandbookFragment<TownEntity, HandbookTownsViewModel>
{
    public static final String TAG = HandbookTownsFragment.class.getSimpleName();

    private static final String ARGUMENT_REGION_ID = "argument_region_id";
    private static final String ARGUMENT_REGION_NAME = "argument_region_name";

    /**
     * The field holds -1 until onCreate reads the arguments; a missing region argument then yields
     * 0, which is also treated as having no region.
     */
    private Long mRegionId = -1L;
    private String mRegionName = "";

    public static Fragment newInstance(Long regionId, String regionName, boolean showDefaultValue) {
        HandbookTownsFragment fragment = new HandbookTownsFragment();

        Bundle bundle = new Bundle();
        // A null regionId leaves the key out, so onCreate later reads the default 0 instead of an
        // id.
        if(regionId != null) bundle.putLong(ARGUMENT_REGION_ID, regionId);
        bundle.putBoolean("argument_show_default_value", showDefaultValue);
        bundle.putString(ARGUMENT_REGION_NAME, regionName);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        if (getArguments() != null)
        {
            mRegionId = getArguments().getLong(ARGUMENT_REGION_ID, 0);
            mRegionName = getArguments().getString(ARGUMENT_REGION_NAME, "");
        }

        // These are set before super.onCreate, so the page size, region id and name are already in
        // place for any setup the base class does in that call.
        mOnPage = Constants.TOWNS_ON_PAGE;

        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Pull-to-refresh is disabled for towns, unlike sellers and synonyms.
        mViewBinding.swipeRefreshLayout.setEnabled(false);

        return view;
    }

    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_TOWNS;
    }

    protected String[] getFrom() {
        return new String[]{"town_name"};
    }

    public String getHandbookPreferencesKey() {
        return null;
    }

    protected void deleteDefaultRecordFromDB() {
        //not needed
    }

    protected void getData1(String selectSection)
    {
        if (isVisible())
        {
            DLog.d(LOG_TAG, "getTowns");

            showRefreshView(true);
            showListView(false);
        }
    }

    @Override
    protected HandbookTownsViewModel createViewModel() {
        // The factory receives the region id read in onCreate along with the default-row flag.
        HandbookTownsViewModelFactory factory = new HandbookTownsViewModelFactory(
                App.getInstance(), mRegionId, isShowDefaultValue());

        ViewModelProvider provider = new ViewModelProvider(this, factory);

        return provider.get(HandbookTownsViewModel.class);
    }

    public int deleteRecordsFromDB1(@NonNull Uri contentUri) {
        ContentResolver contentResolver = App.getInstance().getContentResolver();

        String selectionColumns;
        String[] selectionArgs;

        // For region 7 this deletes the rows with region_id 7, except any row with _id -1; for
        // region 0 or -1 it deletes every row except _id -1.
        if(mRegionId > 0)
        {
            selectionColumns = BaseColumns._ID + " != ? AND " + "region_id" + " = ?";

            selectionArgs = new String[]
                    {
                            String.valueOf(-1),
                            String.valueOf(mRegionId)
                    };
        }
        else
        {
            selectionColumns = BaseColumns._ID + " != ?";

            selectionArgs = new String[]
                    {
                            String.valueOf(-1)
                    };
        }

        int deleted = contentResolver.delete(contentUri, selectionColumns, selectionArgs);

        DLog.d(LOG_TAG, "deletedCount " + deleted);

        return deleted;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        TownEntity object = (TownEntity) parent.getItemAtPosition(position);

        DLog.d(LOG_TAG, "position " + position);

        if (object != null)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("object", object);

            // Unlike the sound and synonyms handbooks, the key is fixed rather than taken from
            // arguments, so the opener must listen on this exact key.
            getParentFragmentManager().setFragmentResult("req_key_handbook_regions_towns_fragment", bundle);

            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(@Nullable Cursor cursor) {
        MatrixCursor defaultValueCursor = new MatrixCursor(new String[]
                {BaseColumns._ID, "region_id", "town_id", "town_name"});

        defaultValueCursor.addRow(new Object[]
                {
                        String.valueOf(-1),
                        String.valueOf(-1),
                        String.valueOf(-1),
                        getString(R.string.title_all_towns)
                });

        // With 12 towns loaded the list has 13 rows, with "all towns" first; with none only that
        // row shows.
        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{defaultValueCursor, cursor});
        else
            return defaultValueCursor;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args)
    {
        DLog.d(LOG_TAG, "onCreateLoader");

        String selectionColumns;
        String[] selectionArgs;

        // For region 7 the selection is "region_id = ? OR _id = ?" with args "7" and "-1", so that
        // region's towns plus any stored -1 row are loaded; without a region, every row except _id
        // -1 is loaded.
        if(mRegionId > 0)
        {
            selectionColumns = "region_id" + " = ? OR _id = ?";

            selectionArgs = new String[]
                    {
                            String.valueOf(mRegionId),
                            String.valueOf(-1)
                    };
        }
        else
        {
            selectionColumns = BaseColumns._ID + " != ?";
            selectionArgs = new String[]{String.valueOf(-1)};
        }

        // The URI comes from getContentUriWithLimit, not getContentUri, and no projection or sort
        // order is given.
        return new CursorLoader(
                getContext(),
                getContentUriWithLimit(),
                null,
                selectionColumns,
                selectionArgs,
                null
        );
    }

    public Uri getContentUriWithLimit() {
        return null;
    }

    /**
     * This method always reports zero rows.
     */
    protected long getCountRows() {
        return 0;
    }
}
