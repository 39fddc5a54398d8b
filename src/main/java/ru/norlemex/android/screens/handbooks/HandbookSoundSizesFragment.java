/*
 * Lists the sound sizes of one sound type and returns the chosen size, together with the sound
 * class chosen earlier, to the screen that started the selection. newInstance stores the type, an
 * optional class serialized to JSON, the default-row flag and a request key. The view model is
 * built from the type id and the flag, and createMergeCursor prepends an "all sizes" row. On a tap
 * the size entity is stamped with the type and given the class read back from the arguments. It is
 * then posted under the request key, and the back stack is popped past the types handbook.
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

import com.google.gson.Gson;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.SoundClassEntity;
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.HandbookSoundSizesViewModel;
import ru.norlemex.android.viewmodels.HandbookSoundViewModelFactory;
import ru.braremex.utils.DLog;

public class HandbookSoundSizesFragment extends BaseHandbookSoundFragment<SoundSizeEntity, HandbookSoundSizesViewModel>
{
    public static final String TAG = HandbookSoundSizesFragment.class.getSimpleName();

    public HandbookSoundSizesFragment() {
        //Required empty public constructor
    }

    public static HandbookSoundSizesFragment newInstance(long soundTypeId, String soundTypeName,
                                                         SoundClassEntity recordSoundClass,
                                                         boolean showDefaultValue, String requestKey) {
        HandbookSoundSizesFragment fragment = new HandbookSoundSizesFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("argument_sound_type_id", soundTypeId);
        bundle.putString("argument_sound_type_name", soundTypeName);

        // The class is stored as a Gson JSON string; when it is null the key is left out, and
        // onItemClick then attaches no class.
        if(recordSoundClass != null)
            bundle.putString("argument_sound_class", new Gson().toJson(recordSoundClass));

        bundle.putBoolean("argument_show_default_value", showDefaultValue);
        bundle.putString("argument_request_key", requestKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    protected String[] getFrom() {
        return new String[]{"size_name"};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    protected HandbookSoundSizesViewModel createViewModel() {
        // This is the same factory the classes handbook uses, fed with this screen's type id and
        // default-row flag.
        HandbookSoundViewModelFactory factory = new HandbookSoundViewModelFactory(
                App.getInstance(), mSoundTypeId, isShowDefaultValue());

        ViewModelProvider provider = new ViewModelProvider(this, factory);
        return provider.get(HandbookSoundSizesViewModel.class);
    }

    protected Uri getContentUri() {
        return JrProvider.CONTENT_URI_SOUND_SIZES;
    }

    @Override
    protected Cursor createMergeCursor(Cursor cursor) {
        MatrixCursor defaultValueCursor = new MatrixCursor(new String[]
                {BaseColumns._ID, "type_id",
                        "size_id",
                        "size_name"});

        // Both id columns hold -1 and type_id holds the current type, matching the default row of
        // the classes handbook.
        defaultValueCursor.addRow(new Object[]
                {
                        String.valueOf(-1),       //id
                        mSoundTypeId,       //typeId
                        String.valueOf(-1),       //sizeId
                        getString(R.string.title_all_sizes)
                });

        // A type with 6 sizes gives 7 rows, with "all sizes" first; with no sizes only that row
        // appears.
        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{defaultValueCursor, cursor});
        else
            return defaultValueCursor;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        SoundSizeEntity object = (SoundSizeEntity) parent.getItemAtPosition(position);

        if (object != null)
        {
            object.setSoundTypeId(mSoundTypeId);
            object.setSoundTypeName(mSoundTypeName);

            // Each tap parses a fresh class object from the stored JSON, so the attached class is
            // a new instance, not the one the caller passed in.
            if (getArguments() != null)
            {
                if (getArguments().containsKey("argument_sound_class"))
                {
                    SoundClassEntity soundClass = new Gson().fromJson(getArguments().getString(
                            "argument_sound_class"), SoundClassEntity.class);

                    object.setRecordSoundClass(soundClass);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putParcelable("object", object);

            // The result is posted before the pop, so the listener registered under this key has
            // it pending when its screen returns.
            getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

            try {
                // The inclusive pop removes the types handbook entry and every entry above it,
                // this screen included; errors are only printed.
                getParentFragmentManager().popBackStack(HandbookTypesFragment.TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getHandbookPreferencesKey1() {
        return "lastSyncTimeHandbookSoundSizes";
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
            // This runs only while the fragment is visible: it shows the refresh indicator and
            // hides the list.
            DLog.d(LOG_TAG, "getData");

            showRefreshView(true);
            showListView(false);
        }
    }
}
