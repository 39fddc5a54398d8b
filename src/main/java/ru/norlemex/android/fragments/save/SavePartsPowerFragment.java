/*
 * Drives the form for creating or editing an ad for a vehicle part, where the user sets a name, a
 * mark, a model, a year and a completeness level. It extends the shared tech-parts save screen:
 * onCreateNestedBinding binds the merge-layout sections to the same root, initViews attaches
 * listeners, and setViewValues copies the fields of mAdSaveModel into the views. The user's input
 * goes back into mAdSaveModel through onCheckedChanged for radio groups, onItemClick for the years
 * dropdown, onFragmentResult for a mark picked from the handbook screen, and initAdSave for the
 * text fields. checkInputParams then checks the model in a fixed order and stops at the first
 * field that is missing.
 */
package ru.norlemex.android.fragments.save;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSavePartsPowerBinding;
import ru.norlemex.android.databinding.MergeLayoutNameBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdComplPartsPowerBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdYearsTechBinding;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.HandbookRecordMark;
import ru.norlemex.android.models.save.AdSavePartsPowerModel;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.Utilities;

public class SavePartsPowerFragment extends SavePartsTechFragment<FragmentSavePartsPowerBinding, AdSavePartsPowerModel> {

    public static final String TAG = "SavePartsPowerFragment";

    /**
     * Years dropdown data; onItemClick compares the clicked adapter to this instance to tell a
     * year choice apart from the base class's dropdowns.
     */
    private ArrayAdapter<String> mYearsTechAdapter;

    /*
     * view bindings: merge layouts
     */
    private MergeLayoutNameBinding mMergeBindingName;
    private MergeLayoutSaveAdYearsTechBinding mMergeBindingYearsTech;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingMarkModel;
    private MergeLayoutSaveAdComplPartsPowerBinding mMergeBindingComplPartsPower;

    public static SavePartsPowerFragment newInstance() {
        return new SavePartsPowerFragment();
    }

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return isNewAd() ? "Добавить запчасть для комм. транспорта" : "Редактировать объявление";
    }

    @Override
    protected FragmentSavePartsPowerBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentSavePartsPowerBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected void onCreateNestedBinding(FragmentSavePartsPowerBinding binding) {
        super.onCreateNestedBinding(binding);
        // Each merge binding is bound to the same root view, so all four sections point at views
        // inside the one fragment layout.
        mMergeBindingName = MergeLayoutNameBinding.bind(binding.getRoot());
        mMergeBindingYearsTech = MergeLayoutSaveAdYearsTechBinding.bind(binding.getRoot());
        mMergeBindingMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(binding.getRoot());
        mMergeBindingComplPartsPower = MergeLayoutSaveAdComplPartsPowerBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Drops the references after the view is destroyed; the merge bindings are valid only
        // between onCreateNestedBinding and this call.
        mMergeBindingName = null;
        mMergeBindingYearsTech = null;
        mMergeBindingMarkModel = null;
        mMergeBindingComplPartsPower = null;
    }

    @Override
    protected AdSavePartsPowerModel createAdSave(AdDetailInterface adDetail, Contact contact) {
        return new AdSavePartsPowerModel(adDetail, contact);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty model when the base class set none, because later methods such as
        // updateMarkLayout read mAdSaveModel without a null check.
        if (mAdSaveModel == null) {
            mAdSaveModel = new AdSavePartsPowerModel(null, null);
        }
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);

        final Context context = getContext();
        mYearsTechAdapter = AdapterUtils.createYearsAdapter(context, R.layout.spinner_item_material, R.id.tvItem, 1970);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // setViewValues reads the merge bindings, so it runs only once the base view creation has
        // returned.
        setViewValues();
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        if (rootView != null) {
            // установка listener for common views
            mMergeBindingMarkModel.vgMark.setOnClickListener(this);

            // установка for YEARS_TECH: выпадающий список на треть высоты экрана
            int dropDownHeight = Utilities.getScreenHeight() / 3;

            // Input type 0 is InputType.TYPE_NULL, so no text can be typed and the field is filled
            // only from the dropdown, while it can still take focus.
            mMergeBindingYearsTech.actvYearsTech.setFocusable(true);
            mMergeBindingYearsTech.actvYearsTech.setFocusableInTouchMode(true);
            mMergeBindingYearsTech.actvYearsTech.setInputType(0);
            // Limits the dropdown to a third of the screen; for example a screen height of 1920
            // gives 640.
            mMergeBindingYearsTech.actvYearsTech.setDropDownHeight(dropDownHeight);
            mMergeBindingYearsTech.actvYearsTech.setAdapter(mYearsTechAdapter);
            mMergeBindingYearsTech.actvYearsTech.setOnItemClickListener(this);

            // установка listener for COMPLECTATION radiogroup
            mMergeBindingComplPartsPower.rgComplPartsPower.setOnCheckedChangeListener(this);
            // The listener is attached first so that the check made here fires onCheckedChanged
            // and writes the default completeness back into the model.
            setupChooseValue(R.id.rgComplPartsPower);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        final Context context = getContext();
        if (context != null) {
            mMergeBindingYearsTech.tilYearsTech.setHint(getString(R.string.hint_year_tech));

            mMergeBindingMarkModel.tvMarkPlaceholder.setText(R.string.hint_mark_required);
            mMergeBindingMarkModel.tilModel.setHint(getString(R.string.hint_model_required));

            if (mAdSaveModel != null) {
                final AdSavePartsPowerModel adSaveModel = mAdSaveModel;

                // Only a non-null name replaces the field, so text already in the view is kept
                // when the model has no name.
                if (adSaveModel.getName() != null) mMergeBindingName.etPartname.setText(adSaveModel.getName());
                if (adSaveModel.getYear() != null) {
                    final AutoCompleteTextView actvYearsTech = mMergeBindingYearsTech.actvYearsTech;
                    // The year is shown as text with the adapter filter cleared afterwards, so
                    // opening the dropdown lists every year and not just the entries that match
                    // the shown value.
                    AutoCompleteTextViewExtensionKt.setTextSupport(actvYearsTech, String.valueOf(adSaveModel.getYear()), false);
                    AutoCompleteTextViewExtensionKt.clearAdapterFilter(actvYearsTech);
                }

                updateMarkLayout();

                mMergeBindingMarkModel.etModel.setText(adSaveModel.getModelName());
            }
        }
    }

    /**
     * Shows the mark name under a 12-size placeholder when one is set; otherwise it hides the name
     * and sets the placeholder back to 16.
     */
    protected void updateMarkLayout() {
        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;
        if (!TextUtils.isEmpty(adSaveModel.getMarkName())) {
            mMergeBindingMarkModel.tvMark.setText(adSaveModel.getMarkName());
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(12f);
            mMergeBindingMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingMarkModel.tvMark.setText(null);
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(16f);
            mMergeBindingMarkModel.tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * инициализация параметров для модели
     */
    @Override
    protected void initAdSave() {
        super.initAdSave();

        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;

        // An empty field is stored as null; text of only spaces passes this test and is stored as
        // "" after trim, which checkInputParams still treats as missing.
        adSaveModel.setName(!TextUtils.isEmpty(mMergeBindingName.etPartname.getText()) ?
                mMergeBindingName.etPartname.getText().toString().trim() : null);

        adSaveModel.setModelName(!TextUtils.isEmpty(mMergeBindingMarkModel.etModel.getText()) ?
                mMergeBindingMarkModel.etModel.getText().toString().trim() : null);
    }

    /**
     * проверка валидности введенных данных
     *
     * @return true - если все валидно
     */
    @Override
    protected boolean checkInputParams() {
        // Runs the base checks first and then name, mark and model in that order; it reads the
        // model, so it sees the text fields as of the last initAdSave call.
        if (!super.checkInputParams()) return false;

        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;

        if (TextUtils.isEmpty(adSaveModel.getName())) {
            // Asks the parent to bring the field into view, so the user sees the field that the
            // toast refers to.
            mMergeBindingName.tilName.getParent().requestChildFocus(mMergeBindingName.tilName, mMergeBindingName.tilName);
            ToastUtils.showToast(this, "Необходимо ввести название");
            return false;
        }

        if (TextUtils.isEmpty(adSaveModel.getMarkName())) {
            mMergeBindingMarkModel.vgMark.getParent().requestChildFocus(mMergeBindingMarkModel.vgMark, mMergeBindingMarkModel.vgMark);
            ToastUtils.showToast(this, "Необходимо выбрать марку");
            return false;
        }

        if (TextUtils.isEmpty(adSaveModel.getModelName())) {
            mMergeBindingMarkModel.tilModel.getParent().requestChildFocus(mMergeBindingMarkModel.tilModel, mMergeBindingMarkModel.tilModel);
            ToastUtils.showToast(this, "Необходимо указать модель");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupChooseValue(int checkRadioId) {
        super.setupChooseValue(checkRadioId);
        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;
        switch (checkRadioId) {
            // Completeness 1, 2 or 3 checks the one, two or full button, and a null value defaults
            // to one; any other number leaves the group as it was.
            case R.id.rgComplPartsPower:
                if (adSaveModel.getCompl() != null) {
                    switch (adSaveModel.getCompl()) {
                        case 1:
                            mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplOne);
                            break;
                        case 2:
                            mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplTwo);
                            break;
                        case 3:
                            mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplFull);
                            break;
                    }
                } else {
                    mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplOne);
                }
                break;

            // Condition "old" or "new" picks its button, and a null value defaults to old; any
            // other string leaves the group unchanged.
            case R.id.rgCondition:
                if (adSaveModel.getUsed() != null) {
                    switch (adSaveModel.getUsed()) {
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
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedViewId) {
        super.onCheckedChanged(group, checkedViewId);
        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;
        switch (group.getId()) {
            case R.id.rgCondition:
                // Each group writes its own model field, and a button id that the group does not
                // expect changes nothing.
                if (checkedViewId == R.id.rbConditionOld) {
                    adSaveModel.setUsed("old");
                } else if (checkedViewId == R.id.rbConditionNew) {
                    adSaveModel.setUsed("new");
                }
                break;
            case R.id.rgFR:
                // The "any" button stores null, while front and rear store "2" and "3"; the same
                // codes are used for right/left and up/down.
                if (checkedViewId == R.id.rbFRAny) {
                    adSaveModel.setPosFR(null);
                } else if (checkedViewId == R.id.rbFront) {
                    adSaveModel.setPosFR("2");
                } else if (checkedViewId == R.id.rbRear) {
                    adSaveModel.setPosFR("3");
                }
                break;
            case R.id.rgRL:
                if (checkedViewId == R.id.rbRLAny) {
                    adSaveModel.setPosRL(null);
                } else if (checkedViewId == R.id.rbRight) {
                    adSaveModel.setPosRL("2");
                } else if (checkedViewId == R.id.rbLeft) {
                    adSaveModel.setPosRL("3");
                }
                break;
            case R.id.rgUD:
                if (checkedViewId == R.id.rbUDAny) {
                    adSaveModel.setPosUD(null);
                } else if (checkedViewId == R.id.rbUp) {
                    adSaveModel.setPosUD("2");
                } else if (checkedViewId == R.id.rbDown) {
                    adSaveModel.setPosUD("3");
                }
                break;
            // Maps the buttons to completeness levels: one to 1, two to 2, full to 3, the same
            // values setupChooseValue reads.
            case R.id.rgComplPartsPower:
                if (checkedViewId == R.id.rbComplOne) {
                    adSaveModel.setCompl(1);
                } else if (checkedViewId == R.id.rbComplTwo) {
                    adSaveModel.setCompl(2);
                } else if (checkedViewId == R.id.rbComplFull) {
                    adSaveModel.setCompl(3);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;

        // Only clicks in the years list are handled here; other dropdowns are left to the base
        // class.
        if (parent.getAdapter() == mYearsTechAdapter) {
            final String strAdapterItem = (String) parent.getItemAtPosition(position);
            // The "любой" item clears the year to null, and any other item is read as a number, so
            // "2005" sets 2005.
            if (!strAdapterItem.equals("любой")) {
                adSaveModel.setYear(Integer.parseInt(strAdapterItem));
            } else {
                adSaveModel.setYear(null);
            }
            AutoCompleteTextView actv = mMergeBindingYearsTech.actvYearsTech;
            // Writes the chosen item into the field itself, so "любой" is shown even though the
            // model holds null.
            AutoCompleteTextViewExtensionKt.setTextSupport(actv, strAdapterItem, false);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        final FragmentManager fm = getParentFragmentManager();
        // Registers this fragment for results from the handbook marks screen, tied to its
        // lifecycle; the key must match the one checked in onFragmentResult.
        fm.setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, Bundle result) {
        super.onFragmentResult(requestKey, result);

        final AdSavePartsPowerModel adSaveModel = mAdSaveModel;

        if (requestKey.equals("req_key_handbook_marks_fragment")) {
            // Any result that is not a HandbookRecordMark clears both the mark name and the id, so
            // the two fields are always set or cleared together.
            Parcelable obj = result.getParcelable("object");
            if (obj instanceof HandbookRecordMark) {
                HandbookRecordMark mark = (HandbookRecordMark) obj;
                adSaveModel.setMarkName(mark.getName());
                adSaveModel.setMarkId(mark.getId());
            } else {
                // обнуляем марку
                adSaveModel.setMarkName(null);
                adSaveModel.setMarkId(null);
            }
            // Refreshes the mark row on both paths so the view follows the model.
            updateMarkLayout();
        }

    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_save_parts_power;
    }
}
