/*
 * Screen for creating or editing an ad for audio and video goods. It works on the ItemSoundModel
 * held in mAdSaveModel: setViewValues copies the model into the views, and clicks, the condition
 * radio group and results from handbook pickers write changes back. Picker results arrive through
 * fragment result listeners, so each request key string must match in three places: onClick where
 * a picker is opened, setupFragmentResultListeners where the key is registered, and
 * onFragmentResult where the result is dispatched. Before saving, initAdSave copies the typed
 * model name into the model, and checkInputParams rejects an ad that has no category type chosen.
 */
package ru.norlemex.android.screens.save;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveSoundBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.db.entities.handbook.BaseSoundEntity;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.db.entities.handbook.SoundClassEntity;
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.ad.Presence;
import ru.norlemex.android.models.item.ItemSoundModel;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.SaveAdViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;

/**
 * Фрагмент создания/редактирования объявления.
 */
public class SaveSoundFragment extends SaveFragment<ItemSoundModel, AdSave<ItemSoundModel>,
        FragmentSaveSoundBinding, SaveAdViewModel> {

    /**
     * Binding for the merged condition layout. It is created in onCreateNestedBinding and set back
     * to null in onDestroyViewBinding, so getRGCondition only works while the view exists.
     */
    private MergeLayoutSaveAdConditionBinding mMergeBindingCondition;
    /**
     * Binding for the merged mark and model layout, which holds the mark row, its placeholder and
     * the model text field. Its lifetime is the same as the condition binding's.
     */
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingMarkModel;

    @Override
    protected int getResourceLayout() {
        return 0;
    }

    @Override
    protected ScrollView getScrollView() {
        return mViewBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The title depends on isNewAd: one text when adding a new ad and another when editing an
        // existing one.
        return isNewAd() ? "Добавить аудио и видео товары" : "Редактировать объявление";
    }

    @Override
    public RadioGroup getRGCondition() {
        // Reads the radio group through the condition binding, so calling this before
        // onCreateNestedBinding or after onDestroyViewBinding dereferences null.
        return mMergeBindingCondition.rgCondition;
    }

    @Override
    public FragmentSaveSoundBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentSaveSoundBinding.inflate(inflater,
                container, attachToRoot);
    }

    @Override
    public void onCreateNestedBinding(FragmentSaveSoundBinding viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        // Both merged bindings are bound to the same root because merged layouts put their views
        // straight into the main hierarchy, and bind finds them there by id.
        mMergeBindingCondition = MergeLayoutSaveAdConditionBinding.bind(viewBinding.getRoot());
        mMergeBindingMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Dropping the nested bindings here keeps the fragment from holding views of a destroyed
        // view hierarchy.
        mMergeBindingCondition = null;
        mMergeBindingMarkModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView, so the main and nested bindings already exist when the
        // views are filled in.
        setViewValues();
        return view;
    }

    @Override
    protected void initViews(View root) {
        if (root != null) {
            // The fragment itself is the click listener for every row and checkbox, and onClick
            // tells them apart by view id. The media checkboxes also go through onClick, where
            // isChecked already shows the new state.
            mViewBinding.vgTypeClassSize.setOnClickListener(this);
            mMergeBindingMarkModel.vgMark.setOnClickListener(this);
            mViewBinding.vgSoundStandartMark.vgSoundStandartMark.setOnClickListener(this);
            mViewBinding.vgSoundOptions.cbCassete.setOnClickListener(this);
            mViewBinding.vgSoundOptions.cbCD.setOnClickListener(this);
            mViewBinding.vgSoundOptions.cbDVD.setOnClickListener(this);
            mViewBinding.vgSoundOptions.cbMD.setOnClickListener(this);
            mViewBinding.vgSoundOptions.cbMP3.setOnClickListener(this);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        // Stops early when the fragment is not attached or there is no ad to show. Each update
        // method below assumes mAdSaveModel is not null.
        if (getContext() == null || mAdSaveModel == null) {
            return;
        }

        // Called again from onFragmentResult after a type, class or size pick, because it also
        // shows or hides the media options block.
        updateNameLayout();
        updateMarkLayout();
        ItemSoundModel itemSoundModel = mAdSaveModel.getItemModel();
        //Модель
        mMergeBindingMarkModel.etModel.setText(itemSoundModel != null ? itemSoundModel.getModelName() : null);

        //Базовая марка
        updateBaseMarkLayout();
    }

    protected void updateNameLayout() {
        ItemSoundModel itemModel = mAdSaveModel.getItemModel();
        // With no item model, fullName is empty and the empty-state branch below is used.
        String fullName = itemModel != null ? itemModel.getFullName() : "";
        //Тип класс размер
        if (!TextUtils.isEmpty(fullName)) {
            //Показать выбранное значение
            mViewBinding.tvTypeClassSize.setText(fullName);
            // The placeholder shrinks to 12 and the value row is shown when a value exists;
            // otherwise the placeholder is 16 and the value row is gone. The mark and base mark
            // layouts use the same pattern.
            mViewBinding.tvTypeClassSizePlaceholder.setTextSize(12f);
            mViewBinding.tvTypeClassSize.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvTypeClassSize.setText(null);
            mViewBinding.tvTypeClassSizePlaceholder.setTextSize(16f);
            mViewBinding.tvTypeClassSize.setVisibility(View.GONE);
        }

        //Варианты носителей показываются только для типа с id 1
        if (itemModel != null && itemModel.getTypeSound() != null && itemModel.getTypeSound().getId() == 1L) {
            mViewBinding.vgSoundOptions.getRoot().setVisibility(View.VISIBLE);
            // This mapping (1 CD, 2 cassette, 3 MD, 4 MP3, 5 DVD) is the same one onClick uses
            // when it adds or removes options, so a change to one needs the same change to the
            // other. Checkboxes are only switched on here and are never cleared.
            if (itemModel != null && itemModel.getSoundOptions() != null) {
                for (PairModel soundOption : itemModel.getSoundOptions()) {
                    if (soundOption.getId() == 1L) {
                        mViewBinding.vgSoundOptions.cbCD.setChecked(true);
                    } else if (soundOption.getId() == 2L) {
                        mViewBinding.vgSoundOptions.cbCassete.setChecked(true);
                    } else if (soundOption.getId() == 3L) {
                        mViewBinding.vgSoundOptions.cbMD.setChecked(true);
                    } else if (soundOption.getId() == 4L) {
                        mViewBinding.vgSoundOptions.cbMP3.setChecked(true);
                    } else if (soundOption.getId() == 5L) {
                        mViewBinding.vgSoundOptions.cbDVD.setChecked(true);
                    }
                }
            }

        } else {
            mViewBinding.vgSoundOptions.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the mark row from the model's mark name. An empty or null name shows the empty
     * placeholder state.
     */
    protected void updateMarkLayout() {
        ItemSoundModel itemModel = mAdSaveModel.getItemModel();
        //Марка
        if (itemModel != null && !TextUtils.isEmpty(itemModel.getMarkName())) {
            //Показать выбранное значение
            mMergeBindingMarkModel.tvMark.setText(itemModel.getMarkName());
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(12f);
            mMergeBindingMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingMarkModel.tvMark.setText(null);
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(16f);
            mMergeBindingMarkModel.tvMark.setVisibility(View.GONE);

        }
    }

    /**
     * Refreshes the base mark row, which is filled from the picker opened with the fixed "cars"
     * section.
     */
    protected void updateBaseMarkLayout() {
        ItemSoundModel itemModel = mAdSaveModel.getItemModel();
        //Базовая марка
        if (itemModel != null && !TextUtils.isEmpty(itemModel.getBaseMarkName())) {
            //Показать выбранное значение
            mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setText(itemModel.getBaseMarkName());
            mViewBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(12f);
            mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setText(null);
            mViewBinding.vgSoundStandartMark.tvSoundStandartMarkPlaceholder.setTextSize(16f);
            mViewBinding.vgSoundStandartMark.tvSoundStandartMark.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAdSave() {
        // The base class fills in its own fields first; after that the typed model name is stored.
        // For example, "  X5 " becomes "X5" and an empty field becomes null, but a field holding
        // only spaces is not empty to TextUtils, so it trims to "".
        super.initAdSave();
        ItemSoundModel itemSoundModel = mAdSaveModel.getItemModel();
        //Модель
        if (itemSoundModel != null) {
            itemSoundModel.setModelName(!TextUtils.isEmpty(mMergeBindingMarkModel.etModel.getText()) ? mMergeBindingMarkModel.etModel.getText().toString().trim() : null);
        }
    }

    @Override
    protected boolean checkInputParams() {
        // The base class checks run first, and the first failure ends validation.
        if (!super.checkInputParams()) {
            //ошибка
            return false;
        }

        ItemSoundModel itemSoundModel = mAdSaveModel.getItemModel();
        // Fails only when an item model exists and has no type. A null item model passes this
        // check.
        if (itemSoundModel != null && itemSoundModel.getTypeSound() == null) {
            // Asks the parent to bring the category row into focus, so the user sees which field
            // is missing alongside the toast.
            mViewBinding.vgTypeClassSize.getParent().requestChildFocus(mViewBinding.vgTypeClassSize, mViewBinding.vgTypeClassSize);
            ToastExtKt.showToast(this, "Необходимо выбрать категорию");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. The id chains below only match views of this
        // screen.
        super.onClick(v);
        int vId = v.getId();
        if (v instanceof CheckBox) {
            ItemSoundModel itemModel = mAdSaveModel.getItemModel();
            if (itemModel != null) {
                // The options list is created lazily on the first checkbox click, so the add calls
                // below always have a list to work on.
                if (itemModel != null && itemModel.getSoundOptions() == null) {
                    itemModel.setSoundOptions(new ArrayList<>());
                }
                if (vId == R.id.cbCassete) {
                    if (((CheckBox) v).isChecked()) {
                        // A checked box adds its option id with an empty name. An unchecked box
                        // removes every entry with that id through removeSoundOption.
                        itemModel.getSoundOptions().add(new PairModel(2L, ""));
                    } else {
                        removeSoundOption(itemModel.getSoundOptions(), 2L);
                    }
                } else if (vId == R.id.cbCD) {
                    if (((CheckBox) v).isChecked()) {
                        itemModel.getSoundOptions().add(new PairModel(1L, ""));
                    } else {
                        removeSoundOption(itemModel.getSoundOptions(), 1L);
                    }
                } else if (vId == R.id.cbDVD) {
                    if (((CheckBox) v).isChecked()) {
                        itemModel.getSoundOptions().add(new PairModel(5L, ""));
                    } else {
                        removeSoundOption(itemModel.getSoundOptions(), 5L);
                    }
                } else if (vId == R.id.cbMD) {
                    if (((CheckBox) v).isChecked()) {
                        itemModel.getSoundOptions().add(new PairModel(3L, ""));
                    } else {
                        removeSoundOption(itemModel.getSoundOptions(), 3L);
                    }
                } else if (vId == R.id.cbMP3) {
                    if (((CheckBox) v).isChecked()) {
                        itemModel.getSoundOptions().add(new PairModel(4L, ""));
                    } else {
                        removeSoundOption(itemModel.getSoundOptions(), 4L);
                    }
                }
            }
        }

        // This chain runs for every click, including checkbox clicks, which match none of these
        // ids and do nothing here.
        if (vId == R.id.vgTypeClassSize) {
            // Opens the type, class and size picker for the current section. The request key
            // decides where the result is routed in onFragmentResult.
            HandbookUtils.showHandbookTypesFragment(mSection, this, false, "req_key_handbook_types_classes_sizes_fragment");
        } else if (vId == R.id.vgMark) {
            HandbookUtils.showHandbookMarksFragment(mSection, this, true, "req_key_handbook_marks_sound_fragment");
        } else if (vId == R.id.vgSoundStandartMark) {
            // The base mark picker always uses the "cars" section instead of mSection. Its
            // separate key makes onFragmentResult write the base mark fields, not the mark fields.
            HandbookUtils.showHandbookMarksFragment("cars", this, true, "req_key_handbook_marks_fragment");
        }
    }

    /**
     * Удаляет из списка все варианты носителей с указанным id.
     */
    private static void removeSoundOption(List<PairModel> soundOptions, long optionId) {
        // Removing through the iterator lets the list shrink while it is being walked, without a
        // ConcurrentModificationException.
        Iterator<PairModel> iterator = soundOptions.iterator();
        while (iterator.hasNext()) {
            PairModel soundOption = iterator.next();
            // Entries with a null id are skipped and never removed.
            if (soundOption.getId() != null && soundOption.getId() == optionId) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void setupChooseValue(int viewId) {
        super.setupChooseValue(viewId);
        // Only the condition group is handled here; other view ids are left to the base class.
        if (viewId == R.id.rgCondition) {
            if (mAdSaveModel.getUsed() != null) {
                // A used value other than "new" or "old" leaves the group as it was, while a null
                // value selects "old" as the default.
                switch (mAdSaveModel.getUsed()) {
                    case "new":
                        getRGCondition().check(R.id.rbConditionNew);
                        break;
                    case "old":
                        getRGCondition().check(R.id.rbConditionOld);
                        break;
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
            // This is the reverse of setupChooseValue: the checked button is stored as the string
            // "old" or "new". Any other checked id leaves the model unchanged.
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
        // Each key is registered on the parent fragment manager with this fragment as both
        // lifecycle owner and listener. These keys match the ones passed to HandbookUtils in
        // onClick.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_types_classes_sizes_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_sound_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);
        // Every picker returns its chosen entity under the key "object". The instanceof checks
        // below decide how it is used.
        Parcelable data = result.getParcelable("object");
        ItemSoundModel model = mAdSaveModel.getItemModel();
        if (requestKey.equals("req_key_handbook_types_classes_sizes_fragment")) {
            if (data instanceof TypeEntity) {
                DLog.d(LOG_TAG, "instanceof RecordType");
                TypeEntity recordType = (TypeEntity) data;

                // An id of -1 means the user chose "none", so the type is cleared. A new type pick
                // always resets class and size.
                if (recordType.getId() != (-1L)) {
                    model.setTypeSound(recordType.toModel());
                } else {
                    model.setTypeSound(null);
                }
                model.setClassSound(null);
                model.setSizeSound(null);
            } else if (data instanceof BaseSoundEntity) {
                // Class and size entities both extend BaseSoundEntity, so the type is rebuilt from
                // the entity's own type id and name. That way a class or size pick also sets the
                // type.
                BaseSoundEntity baseSound = (BaseSoundEntity) data;
                TypeEntity recordType = new TypeEntity();
                recordType.setId(baseSound.getSoundTypeId());
                recordType.setName(baseSound.getSoundTypeName());
                model.setTypeSound(recordType.toModel());

                if (data instanceof SoundClassEntity) {
                    DLog.d(LOG_TAG, "instanceof RecordSoundClass");

                    SoundClassEntity soundClass = (SoundClassEntity) data;
                    if (soundClass.getId() != -1L) {
                        model.setClassSound(soundClass.toModel());
                    } else {
                        model.setClassSound(null);
                    }
                    //Если был выбран класс, то размер точно не выбирали.
                    model.setSizeSound(null);
                } else if (data instanceof SoundSizeEntity) {
                    DLog.d(LOG_TAG, "instanceof RecordSound");
                    SoundSizeEntity sound = (SoundSizeEntity) data;

                    // A size carries its class. For example, a size whose class has id -1 sets the
                    // type and the size but leaves the class null.
                    if (sound.getRecordSoundClass() != null && sound.getRecordSoundClass().getId() != -1L) {
                        model.setClassSound(sound.getRecordSoundClass().toModel());
                    } else {
                        model.setClassSound(null);
                    }

                    if (sound.getId() != -1L) {
                        model.setSizeSound(sound.toModel());
                    } else {
                        model.setSizeSound(null);
                    }
                }
            }

            // Refreshes the category text and the media options block, which may appear or
            // disappear as the type changes.
            updateNameLayout();
        } else if (requestKey.equals("req_key_handbook_marks_sound_fragment")
                || requestKey.equals("req_key_handbook_marks_fragment")
        ) {

            // Data that is not a HandbookMarkEntity leaves the model untouched, but both mark rows
            // are still refreshed below.
            if (data instanceof HandbookMarkEntity) {
                HandbookMarkEntity entity = (HandbookMarkEntity) data;
                if (entity.getId() != -1L) {
                    // The request key decides whether the mark or the base mark is written. In
                    // both cases an id of -1 clears the matching id and name.
                    if (requestKey.equals("req_key_handbook_marks_sound_fragment")) {
                        model.setMarkId(entity.getId());
                        model.setMarkName(entity.getName());
                    } else {
                        model.setBaseMarkId(entity.getId());
                        model.setBaseMarkName(entity.getName());
                    }
                } else {
                    if (requestKey.equals("req_key_handbook_marks_sound_fragment")) {
                        model.setMarkId(null);
                        model.setMarkName(null);
                    } else {
                        model.setBaseMarkId(null);
                        model.setBaseMarkName(null);
                    }
                }
            }
            // Both rows are refreshed whichever key arrived, because a single branch handles both
            // mark keys.
            updateMarkLayout();
            updateBaseMarkLayout();
        }
    }

    @Override
    public void setupChooseValue(Presence data, int viewId) {
        // Adds nothing to the base class behavior and only delegates to it.
        super.setupChooseValue(data, viewId);
    }
}
