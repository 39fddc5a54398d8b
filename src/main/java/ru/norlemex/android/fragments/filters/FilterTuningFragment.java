/*
 * Filter screen for the tuning section. It shows a category/type field and a free-text name field,
 * both backed by the JrApiParams instance for mSearchMode, and puts the body value into the extra
 * filters title. The category/type field opens a handbook picker whose result returns through a
 * mode-suffixed listener key. The name field opens an edit dialog that writes straight into the
 * params. Both paths end with applyFilter.
 */
package ru.norlemex.android.fragments.filters;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterTuningBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.models.handbook.RecordTuningType;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.ParserUtils;

public class FilterTuningFragment extends FilterFragment<FragmentFilterTuningBinding> {
    public static final String TAG = FilterTuningFragment.class.getSimpleName();

    @Override
    protected TextView getTVExtraFilters() {
        return mBinding.vgExtraFiltersWithClear.tvExtraFilters;
    }

    @Override
    protected ViewGroup getVgLastSearch() {
        return mBinding.vgLastSearch.vgLastSearch;
    }

    @Override
    protected FragmentFilterTuningBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentFilterTuningBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(FragmentFilterTuningBinding mBinding) {
        return LayoutFilterRegionTownDistanceBinding.bind(mBinding.vgRegionTownDistance.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "tuning" only when no section was set earlier.
        if (mSection == null) {
            mSection = "tuning";
        }

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // All three click listeners are attached only when a view is passed in.
        if (view != null) {
            mTextViewMark = mBinding.tvMark;
            mTextViewMark.setOnClickListener(this);
            mBinding.tvCategoryType.setOnClickListener(this);
            mBinding.tvName.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues(Bundle savedState) {
        super.setViewValues(savedState);

        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        if (jrApiParams != null) {
            // The type name takes priority over the category name; with neither set, the field is
            // cleared.
            if (jrApiParams.getTuningType() != null) {
                mBinding.tvCategoryType.setText(jrApiParams.getTuningType().getName());
            } else {
                mBinding.tvCategoryType.setText(jrApiParams.getTuningCategory() != null ?
                        jrApiParams.getTuningCategory().getName() : null);
            }

            mBinding.tvName.setText(jrApiParams.getName());

            // checkFilter is called only when params exist for this mode.
            checkFilter();
        }
    }

    /**
     * Body first, then the parent's extra filters, then trailing commas and spaces are stripped.
     * For example, body "sedan" with an empty parent title gives "sedan".
     */
    @Override
    protected String createExtraFiltersTitle(JrApiParams jrApiParams) {
        String title = "";
        if (jrApiParams != null) {
            title += "";
            if (jrApiParams.getBody() != null) {
                title += jrApiParams.getBody() + ", ";
            }

            title += super.createExtraFiltersTitle(jrApiParams);
        }
        return org.apache.commons.lang.StringUtils.stripEnd(title, ", ");
    }

    /**
     * The order is category, type, name, mark/model text and extra filters; each non-empty part is
     * capitalized where it is a name and followed by ", ". Separators at both ends are stripped at
     * the end.
     */
    @Override
    protected String createLastSearchItemTitle(JrApiParams jrApiParams) {
        String title = "";

        if (jrApiParams != null) {
            if (jrApiParams.getTuningCategory() != null) {
                title += ((!TextUtils.isEmpty(jrApiParams.getTuningCategory().getName())) ?
                                org.apache.commons.lang.StringUtils.capitalize(jrApiParams.getTuningCategory().getName()) +
                                        ", " : "");
            }
            if (jrApiParams.getTuningType() != null) {
                title += ((!TextUtils.isEmpty(jrApiParams.getTuningType().getName())) ?
                                org.apache.commons.lang.StringUtils.capitalize(jrApiParams.getTuningType().getName()) +
                                        ", " : "");
            }

            title += ((!TextUtils.isEmpty(jrApiParams.getName())) ?
                            org.apache.commons.lang.StringUtils.capitalize(jrApiParams.getName()) +
                                    ", " : "");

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
        super.clearFilter(isClearMark, doAfterClear);
        mBinding.tvCategoryType.setText(null);
        mBinding.tvName.setText(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // The key must match the one registered in setupFragmentResultListeners so the chosen
        // category or type comes back to this fragment.
        if (viewId == R.id.tvCategoryType && getParentFragment() != null) {
            HandbookUtils.showHandbookCategoriesFragment(mSection, getParentFragment(), true,
                    "req_key_handbook_categories_types_fragment_" + mSearchMode);
        }

        if (viewId == R.id.tvName) {
            Activity activity = getActivity();
            if (activity != null) {
                // The dialog layout is inflated with no parent, and its field is prefilled with
                // the name currently shown.
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_name, null, false);
                final EditText editTextName = (EditText) view.findViewById(R.id.etName);
                editTextName.setText(mBinding.tvName.getText());

                final AlertDialog dialog = DialogUtils.createAlertDialogCustom(activity,
                        0, view, null, null);
                // Touching outside does not cancel the dialog. The negative button has no
                // listener, so pressing it only closes the dialog.
                dialog.setCanceledOnTouchOutside(false);

                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Отменить",
                        (DialogInterface.OnClickListener) null);


                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
                            // A non-empty entry is stored from the field's text, so the params and
                            // the field stay the same. An empty entry clears both to null. The
                            // filter is applied in either case.
                            if (!TextUtils.isEmpty(editTextName.getText())) {
                                mBinding.tvName.setText(editTextName.getText());
                                jrApiParams.setName(mBinding.tvName.getText().toString());
                            } else {
                                mBinding.tvName.setText(null);
                                jrApiParams.setName(null);
                            }

                            applyFilter();
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // Both keys are registered on the parent's parent manager with the mode suffix. This
            // screen registers no model dialog key.
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_categories_types_fragment_"
                    + mSearchMode, this, this);
            parentFragment.getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_models_with_history_fragment_"
                    + mSearchMode, this, this);
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);

        // contains accepts the key with whatever mode suffix it carries.
        if (requestKey.contains("req_key_handbook_categories_types_fragment")) {
            Parcelable object = result.getParcelable("object");
            // A category choice resets the type. An id of -1 clears the category.
            if (object instanceof RecordCategory) {
                JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

                RecordCategory category = (RecordCategory) object;
                if (!category.getId().equals(-1L)) {
                    jrApiParams.setTuningCategory(category);
                } else {
                    jrApiParams.setTuningCategory(null);
                }

                jrApiParams.setTuningType(null);
            } else if (object instanceof RecordTuningType) {
                JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

                RecordTuningType recordType = (RecordTuningType) object;

                // The category is rebuilt from the type's category id and name, and is set
                // whatever the type id is. A type id of -1 only clears the type.
                RecordCategory category = new RecordCategory();
                category.setId(recordType.getTuningCategoryId());
                category.setName(recordType.getTuningCategoryName());
                jrApiParams.setTuningCategory(category);


                if (!recordType.getId().equals(-1L)) {
                    jrApiParams.setTuningType(recordType);
                } else {
                    jrApiParams.setTuningType(null);
                }
            }

            // setViewValues(null) re-reads the params into both fields and runs checkFilter. This
            // happens even when the parcel matched neither type; applyFilter follows.
            setViewValues(null);
            applyFilter();
        }
    }
}
