/*
 * Lists the sound classes of one sound type, then either forwards the pick to the sizes handbook
 * or returns it to the caller. newInstance stores the type id and name, the default-row flag and a
 * request key as arguments. The view model is built from the type id and that flag, and
 * createMergeCursor prepends an "all categories" row tagged with the type id. onItemClick stamps
 * the chosen class with the type before routing it. Results go out under the caller's request key,
 * and finishing pops back past the types handbook so the whole selection chain closes in one step.
 */
package ru.norlemex.android.screens.handbooks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.SoundClassEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.HandbookSoundClassesViewModel;
import ru.norlemex.android.viewmodels.HandbookSoundViewModelFactory;
import ru.braremex.utils.DLog;

public class HandbookSoundClassesFragment extends BaseHandbookSoundFragment<SoundClassEntity, HandbookSoundClassesViewModel>
{
    public static final String TAG = HandbookSoundClassesFragment.class.getSimpleName();

    public static final String ARGUMENT_SOUND_CLASS = "argument_sound_class";

    public HandbookSoundClassesFragment() {
        //Required empty public constructor
    }

    /**
     * The values go into the argument bundle so they survive the fragment being recreated by the
     * system.
     */
    public static HandbookSoundClassesFragment newInstance(long soundTypeId, String soundTypeName,
                                                           boolean showDefaultValue, String requestKey) {
        HandbookSoundClassesFragment fragment = new HandbookSoundClassesFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("argument_sound_type_id", soundTypeId);
        bundle.putString("argument_sound_type_name", soundTypeName);
        bundle.putBoolean("argument_show_default_value", showDefaultValue);
        bundle.putString("argument_request_key", requestKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    protected String[] getFrom() {
        return new String[]{"class_name"};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    protected HandbookSoundClassesViewModel createViewModel() {
        // The factory receives the type id and the default-row flag, so each view model is built
        // for the type this screen was opened with.
        HandbookSoundViewModelFactory factory = new HandbookSoundViewModelFactory(
                App.getInstance(), mSoundTypeId, isShowDefaultValue());

        ViewModelProvider provider = new ViewModelProvider(this, factory);
        return provider.get(HandbookSoundClassesViewModel.class);
    }

    protected Uri getContentUri() {
        return JrProvider.CONTENT_URI_SOUND_CLASSES;
    }

    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        MatrixCursor defaultValueCursor = new MatrixCursor(new String[]
                {BaseColumns._ID, "type_id",
                        "class_id",
                        "class_name"});

        // Only the type_id cell comes from fragment state; both id columns hold -1 and the label
        // is the "all categories" string.
        defaultValueCursor.addRow(new Object[]
                {
                        String.valueOf(-1),             //id
                        mSoundTypeId,                //typeId
                        String.valueOf(-1),                //classId
                        getString(R.string.title_all_categories)
                });

        // For a type with 3 classes the list shows 4 rows, with "all categories" first; with no
        // classes it shows that row alone.
        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{defaultValueCursor, cursor});
        else
            return defaultValueCursor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SoundClassEntity object = (SoundClassEntity) parent.getItemAtPosition(position);

        if (object != null) {
            // The type id and name are copied onto the entity so the receiver gets them together
            // with the class.
            object.setSoundTypeId(mSoundTypeId);
            object.setSoundTypeName(mSoundTypeName);

            // Sound types 1 and 2 continue to the sizes handbook
            if(mSoundTypeId == 1L
                    || mSoundTypeId == 2L)
            {
                // The request key and the chosen class are passed on, so the sizes screen can
                // answer under the same key.
                HandbookUtils.showHandbookSoundSizesFragment(mSoundTypeId, mSoundTypeName, object,
                        this, true, mRequestKey);
            }
            else
            {
                Bundle bundle = new Bundle();
                bundle.putParcelable("object", object);

                getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

                try
                {
                    // The inclusive pop removes the types handbook entry and everything above it,
                    // so the caller is shown again in one step; a failure is only printed.
                    getParentFragmentManager().popBackStack(HandbookTypesFragment.TAG,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getHandbookPreferencesKey1() {
        return "lastSyncTimeHandbookSoundClasses";
    }

    protected void deleteDefaultRecordFromDB() {
        //not needed
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Deprecated
    protected void getData1(String selectSection) {
        if (isVisible()) {
            DLog.d(LOG_TAG, "getData");

            showRefreshView(true);
            showListView(false);
        }
    }
}
