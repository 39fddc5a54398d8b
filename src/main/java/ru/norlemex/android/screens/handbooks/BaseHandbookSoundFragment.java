/*
 * Reads the sound type id and name from the fragment arguments when the fragment is created, and
 * turns on swipe-to-refresh once the parent has built the view. The row-count, delete and
 * limited-URI methods return 0 or null until a subclass overrides them.
 */
package ru.norlemex.android.screens.handbooks;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.norlemex.android.db.entities.handbook.BaseSoundEntity;
import ru.norlemex.android.viewmodels.BaseHandbookViewModel;

public abstract class BaseHandbookSoundFragment<T extends BaseSoundEntity, VM extends BaseHandbookViewModel<T>> extends HandbookFragment<T, VM> {

    public static final String ARGUMENT_SOUND_TYPE_ID = "argument_sound_type_id";
    public static final String ARGUMENT_SOUND_TYPE_NAME = "argument_sound_type_name";
    /**
     * Stays 0 when the argument is missing, because Bundle.getLong falls back to 0, while the name
     * stays null in that case.
     */
    protected long mSoundTypeId;
    protected String mSoundTypeName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSoundTypeId = getArguments().getLong(ARGUMENT_SOUND_TYPE_ID);
            mSoundTypeName = getArguments().getString(ARGUMENT_SOUND_TYPE_NAME);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Placed after the super call, which builds the view this binding belongs to.
        mViewBinding.swipeRefreshLayout.setEnabled(true);
        return view;
    }

    @Deprecated
    protected long getCountRows() {
        return 0;
    }

    @Deprecated
    public int deleteRecordsFromDB(Uri uri) {
        return 0;
    }

    /**
     * Returns null, so a subclass that needs a limited URI has to override this.
     */
    protected  Uri getContentUriWithLimit() {
        return null;
    }
}
