/*
 * Abstract base for handbook lists limited to one sound type. onCreate reads the type id and name
 * from the fragment arguments. The id then filters by "type_id = ?" the row count, the loader
 * query and deletions, all against the URI from getContentUri. Swipe-to-refresh is switched on
 * once the parent has built the view.
 */
package ru.norlemex.android.fragments.handbooks;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;

public abstract class BaseHandbookSoundFragment extends HandbookFragment {
    public static final String ARGUMENT_SOUND_TYPE_ID = "argument_sound_type_id";
    public static final String ARGUMENT_SOUND_TYPE_NAME = "argument_sound_type_name";

    /**
     * Stays 0 when the fragment has no arguments, so every type_id filter then matches rows of
     * type 0.
     */
    protected long mSoundTypeId;
    protected String mSoundTypeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getLong returns 0 if the key is absent.
            mSoundTypeId = getArguments().getLong(ARGUMENT_SOUND_TYPE_ID);
            mSoundTypeName = getArguments().getString(ARGUMENT_SOUND_TYPE_NAME);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The swipe-refresh switch is enabled only after the parent call has produced the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((FragmentHandbookBinding) mBinding).swipeRefreshLayout.setEnabled(true);

        return view;
    }

    @Override
    protected long getCountRows() {
        // Counts only rows of the current sound type, matching the loader's selection.
        return DBHelper.getCountRowsInDB(getContentUri(), "type_id = ?", new String[]{String.valueOf(mSoundTypeId)});
    }

    @Override
    protected Uri getContentUriWithLimit() {
        // Returns the plain content URI; no limit is applied to it.
        Uri uri = getContentUri();
        return uri;
    }

    @Override
    public int deleteRecordsFromDB(Uri uri) {
        // Removes every row of this sound type except the one with _id -1. For type 5 the
        // arguments become {"5", "-1"}.
        int deletedCount = JrApplication.getInstance().getContentResolver().delete(uri, "type_id = ? AND _id != ?", new String[]{String.valueOf(mSoundTypeId), String.valueOf(-1)});
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // A null projection loads all columns, and a null sort order leaves ordering to the
        // provider.
        return new CursorLoader(getContext(), getContentUri(), null, "type_id = ?", new String[]{String.valueOf(mSoundTypeId)}, null);
    }
}
