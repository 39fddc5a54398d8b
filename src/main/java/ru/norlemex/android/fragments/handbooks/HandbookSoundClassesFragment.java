/*
 * Lists the sound classes of one sound type, taken from the fragment arguments, as a searchable
 * handbook and routes the selection onward. showResults and getData both work per mSoundTypeId,
 * and createMergeCursor tags the synthetic -1 "all categories" row with the same type id. On a
 * tap, types 1 and 2 open the sizes handbook carrying the chosen class. Any other type posts the
 * record under the caller's request key and pops back past the types screen.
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

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.RecordSoundClass;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;

public class HandbookSoundClassesFragment extends BaseHandbookSoundFragment {

    public static final String TAG = "HandbookSoundClassesFragment";

    /**
     * Argument key that HandbookSoundSizesFragment uses to store the chosen class as JSON.
     */
    public static final String ARGUMENT_SOUND_CLASS = "argument_sound_class";

    /**
     * Cursor created by the last showResults call. Only this cursor is closed when the adapter's
     * cursor is replaced.
     */
    private Cursor mSearchCursor;

    public HandbookSoundClassesFragment() {
    }

    /**
     * Type id, type name, snackbar flag and request key go into the arguments bundle, so they are
     * restored along with the fragment after re-creation.
     */
    public static HandbookSoundClassesFragment newInstance(long soundTypeId, String soundTypeName,
                                                           boolean isShowSelectDefaultValueSnackbar,
                                                           String requestKey) {
        HandbookSoundClassesFragment fragment = new HandbookSoundClassesFragment();
        Bundle args = new Bundle();
        args.putLong("argument_sound_type_id", soundTypeId);
        args.putString("argument_sound_type_name", soundTypeName);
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
        return "lastSyncTimeHandbookSoundClasses";
    }

    @Override
    protected Uri getContentUri() {
        return JrProvider.CONTENT_URI_SOUND_CLASSES;
    }

    @Override
    protected String[] getFrom() {
        return new String[] {"class_name"};
    }

    @Override
    protected void showResults(CharSequence filter) {
        if (getActivity() == null) return;

        DLog.d(LOG_TAG, "showResults");

        // Prefix match within one type: filter "bas" and type 4 give the arguments "bas%" and "4",
        // matching "Bass" but not "Contrabass".
        final String selection = "class_name LIKE ? AND type_id = ?";
        final String[] selectionArgs = { filter + "%", String.valueOf(mSoundTypeId) };

        DLog.d(LOG_TAG, "selection " + selection);

        Cursor oldCursor = mScaHandbook.swapCursor(DBHelper.getInstance().getDatabase().query("sound_classes", null, selection, selectionArgs, null, null,
                "class_name ASC", null));
        // Closes the replaced cursor only if the previous showResults call created it. A cursor
        // placed in the adapter by anything else is left open here.
        if (oldCursor != null && oldCursor == mSearchCursor) oldCursor.close();
        mSearchCursor = mScaHandbook.getCursor();

        // Recounted only while the stored total is 0 or 1, using the same type-restricted
        // selection.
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
    protected void getData(String query) {
        if (isVisible()) {
            DLog.d(LOG_TAG, "getData");

            showRefreshView(true);
            showListView(false);

            // The request is made per type by passing mSoundTypeId. The list stays hidden until
            // the callback runs.
            mFutureJson = JrRequestHelper.getHandbookSoundClasses(getContext(), mSoundTypeId, getContentUri(),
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
        // Removes only the synthetic -1 row that createMergeCursor supplies.
        DBHelper.getInstance().getDatabase().delete("sound_classes", "_id = ?", new String[] {String.valueOf(-1)});
    }

    @Override
    protected Cursor createMergeCursor(@NonNull Cursor cursor) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[] {
                "_id",
                "type_id",
                "class_id",
                "class_name",
        });
        // The default row carries the current type id alongside class id -1, so a record built
        // from it still knows its type. An empty query result yields only this row.
        matrixCursor.addRow(new Object[] {"-1", mSoundTypeId,
                "-1", getString(R.string.title_all_categories)});

        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{matrixCursor, cursor});
        else
            return matrixCursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
        final Cursor itemCursor = (Cursor) parent.getItemAtPosition(position);
        if (itemCursor != null) {
            RecordSoundClass record = new RecordSoundClass(itemCursor);
            // Type id and name come from this fragment's arguments, not from the tapped row.
            record.setSoundTypeId(mSoundTypeId);
            record.setSoundTypeName(mSoundTypeName);

            // Types 1 and 2 continue to the sizes handbook
            if (mSoundTypeId != 1L
                    && mSoundTypeId != 2L) {

                // Any type other than 1 or 2 finishes here, and the class record is returned under
                // the caller's request key.
                Bundle result = new Bundle();
                result.putParcelable("object", record);

                getParentFragmentManager().setFragmentResult(mRequestKey, result);

                try {
                    // POP_BACK_STACK_INCLUSIVE pops down to and including the entry named
                    // HandbookTypesFragment.TAG. The result is set before this, so it survives if
                    // the pop throws.
                    getParentFragmentManager().popBackStack(HandbookTypesFragment.TAG,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // The class record and the same request key are handed on, so the sizes screen
                // answers the original caller.
                HandbookUtils.showHandbookSoundSizesFragment(
                        mSoundTypeId, mSoundTypeName, record, this,
                        true, mRequestKey);
            }
        }
    }

}
