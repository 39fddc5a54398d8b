/*
 * Filter screen for the sound section. It fills its sound type/class/size and model fields from
 * the JrApiParams instance for mSearchMode, and builds comma-joined titles from those values.
 * Clicking a field opens either a handbook picker through the parent fragment or a model dialog.
 * The choice comes back through fragment result listeners whose keys carry mSearchMode, so screens
 * in different modes do not receive each other's results. onFragmentResult writes the choice into
 * the shared params, refreshes the field text and calls applyFilter.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterSoundBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.fragments.dialog.ModelDialogFragment;
import ru.norlemex.android.models.handbook.BaseRecordSound;
import ru.norlemex.android.models.handbook.RecordSound;
import ru.norlemex.android.models.handbook.RecordSoundClass;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

public class FilterSoundFragment extends FilterFragment<FragmentFilterSoundBinding> {
    public static final String TAG = FilterSoundFragment.class.getSimpleName();

    @Override
    protected TextView getTVExtraFilters() {
        return mBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected FragmentFilterSoundBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentFilterSoundBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterSoundBinding mBinding) {
        return LayoutFilterRegionTownDistanceBinding.bind(mBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "sound" only when no section was set earlier, so a section already present
        // is kept.
        if (mSection == null) {
            mSection = "sound";
        }

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Only the mark view depends on a non-null view; the other two listeners are attached in
        // every case, so mBinding must already be bound here.
        if (view != null) {
            mTextViewMark = mBinding.tvMark;
            mTextViewMark.setOnClickListener(this);
        }
        mBinding.tvTypeClassSize.setOnClickListener(this);
        mBinding.tvModel.setOnClickListener(this);
    }

    @Override
    protected void setViewValues(Bundle savedState) {
        super.setViewValues(savedState);

        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        // With no params for this mode, the fields keep their current text and checkFilter is not
        // called.
        if (jrApiParams != null) {
            updateFullNameLayout(jrApiParams);
            updateModelLayout(jrApiParams);
            checkFilter();
        }
    }

    /**
     * Joins the non-null parts with spaces and trims the result. For example, type "Speakers" with
     * no class and no size gives "Speakers " and then "Speakers"; type "Speakers" with size
     * "Large" gives "Speakers Large".
     */
    protected void updateFullNameLayout(JrApiParams jrApiParams) {
        String fullname = "";

        if (jrApiParams.getSoundType() != null) {
            fullname += jrApiParams.getSoundType().getName() + " ";
        }

        if (jrApiParams.getSoundClass() != null) {
            fullname += jrApiParams.getSoundClass().getName() + " ";
        }

        if (jrApiParams.getSoundSize() != null) {
            fullname += jrApiParams.getSoundSize().getName();
        }

        mBinding.tvTypeClassSize.setText(fullname.trim());
    }

    protected void updateModelLayout(JrApiParams jrApiParams) {
        mBinding.tvModel.setText(jrApiParams.getModel());
    }

    /**
     * Puts the base mark before the parent's extra filters, then strips trailing commas and
     * spaces. For example, mark "X" with an empty parent title gives "X, ", which becomes "X".
     */
    @Override
    protected String createExtraFiltersTitle(JrApiParams jrApiParams) {
        String title = "";
        if (jrApiParams != null) {
            title += "";
            if (jrApiParams.getBaseMark() != null) {
                title += jrApiParams.getBaseMark() + ", ";
            }

            title += super.createExtraFiltersTitle(jrApiParams);
        }
        return org.apache.commons.lang.StringUtils.stripEnd(title, ", ");
    }

    /**
     * Builds the title in a fixed order: type, class and size (each capitalized, and only when its
     * name is non-empty), then the mark/model text from ParserUtils.getTech, then the extra
     * filters. Separators at both ends are stripped, so type "speakers" and size "large" with
     * nothing else give "Speakers, Large".
     */
    @Override
    protected String createLastSearchItemTitle(JrApiParams jrApiParams) {
        String title = "";

        if (jrApiParams != null) {
            if (jrApiParams.getSoundType() != null) {
                title += ((!TextUtils.isEmpty(jrApiParams.getSoundType().getName())) ?
                                org.apache.commons.lang.StringUtils.capitalize(jrApiParams.getSoundType().getName()) +
                                        ", " : "");
            }
            if (jrApiParams.getSoundClass() != null) {
                title += ((!TextUtils.isEmpty(jrApiParams.getSoundClass().getName())) ?
                                org.apache.commons.lang.StringUtils.capitalize(jrApiParams.getSoundClass().getName()) +
                                        ", " : "");
            }
            if (jrApiParams.getSoundSize() != null) {
                title += ((!TextUtils.isEmpty(jrApiParams.getSoundSize().getName())) ?
                                org.apache.commons.lang.StringUtils.capitalize(jrApiParams.getSoundSize().getName()) +
                                        ", " : "");
            }

            String tech = ParserUtils.getTech(jrApiParams.getMark(), jrApiParams.getModel());
            title = title +
                    ((!TextUtils.isEmpty(tech)) ?
                            tech +
                                    ", " : "");

            title += createExtraFiltersTitle(jrApiParams);
        }
        return org.apache.commons.lang.StringUtils.strip(title, ", ");
    }

    @Override
    protected void clearFilter(boolean isClearMark, Runnable doAfterClear) {
        // The base clear runs first; after it, this method empties the two fields that only this
        // screen owns.
        super.clearFilter(isClearMark, doAfterClear);
        mBinding.tvTypeClassSize.setText(null);
        mBinding.tvModel.setText(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tvModel) {
            // Any exception from creating or showing the dialog is printed and swallowed, so the
            // click then has no visible effect.
            try {
                // The dialog is shown on the same manager that registers the unsuffixed model key
                // in setupFragmentResultListeners.
                FragmentManager fm = getParentFragmentManager();
                ModelDialogFragment modelDialogFragment = ModelDialogFragment.newInstance(mSearchMode);
                modelDialogFragment.show(fm, ModelDialogFragment.TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The picker is opened only when there is a parent fragment. Its request key must match
        // the one registered below, or the selection is never delivered.
        if (viewId == R.id.tvTypeClassSize && getParentFragment() != null) {
            HandbookUtils.showHandbookTypesFragment(mSection, getParentFragment(), true,
                    "req_key_handbook_types_classes_sizes_fragment_" + mSearchMode);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // These listeners are registered on the parent's parent manager, with keys suffixed by
            // mSearchMode, to match the keys passed to the handbook pickers.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_classes_sizes_fragment_"
                    + mSearchMode, this, this);
            // This class's onFragmentResult does not handle the marks key itself; beyond the super
            // call, it has no effect here.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment_"
                    + mSearchMode, this, this);
        }

        // The model dialog key has no mode suffix and is registered on this fragment's own parent
        // manager.
        getParentFragmentManager().setFragmentResultListener("req_key_model_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);

        if (requestKey.equals("req_key_model_dialog_fragment")) {
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            // The model field is refreshed and the filter is applied only inside the callback
            // handed to insertSearchItem.
            insertSearchItem(apiParams, new Runnable() {
                @Override
                public void run() {
                    updateModelLayout(apiParams);
                    applyFilter();
                }
            });
        } else if (requestKey.contains("req_key_handbook_types_classes_sizes_fragment")) {
            Parcelable object = result.getParcelable("object");
            JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
            // Choosing a type resets class and size, so values picked under an earlier type are
            // dropped. An id of -1 clears the type.
            if (object instanceof RecordType) {
                DLog.d(LOG_TAG, "instanceof RecordType");

                RecordType type = (RecordType) object;
                if (!type.getId().equals(-1L)) {
                    jrApiParams.setSoundType(type);
                } else {
                    jrApiParams.setSoundType(null);
                }

                jrApiParams.setSoundClass(null);
                jrApiParams.setSoundSize(null);
            } else if (object instanceof BaseRecordSound) {
                BaseRecordSound recordType = (BaseRecordSound) object;

                RecordType type = new RecordType();
                type.setId(recordType.getSoundTypeId());
                type.setName(recordType.getSoundTypeName());
                jrApiParams.setSoundType(type);


                // A class choice keeps the rebuilt type and resets size. A class id of -1 clears
                // the class.
                if (object instanceof RecordSoundClass) {
                    RecordSoundClass soundClass = (RecordSoundClass) object;
                    if (!soundClass.getId().equals(-1L)) {
                        jrApiParams.setSoundClass(soundClass);
                    } else {
                        jrApiParams.setSoundClass(null);
                    }

                    jrApiParams.setSoundSize(null);
                } else if (object instanceof RecordSound) {
                    RecordSound recordSound = (RecordSound) object;
                    // The class is taken from the size record's own class, unless that class is
                    // missing or has id -1. The size itself is cleared when its id is -1.
                    if (recordSound.getRecordSoundClass() != null &&
                            !recordSound.getRecordSoundClass().getId().equals(-1L)) {
                        jrApiParams.setSoundClass(recordSound.getRecordSoundClass());
                    } else {
                        jrApiParams.setSoundClass(null);
                    }

                    if (!recordSound.getId().equals(-1L)) {
                        jrApiParams.setSoundSize(recordSound);
                    } else {
                        jrApiParams.setSoundSize(null);
                    }
                }

            }
            // This runs after every branch, even when the parcel is null or of another type, so
            // the filter is reapplied either way.
            updateFullNameLayout(jrApiParams);
            applyFilter();
        }
    }
}
