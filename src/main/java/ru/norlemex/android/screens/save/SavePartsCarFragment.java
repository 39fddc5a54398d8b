/*
 * Drives the form for creating or editing an ad for a car part, on top of a generic save screen.
 * Values flow from the item in mAdSaveModel into the edit fields in setViewValues, and back from
 * the fields into the item in initAdSave; checkInputParams then validates the item. Picker screens
 * return their choice through fragment results keyed by request strings, which update the item and
 * relabel the matching row. Radio groups write position codes straight onto the item as the user
 * taps them.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSavePartsCarBinding;
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity;
import ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity;
import ru.norlemex.android.interfaces.IUsedONRGChooseValue;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.ad.UsedON;
import ru.norlemex.android.models.item.ItemPartsCarModel;
import ru.norlemex.android.utils.HandbookUtils;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;

/**
 * Фрагмент создания сохранения объекта запчаста.
 */
public class SavePartsCarFragment
    extends SavePartsTechFragment<ItemPartsCarModel, AdSave<ItemPartsCarModel>, FragmentSavePartsCarBinding>
    implements IUsedONRGChooseValue {
    public static final String TAG = SavePartsCarFragment.class.getSimpleName();

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_save_parts_car;
    }

    @Override
    protected ScrollView getScrollView() {
        return mViewBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The same screen serves both a new ad and an edit, and isNewAd picks the title.
        return isNewAd() ? "Добавить автозапчасть" : "Редактировать объявление";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass must run first, because the next log reads mAdSaveModel.getPhotos() and
        // would throw if the model were still null.
        super.onCreate(savedInstanceState);
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
        DLog.d(LOG_TAG, "mAdSaveModel.getPhotos() " + mAdSaveModel.getPhotos());
    }

    @Override
    public FragmentSavePartsCarBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup container,
        boolean attachToRoot) {
        return FragmentSavePartsCarBinding.inflate(inflater, container, attachToRoot);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The superclass builds the layout first, so the binding exists before setViewValues
        // copies model values into the fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View v = mRootView;
        setViewValues();
        DLog.d(LOG_TAG, "onCreateView_end");
        return rootView;
    }

    @Override
    protected void initViews(@Nullable View rootView) {
        super.initViews(rootView);
        // Click listeners are attached only when a root view was created; both the part name row
        // and the mark/model row route their clicks to onClick.
        if (rootView != null) {
            mViewBinding.vgPartName.setOnClickListener(this);
            mViewBinding.vgMarkModel.vgMarkModel.setOnClickListener(this);
            mMergeBindingContact.tvChangeContactTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // The fill is skipped when the fragment is detached or has no model; past this guard the
        // item is used without a null check.
        if (getContext() != null && mAdSaveModel != null) {
            ItemPartsCarModel item = mAdSaveModel.getItemModel();

            // The two picker rows are relabelled from the item before the four free-text fields
            // are filled.
            updateSynonymLayout();
            updateTechLayout();

            DLog.d(LOG_TAG, "item.getModelN() " + item.getModelN());
            DLog.d(LOG_TAG, "item.getProducer() " + item.getProducer());
            DLog.d(LOG_TAG, "mBinding.etModelNumber.getText() " + mViewBinding.etModelNumber.getText());
            DLog.d(LOG_TAG, "mBinding.etProducer.getText() " + mViewBinding.etProducer.getText());

            mViewBinding.etModelNumber.setText(item.getModelN());
            mViewBinding.etProducer.setText(item.getProducer());
            mViewBinding.etBody.setText(item.getBody());
            mViewBinding.etEngine.setText(item.getEngine());

            DLog.d(LOG_TAG, "mBinding.etModelNumber.getText()_ " + mViewBinding.etModelNumber.getText());
            DLog.d(LOG_TAG, "mBinding.etProducer.getText()_ " + mViewBinding.etProducer.getText());
        }
    }

    /**
     * A chosen name shows the value row and shrinks the placeholder to 12, acting as a caption;
     * without one the placeholder returns to 16 and the value row is hidden. Only null counts as
     * missing here, so an empty name still shows the row.
     */
    protected void updateSynonymLayout() {
        ItemPartsCarModel item = mAdSaveModel.getItemModel();
        if (item.getName() != null) {
            mViewBinding.tvType.setText(item.getName());
            mViewBinding.tvTypePlaceholder.setTextSize(12);
            mViewBinding.tvType.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvType.setText(null);
            mViewBinding.tvTypePlaceholder.setTextSize(16);
            mViewBinding.tvType.setVisibility(View.GONE);
        }
    }

    protected void updateTechLayout() {
        // Unlike the name row, both null and empty text count as missing.
        String modelInfo = mAdSaveModel.getItemModel().getTech();
        if (!TextUtils.isEmpty(modelInfo)) {
            mViewBinding.vgMarkModel.tvMarkModel.setText(modelInfo);
            mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(12);
            mViewBinding.vgMarkModel.tvMarkModel.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.vgMarkModel.tvMarkModel.setText(null);
            mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(16);
            mViewBinding.vgMarkModel.tvMarkModel.setVisibility(View.GONE);
        }
    }

    protected void resetData() {

    }

    @Override
    protected void initAdSave() {
        // The superclass collects its own fields first, then the four text fields are copied.
        // Empty text becomes null, anything else is trimmed: "  2JZ " is stored as "2JZ", while a
        // field of only spaces is not empty to TextUtils and is stored as "".
        super.initAdSave();

        ItemPartsCarModel item = mAdSaveModel.getItemModel();
        item.setModelN(!TextUtils.isEmpty(mViewBinding.etModelNumber.getText())
            ? mViewBinding.etModelNumber.getText().toString().trim()
            : null);
        item.setProducer(!TextUtils.isEmpty(mViewBinding.etProducer.getText())
            ? mViewBinding.etProducer.getText().toString().trim()
            : null);
        item.setBody(!TextUtils.isEmpty(mViewBinding.etBody.getText())
            ? mViewBinding.etBody.getText().toString().trim()
            : null);
        item.setEngine(!TextUtils.isEmpty(mViewBinding.etEngine.getText())
            ? mViewBinding.etEngine.getText().toString().trim()
            : null);
    }

    @Override
    protected boolean checkInputParams() {
        // The superclass checks run first, and their failure stops the check before this one runs.
        if (!super.checkInputParams()) {
            return false;
        }
        boolean isRightParams = true;
        ItemPartsCarModel item = mAdSaveModel.getItemModel();
        // Either a chosen part name or an OEM is enough to pass. For example, name null with OEM
        // "123" passes, but both empty fails.
        if(TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getOem())){
            // Asking the parent to focus the OEM input brings it into view before the toast
            // explains the error.
            mMergeBindingOem.tilOem.getParent().requestChildFocus(mMergeBindingOem.tilOem, mMergeBindingOem.tilOem);
            isRightParams = false;
            ToastExtKt.showToast(this, "Необходимо выбрать название запчасти или ввести OEM");
        }
        return isRightParams;
    }

    @Override
    protected void setupChooseValue(int viewId) {
        super.setupChooseValue(viewId);
        // After the parent's setup, the interface default is given the ad's current UsedON value
        // so the condition group shows it.
        IUsedONRGChooseValue.super.setupChooseValue(mAdSaveModel.getUsedON(), viewId);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // Only the part name row is handled here. Other clicks, including the mark/model row, are
        // left to the superclass.
        if (v.getId() == R.id.vgPartName) {
            // The request key must match the one registered in setupFragmentResultListeners, or
            // the picked synonym never reaches onFragmentResult.
            HandbookUtils.showHandbookSynonymsFragment(this, false, "req_key_handbook_synonyms_fragment");
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        super.onCheckedChanged(group, checkedId);
        final int idRadioGroup = group.getId();
        final ItemPartsCarModel item = mAdSaveModel.getItemModel();
        // The condition group goes to the interface default. The position groups store one-letter
        // codes, and an "Any" choice stores null. "R" means right in rgRL but rear in rgFR, so its
        // meaning depends on the setter it goes to.
        if (idRadioGroup == R.id.rgCondition) {
            IUsedONRGChooseValue.super.onCheckedChanged(group, checkedId);
        } else if (idRadioGroup == R.id.rgRL) {
            if (checkedId == R.id.rbRLAny) {
                item.setPosRL(null);
            } else if (checkedId == R.id.rbRight) {
                item.setPosRL("R");
            } else if (checkedId == R.id.rbLeft) {
                item.setPosRL("L");
            }
        } else if (idRadioGroup == R.id.rgFR) {
            if (checkedId == R.id.rbFRAny) {
                item.setPosFR(null);
            } else if (checkedId == R.id.rbFront) {
                item.setPosFR("F");
            } else if (checkedId == R.id.rbRear) {
                item.setPosFR("R");
            }
        } else if (idRadioGroup == R.id.rgUD) {
            if (checkedId == R.id.rbUDAny) {
                item.setPosUD(null);
            } else if (checkedId == R.id.rbUp) {
                item.setPosUD("U");
            } else if (checkedId == R.id.rbDown) {
                item.setPosUD("D");
            }
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Both keys are registered with this fragment as lifecycle owner and listener, so results
        // arrive only while it is active.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_synonyms_fragment", this, this);
        getParentFragmentManager()
            .setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);

        ItemPartsCarModel item = mAdSaveModel.getItemModel();
        // Every picker returns its choice as a Parcelable under "object".
        Parcelable parcelable = result.getParcelable("object");
        if (requestKey.equals("req_key_handbook_synonyms_fragment")) {
            //Синоним
            if (parcelable instanceof HandbookSynonymEntity) {
                HandbookSynonymEntity handbookSynonym = (HandbookSynonymEntity) parcelable;
                // An id of -1 stands for an explicit "none" choice and clears the name. A parcel
                // of another type leaves the name unchanged, yet the row is still relabelled.
                if (handbookSynonym.getId() != -1L) {
                    item.setName(handbookSynonym.getName());
                } else {
                    item.setName(null);
                }
            }
            //Обновление информации
            updateSynonymLayout();
        } else if (requestKey.equals("req_key_handbook_marks_models_fragment")) {
            //Марка/Модель
            if (parcelable instanceof HandbookModelEntity) {
                // Here the mark is kept even when the id is -1, and only the model is cleared. For
                // example, mark "X" with id -1 stores mark "X" and model null.
                HandbookModelEntity handbookModel = (HandbookModelEntity) parcelable;
                item.setMarkName(handbookModel.getMarkName());
                item.setModelName(handbookModel.getId() != -1L ? handbookModel.getName() : null);
            } else {
                // Unlike the synonym branch, a missing or foreign parcel clears both mark and
                // model.
                item.setMarkName(null);
                item.setModelName(null);
            }
            //Обновление информации
            updateTechLayout();
        }
    }

    @Override
    public void setUsedON(@NonNull UsedON usedON) {
        mAdSaveModel.setUsedON(usedON);
    }

}
