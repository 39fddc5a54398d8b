/*
 * Drives the form for placing or editing an audio and video ad on top of SaveFragment, keeping an
 * AdSaveSoundModel and its views in step. Row clicks open handbook pickers under three request
 * keys. onFragmentResult reads the chosen record from the "object" extra, writes type, class,
 * size, mark or standard mark into the model and redraws the matching row. Checkbox clicks edit
 * the model's set of sound option ids, and updateNameLayout reads that set back into the boxes.
 * The two merge-layout bindings exist only between onCreateNestedBinding and onDestroyViewBinding,
 * so the methods that use them assume a live view.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.HashSet;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveSoundBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPresenceBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.BaseRecordSound;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.handbook.RecordSound;
import ru.norlemex.android.models.handbook.RecordSoundClass;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.models.save.AdSaveSoundModel;
import ru.norlemex.android.utils.HandbookUtils;

/**
 * Подача объявления на продажу аудио и видео
 */
public class SaveSoundFragment extends SaveFragment<FragmentSaveSoundBinding, AdSaveSoundModel> {

    /**
     * Bindings over the views merged into the main layout. They are null before
     * onCreateNestedBinding and after onDestroyViewBinding.
     */
    private MergeLayoutSaveAdConditionPresenceBinding mMergeBindingConditionPresence;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingMarkModel;

    public SaveSoundFragment() {
    }

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return isNewAd() ? "Добавить аудио и видео" : "Редактировать объявление";
    }

    @Override
    protected FragmentSaveSoundBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentSaveSoundBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void onCreateNestedBinding(FragmentSaveSoundBinding binding) {
        super.onCreateNestedBinding(binding);
        // Both merge bindings bind the same root, because merged views sit directly in the
        // fragment's layout rather than under a child view of their own.
        mMergeBindingConditionPresence = MergeLayoutSaveAdConditionPresenceBinding.bind(binding.getRoot());
        mMergeBindingMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Dropped together with the view so the fragment keeps no views after destruction. They
        // must not be read again until the next onCreateNestedBinding.
        mMergeBindingConditionPresence = null;
        mMergeBindingMarkModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super so the bindings already exist when model values are copied into the
        // views.
        setViewValues();
        return view;
    }

    @Override
    protected int getResourceLayout() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // With a null view no listeners are set. The fragment itself handles these clicks and
        // tells them apart by view id in onClick.
        if (view != null) {
            mBinding.vgTypeClassSize.setOnClickListener(this);
            mMergeBindingMarkModel.vgMark.setOnClickListener(this);
            mBinding.vgSoundStandartMark.vgSoundStandartMark.setOnClickListener(this);

            mBinding.vgSoundOptions.cbCassete.setOnClickListener(this);
            mBinding.vgSoundOptions.cbCD.setOnClickListener(this);
            mBinding.vgSoundOptions.cbDVD.setOnClickListener(this);
            mBinding.vgSoundOptions.cbMD.setOnClickListener(this);
            mBinding.vgSoundOptions.cbMP3.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // Without a context or a model nothing is drawn, so the form keeps whatever it showed
        // before.
        if (getContext() != null && mAdSaveModel != null) {
            updateNameLayout();
            updateMarkLayout();
            mMergeBindingMarkModel.etModel.setText(mAdSaveModel.getModelName());
            updateBaseMarkLayout();
        }
    }

    protected void updateNameLayout() {
        // A non-empty full name fills the row and shrinks the placeholder from 16 to 12 sp so it
        // sits above the value as a label. An empty name hides the value and restores the large
        // placeholder.
        String fullName = mAdSaveModel.getFullName();
        if (!TextUtils.isEmpty(fullName)) {
            mBinding.tvTypeClassSize.setText(fullName);
            mBinding.tvTypeClassSizePlaceholder.setTextSize(12.0F);
            mBinding.tvTypeClassSize.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTypeClassSize.setText(null);
            mBinding.tvTypeClassSizePlaceholder.setTextSize(16.0F);
            mBinding.tvTypeClassSize.setVisibility(View.GONE);
        }

        // Format options apply only to sound type id 1. Any other type, or no type, hides the
        // whole option group.
        if (mAdSaveModel.getTypeSound() != null && mAdSaveModel.getTypeSound().getId() == 1) {
            mBinding.vgSoundOptions.getRoot().setVisibility(View.VISIBLE);
            if (mAdSaveModel.getSoundOptionsIds() != null) {
                // Ids map to boxes as 1 CD, 2 cassette, 3 MD, 4 MP3 and 5 DVD, the same pairs
                // onClick writes, and unknown ids are ignored. Boxes are only checked here, never
                // unchecked. For example, the set {1, 4} ticks CD and MP3 and leaves the other
                // boxes as they were.
                for (Long typeOption : mAdSaveModel.getSoundOptionsIds()) {
                    if (typeOption == 1)
                        mBinding.vgSoundOptions.cbCD.setChecked(true);
                    else if (typeOption == 2)
                        mBinding.vgSoundOptions.cbCassete.setChecked(true);
                    else if (typeOption == 3)
                        mBinding.vgSoundOptions.cbMD.setChecked(true);
                    else if (typeOption == 4)
                        mBinding.vgSoundOptions.cbMP3.setChecked(true);
                    else if (typeOption == 5)
                        mBinding.vgSoundOptions.cbDVD.setChecked(true);
                }
            }
        } else {
            mBinding.vgSoundOptions.getRoot().setVisibility(View.GONE);
        }
    }

    protected void updateMarkLayout() {
        // Same filled/empty switch as the name row, driven by the mark name.
        if (!TextUtils.isEmpty(mAdSaveModel.getMarkName())) {
            mMergeBindingMarkModel.tvMark.setText(mAdSaveModel.getMarkName());
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(12.0F);
            mMergeBindingMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingMarkModel.tvMark.setText(null);
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(16.0F);
            mMergeBindingMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    protected void updateBaseMarkLayout() {
        // Same switch for the standard mark, which is chosen through the "cars" marks handbook.
        if (!TextUtils.isEmpty(mAdSaveModel.getBaseMarkName())) {
            mBinding.vgSoundStandartMark.tvSoundStandartMark.setText(mAdSaveModel.getBaseMarkName());
            mBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(12.0F);
            mBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgSoundStandartMark.tvSoundStandartMark.setText(null);
            mBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(16.0F);
            mBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAdSave() {
        super.initAdSave();
        // The model name is trimmed, but emptiness is tested on the raw text. So "  X5 " becomes
        // "X5", while whitespace-only text becomes an empty string rather than null.
        mAdSaveModel.setModelName(!TextUtils.isEmpty(mMergeBindingMarkModel.etModel.getText()) ? mMergeBindingMarkModel.etModel.getText().toString().trim() : null);
    }

    @Override
    protected boolean checkInputParams() {
        // Base checks run first, and a sound type is required only if they pass.
        if (!super.checkInputParams()) {
            return false;
        } else if (mAdSaveModel.getTypeSound() == null) {
            // Asks the row's parent to focus the type row, which brings the missing field into
            // view before the toast appears.
            mBinding.vgTypeClassSize.getParent().requestChildFocus(mBinding.vgTypeClassSize, mBinding.vgTypeClassSize);
            ToastUtils.showToast(this, "Необходимо выбрать категорию");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // isChecked already holds the new state when the click listener runs, so it decides
        // between add and remove.
        if (v instanceof CheckBox) {
            // The option set is created lazily on the first toggle, so it stays null until the
            // user touches a box.
            if (mAdSaveModel.getSoundOptionsIds() == null) {
                mAdSaveModel.setSoundOptionsIds(new HashSet<Long>());
            }
            // Each box adds or removes its fixed id, and Set semantics make a repeated add
            // harmless. For example, ticking MP3 and then MD on an empty set leaves a set holding
            // 4 and 3.
            switch (id) {
                case R.id.cbCassete:
                    if (((CheckBox) v).isChecked())
                        mAdSaveModel.getSoundOptionsIds().add(2L);
                    else
                        mAdSaveModel.getSoundOptionsIds().remove(2L);
                    break;
                case R.id.cbCD:
                    if (((CheckBox) v).isChecked())
                        mAdSaveModel.getSoundOptionsIds().add(1L);
                    else
                        mAdSaveModel.getSoundOptionsIds().remove(1L);
                    break;
                case R.id.cbDVD:
                    if (((CheckBox) v).isChecked())
                        mAdSaveModel.getSoundOptionsIds().add(5L);
                    else
                        mAdSaveModel.getSoundOptionsIds().remove(5L);
                    break;
                case R.id.cbMD:
                    if (((CheckBox) v).isChecked())
                        mAdSaveModel.getSoundOptionsIds().add(3L);
                    else
                        mAdSaveModel.getSoundOptionsIds().remove(3L);
                    break;
                case R.id.cbMP3:
                    if (((CheckBox) v).isChecked())
                        mAdSaveModel.getSoundOptionsIds().add(4L);
                    else
                        mAdSaveModel.getSoundOptionsIds().remove(4L);
                    break;
            }
            DLog.d(LOG_TAG, "mAdSaveModel.getSoundOptionsIds() " + mAdSaveModel.getSoundOptionsIds());
        }

        // Each picker's request key must match one registered in setupFragmentResultListeners, or
        // its result never reaches onFragmentResult.
        if (id == R.id.vgTypeClassSize) {
            HandbookUtils.showHandbookTypesFragment(mSection, this, false, "req_key_handbook_types_classes_sizes_fragment");
        } else if (id == R.id.vgMark) {
            HandbookUtils.showHandbookMarksFragment(mSection, this, true, "req_key_handbook_marks_sound_fragment");
        } else if (id == R.id.vgSoundStandartMark) {
            // The standard mark uses the "cars" marks handbook under its own key. onFragmentResult
            // routes that key to the base-mark fields instead of the mark fields.
            HandbookUtils.showHandbookMarksFragment("cars", this, true, "req_key_handbook_marks_fragment");
        }
    }

    @Override
    protected AdSaveSoundModel createAdSave(AdDetailInterface adi, Contact contact) {
        return new AdSaveSoundModel(adi, contact);
    }

    @Override
    protected void setupChooseValue(int vgId) {
        super.setupChooseValue(vgId);
        // A null condition defaults the radio group to old. Values other than "old" and "new"
        // leave the group as it was.
        if (vgId == R.id.rgCondition) {
            if (mAdSaveModel.getUsed() != null) {
                switch (mAdSaveModel.getUsed()) {
                    case "old":
                        getRGCondition().check(R.id.rbConditionOld);
                        break;
                    case "new":
                        getRGCondition().check(R.id.rbConditionNew);
                        break;
                }
            } else {
                getRGCondition().check(R.id.rbConditionOld);
            }
        }
    }

    @Override
    protected RadioGroup getRGCondition() {
        // The condition group lives in the merged condition/presence layout, not in the main
        // binding.
        return mMergeBindingConditionPresence.rgCondition;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        // Maps the checked button back to the strings setupChooseValue reads. Any other button
        // leaves the model unchanged.
        if (group.getId() == R.id.rgCondition) {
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
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_classes_sizes_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_sound_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);
        // Every picker returns its choice as a Parcelable under "object". In every branch below,
        // an id of -1 clears the matching model field.
        Parcelable parcelable = result.getParcelable("object");
        if (requestKey.equals("req_key_handbook_types_classes_sizes_fragment")) {
            // A bare type resets class and size, so no class or size from an earlier choice
            // survives a type change.
            if (parcelable instanceof RecordType) {
                DLog.d(LOG_TAG, "instanceof RecordType");
                RecordType recordType = (RecordType) parcelable;
                if (recordType.getId() != -1L) {
                    mAdSaveModel.setTypeSound(recordType);
                } else {
                    mAdSaveModel.setTypeSound(null);
                }
                mAdSaveModel.setClassSound(null);
                mAdSaveModel.setSizeSound(null);
            } else if (parcelable instanceof BaseRecordSound) {
                // Class and size records carry their own type, so the type is rebuilt from the
                // record's sound type id and name even when the type row was not picked directly.
                BaseRecordSound baseRecordSound = (BaseRecordSound) parcelable;
                RecordType recordType = new RecordType();
                recordType.setId(baseRecordSound.getSoundTypeId());
                recordType.setName(baseRecordSound.getSoundTypeName());
                mAdSaveModel.setTypeSound(recordType);
                if (parcelable instanceof RecordSoundClass) {
                    DLog.d(LOG_TAG, "instanceof RecordSoundClass");
                    RecordSoundClass recordSoundClass = (RecordSoundClass) parcelable;
                    if (recordSoundClass.getId() != -1) {
                        mAdSaveModel.setClassSound(recordSoundClass);
                    } else {
                        mAdSaveModel.setClassSound(null);
                    }
                    mAdSaveModel.setSizeSound(null);
                } else if (parcelable instanceof RecordSound) {
                    DLog.d(LOG_TAG, "instanceof RecordSound");
                    RecordSound recordSound = (RecordSound) parcelable;
                    if (recordSound.getRecordSoundClass() != null && recordSound.getRecordSoundClass().getId() != -1) {
                        mAdSaveModel.setClassSound(recordSound.getRecordSoundClass());
                    } else {
                        mAdSaveModel.setClassSound(null);
                    }
                    if (recordSound.getId() != -1L) {
                        mAdSaveModel.setSizeSound(recordSound);
                    } else {
                        mAdSaveModel.setSizeSound(null);
                    }
                }
            }
            // Redrawn after any result under this key, even when the parcel matched no known type.
            updateNameLayout();
        } else if (requestKey.equals("req_key_handbook_marks_sound_fragment") || requestKey.equals("req_key_handbook_marks_fragment")) {
            if (parcelable instanceof HandbookRecordMark) {
                HandbookRecordMark handbookRecordMark = (HandbookRecordMark) parcelable;
                if (handbookRecordMark.getId() != -1) {
                    // Both mark keys share this parsing, and the key alone decides whether the
                    // mark or the standard mark fields change.
                    if (requestKey.equals("req_key_handbook_marks_sound_fragment")) {
                        mAdSaveModel.setMarkId(handbookRecordMark.getId());
                        mAdSaveModel.setMarkName(handbookRecordMark.getName());
                    } else {
                        mAdSaveModel.setBaseMarkId(handbookRecordMark.getId());
                        mAdSaveModel.setBaseMarkName(handbookRecordMark.getName());
                    }
                } else {
                    if (requestKey.equals("req_key_handbook_marks_sound_fragment")) {
                        mAdSaveModel.setMarkId(null);
                        mAdSaveModel.setMarkName(null);
                    } else {
                        mAdSaveModel.setBaseMarkId(null);
                        mAdSaveModel.setBaseMarkName(null);
                    }
                }
            }
            // Both rows are redrawn whichever key arrived, since each row only reads its own
            // fields.
            updateMarkLayout();
            updateBaseMarkLayout();
        }
    }
}
