/*
 * Shared base for save-ad forms of vehicle parts, placed between the concrete form fragments and
 * SaveFragment. It binds three merge layouts (OEM number, part position, condition) to the
 * subclass's root. It fills the OEM field and the right/left, front/rear and up/down radio groups
 * from the ad's item, and copies the OEM text back into the item in initAdSave. The position
 * groups report changes to this fragment, but mapping a checked button to a stored code is left to
 * subclasses' onCheckedChanged. Taps on the mark or mark/model rows open a handbook screen whose
 * answer comes back as a fragment result under a request key chosen here.
 */
package ru.norlemex.android.screens.save;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.MergeLayoutAdPositionPartsBinding;
import ru.norlemex.android.databinding.MergeLayoutOemPartsTechBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionBinding;
import ru.norlemex.android.models.interfaces.AdSaveI;
import ru.norlemex.android.models.interfaces.ItemPartsVehicleI;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.SaveAdViewModel;
import ru.braremex.utils.DLog;

public abstract class SavePartsTechFragment<TT extends ItemPartsVehicleI, T extends
        AdSaveI<TT>, VB extends ViewBinding> extends
        SaveFragment<TT, T, VB, SaveAdViewModel> {

    /**
     * Lets subclasses check the condition group without reaching into the binding.
     */
    @Override
    public RadioGroup getRGCondition() {
        return mMergeBindingCondition.rgCondition;
    }

    /**
     * Bound in onCreateNestedBinding and nulled in onDestroyViewBinding. The condition and OEM
     * bindings are protected for subclasses; the position binding stays private.
     */
    protected MergeLayoutSaveAdConditionBinding mMergeBindingCondition;
    protected MergeLayoutOemPartsTechBinding mMergeBindingOem;
    private MergeLayoutAdPositionPartsBinding mMergeBindingPosition;

    @Override
    public void onCreateNestedBinding(VB viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        mMergeBindingOem = MergeLayoutOemPartsTechBinding.bind(viewBinding.getRoot());
        mMergeBindingPosition = MergeLayoutAdPositionPartsBinding.bind(viewBinding.getRoot());
        mMergeBindingCondition = MergeLayoutSaveAdConditionBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mMergeBindingOem = null;
        mMergeBindingPosition = null;
        mMergeBindingCondition = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Listeners and initial position selections are set only when mRootView is null; otherwise
        // this whole block is skipped.
        if (mRootView == null) {
            DLog.d(LOG_TAG, "mMergeBindingPosition.rgRL.getCheckedRadioButtonId() " + mMergeBindingPosition.rgRL.getCheckedRadioButtonId());
            // getCheckedRadioButtonId returns -1 when nothing is checked, and getResourceName(-1)
            // throws Resources.NotFoundException. Catching it keeps this debug logging from
            // breaking view creation.
            try {
                DLog.d(LOG_TAG, "mMergeBindingPosition.rgRL.getCheckedRadioButtonId() "
                        + getResources().getResourceName(mMergeBindingPosition.rgRL.getCheckedRadioButtonId()));
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
            mMergeBindingPosition.rgRL.setOnCheckedChangeListener(null);
            // Attached before the setupChooseValue calls below, so any selection change made there
            // is also reported to onCheckedChanged.
            mMergeBindingPosition.rgRL.setOnCheckedChangeListener(this);

            DLog.d(LOG_TAG, "mMergeBindingPosition.rgFR.getCheckedRadioButtonId() " + mMergeBindingPosition.rgFR.getCheckedRadioButtonId());
            try {
                DLog.d(LOG_TAG, "getRGFR().getCheckedRadioButtonId() "
                        + getResources().getResourceName(mMergeBindingPosition.rgFR.getCheckedRadioButtonId()));
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
            mMergeBindingPosition.rgFR.setOnCheckedChangeListener(null);
            mMergeBindingPosition.rgFR.setOnCheckedChangeListener(this);

            DLog.d(LOG_TAG, "getRGUD().getCheckedRadioButtonId() " + mMergeBindingPosition.rgUD.getCheckedRadioButtonId());
            try {
                DLog.d(LOG_TAG, "getRGUD().getCheckedRadioButtonId() "
                        + getResources().getResourceName(mMergeBindingPosition.rgUD.getCheckedRadioButtonId()));
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
            mMergeBindingPosition.rgUD.setOnCheckedChangeListener(null);
            mMergeBindingPosition.rgUD.setOnCheckedChangeListener(this);

            setupChooseValue(R.id.rgRL);
            setupChooseValue(R.id.rgFR);
            setupChooseValue(R.id.rgUD);
        }

        return v;
    }

    @CallSuper
    @Override
    protected void initViews(View v) {
    }

    @Override
    @CallSuper
    protected void setViewValues() {
        super.setViewValues();
        // Each link in the chain is checked, so a missing context, ad or item leaves the OEM field
        // untouched.
        if (getContext() != null && mAdSaveModel != null && mAdSaveModel.getItemModel() != null) {
            mMergeBindingOem.etOem.setText(mAdSaveModel.getItemModel().getOem());
        }
    }

    @Override
    @CallSuper
    protected void initAdSave() {
        super.initAdSave();
        if (mAdSaveModel.getItemModel() != null) {
            // Blank input becomes null. Whitespace-only text passes the emptiness test and is
            // stored as an empty string after trimming.
            mAdSaveModel.getItemModel().setOem(!TextUtils.isEmpty(mMergeBindingOem.etOem.getText())
                    ? mMergeBindingOem.etOem.getText().toString().trim()
                    : null);
        }
    }

    @Override
    @CallSuper
    protected void setupChooseValue(int viewId) {
        super.setupChooseValue(viewId);

        // Each position accepts a letter or a numeric code: for front/rear, "F" or "2" checks
        // rbFront and "R" or "3" checks rbRear. A null item or empty code selects the "Any"
        // button, and an unknown code leaves the group unchanged.
        ItemPartsVehicleI item = mAdSaveModel.getItemModel();

        if (viewId == R.id.rgFR) {
            if (item != null && !TextUtils.isEmpty(item.getPosFR())) {
                DLog.d(LOG_TAG, "rgFR");
                switch (item.getPosFR()) {
                    case "F":
                    case "2":
                        mMergeBindingPosition.rgFR.check(R.id.rbFront);
                        break;
                    case "R":
                    case "3":
                        mMergeBindingPosition.rgFR.check(R.id.rbRear);
                        break;
                }
            } else {
                mMergeBindingPosition.rgFR.check(R.id.rbFRAny);
            }
        } else if (viewId == R.id.rgRL) {
            if (item != null && !TextUtils.isEmpty(item.getPosRL())) {
                DLog.d(LOG_TAG, "rgRL");
                switch (item.getPosRL()) {
                    case "R":
                    case "2":
                        mMergeBindingPosition.rgRL.check(R.id.rbRight);
                        break;
                    case "L":
                    case "3":
                        mMergeBindingPosition.rgRL.check(R.id.rbLeft);
                        break;
                }
            } else {
                mMergeBindingPosition.rgRL.check(R.id.rbRLAny);
            }
        } else if (viewId == R.id.rgUD) {
            if (item != null && !TextUtils.isEmpty(item.getPosUD())) {
                DLog.d(LOG_TAG, "rgUD");
                switch (item.getPosUD()) {
                    case "U":
                    case "2":
                        mMergeBindingPosition.rgUD.check(R.id.rbUp);
                        break;
                    case "D":
                    case "3":
                        mMergeBindingPosition.rgUD.check(R.id.rbDown);
                        break;
                }
            } else {
                mMergeBindingPosition.rgUD.check(R.id.rbUDAny);
            }
        }

    }

    @Override
    protected boolean checkInputParams() {
        // Only the superclass checks apply here; subclasses add their own after calling this.
        if (!super.checkInputParams()) {
            return false;
        }

        return true;
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // vgMark uses the marks request key and vgMarkModel the marks-models key. A subclass
        // receives the answer only if it registers a listener for that key, as
        // SavePartsPowerFragment does for the marks key.
        if (id == R.id.vgMark || id == R.id.vgMarkModel) {
            String requestKey = id == R.id.vgMark
                    ? "req_key_handbook_marks_fragment"
                    : "req_key_handbook_marks_models_fragment";

            HandbookUtils.showHandbookMarksFragment(mSection, this, false, requestKey);
        }
    }
}
