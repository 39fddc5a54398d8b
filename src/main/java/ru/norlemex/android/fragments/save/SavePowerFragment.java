/*
 * Screen for creating or editing one kind of ad, built on the shared technique-ad save form. Three
 * merged layouts are bound onto the root binding, and the base class reads the condition group and
 * volume field from them through overridden hooks. setViewValues copies the model into the fields.
 * initAdSave copies the fields back into the model, and checkInputParams then requires a type and
 * a model name. The type and mark come back from handbook screens as fragment results under fixed
 * request keys.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSavePowerBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPresencePowerBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdPropertiesPowerBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.models.save.AdSavePowerModel;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.HandbookUtils;

public class SavePowerFragment extends SaveTechFragment<FragmentSavePowerBinding, AdSavePowerModel> {

    /**
     * Merged-layout bindings set in onCreateNestedBinding and nulled in onDestroyViewBinding, so
     * they are usable only while the view exists.
     */
    private MergeLayoutSaveAdConditionPresencePowerBinding mMergeBindingConditionPresencePower;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingMarkModel;
    private MergeLayoutSaveAdPropertiesPowerBinding mMergeBindingPropertiesPower;

    public SavePowerFragment() {
    }

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // A new ad gets an "add" title; an existing one gets an "edit ad" title.
        return isNewAd() ? "Добавить комм. транспорт" : "Редактировать объявление";
    }

    @Override
    protected RadioGroup getRGCondition() {
        // The condition group and volume field live in merged layouts, so these hooks return null
        // before onCreateNestedBinding runs.
        return mMergeBindingConditionPresencePower.rgCondition;
    }

    @Override
    protected TextInputEditText getETVolume() {
        return mMergeBindingPropertiesPower.etVolume;
    }

    @Override
    protected int getResourceLayout() {return 0;}

    @Override
    protected FragmentSavePowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentSavePowerBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected void onCreateNestedBinding(FragmentSavePowerBinding binding) {
        super.onCreateNestedBinding(binding);
        // A merge layout has no root of its own, so each binding is bound against the parent root
        // and finds its children there by id.
        mMergeBindingConditionPresencePower = MergeLayoutSaveAdConditionPresencePowerBinding.bind(binding.getRoot());
        mMergeBindingMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(binding.getRoot());
        mMergeBindingPropertiesPower = MergeLayoutSaveAdPropertiesPowerBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        // Dropping these references keeps the fragment from holding views after the view is
        // destroyed.
        super.onDestroyViewBinding();
        mMergeBindingConditionPresencePower = null;
        mMergeBindingMarkModel  = null;
        mMergeBindingPropertiesPower = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty model is created only when none exists after the base onCreate, so any model
        // already present is kept.
        if (mAdSaveModel == null){
            mAdSaveModel = new AdSavePowerModel(null, null);
        }

        // The year list used by the years spinner starts at 1970.
        mYearsTechAdapter = AdapterUtils.createYearsAdapter(getContext(), R.layout.spinner_item_material, R.id.tvItem, 1970);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The form is filled after the base view setup because setViewValues reads the bindings.
        setViewValues();
        return v;
    }

    protected void initViews(View v) {
        super.initViews(v);

        if (v != null){
            // This class's onClick matches only the type row, so clicks on the mark row are
            // handled only by the base onClick.
            mBinding.vgTypesPower.vgTypesPower.setOnClickListener(this);
            mMergeBindingMarkModel.vgMark.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        // getString needs an attached context, so nothing is filled while detached.
        if (getContext() != null){
            mMergeBindingMarkModel.tvMarkPlaceholder.setText(R.string.hint_mark);
            mMergeBindingMarkModel.tilModel.setHint(getString(R.string.hint_model_required));
            mMergeBindingYearsTech.tilYearsTech.setHint(getString(R.string.hint_year_tech));

            if(mAdSaveModel != null){
                AdSavePowerModel adSavePowerModel = (AdSavePowerModel) mAdSaveModel;

                updateTypeLayout();
                updateMarkLayout();

                mMergeBindingMarkModel.etModel.setText(adSavePowerModel.getModelName());

                // Each number is written only when present, because String.valueOf on a null
                // Integer or Double would put the text "null" in the field.
                if (adSavePowerModel.getMotores() != null)
                    mMergeBindingPropertiesPower.etMotores.setText(String.valueOf(adSavePowerModel.getMotores()));
                if (adSavePowerModel.getLiftalt() != null)
                    mMergeBindingPropertiesPower.etLiftalt.setText(String.valueOf(adSavePowerModel.getLiftalt()));
                if (adSavePowerModel.getLiftweight() != null)
                    mMergeBindingPropertiesPower.etLiftweight.setText(String.valueOf(adSavePowerModel.getLiftweight()));
                if (adSavePowerModel.getTonnage() != null)
                    mMergeBindingPropertiesPower.etTonnage.setText(String.valueOf(adSavePowerModel.getTonnage()));
                if (adSavePowerModel.getUsefulcapacity() != null)
                    mMergeBindingPropertiesPower.etUsefulcapacity.setText(String.valueOf(adSavePowerModel.getUsefulcapacity()));
                if (adSavePowerModel.getWeight() != null)
                    mMergeBindingPropertiesPower.etWeight.setText(String.valueOf(adSavePowerModel.getWeight()));
            }
        }
    }

    /**
     * With a type chosen, the placeholder shrinks to 12 and sits above the shown name. Without
     * one, it returns to 16 and the name row is hidden. The model must be non-null here.
     */
    protected void updateTypeLayout(){
        AdSavePowerModel adSavePowerModel = (AdSavePowerModel) mAdSaveModel;

        if (adSavePowerModel.getTypePower() != null) {
            mBinding.vgTypesPower.tvTypePower.setText(adSavePowerModel.getTypePower().getName());
            mBinding.vgTypesPower.tvTypePowerPlaceholder.setTextSize(12);
            mBinding.vgTypesPower.tvTypePower.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgTypesPower.tvTypePowerPlaceholder.setTextSize(16);
            mBinding.vgTypesPower.tvTypePower.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout switch as the type row, driven by the mark name; null and "" both count as
     * unset.
     */
    protected void updateMarkLayout(){
        AdSavePowerModel adSavePowerModel = (AdSavePowerModel) mAdSaveModel;

        if (!TextUtils.isEmpty(adSavePowerModel.getMarkName())) {
            mMergeBindingMarkModel.tvMark.setText(adSavePowerModel.getMarkName());
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(12);
            mMergeBindingMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(16);
            mMergeBindingMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    @Override
    protected AdSavePowerModel createAdSave(AdDetailInterface adDetailInterface, Contact contact) {
        return new AdSavePowerModel(adDetailInterface, contact);
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();

        AdSavePowerModel adSavePowerModel = (AdSavePowerModel) mAdSaveModel;

        // Empty text gives null. Whitespace-only text passes the check and trims to "", which
        // checkInputParams still rejects as empty. For example, "  " becomes "", which fails.
        adSavePowerModel.setModelName(!TextUtils.isEmpty(mMergeBindingMarkModel.etModel.getText()) ? mMergeBindingMarkModel.etModel.getText().toString().trim() : null);

        // Unparsable input is stored as null and not reported, so "abc" in a number field simply
        // clears that value.
        adSavePowerModel.setMotores(parseIntOrNull(mMergeBindingPropertiesPower.etMotores.getText()));
        adSavePowerModel.setLiftalt(parseDoubleOrNull(mMergeBindingPropertiesPower.etLiftalt.getText()));
        adSavePowerModel.setLiftweight(parseDoubleOrNull(mMergeBindingPropertiesPower.etLiftweight.getText()));
        adSavePowerModel.setTonnage(parseDoubleOrNull(mMergeBindingPropertiesPower.etTonnage.getText()));
        adSavePowerModel.setUsefulcapacity(parseDoubleOrNull(mMergeBindingPropertiesPower.etUsefulcapacity.getText()));
        adSavePowerModel.setWeight(parseDoubleOrNull(mMergeBindingPropertiesPower.etWeight.getText()));
    }

    /**
     * Trims and parses: " 12 " gives 12, while "1.5", "" or a value beyond int range gives null.
     */
    private static Integer parseIntOrNull(CharSequence text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseDoubleOrNull(CharSequence text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            // A decimal comma is accepted: "3,5" gives 3.5. "1,000.5" becomes "1.000.5", which
            // fails and gives null.
            return Double.parseDouble(text.toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();

        if (viewId == R.id.vgTypesPower){
            // The chosen type returns through onFragmentResult under the same request key that
            // setupFragmentResultListeners registers.
            HandbookUtils.showHandbookTypesFragment(mSection, this, false, "req_key_handbook_types_fragment");
        }
    }

    @Override
    protected boolean checkInputParams() {
        if (!super.checkInputParams()) return false;
        AdSavePowerModel adSavePowerModel = (AdSavePowerModel) mAdSaveModel;

        if (adSavePowerModel.getTypePower() == null){
            // Asking the parent to focus the row makes the enclosing scroll view bring it into
            // view.
            mBinding.vgTypesPower.vgTypesPower.getParent().requestChildFocus(mBinding.vgTypesPower.vgTypesPower, mBinding.vgTypesPower.vgTypesPower);
            // The toast says that the equipment type must be given.
            ToastUtils.showToast(this, "Необходимо указать тип спецтехники");
            return false;
        }

        if (TextUtils.isEmpty(adSavePowerModel.getModelName())){
            mMergeBindingMarkModel.tilModel.getParent().requestChildFocus(mMergeBindingMarkModel.tilModel, mMergeBindingMarkModel.tilModel);
            // The toast says that the equipment model must be given.
            ToastUtils.showToast(this, "Необходимо указать модель спецтехники");
            return false;
        }
        DLog.d(LOG_TAG, "mAdSaveModel " + String.valueOf(mAdSaveModel));
        return true;
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Both keys deliver to onFragmentResult; the marks picker is opened from outside this
        // class, but its result is still handled here.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // The picked record is read from the "object" entry; it may be absent or of another type.
        final Parcelable parcelable = result.getParcelable("object");

        if (requestKey.equals("req_key_handbook_types_fragment")) {
            // Any result that is not a RecordType clears the chosen type.
            if (parcelable instanceof RecordType) {
                final RecordType recordType = (RecordType) parcelable;
                ((AdSavePowerModel) mAdSaveModel).setTypePower(recordType);
            } else
                ((AdSavePowerModel) mAdSaveModel).setTypePower(null);

            updateTypeLayout();
        } else if (requestKey.equals("req_key_handbook_marks_fragment")){
            // A result that is not a mark leaves the current mark as it was, unlike the type
            // branch, which clears it.
            if (parcelable instanceof HandbookRecordMark){
                final HandbookRecordMark recordMark = (HandbookRecordMark) parcelable;
                mAdSaveModel.setMarkName(recordMark.getName());
                mAdSaveModel.setMarkId(recordMark.getId());
            }

            updateMarkLayout();
        }
    }
}
