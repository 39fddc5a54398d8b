/*
 * Shows the sellers handbook as a searchable list and hands the chosen seller back to the screen
 * that opened it. The cursor loader reads every seller row from the provider, and
 * createMergeCursor puts a synthetic "all sellers" row with id -1 in front of them. A tap on any
 * row posts that entity as a fragment result and then leaves the screen. The list, search field
 * and refresh view come from the base handbook fragment, which this class configures through its
 * overrides.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.HandbookSellersViewModel;
import ru.braremex.utils.DLog;

public class HandbookSellersFragment extends HandbookFragment<HandbookSellerEntity, HandbookSellersViewModel>
{
    public static final String TAG = HandbookSellersFragment.class.getSimpleName();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Pull-to-refresh stays enabled for sellers, unlike the towns handbook, which turns it
        // off.
        mViewBinding.swipeRefreshLayout.setEnabled(true);

        return view;
    }

    public Uri getContentUri() {
        return JrProvider.CONTENT_URI_SELLERS;
    }

    @Override
    protected int getCharacterCountStartQuery() {
        // This threshold goes to the base search logic; sellers use 2 where synonyms use 3.
        return 2;
    }

    protected void getData1(String selectSection)
    {
        // The refresh and list views change only while the fragment is on screen, so a call made
        // before the view exists or while it is hidden does nothing.
        if (isVisible())
        {
            DLog.d(LOG_TAG, "getSellers");

            showRefreshView(true);
            showListView(false);
        }
    }

    @Override
    protected HandbookSellersViewModel createViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(HandbookSellersViewModel.class);
    }

    public int deleteRecordsFromDB1(@NonNull Uri contentUri) {
        ContentResolver contentResolver = App.getInstance().getContentResolver();
        int idNot = -1;
        // Deletes every seller row except one whose _id is -1, so a stored row with that id
        // survives; for example, ids 5, 9 and -1 leave only -1.
        String selectionColumns = BaseColumns._ID + " != ?";
        String[] selectionArgs = new String[] {String.valueOf(idNot)};
        int deleted = contentResolver.delete(contentUri, selectionColumns, selectionArgs);

        DLog.d(LOG_TAG, "deletedCount = " + deleted);

        return deleted;
    }

    protected String[] getFrom() {
        return new String[]{"seller_name"};
    }

    protected void deleteDefaultRecordFromDB() {
        //not needed
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter item is cast straight to the seller entity, so the list must be backed by
        // seller entities or the cast throws.
        HandbookSellerEntity object = (HandbookSellerEntity) parent.getItemAtPosition(position);

        if (object != null)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("object", object);

            // The result is posted under a fixed key before the pop, so the listener that opened
            // this screen can receive it once it is back on top.
            getParentFragmentManager().setFragmentResult("req_key_handbook_sellers_fragment", bundle);

            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getHandbookPreferencesKey1() {
        return "lastSyncTimeHandbookSellers";
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    public Uri getContentUriWithLimit() {
        return getContentUri();
    }

    @Override
    protected Cursor createMergeCursor(@Nullable Cursor cursor) {
        MatrixCursor defaultValueCursor = new MatrixCursor(new String[]
                {BaseColumns._ID, "seller_id", "seller_name"});

        defaultValueCursor.addRow(new Object[]
                {
                        String.valueOf(-1),
                        String.valueOf(-1),
                        getString(R.string.title_all_sellers)
                });

        // With 4 sellers loaded the list gets 5 rows, with the "all sellers" row first; with none
        // loaded it shows only that row.
        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{defaultValueCursor, cursor});
        else
            return defaultValueCursor;
    }

    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader passes no projection, selection or sort order, so it returns all columns of
        // all seller rows in provider order.
        return new CursorLoader(
                getContext(),
                getContentUri(),
                null,
                null,
                null,
                null
        );
    }
}
