/*
 * Builds the form for adding or editing a tuning and auto-goods ad, with the ad held in the shared
 * mAdSaveModel. onCreate makes sure a model exists, and onCreateView fills the inputs from it.
 * Clicking the category row or the mark/model row opens a handbook picker under a request key. The
 * chosen record comes back through onFragmentResult under the same key, which updates the model
 * and redraws that row. Before saving, initAdSave copies the typed name and body into the model,
 * and checkInputParams also requires a tuning type.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveTuningBinding;
import ru.norlemex.android.databinding.MergeLayoutBodyCarBinding;
import ru.norlemex.android.databinding.MergeLayoutNameBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPresenceBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.models.handbook.RecordCategory;
import ru.norlemex.android.models.handbook.RecordTuningType;
import ru.norlemex.android.models.save.AdSaveTuningModel;
import ru.norlemex.android.utils.HandbookUtils;

public class SaveTuningFragment extends SaveFragment<FragmentSaveTuningBinding, AdSaveTuningModel> {
    /**
     * Each of the three merge bindings views the same root as mBinding; they are usable only
     * between onCreateNestedBinding and onDestroyViewBinding.
     */
    private MergeLayoutBodyCarBinding mMergeBindingBodyCar;
    private MergeLayoutSaveAdConditionPresenceBinding mMergeBindingConditionPresence;
    private MergeLayoutNameBinding mMergeBindingName;

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected int getResourceLayout() {
        return 0;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The title depends only on isNewAd: the "add" text for a new ad, the "edit" text
        // otherwise.
        CharSequence title;
        if (isNewAd())
            title = "Добавить тюнинг и автотовары";
        else
            title = "Редактировать объявление";
        return title;
    }

    @Override
    protected RadioGroup getRGCondition() {
        // Dereferences the merge binding, so it must only be called while the view exists.
        return mMergeBindingConditionPresence.rgCondition;
    }

    @Override
    protected FragmentSaveTuningBinding onCreateViewBinding(final LayoutInflater inflater, final ViewGroup container,
            final boolean attachToRoot) {
        return FragmentSaveTuningBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onCreateNestedBinding(final FragmentSaveTuningBinding binding) {
        super.onCreateNestedBinding(binding);
        // The merged layouts' views sit directly inside the main layout, so each merge binding
        // binds to binding.getRoot() rather than a child view.
        mMergeBindingConditionPresence = MergeLayoutSaveAdConditionPresenceBinding.bind(binding.getRoot());
        mMergeBindingName = MergeLayoutNameBinding.bind(binding.getRoot());
        mMergeBindingBodyCar = MergeLayoutBodyCarBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Dropping the references lets the destroyed views be released; any use after this point
        // would throw a NullPointerException.
        mMergeBindingConditionPresence = null;
        mMergeBindingName = null;
        mMergeBindingBodyCar = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh empty model is made only when the base onCreate left none, so an existing model
        // is kept.
        if (mAdSaveModel == null)
            mAdSaveModel = new AdSaveTuningModel(null, null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the bindings are in place before the model's values are
        // written into them.
        setViewValues();
        return view;
    }

    @Override
    protected void initViews(final View view) {
        // Both rows route their clicks to onClick, which tells them apart by view id.
        if (view != null) {
            mBinding.vgCategoryType.setOnClickListener(this);
            mBinding.vgMarkModel.vgMarkModel.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // Skipped when the fragment has no context, because getString and the bindings need an
        // attached fragment.
        if (getContext() != null) {
            mMergeBindingName.tilName.setHint(getString(R.string.hint_name));
            if (mAdSaveModel != null) {
                final AdSaveTuningModel adSave = mAdSaveModel;
                // Name and body are written only when non-null, so a missing value leaves whatever
                // the field already shows.
                if (adSave.getName() != null)
                    mMergeBindingName.etPartname.setText(adSave.getName());
                updateCategoryTypeLayout();
                updateTechLayout();
                if (adSave.getBody() != null)
                    mMergeBindingBodyCar.etBody.setText(adSave.getBody());
            }
        }
    }

    /**
     * An empty state clears and hides the value and draws the placeholder at 16sp. With a type
     * whose name is non-empty, the value is shown and the placeholder shrinks to 12sp. A type
     * object with an empty name counts as empty.
     */
    protected void updateCategoryTypeLayout() {
        final AdSaveTuningModel adSave = mAdSaveModel;
        if (adSave.getTypeTuning() == null || TextUtils.isEmpty(adSave.getTypeTuning().getName())) {
            mBinding.tvCategoryType.setText(null);
            mBinding.tvCategoryTypePlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.tvCategoryType.setVisibility(View.GONE);
        } else {
            mBinding.tvCategoryType.setText(adSave.getTypeTuning().getName());
            mBinding.tvCategoryTypePlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mBinding.tvCategoryType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same two states as the category row, keyed on the model's tech string. A null or
     * empty string hides the value and shows the placeholder at 16sp.
     */
    protected void updateTechLayout() {
        final String tech = mAdSaveModel.getTech();
        if (!TextUtils.isEmpty(tech)) {
            mBinding.vgMarkModel.tvMarkModel.setText(tech);
            mBinding.vgMarkModel.tvMarkModelPlaceholder
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mBinding.vgMarkModel.tvMarkModel.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgMarkModel.tvMarkModel.setText(null);
            mBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.vgMarkModel.tvMarkModel.setVisibility(View.GONE);
        }
    }

    @Override
    protected AdSaveTuningModel createAdSave(final AdDetailInterface adi, final Contact contact) {
        return new AdSaveTuningModel(adi, contact);
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();
        // The emptiness test runs before trimming. So blank input becomes null, but input of only
        // spaces is stored as an empty string.
        mAdSaveModel.setName(
                !TextUtils.isEmpty(mMergeBindingName.etPartname.getText())
                        ? mMergeBindingName.etPartname.getText().toString().trim() : null);
        mAdSaveModel.setBody(!TextUtils.isEmpty(mMergeBindingBodyCar.etBody.getText())
                ? mMergeBindingBodyCar.etBody.getText().toString().trim() : null);
    }

    @Override
    protected boolean checkInputParams() {
        // The base checks run first, and the tuning-type check is reached only if they pass.
        if (!super.checkInputParams())
            return false;
        if (mAdSaveModel.getTypeTuning() == null) {
            // Asks the row's parent to focus the category row, which brings it into view before
            // the toast explains why saving stopped.
            mBinding.vgCategoryType.getParent()
                    .requestChildFocus(mBinding.vgCategoryType, mBinding.vgCategoryType);
            ToastUtils.showToast(this, "Необходимо выбрать категорию");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        final int id = view.getId();
        if (id == R.id.vgCategoryType) {
            // The request keys passed here must match the ones registered in
            // setupFragmentResultListeners, or the picked record never reaches onFragmentResult.
            HandbookUtils.showHandbookCategoriesFragment(mSection, this, false,
                    "req_key_handbook_categories_types_fragment");
        } else if (id == R.id.vgMarkModel) {
            HandbookUtils.showHandbookMarksFragment(mSection, this, true, "req_key_handbook_marks_models_fragment");
        }
    }

    @Override
    protected void setupChooseValue(final int id) {
        super.setupChooseValue(id);
        // Maps the stored "old" or "new" to its radio button, and a null value defaults to "old".
        // Any other string leaves the group's current check unchanged.
        if (id == R.id.rgCondition) {
            if (mAdSaveModel.getUsed() != null) {
                final String used = mAdSaveModel.getUsed();
                switch (used) {
                    case "old":
                        getRGCondition().check(R.id.rbConditionOld);
                        break;
                    case "new":
                        getRGCondition().check(R.id.rbConditionNew);
                        break;
                }
            } else
                getRGCondition().check(R.id.rbConditionOld);
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int id) {
        super.onCheckedChanged(group, id);
        // This is the reverse of setupChooseValue: the checked button writes "old" or "new" back
        // into the model, and other ids are ignored.
        if (group.getId() == R.id.rgCondition) {
            if (id == R.id.rbConditionOld)
                mAdSaveModel.setUsed("old");
            else if (id == R.id.rbConditionNew)
                mAdSaveModel.setUsed("new");
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // The fragment registers as both lifecycle owner and listener, so results are delivered
        // only while it is at least started.
        getParentFragmentManager()
                .setFragmentResultListener("req_key_handbook_categories_types_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull final String key, @NonNull final Bundle bundle) {
        super.onFragmentResult(key, bundle);
        // The picker returns its record under the "object" key, and it may be null.
        final Parcelable object = bundle.getParcelable("object");
        if (key.equals("req_key_handbook_categories_types_fragment")) {
            // A RecordCategory clears the type, and so does a RecordTuningType with id -1. Any
            // other object leaves the type as it was, but the row is still redrawn.
            if (object instanceof RecordCategory)
                mAdSaveModel.setTypeTuning(null);
            else if (object instanceof RecordTuningType) {
                final RecordTuningType typeTuning = (RecordTuningType) object;
                if (typeTuning.getId() != -1L)
                    mAdSaveModel.setTypeTuning(typeTuning);
                else
                    mAdSaveModel.setTypeTuning(null);
            }
            updateCategoryTypeLayout();
        } else if (key.equals("req_key_handbook_marks_models_fragment")) {
            if (object instanceof HandbookRecordModel) {
                final HandbookRecordModel tech = (HandbookRecordModel) object;
                mAdSaveModel.setMarkName(tech.getMarkName());
                mAdSaveModel.setMarkId(tech.getMarkId());
                // An id of -1 means only a mark was chosen. For a record with id -1, the mark name
                // and id are kept while the model name and id become null.
                mAdSaveModel.setModelName(tech.getId() == -1L ? null : tech.getName());
                mAdSaveModel.setModelId(tech.getId() == -1L ? null : tech.getId());
            } else {
                mAdSaveModel.setMarkName(null);
                mAdSaveModel.setMarkId(null);
                mAdSaveModel.setModelName(null);
                mAdSaveModel.setModelId(null);
            }
            updateTechLayout();
        }
    }
}
