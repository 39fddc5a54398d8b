/*
 * Builds the create-or-edit form for an ad whose item is an ItemPowerModel, layered on
 * SaveYearBasedFragment. The fragment view binding and three merge bindings are bound together,
 * and setViewValues then copies the model held in mAdSaveModel into the fields. The type and mark
 * rows are filled from handbook screens whose picks come back as fragment results under fixed
 * request keys. initAdSave reads the fields back into the same model, and checkInputParams rejects
 * it until a type and a model name are set.
 */
package ru.norlemex.android.screens.save;

import static java.util.Objects.nonNull;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSavePowerBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPowerBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdPropertiesPowerBinding;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemPowerModel;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.SaveAdViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;

public class SavePowerFragment extends SaveYearBasedFragment<ItemPowerModel, AdSave<ItemPowerModel>, FragmentSavePowerBinding, SaveAdViewModel>{



    /**
     * These three bindings share the fragment root with mViewBinding; they are valid only between
     * onCreateNestedBinding and onDestroyViewBinding.
     */
    private MergeLayoutSaveAdConditionPowerBinding mMergeBindingConditionPower;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingMarkModel;
    private MergeLayoutSaveAdPropertiesPowerBinding mMergeBindingPropertiesPower;

    @Override
    protected ScrollView getScrollView() {
        return mViewBinding.sv;
    }

    @Override
    protected int getResourceLayout() {
        return 0;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The title depends on whether the ad is new or is being edited.
        return isNewAd() ? "Добавить комм. транспорт" : "Редактировать объявление";
    }

    @Override
    public RadioGroup getRGCondition(){return mMergeBindingConditionPower.rgCondition;}

    /**
     * Volume is read through this getter both when filling the form and when reading it back.
     */
    protected TextInputEditText getETVolume(){return mMergeBindingPropertiesPower.etVolume;}

    @NonNull
    @Override
    public FragmentSavePowerBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentSavePowerBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreateNestedBinding(@NonNull FragmentSavePowerBinding viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        // The merge layouts are included in the fragment layout, so they are bound to its root
        mMergeBindingConditionPower = MergeLayoutSaveAdConditionPowerBinding.bind(viewBinding.getRoot());
        mMergeBindingMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(viewBinding.getRoot());
        mMergeBindingPropertiesPower = MergeLayoutSaveAdPropertiesPowerBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Clearing the merge bindings together with the main binding keeps them from holding views
        // after the view is destroyed.
        mMergeBindingConditionPower = null;
        mMergeBindingMarkModel = null;
        mMergeBindingPropertiesPower = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView so the nested bindings it uses are already bound.
        setViewValues();
        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if(view != null){
            // The type row and the mark row both route clicks to this fragment's onClick.
            mViewBinding.vgTypesPower.vgTypesPower.setOnClickListener(this);
            mMergeBindingMarkModel.vgMark.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // Filling needs a context because hints are loaded with getString; with no mAdSaveModel
        // only the hints are set.
        if (getContext() != null) {
            mMergeBindingMarkModel.tvMarkPlaceholder.setText(R.string.hint_mark);
            mMergeBindingMarkModel.tilModel.setHint(getString(R.string.hint_model_required));
            mMergeBindingYearsTech.tilYearsTech.setHint(getString(R.string.hint_year_tech));
            if (mAdSaveModel != null) {
                ItemPowerModel itemModel = mAdSaveModel.getItemModel();
                updateTypeLayout();
                updateMarkLayout();
                mMergeBindingMarkModel.etModel.setText(itemModel.getModelName());
                // Only non-null numbers are written, so an unset property leaves its field empty
                // instead of showing "null".
                if(nonNull(itemModel.getMotores()))
                    mMergeBindingPropertiesPower.etMotores.setText(String.valueOf(itemModel.getMotores()));
                if(nonNull(itemModel.getLiftalt()))
                    mMergeBindingPropertiesPower.etLiftalt.setText(String.valueOf(itemModel.getLiftalt()));
                if(nonNull(itemModel.getLiftweight()))
                    mMergeBindingPropertiesPower.etLiftweight.setText(String.valueOf(itemModel.getLiftweight()));
                if(nonNull(itemModel.getTonnage()))
                    mMergeBindingPropertiesPower.etTonnage.setText(String.valueOf(itemModel.getTonnage()));
                if(nonNull(itemModel.getUsefulcapacity()))
                    mMergeBindingPropertiesPower.etUsefulcapacity.setText(String.valueOf(itemModel.getUsefulcapacity()));
                if(nonNull(itemModel.getWeight()))
                    mMergeBindingPropertiesPower.etWeight.setText(String.valueOf(itemModel.getWeight()));
                if(nonNull(itemModel.getVolume()))
                    getETVolume().setText(String.valueOf(itemModel.getVolume()));
            }
        }
    }

    protected void updateTypeLayout(){
        ItemPowerModel itemModel = mAdSaveModel.getItemModel();
        // A chosen type shows its name and shrinks the placeholder to 12 so it sits as a label;
        // with no type the placeholder returns to 16 and the value view is removed from layout.
        if (itemModel.getTypePower() != null) {
            mViewBinding.vgTypesPower.tvTypePower.setText(itemModel.getTypePower().getName());
            mViewBinding.vgTypesPower.tvTypePowerPlaceholder.setTextSize(12);
            mViewBinding.vgTypesPower.tvTypePower.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.vgTypesPower.tvTypePowerPlaceholder.setTextSize(16);
            mViewBinding.vgTypesPower.tvTypePower.setVisibility(View.GONE);
        }
    }

    protected void updateMarkLayout(){
        ItemPowerModel itemModel = mAdSaveModel.getItemModel();
        // The same label style as the type row, keyed on a non-empty mark name; both null and ""
        // count as no mark.
        if (!TextUtils.isEmpty(itemModel.getMarkName())) {
            mMergeBindingMarkModel.tvMark.setText(itemModel.getMarkName());
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(12);
            mMergeBindingMarkModel.tvMark.setVisibility(View.VISIBLE);
        }else{
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(16);
            mMergeBindingMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();
        ItemPowerModel itemModel = mAdSaveModel.getItemModel();
        // The model name is trimmed, and an empty field is stored as null, which checkInputParams
        // then rejects.
        itemModel.setModelName(!TextUtils.isEmpty(mMergeBindingMarkModel.etModel.getText()) ? mMergeBindingMarkModel.etModel.getText().toString().trim() : null);
        // The numeric fields go through the lenient parsers below, so text that does not parse is
        // stored as null and never reaches validation as an error.
        itemModel.setMotores(parseIntOrNull(mMergeBindingPropertiesPower.etMotores.getText()));
        itemModel.setLiftalt(parseDoubleOrNull(mMergeBindingPropertiesPower.etLiftalt.getText()));
        itemModel.setLiftweight(parseDoubleOrNull(mMergeBindingPropertiesPower.etLiftweight.getText()));
        itemModel.setTonnage(parseDoubleOrNull(mMergeBindingPropertiesPower.etTonnage.getText()));
        itemModel.setUsefulcapacity(parseDoubleOrNull(mMergeBindingPropertiesPower.etUsefulcapacity.getText()));
        itemModel.setWeight(parseDoubleOrNull(mMergeBindingPropertiesPower.etWeight.getText()));
        // Volume is parsed as an integer whenever the field is non-empty.
        itemModel.setVolume(!TextUtils.isEmpty(getETVolume().getText()) ? Integer.parseInt(getETVolume().getText().toString().trim()) : null);
    }

    private static Integer parseIntOrNull(CharSequence text) {
        // Empty or null text gives null; "12" gives 12, while "1.5" or "abc" fail parsing and also
        // give null.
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
            // A decimal comma is turned into a point first, so " 2,5 " becomes "2.5" and parses to
            // 2.5.
            return Double.parseDouble(text.toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the type row is handled here; the chosen type returns through onFragmentResult
        // under the same request key.
        if (view.getId() == R.id.vgTypesPower) {
            HandbookUtils.showHandbookTypesFragment(mSection, this, false, "req_key_handbook_types_fragment");
        }
    }


    @Override
    protected boolean checkInputParams() {
        // Base checks run first, so their messages take priority over the type and model checks.
        if(!super.checkInputParams())
            return false;
        ItemPowerModel itemModel = mAdSaveModel.getItemModel();
        // Type is checked before model name, so at most one message is shown per attempt; the
        // focus request climbs the parent chain, letting the enclosing scroll view bring the
        // missing row into view.
        if (itemModel.getTypePower() == null) {
            mViewBinding.vgTypesPower.vgTypesPower.getParent()
                    .requestChildFocus(mViewBinding.vgTypesPower.vgTypesPower, mViewBinding.vgTypesPower.vgTypesPower);
            ToastExtKt.showToast(this, "Необходимо указать тип спецтехники");
            return false;
        } else if (TextUtils.isEmpty(itemModel.getModelName())) {
            mMergeBindingMarkModel.tilModel.getParent()
                    .requestChildFocus(mMergeBindingMarkModel.tilModel, mMergeBindingMarkModel.tilModel);
            ToastExtKt.showToast(this, "Необходимо указать модель спецтехники");
            return false;
        }
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
        return true;
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Both keys are tied to this fragment's lifecycle, so results are delivered only while it
        // is at least started.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // The picked item is expected under the "object" key; for any other request key it is read
        // but not used here.
        Parcelable object = result.getParcelable("object");
        ItemPowerModel itemModel = mAdSaveModel.getItemModel();
        if (requestKey.equals("req_key_handbook_types_fragment")) {
            // Any result that is not a TypeEntity clears the type, so the row falls back to its
            // placeholder.
            if (object instanceof TypeEntity) {
                TypeEntity typeEntity = (TypeEntity) object;
                itemModel.setTypePower(new PairModel(typeEntity.getId(), typeEntity.getName()));
            } else {
                itemModel.setTypePower(null);
            }
            updateTypeLayout();
        } else if (requestKey.equals("req_key_handbook_marks_fragment")) {
            // Unlike the type, a result without a HandbookMarkEntity leaves the stored mark name
            // and id unchanged; the layout is refreshed either way.
            if (object instanceof HandbookMarkEntity) {
                HandbookMarkEntity markEntity = (HandbookMarkEntity) object;
                itemModel.setMarkName(markEntity.getName());
                itemModel.setMarkId(markEntity.getId());
            }
            updateMarkLayout();
        }
    }
}
