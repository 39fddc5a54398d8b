/*
 * Lists the sound sizes for one sound type as a searchable handbook and returns the chosen size,
 * together with the sound class picked on the previous screen when one was passed. That class
 * arrives as Gson JSON in the arguments and is decoded only when a row is tapped. Filtering, the
 * synthetic -1 "all sizes" row and the per-type load follow the classes handbook and are keyed on
 * mSoundTypeId. The result is posted under the caller's request key, then the back stack is popped
 * past the types screen.
 */
package ru.norlemex.android.fragments.handbooks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.RecordSound;
import ru.norlemex.android.models.handbook.RecordSoundClass;
import ru.norlemex.android.providers.JrProvider;

public class HandbookSoundSizesFragment extends BaseHandbookSoundFragment {

    public static final String TAG = "HandbookSoundSizesFragment";

    /**
     * Cursor from the last showResults query. It is the only cursor closed on replacement.
     */
    private Cursor mSearchCursor;

    public HandbookSoundSizesFragment() {
    }

    /**
     * A null soundClass leaves its key out of the bundle entirely, and onItemClick tests for
     * exactly that with containsKey.
     */
    public static HandbookSoundSizesFragment newInstance(long soundTypeId, String soundTypeName, @Nullable RecordSoundClass soundClass,
                                                         boolean isShowSelectDefaultValueSnackbar, String requestKey) {
        HandbookSoundSizesFragment fragment = new HandbookSoundSizesFragment();
        Bundle args = new Bundle();
        args.putLong("argument_sound_type_id", soundTypeId);
        args.putString("argument_sound_type_name", soundTypeName);
        if (soundClass != null)
            args.putString(HandbookSoundClassesFragment.ARGUMENT_SOUND_CLASS, new Gson().toJson(soundClass));
        args.putBoolean("argument_show_default_value", isShowSelectDefaultValueSnackbar);
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    public String getHandbookPreferencesKey() {
        return "lastSyncTimeHandbookSoundSizes";
    }

    @Override
    protected Uri getContentUri() {
        return JrProvider.CONTENT_URI_SOUND_SIZES;
    }

    @Override
    protected String[] getFrom() {
        return new String[] {"size_name"};
    }

    @Override
    protected void showResults(CharSequence filter) {
        if (getActivity() == null) return;

        DLog.d(LOG_TAG, "showResults");

        // Prefix match within one type: filter "12" and type 1 give "12%" and "1", matching "12
        // mm" but not "112".
        final String selection = "size_name LIKE ? AND type_id = ?";
        final String[] selectionArgs = { filter + "%", String.valueOf(mSoundTypeId) };

        DLog.d(LOG_TAG, "selection " + selection);

        Cursor oldCursor = mScaHandbook.swapCursor(DBHelper.getInstance().getDatabase().query("sound_sizes", null, selection, selectionArgs, null, null,
                "size_name ASC", null));
        // Closes the replaced cursor only when the previous showResults call created it, and
        // leaves any other cursor to whoever supplied it.
        if (oldCursor != null && oldCursor == mSearchCursor) oldCursor.close();
        mSearchCursor = mScaHandbook.getCursor();

        // Recounted only while the stored total is at most 1.
        if (mTotalRowsCount <= 1) {
            mTotalRowsCount = DBHelper.getCountRowsInDB(getContentUri(), selection, selectionArgs);
        }

        mCurPageRowsCount = mScaHandbook.getCursor().getCount();

        if (mCurPageRowsCount == 0)
            ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.VISIBLE);
        else
            ((FragmentHandbookBinding) mBinding).tvNotify.setVisibility(View.GONE);
    }

    @Override
    protected void getData(String query) {
        if (isVisible()) {
            DLog.d(LOG_TAG, "getData");

            showRefreshView(true);
            showListView(false);

            // The sizes request is made for the current type, and the list reappears when the
            // callback fires.
            mFutureJson = JrRequestHelper.getHandbookSoundSizes(getContext(), mSoundTypeId, getContentUri(),
                    this, new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> result) {
                            showRefreshView(false);
                            showListView(true);
                        }
                    });
        }
    }

    @Override
    protected void deleteDefaultRecordFromDB() {
        // Deletes only the synthetic -1 row.
        DBHelper.getInstance().getDatabase().delete("sound_sizes", "_id = ?", new String[] {String.valueOf(-1)});
    }

    @Override
    protected Cursor createMergeCursor(@NonNull Cursor cursor) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[] {
                "_id",
                "type_id",
                "size_id",
                "size_name",
        });
        // Default row with size id -1 and the current type id. It is placed first, and stands
        // alone when the query returns nothing.
        matrixCursor.addRow(new Object[] {"-1", mSoundTypeId,
                "-1", getString(R.string.title_all_sizes)});

        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        else
            return matrixCursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
        final Cursor itemCursor = (Cursor) parent.getItemAtPosition(position);

        if (itemCursor != null) {
            // Type id and name come from the fragment, not from the row.
            RecordSound recordSound = new RecordSound(itemCursor);
            recordSound.setSoundTypeId(mSoundTypeId);
            recordSound.setSoundTypeName(mSoundTypeName);

            // Decodes the class saved by newInstance. Without it, the size record is returned with
            // no class attached.
            if (getArguments() != null && getArguments().containsKey(HandbookSoundClassesFragment.ARGUMENT_SOUND_CLASS)) {
                Gson gson = new Gson();
                RecordSoundClass recordSoundClass = gson.fromJson(getArguments().getString(HandbookSoundClassesFragment.ARGUMENT_SOUND_CLASS),
                        RecordSoundClass.class);
                recordSound.setRecordSoundClass(recordSoundClass);
            }

            Bundle result = new Bundle();
            result.putParcelable("object", recordSound);

            // The result is set before the pop, so it stays stored even if popping throws.
            getParentFragmentManager().setFragmentResult(mRequestKey, result);

            try {
                // Pops down to and including the entry named HandbookTypesFragment.TAG, closing
                // the whole type, class and size chain in one step.
                getParentFragmentManager().popBackStack(HandbookTypesFragment.TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
