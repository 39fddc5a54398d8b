/*
 * Provides the "sound" search filter screen. One label shows the combined type, class and size,
 * and another shows the model. Type, class and size are picked in a handbook screen opened through
 * HandbookUtils on the parent fragment. The model comes from ModelDialogFragment in the parent
 * fragment manager. The results arrive through fragment result listeners, and onFragmentResult
 * writes them into the JrApiParams that mainActivityViewModel keeps for mSearchMode. It keeps the
 * type, class and size consistent with each other, rebuilds the combined label and calls
 * applyFilter.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterSoundBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.db.entities.handbook.BaseSoundEntity;
import ru.norlemex.android.db.entities.handbook.SoundClassEntity;
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.screens.dialog.ModelDialogFragment;
import ru.norlemex.android.utils.HandbookUtils;
import ru.braremex.utils.DLog;

public class FilterSoundFragment extends FilterFragment<FragmentFilterSoundBinding> {
    public final static String TAG = "FilterSoundFragment";

    @Override
    protected TextView getTVMark() {
        // In this layout the mark label is a direct child of the binding, not part of a nested
        // mark/model group.
        return mViewBinding.tvMark;
    }

    @Override
    protected TextView getTVExtraFilters() {
        return mViewBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected TextView getTVClear() {
        return mViewBinding.vgExtraFiltersWithClear.tvClear;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mViewBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    public FragmentFilterSoundBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFilterSoundBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterSoundBinding viewBinding) {
        return LayoutFilterRegionTownDistanceBinding.bind(viewBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills in the section only when it is still null after the base onCreate. The value is
        // passed to the handbook screen in onClick.
        if (mSection == null) mSection = "sound";
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Only the combined type/class/size label and the model label get click listeners here.
        // Any other views are left to the base class.
        mViewBinding.tvTypeClassSize.setOnClickListener(this);
        mViewBinding.tvModel.setOnClickListener(this);
    }

    @Override
    protected void setViewValues(Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if (jrApiParams != null) {
            updateFullNameLayout(jrApiParams);
            updateModelLayout(jrApiParams);
            checkFilter();
        }
    }

    /**
     * Each name that is present is appended with a trailing space, and the result is trimmed. For
     * example, type "A", class "B" and no size give "A B ". After trimming this becomes "A B". No
     * type, class "B" and size "C" give "B C".
     */
    protected void updateFullNameLayout(JrApiParams jrApiParams) {
        String fullName = "";

        TypeEntity type = jrApiParams.getSoundType();
        // fullName starts out empty, so when there is no type the class and size names are simply
        // appended to the empty string.
        if (type != null) fullName = jrApiParams.getSoundType().getName() + " ";

        if (jrApiParams.getSoundClass() != null) fullName += jrApiParams.getSoundClass().getName() + " ";
        if (jrApiParams.getSoundSize() != null) fullName += jrApiParams.getSoundSize().getName();
        fullName = fullName.trim();

        mViewBinding.tvTypeClassSize.setText(fullName);
    }

    protected void updateModelLayout(JrApiParams jrApiParam) {
        mViewBinding.tvModel.setText(jrApiParam.getModel());
    }

    @Override
    protected void clearFilter(boolean saveCurrentFilter, Runnable onSuccessClearFilter) {
        super.clearFilter(saveCurrentFilter, onSuccessClearFilter);
        // The base class clears first, and then both labels owned by this screen are blanked.
        mViewBinding.tvTypeClassSize.setText(null);
        mViewBinding.tvModel.setText(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tvModel) {
            try {
                FragmentManager fm = getParentFragmentManager();
                ModelDialogFragment f = ModelDialogFragment.newInstance(mSearchMode);
                f.show(fm, ModelDialogFragment.TAG);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (id == R.id.tvTypeClassSize && getParentFragment() != null) {
            // One handbook key covers type, class and size picks. It is suffixed with mSearchMode,
            // and nothing opens without a parent fragment.
            HandbookUtils.showHandbookTypesFragment(mSection, getParentFragment(), true, "req_key_handbook_types_classes_sizes_fragment_" + mSearchMode);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The handbook and marks keys are registered with the parent fragment's parent
            // manager. The model key is registered on this fragment's own parent manager.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_classes_sizes_fragment_" + mSearchMode, this, this);
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment_" + mSearchMode, this, this);
        }
        getParentFragmentManager().setFragmentResultListener("req_key_model_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        if (requestKey.equals("req_key_model_dialog_fragment")) {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            // The model result bundle is not read. The label is rebuilt from the params for
            // mSearchMode after insertSearchItem.
            insertSearchItem(jrApiParams, () -> {
                updateModelLayout(jrApiParams);
                applyFilter();
            });
        } else if (requestKey.contains("req_key_handbook_types_classes_sizes_fragment")) {
            Parcelable parcelable = result.getParcelable("object");
            // The params are fetched once before the type checks, because every branch and the
            // label refresh below use them.
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            if (parcelable instanceof TypeEntity) {
                DLog.d(LOG_TAG, "instanceof RecordType");
                TypeEntity typeEntity = (TypeEntity) parcelable;
                if (typeEntity.getId() != -1) {
                    jrApiParams.setSoundType(typeEntity);
                } else {
                    jrApiParams.setSoundType(null);
                }
                // Picking a type on its own resets the class and size, since those were chosen
                // under the previous type.
                jrApiParams.setSoundClass(null);
                jrApiParams.setSoundSize(null);
            } else if (parcelable instanceof BaseSoundEntity) {
                BaseSoundEntity classSize = (BaseSoundEntity) parcelable;
                // Class and size entities carry their type's id and name. A fresh TypeEntity is
                // built from them, so picking a class or size also sets its parent type.
                TypeEntity typeEntity = new TypeEntity();
                typeEntity.setId(classSize.getSoundTypeId());
                typeEntity.setName(classSize.getSoundTypeName());
                jrApiParams.setSoundType(typeEntity);
                if (parcelable instanceof SoundClassEntity) {
                    SoundClassEntity soundClassEntity = (SoundClassEntity) parcelable;
                    if (soundClassEntity.getId() != -1) {
                        jrApiParams.setSoundClass(soundClassEntity);
                    } else {
                        jrApiParams.setSoundClass(null);
                    }
                    // Picking a class resets the size. An id of -1 clears the class itself.
                    jrApiParams.setSoundSize(null);
                } else if (parcelable instanceof SoundSizeEntity) {
                    SoundSizeEntity soundSizeEntity = (SoundSizeEntity) parcelable;
                    // The class is taken from the size's own record class, and is cleared when
                    // that class is missing or has id -1.
                    if (soundSizeEntity.getRecordSoundClass() != null && soundSizeEntity.getRecordSoundClass().getId() != -1) {
                        jrApiParams.setSoundClass(soundSizeEntity.getRecordSoundClass());
                    } else {
                        jrApiParams.setSoundClass(null);
                    }
                    if (soundSizeEntity.getId() != -1) {
                        jrApiParams.setSoundSize(soundSizeEntity);
                    } else {
                        jrApiParams.setSoundSize(null);
                    }
                }
            }
            // The label refresh and applyFilter run even when the parcelable matched no branch.
            // This branch does not call insertSearchItem.
            updateFullNameLayout(jrApiParams);
            applyFilter();
        }
    }
}
