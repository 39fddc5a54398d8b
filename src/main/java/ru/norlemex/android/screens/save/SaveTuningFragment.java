/*
 * Builds the create/edit form for a tuning and auto-goods ad on top of SaveFragment, using the
 * item held in mAdSaveModel. It binds three merged layouts (condition, name, body), fills them
 * from that item when the view is created, and copies the name and body text back in initAdSave.
 * The category row and the mark/model row open handbook pickers through HandbookUtils. Their
 * choices return through parent fragment manager results under two request keys, which update the
 * item and then refresh the matching row. The condition radio group and mAdSaveModel's used value
 * ("new" or "old") are kept in sync both ways.
 */
package ru.norlemex.android.screens.save;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveTuningBinding;
import ru.norlemex.android.databinding.MergeLayoutBodyCarBinding;
import ru.norlemex.android.databinding.MergeLayoutNameBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionBinding;
import ru.norlemex.android.db.entities.handbook.CategoryEntity;
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity;
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemTuningModel;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.SaveAdViewModel;
import ru.braremex.extensions.ToastExtKt;

public class SaveTuningFragment extends SaveFragment<ItemTuningModel, AdSave<ItemTuningModel>, FragmentSaveTuningBinding, SaveAdViewModel> {
    /**
     * Bound onto the fragment's root view in onCreateNestedBinding and set to null in
     * onDestroyViewBinding, so these are only usable while the view exists.
     */
    private MergeLayoutSaveAdConditionBinding mMergeBindingCondition;
    private MergeLayoutNameBinding mMergeBindingName;
    private MergeLayoutBodyCarBinding mMergeBindingBodyCar;

    @Override
    protected ScrollView getScrollView() {
        return mViewBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // isNewAd decides between the "add" and the "edit" title.
        return isNewAd() ? "Добавить тюнинг и автотовары"
                : "Редактировать объявление";
    }

    @Override
    public RadioGroup getRGCondition() {
        return mMergeBindingCondition.rgCondition;
    }

    @Override
    public FragmentSaveTuningBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentSaveTuningBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreateNestedBinding(FragmentSaveTuningBinding viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        // Merged layouts have no root of their own, so each binding is bound to the fragment's
        // root to find its views inside the inflated layout.
        mMergeBindingCondition = MergeLayoutSaveAdConditionBinding.bind(viewBinding.getRoot());
        mMergeBindingName = MergeLayoutNameBinding.bind(viewBinding.getRoot());
        mMergeBindingBodyCar = MergeLayoutBodyCarBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Dropping these after the view is destroyed means any later access throws a
        // NullPointerException rather than touching a dead view.
        mMergeBindingCondition = null;
        mMergeBindingName = null;
        mMergeBindingBodyCar = null;
    }

    @Override
    protected int getResourceLayout() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView has built the view, so the fields are filled from
        // mAdSaveModel each time the view is recreated.
        setViewValues();
        return v;
    }

    @Override
    protected void initViews(View v) {
        if (v != null) {
            // The fragment itself is the click listener; onClick tells the two rows apart by view
            // id.
            mViewBinding.vgCategoryType.setOnClickListener(this);
            mViewBinding.vgMarkModel.vgMarkModel.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // getString needs an attached context, so nothing is filled while the fragment is
        // detached.
        if (getContext() != null) {
            mMergeBindingName.tilName.setHint(getString(R.string.hint_name));
            if (mAdSaveModel != null) {
                // The item is used without a null check here and in both update methods, so
                // mAdSaveModel must always carry an item model.
                ItemTuningModel item = mAdSaveModel.getItemModel();
                // full name
                if (item.getName() != null) {
                    mMergeBindingName.etPartname.setText(item.getName());
                }
                updateCategoryTypeLayout();
                updateTechLayout();
                if (item.getBody() != null) {
                    mMergeBindingBodyCar.etBody.setText(item.getBody());
                }

            }
        }
    }

    /**
     * Shows the chosen tuning type name, or hides the value when there is none. A value shrinks
     * the placeholder to size 12 so it sits as a label. A null type or an empty name clears the
     * text, restores the placeholder to 16 and sets the value to GONE.
     */
    protected void updateCategoryTypeLayout() {
        ItemTuningModel item = mAdSaveModel.getItemModel();
        if (item.getTypeTuning() != null && !TextUtils.isEmpty(item.getTypeTuning().getName())) {
            mViewBinding.tvCategoryType.setText(item.getTypeTuning().getName());
            mViewBinding.tvCategoryTypePlaceholder.setTextSize(12);
            mViewBinding.tvCategoryType.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvCategoryType.setText(null);
            mViewBinding.tvCategoryTypePlaceholder.setTextSize(16);
            mViewBinding.tvCategoryType.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the category row, driven by the item's getTech() string; an empty or null
     * string hides the value and enlarges the placeholder.
     */
    protected void updateTechLayout() {
        if (!TextUtils.isEmpty(mAdSaveModel.getItemModel().getTech())) {
            mViewBinding.vgMarkModel.tvMarkModel.setText(mAdSaveModel.getItemModel().getTech());
            mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(12);
            mViewBinding.vgMarkModel.tvMarkModel.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.vgMarkModel.tvMarkModel.setText(null);
            mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(16);
            mViewBinding.vgMarkModel.tvMarkModel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();
        ItemTuningModel item = mAdSaveModel.getItemModel();
        // Empty fields are stored as null, others trimmed, e.g. "  Spoiler " becomes "Spoiler";
        // whitespace-only text is not empty to TextUtils, so it is stored as "".
        item.setName(!TextUtils.isEmpty(mMergeBindingName.etPartname.getText()) ? mMergeBindingName.etPartname.getText().toString().trim() : null);
        item.setBody(!TextUtils.isEmpty(mMergeBindingBodyCar.etBody.getText()) ? mMergeBindingBodyCar.etBody.getText().toString().trim() : null);
    }

    @Override
    protected boolean checkInputParams() {
        // Base-class checks run first, and the first failure stops validation.
        if (!super.checkInputParams())
            return false;
        // категория
        if (mAdSaveModel.getItemModel().getTypeTuning() == null) {
            // Asking the row's parent to focus the row scrolls the form to the category field
            // before the toast explains what is missing.
            mViewBinding.vgCategoryType.getParent().requestChildFocus(mViewBinding.vgCategoryType, mViewBinding.vgCategoryType);
            ToastExtKt.showToast(this, "Необходимо выбрать категорию");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        final int id = v.getId();
        // The request keys passed here must match those registered in
        // setupFragmentResultListeners, or the picker's result never reaches onFragmentResult.
        if (id == R.id.vgCategoryType) {
            HandbookUtils.showHandbookCategoriesFragment(mSection, this, false, "req_key_handbook_categories_types_fragment");
        } else if (id == R.id.vgMarkModel) {
            HandbookUtils.showHandbookMarksFragment(mSection, this, true, "req_key_handbook_marks_models_fragment");
        }
    }

    @Override
    protected void setupChooseValue(int viewId) {
        super.setupChooseValue(viewId);
        // Preselects the condition from the saved value. A null value defaults to "old". Any value
        // other than "new" or "old" leaves the group unchanged.
        if (viewId == R.id.rgCondition) {
            if (mAdSaveModel.getUsed() != null) {
                switch (mAdSaveModel.getUsed()) {
                    case "new": {
                        getRGCondition().check(R.id.rbConditionNew);
                        break;
                    }
                    case "old": {
                        getRGCondition().check(R.id.rbConditionOld);
                        break;
                    }
                }
            } else {
                getRGCondition().check(R.id.rbConditionOld);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        if (group.getId() == R.id.rgCondition) {
            // Any other checked id, such as -1 when the group is cleared, leaves the used value as
            // it was.
            if (checkedId == R.id.rbConditionOld) {
                mAdSaveModel.setUsed("old");
            } else if (checkedId == R.id.rbConditionNew) {
                mAdSaveModel.setUsed("new");
            }
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // This fragment serves as both the lifecycle owner and the listener, so results are
        // delivered only while it is at least started.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_categories_types_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);
        // Both pickers return their choice under the "object" key.
        final Parcelable object = result.getParcelable("object");
        final ItemTuningModel item = mAdSaveModel.getItemModel();
        if (requestKey.equals("req_key_handbook_categories_types_fragment")) {
            // A CategoryEntity, a TuningTypeEntity with id -1 and a real type are the three cases.
            // The first two clear the type; the third stores its model. Any other object leaves
            // the type untouched, but the row is still refreshed.
            if (object instanceof CategoryEntity) {
                item.setTypeTuning(null);
            } else if (object instanceof TuningTypeEntity) {
                final TuningTypeEntity type = (TuningTypeEntity) object;
                if (type.getId() != -1) {
                    item.setTypeTuning(type.toModel());
                } else {
                    item.setTypeTuning(null);
                }
            }
            updateCategoryTypeLayout();
        } else if (requestKey.equals("req_key_handbook_marks_models_fragment")) {
            if (object instanceof HandbookModelEntity) {
                // The mark is always copied, but the model only when its id is not -1. For
                // example, a result with id -1 sets markName and markId and nulls modelName and
                // modelId. A result that is not a HandbookModelEntity clears all four.
                final HandbookModelEntity model = (HandbookModelEntity) object;
                item.setMarkName(model.getMarkName());
                item.setMarkId(model.getMarkId());
                item.setModelName(model.getId() != -1 ? model.getName() : null);
                item.setModelId(model.getId() != -1 ? model.getId() : null);
            } else {
                item.setMarkName(null);
                item.setMarkId(null);
                item.setModelName(null);
                item.setModelId(null);
            }
            updateTechLayout();
        }
    }

}
