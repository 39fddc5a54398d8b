/*
 * Base screen for saving a parts or tech ad. It binds three merged layouts (OEM field, part
 * position, condition/presence) onto the subclass's root view. When the view is built for the
 * first time, it wires the three position radio groups to this fragment and preselects them from
 * the ad model. The OEM number is copied from the model into the field in setViewValues and read
 * back, trimmed, in initAdSave.
 */
package ru.norlemex.android.fragments.save;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.MergeLayoutAdPositionPartsBinding;
import ru.norlemex.android.databinding.MergeLayoutOemPartsTechBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPresenceBinding;
import ru.norlemex.android.models.save.AdSavePartsTechModel;
import ru.norlemex.android.utils.HandbookUtils;

/**
 * VB is the subclass's root binding, which must contain all three merged layouts; T narrows the
 * saved model so OEM and position getters are available.
 */
public abstract class SavePartsTechFragment<VB extends ViewBinding, T extends AdSavePartsTechModel> extends SaveFragment<VB, T> {

    /**
     * All three merge bindings are set in onCreateNestedBinding and cleared in
     * onDestroyViewBinding, so they may only be used while the view exists.
     */
    protected MergeLayoutOemPartsTechBinding mMergeBindingOem;
    private MergeLayoutAdPositionPartsBinding mMergeBindingPosition;
    protected MergeLayoutSaveAdConditionPresenceBinding mMergeBindingConditionPresence;

    @Override
    protected RadioGroup getRGCondition() {
        // Returns null-dereferencing state before onCreateNestedBinding runs, since the condition
        // binding is assigned there.
        return mMergeBindingConditionPresence.rgCondition;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreateNestedBinding(@NonNull VB binding) {
        super.onCreateNestedBinding(binding);
        // All three bindings attach to the same root, so each merged layout's views must be
        // present somewhere in that root's hierarchy.
        mMergeBindingOem = MergeLayoutOemPartsTechBinding.bind(binding.getRoot());
        mMergeBindingPosition = MergeLayoutAdPositionPartsBinding.bind(binding.getRoot());
        mMergeBindingConditionPresence = MergeLayoutSaveAdConditionPresenceBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Dropping the references keeps the fragment from holding destroyed views after the view
        // is torn down.
        mMergeBindingOem = null;
        mMergeBindingPosition = null;
        mMergeBindingConditionPresence = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Setup runs only when mRootView is still null after super.onCreateView.
        if (mRootView == null) {
            DLog.d(LOG_TAG, "mMergeBindingPosition.rgRL.getCheckedRadioButtonId() " + mMergeBindingPosition.rgRL.getCheckedRadioButtonId());
            try {
                // getResourceName throws NotFoundException when nothing is checked (id -1), so the
                // catch keeps this debug logging from aborting listener setup.
                DLog.d(LOG_TAG, "mMergeBindingPosition.rgRL.getCheckedRadioButtonId() " + getResources().getResourceName(mMergeBindingPosition.rgRL.getCheckedRadioButtonId()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // сбрасываем listener перед повторной установкой
            mMergeBindingPosition.rgRL.setOnCheckedChangeListener(null);
            // This fragment receives every checked-change event from the left/right group.
            mMergeBindingPosition.rgRL.setOnCheckedChangeListener(this);

            DLog.d(LOG_TAG, "mMergeBindingPosition.rgFR.getCheckedRadioButtonId() " + mMergeBindingPosition.rgFR.getCheckedRadioButtonId());
            try {
                DLog.d(LOG_TAG, "getRGFR().getCheckedRadioButtonId() " + getResources().getResourceName(mMergeBindingPosition.rgFR.getCheckedRadioButtonId()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // сбрасываем listener перед повторной установкой
            mMergeBindingPosition.rgFR.setOnCheckedChangeListener(null);
            mMergeBindingPosition.rgFR.setOnCheckedChangeListener(this);

            DLog.d(LOG_TAG, "getRGUD().getCheckedRadioButtonId() " + mMergeBindingPosition.rgUD.getCheckedRadioButtonId());
            try {
                DLog.d(LOG_TAG, "getRGUD().getCheckedRadioButtonId() " + getResources().getResourceName(mMergeBindingPosition.rgUD.getCheckedRadioButtonId()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // сбрасываем listener перед повторной установкой
            mMergeBindingPosition.rgUD.setOnCheckedChangeListener(null);
            mMergeBindingPosition.rgUD.setOnCheckedChangeListener(this);

            // Listeners are attached before preselection, so any check() call made in
            // setupChooseValue also notifies this fragment.
            setupChooseValue(R.id.rgRL);
            setupChooseValue(R.id.rgFR);
            setupChooseValue(R.id.rgUD);
        }

        return view;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // Returns early when detached or before a model exists, leaving the OEM field untouched.
        if (getContext() == null || mAdSaveModel == null)
            return;

        mMergeBindingOem.etOem.setText(mAdSaveModel.getOem());
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();

        // An empty field stores null; otherwise the text is trimmed, so " 1234 " becomes "1234"
        // and whitespace-only text becomes "".
        mAdSaveModel.setOem(!TextUtils.isEmpty(mMergeBindingOem.etOem.getText()) ? mMergeBindingOem.etOem.getText().toString().trim() : null);
    }

    @Override
    protected void setupChooseValue(int viewId) {
        super.setupChooseValue(viewId);
        // mAdSaveModel must be non-null here. Numeric and letter codes share a button: for
        // front/rear, "3" or "R" checks rbRear and "2" or "F" checks rbFront; any other non-empty
        // value leaves the group as it was.
        if (viewId == R.id.rgFR) {
            // An empty or null position selects the "any" button for that group.
            if (!TextUtils.isEmpty(mAdSaveModel.getPosFR())) {
                DLog.d(LOG_TAG, "rgFR");
                switch (mAdSaveModel.getPosFR()) {
                    case "3":
                    case "R":
                        mMergeBindingPosition.rgFR.check(R.id.rbRear);
                        break;
                    case "2":
                    case "F":
                        mMergeBindingPosition.rgFR.check(R.id.rbFront);
                        break;
                }
            } else
                mMergeBindingPosition.rgFR.check(R.id.rbFRAny);
        } else if (viewId == R.id.rgRL) {
            if (!TextUtils.isEmpty(mAdSaveModel.getPosRL())) {
                DLog.d(LOG_TAG, "rgRL");
                // Left/right uses the opposite numbering to front/rear: "2" means right and "3"
                // means left.
                switch (mAdSaveModel.getPosRL()) {
                    case "2":
                    case "R":
                        mMergeBindingPosition.rgRL.check(R.id.rbRight);
                        break;
                    case "3":
                    case "L":
                        mMergeBindingPosition.rgRL.check(R.id.rbLeft);
                        break;
                }
            } else
                mMergeBindingPosition.rgRL.check(R.id.rbRLAny);
        } else if (viewId == R.id.rgUD) {
            if (!TextUtils.isEmpty(mAdSaveModel.getPosUD())) {
                DLog.d(LOG_TAG, "rgUD");
                // Up/down follows the left/right numbering: "2" means up and "3" means down.
                switch (mAdSaveModel.getPosUD()) {
                    case "2":
                    case "U":
                        mMergeBindingPosition.rgUD.check(R.id.rbUp);
                        break;
                    case "3":
                    case "D":
                        mMergeBindingPosition.rgUD.check(R.id.rbDown);
                        break;
                }
            } else
                mMergeBindingPosition.rgUD.check(R.id.rbUDAny);
        }
    }

    @Override
    protected boolean checkInputParams() {
        // Adds no checks of its own, so validity is decided entirely by the parent.
        if (!super.checkInputParams())
            return false;

        return true;
    }

    /**
     * Intentionally empty, so no extra view setup happens at this level.
     */
    @Override
    protected void initViews(View v) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // Both mark and model rows open the same handbook screen; only the request key differs,
        // letting the result be told apart.
        if (id == R.id.vgMark || id == R.id.vgMarkModel) {
            String handbookKey = id == R.id.vgMark ? "req_key_handbook_marks_fragment" : "req_key_handbook_marks_models_fragment";
            HandbookUtils.showHandbookMarksFragment(mSection, this, false, handbookKey);
        }
    }
}
