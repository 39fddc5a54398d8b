/*
 * Drives the form for creating or editing a car-part ad and keeps the inherited mAdSaveModel, an
 * AdSavePartsCarModel, in step with the views. setViewValues copies the model into the views and
 * refreshes the part-name and mark-model labels. initAdSave copies the text fields back before
 * saving, and checkInputParams requires either a part name or an OEM. Radio groups write short
 * letter codes into the model as soon as they change. The handbook pickers answer through fragment
 * results under two request keys, and the matching label is then redrawn.
 */
package ru.norlemex.android.fragments.save;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSavePartsCarBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.models.handbook.HandbookRecordSynonym;
import ru.norlemex.android.models.save.AdSavePartsCarModel;
import ru.norlemex.android.utils.HandbookUtils;

public class SavePartsCarFragment extends SavePartsTechFragment<FragmentSavePartsCarBinding, AdSavePartsCarModel> {

    public static final String TAG = SavePartsCarFragment.class.getSimpleName();

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The title depends on isNewAd: adding a car part versus editing an existing ad.
        return isNewAd() ? "Добавить автозапчасть" : "Редактировать объявление";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When super.onCreate leaves no model, an empty one is built with no ad detail and no
        // contact, so later methods that read mAdSaveModel without a null check still have an
        // object.
        if (mAdSaveModel == null) {
            mAdSaveModel = new AdSavePartsCarModel(null, null);
        }
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
        DLog.d(LOG_TAG, "mAdSaveModel.getPhotos() " + mAdSaveModel.getPhotos());
    }

    @Override
    protected FragmentSavePartsCarBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FragmentSavePartsCarBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The form is refilled from the model each time the view is created.
        setViewValues();

        DLog.d(LOG_TAG, "onCreateView_end");
        return root;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Listeners are attached only when a root view exists. This class's onClick handles
        // vgPartName itself and passes every click to the parent's onClick first.
        if (root != null) {
            mBinding.vgPartName.setOnClickListener(this);
            mBinding.vgMarkModel.vgMarkModel.setOnClickListener(this);

            mMergeBindingContact.tvChangeContactTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        Context context = getContext();
        // Leaves this class's views untouched when the fragment is detached or has no model, after
        // the parent has set its own values.
        if (context == null || adSavePartsCarModel == null) {
            return;
        }

        updateSynonymLayout();

        updateTechLayout();

        DLog.d(LOG_TAG, "adSavePartsCarModel.getModelN() " + adSavePartsCarModel.getModelN());
        DLog.d(LOG_TAG, "adSavePartsCarModel.getProducer() " + adSavePartsCarModel.getProducer());

        DLog.d(LOG_TAG, "mBinding.etModelNumber.getText() " + mBinding.etModelNumber.getText());
        DLog.d(LOG_TAG, "mBinding.etProducer.getText() " + mBinding.etProducer.getText());

        mBinding.etModelNumber.setText(adSavePartsCarModel.getModelN());
        mBinding.etProducer.setText(adSavePartsCarModel.getProducer());
        mBinding.etBody.setText(adSavePartsCarModel.getBody());
        mBinding.etEngine.setText(adSavePartsCarModel.getEngine());

        DLog.d(LOG_TAG, "mBinding.etModelNumber.getText()_ " + mBinding.etModelNumber.getText());
        DLog.d(LOG_TAG, "mBinding.etProducer.getText()_ " + mBinding.etProducer.getText());
    }

    /**
     * The placeholder acts as a floating label: with a value it shrinks to 12sp above the shown
     * value, and without one the value view is hidden and the placeholder returns to 16sp. Only
     * null counts as missing here, so an empty name still shows the value view.
     */
    protected void updateSynonymLayout() {
        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        if (adSavePartsCarModel.getName() != null) {
            mBinding.tvType.setText(adSavePartsCarModel.getName());
            mBinding.tvTypePlaceholder.setTextSize(12f);
            mBinding.tvType.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvType.setText(null);
            mBinding.tvTypePlaceholder.setTextSize(16f);
            mBinding.tvType.setVisibility(View.GONE);
        }
    }

    protected void updateTechLayout() {
        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        String tech = adSavePartsCarModel.getTech();
        // Unlike the name, an empty tech string is treated like null and hides the value view.
        if (!TextUtils.isEmpty(tech)) {
            mBinding.vgMarkModel.tvMarkModel.setText(tech);
            mBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(12f);
            mBinding.vgMarkModel.tvMarkModel.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgMarkModel.tvMarkModel.setText(null);
            mBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(16f);
            mBinding.vgMarkModel.tvMarkModel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();

        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;
        // Each field is trimmed, and an empty field becomes null. The emptiness check runs before
        // trimming, so a field of three blanks is stored as an empty string rather than null.
        adSavePartsCarModel.setModelN(!TextUtils.isEmpty(mBinding.etModelNumber.getText()) ? mBinding.etModelNumber.getText().toString().trim() : null);
        adSavePartsCarModel.setProducer(!TextUtils.isEmpty(mBinding.etProducer.getText()) ? mBinding.etProducer.getText().toString().trim() : null);
        adSavePartsCarModel.setBody(!TextUtils.isEmpty(mBinding.etBody.getText()) ? mBinding.etBody.getText().toString().trim() : null);
        adSavePartsCarModel.setEngine(!TextUtils.isEmpty(mBinding.etEngine.getText()) ? mBinding.etEngine.getText().toString().trim() : null);
    }

    @Override
    protected boolean checkInputParams() {
        if (!super.checkInputParams()) {
            return false;
        }

        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        // Either value is enough, and TextUtils.isEmpty treats null and empty alike. On failure
        // the OEM field is focused through its parent, a toast states the rule, and the save
        // stops.
        if (TextUtils.isEmpty(adSavePartsCarModel.getName()) && TextUtils.isEmpty(adSavePartsCarModel.getOem())) {
            mMergeBindingOem.tilOem.getParent().requestChildFocus(mMergeBindingOem.tilOem, mMergeBindingOem.tilOem);
            ToastUtils.showToast(this, "Необходимо выбрать название запчасти или ввести OEM");
            return false;
        }

        return true;
    }

    @Override
    protected void setupChooseValue(int checkedId) {
        super.setupChooseValue(checkedId);

        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        // checkedId is compared here with the group id rgCondition, not with a button id. The
        // stored code is upper-cased, so "o" checks the old button. An unknown code leaves the
        // group as it is, and a null code defaults to old.
        if (checkedId == R.id.rgCondition) {
            if (adSavePartsCarModel.getUsedON() != null) {
                String condition = adSavePartsCarModel.getUsedON().toUpperCase();
                switch (condition) {
                    case "O":
                        getRGCondition().check(R.id.rbConditionOld);
                        break;
                    case "N":
                        getRGCondition().check(R.id.rbConditionNew);
                        break;
                }
            } else {
                getRGCondition().check(R.id.rbConditionOld);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.vgPartName) {
            HandbookUtils.showHandbookSynonymsFragment(this, false, "req_key_handbook_synonyms_fragment");
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);

        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        // Each group maps its buttons to letter codes in the model, and the Any buttons of the
        // position groups store null. A checkedId not listed, such as -1 when a group is cleared,
        // leaves the model unchanged.
        switch (group.getId()) {
            case R.id.rgCondition:
                if (checkedId == R.id.rbConditionOld) {
                    adSavePartsCarModel.setUsedON("O");
                } else if (checkedId == R.id.rbConditionNew) {
                    adSavePartsCarModel.setUsedON("N");
                }
                break;

            case R.id.rgFR:
                if (checkedId == R.id.rbFRAny) {
                    adSavePartsCarModel.setPosFR(null);
                } else if (checkedId == R.id.rbFront) {
                    adSavePartsCarModel.setPosFR("F");
                } else if (checkedId == R.id.rbRear) {
                    adSavePartsCarModel.setPosFR("R");
                }
                break;
            case R.id.rgRL:
                if (checkedId == R.id.rbRLAny) {
                    adSavePartsCarModel.setPosRL(null);
                } else if (checkedId == R.id.rbRight) {
                    adSavePartsCarModel.setPosRL("R");
                } else if (checkedId == R.id.rbLeft) {
                    adSavePartsCarModel.setPosRL("L");
                }
                break;
            case R.id.rgUD:
                if (checkedId == R.id.rbUDAny) {
                    adSavePartsCarModel.setPosUD(null);
                } else if (checkedId == R.id.rbUp) {
                    adSavePartsCarModel.setPosUD("U");
                } else if (checkedId == R.id.rbDown) {
                    adSavePartsCarModel.setPosUD("D");
                }
                break;
        }
    }

    @Override
    protected AdSavePartsCarModel createAdSave(AdDetailInterface adDetailInterface, Contact contact) {
        return new AdSavePartsCarModel(adDetailInterface, contact);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_save_parts_car;
    }

    protected void resetData() {

    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Both keys are registered on the parent fragment manager with this fragment as lifecycle
        // owner, so results arrive only while it is at least started. The synonym key must match
        // the one passed to HandbookUtils in onClick.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_synonyms_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);

        AdSavePartsCarModel adSavePartsCarModel = mAdSaveModel;

        // The picked record arrives under the key "object"; a missing value fails the instanceof
        // checks below.
        Parcelable parcelableResult = result.getParcelable("object");

        if (requestKey.equals("req_key_handbook_synonyms_fragment")) {
            if (parcelableResult instanceof HandbookRecordSynonym) {
                HandbookRecordSynonym selectedSynonym = (HandbookRecordSynonym) parcelableResult;
                // An id of -1 clears the name, and any other synonym sets it. A result of another
                // type leaves the name unchanged, but the label is refreshed either way.
                if (selectedSynonym.getId() != -1) {
                    adSavePartsCarModel.setName(selectedSynonym.getName());
                } else {
                    adSavePartsCarModel.setName(null);
                }
            }
            updateSynonymLayout();
        } else if (requestKey.equals("req_key_handbook_marks_models_fragment")) {
            if (parcelableResult instanceof HandbookRecordModel) {
                HandbookRecordModel selectedModel = (HandbookRecordModel) parcelableResult;
                adSavePartsCarModel.setMarkName(selectedModel.getMarkName());
                // The mark name is kept even when the model id is -1, which clears only the model
                // name. A result that is not a HandbookRecordModel clears both.
                adSavePartsCarModel.setModelName(selectedModel.getId() != -1 ? selectedModel.getName() : null);
            } else {
                adSavePartsCarModel.setMarkName(null);
                adSavePartsCarModel.setModelName(null);
            }
            updateTechLayout();
        }

    }

}
