/*
 * Shared base for ad forms built on AdSaveTechModel, layering a year dropdown, a volume field, a
 * three-state condition group and mark/model pickers over SaveFragment. The year list comes from
 * mYearsTechAdapter and the volume field from getETVolume, and neither is set up in this class.
 * setViewValues copies year and volume from the model into the views, while initAdSave and
 * onItemClick copy them back. The merged years binding is valid only between onCreateNestedBinding
 * and onDestroyViewBinding.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.MergeLayoutSaveAdYearsTechBinding;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.models.save.AdSaveTechModel;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.Utilities;

public abstract class SaveTechFragment<VB extends ViewBinding, T extends AdSaveTechModel> extends SaveFragment<VB, AdSaveTechModel> {
    /**
     * Not assigned in this class. initViews attaches it to the year field, and onItemClick
     * recognises year picks by comparing adapters against it by identity.
     */
    protected ArrayAdapter<String> mYearsTechAdapter;

    protected MergeLayoutSaveAdYearsTechBinding mMergeBindingYearsTech;

    public SaveTechFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateNestedBinding(VB binding) {
        super.onCreateNestedBinding(binding);
        mMergeBindingYearsTech = MergeLayoutSaveAdYearsTechBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mMergeBindingYearsTech = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        if (view != null) {
            // The dropdown is capped at a third of the screen height, for example 640 px on a 1920
            // px screen.
            int dropdownMaxHeight = Utilities.getScreenHeight() / 3;
            mMergeBindingYearsTech.actvYearsTech.setFocusable(true);
            mMergeBindingYearsTech.actvYearsTech.setFocusableInTouchMode(true);
            // TYPE_NULL keeps the soft keyboard away while the field stays focusable, so the year
            // can only be picked from the list.
            mMergeBindingYearsTech.actvYearsTech.setInputType(InputType.TYPE_NULL);
            mMergeBindingYearsTech.actvYearsTech.setDropDownHeight(dropdownMaxHeight);
            // An adapter that is already set is kept, so a later initViews call does not replace
            // it.
            if (mMergeBindingYearsTech.actvYearsTech.getAdapter() == null)
                mMergeBindingYearsTech.actvYearsTech.setAdapter(mYearsTechAdapter);
            mMergeBindingYearsTech.actvYearsTech.setOnItemClickListener(this);
            mMergeBindingYearsTech.actvYearsTech.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    DLog.d(LOG_TAG, "onItemSelected");
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        if (getContext() != null && mAdSaveModel != null) {
            if (mAdSaveModel.getYear() != null) {
                // Only a non-null year is written; otherwise the field keeps its current text.
                AutoCompleteTextViewExtensionKt.setTextSupport(mMergeBindingYearsTech.actvYearsTech, String.valueOf(mAdSaveModel.getYear()), false);
                AutoCompleteTextViewExtensionKt.clearAdapterFilter(mMergeBindingYearsTech.actvYearsTech);
            }

            if (mAdSaveModel.getVolume() != null) {
                getETVolume().setText(String.valueOf(mAdSaveModel.getVolume()));
            }
        }
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();
        // Empty text stores null; otherwise the trimmed text is parsed as an int, so " 1500 "
        // gives 1500.
        mAdSaveModel.setVolume(!TextUtils.isEmpty(getETVolume().getText()) ? Integer.parseInt(getETVolume().getText().toString().trim()) : null);
    }

    @Override
    protected void setupChooseValue(int vgId) {
        super.setupChooseValue(vgId);
        if (vgId == R.id.rgCondition) {
            RadioGroup rgCondition = getRGCondition();
            // Same mapping as the sound form plus "broken", and a null condition still defaults to
            // old.
            if (mAdSaveModel.getUsed() != null) {
                switch (mAdSaveModel.getUsed()) {
                    case "old":
                        rgCondition.check(R.id.rbConditionOld);
                        break;
                    case "new":
                        rgCondition.check(R.id.rbConditionNew);
                        break;
                    case "broken":
                        rgCondition.check(R.id.rbConditionBroken);
                        break;
                }
            } else {
                rgCondition.check(R.id.rbConditionOld);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        if (group.getId() == R.id.rgCondition) {
            if (checkedId == R.id.rbConditionOld) {
                mAdSaveModel.setUsed("old");
            } else if (checkedId == R.id.rbConditionNew) {
                mAdSaveModel.setUsed("new");
            } else if (checkedId == R.id.rbConditionBroken) {
                mAdSaveModel.setUsed("broken");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Mark and model rows open the same marks handbook and differ only in request key, so
        // results for the two rows arrive under different keys.
        if (id == R.id.vgMark || id == R.id.vgMarkModel) {
            String tag = id == R.id.vgMark ? "req_key_handbook_marks_fragment" : "req_key_handbook_marks_models_fragment";
            HandbookUtils.showHandbookMarksFragment(mSection, this, false, tag);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Reacts only to picks from the years list.
        if (parent.getAdapter() == mYearsTechAdapter) {
            String value = (String) parent.getItemAtPosition(position);
            // The "любой" entry clears the year, and any other entry is parsed, so "2015" sets
            // 2015. The field text is then set to the picked entry either way.
            if (!value.equals("любой"))
                mAdSaveModel.setYear(Integer.parseInt(value));
            else
                mAdSaveModel.setYear(null);
            AutoCompleteTextViewExtensionKt.setTextSupport(mMergeBindingYearsTech.actvYearsTech, value, false);
        }
    }

    /**
     * Subclasses supply the volume input that setViewValues and initAdSave read.
     */
    protected abstract TextInputEditText getETVolume();
}
