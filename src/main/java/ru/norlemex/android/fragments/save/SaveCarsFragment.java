/*
 * Builds the screen for creating or editing a car ad on top of SaveTechFragment, binding several
 * merged sub-layouts to one root view and keeping an AdSaveCarModel in step with them. Radio
 * groups are filled from the model's integer ids by setupChooseValue and written back by
 * onCheckedChanged, so the two mappings mirror each other. The colour list comes from a
 * CursorLoader over the colours content URI; when the local table is empty the handbook is fetched
 * first and the loader starts in its completion callback. On save, initAdSave copies the text
 * fields into the model and checkInputParams validates it, stopping at the first missing field.
 */
package ru.norlemex.android.fragments.save;

import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveCarsBinding;
import ru.norlemex.android.databinding.MergeLayoutBodyCarBinding;
import ru.norlemex.android.databinding.MergeLayoutEngineCarBinding;
import ru.norlemex.android.databinding.MergeLayoutRunCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdColorsCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionPresenceCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdDrivingGearCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdFuelTypeVolumeCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdHelmCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdTransmissionCarBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.interfaces.HandbookDataInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.HandbookRecordModel;
import ru.norlemex.android.models.handbook.RecordColor;
import ru.norlemex.android.models.save.AdSaveCarModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AdapterUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Car variant of the ad editor; the superclass drives the lifecycle and calls back into the
 * overrides here for bindings, loaders, listeners, validation and model creation.
 */
public class SaveCarsFragment extends SaveTechFragment<FragmentSaveCarsBinding, AdSaveCarModel>
        implements HandbookDataInterface {
    public static final String TAG = "SaveCarsFragment";
    /**
     * Loader id for the colours cursor; onCreateLoader hands every other id to the superclass, so
     * this value must not clash with ids the superclass uses.
     */
    protected static final int CURSOR_LOADER_COLORS_CAR = 2;

    /**
     * All merge bindings look up their views inside the same inflated root, so each is valid only
     * between onCreateNestedBinding and onDestroyViewBinding.
     */
    protected MergeLayoutSaveAdConditionPresenceCarBinding mMergeBindingConditionPresenceCar;
    protected MergeLayoutBodyCarBinding mMergeBindingBodyCar;
    protected MergeLayoutEngineCarBinding mMergeBindingEngineCar;
    protected MergeLayoutRunCarBinding mMergeBindingRunCar;
    protected MergeLayoutSaveAdHelmCarBinding mMergeBindingHelmCar;
    protected MergeLayoutSaveAdDrivingGearCarBinding mMergeBindingDrivingGearCar;
    protected MergeLayoutSaveAdTransmissionCarBinding mMergeBindingTransmissionCar;
    protected MergeLayoutSaveAdFuelTypeVolumeCarBinding mMergeBindingFuelTypeVolumeCar;
    protected MergeLayoutSaveAdColorsCarBinding mMergeBindingColorsCar;

    //Адаптеры
    private SimpleCursorAdapter mColorsCarAdapter;

    @Override
    protected CharSequence getActionBarTitle() {
        // A new ad and an edited ad get different titles.
        return isNewAd() ? "Добавить автомобиль" : "Редактировать объявление";
    }

    @Override
    protected ScrollView getScrollView() {
        return mBinding.sv;
    }

    @Override
    protected RadioGroup getRGCondition() {
        // Supplies the superclass with the condition radio group, which lives in a merged
        // sub-layout and not in the main binding.
        return mMergeBindingConditionPresenceCar.rgCondition;
    }

    @Override
    protected TextInputEditText getETVolume() {
        // The volume field also lives in a merged sub-layout; the superclass reaches it only
        // through this accessor.
        return mMergeBindingFuelTypeVolumeCar.etVolume;
    }

    @Override
    protected FragmentSaveCarsBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attach) {
        return FragmentSaveCarsBinding.inflate(inflater, container, attach);
    }

    @Override
    protected void onCreateNestedBinding(@NonNull FragmentSaveCarsBinding binding) {
        super.onCreateNestedBinding(binding);
        // Each merged layout is bound against the root of the main binding, because its views are
        // inflated into that root and not into a separate view.
        mMergeBindingConditionPresenceCar = MergeLayoutSaveAdConditionPresenceCarBinding.bind(binding.getRoot());
        mMergeBindingBodyCar = MergeLayoutBodyCarBinding.bind(binding.getRoot());
        mMergeBindingEngineCar = MergeLayoutEngineCarBinding.bind(binding.getRoot());
        mMergeBindingRunCar = MergeLayoutRunCarBinding.bind(binding.getRoot());
        mMergeBindingHelmCar = MergeLayoutSaveAdHelmCarBinding.bind(binding.getRoot());
        mMergeBindingDrivingGearCar = MergeLayoutSaveAdDrivingGearCarBinding.bind(binding.getRoot());
        mMergeBindingTransmissionCar = MergeLayoutSaveAdTransmissionCarBinding.bind(binding.getRoot());
        mMergeBindingFuelTypeVolumeCar = MergeLayoutSaveAdFuelTypeVolumeCarBinding.bind(binding.getRoot());
        mMergeBindingColorsCar = MergeLayoutSaveAdColorsCarBinding.bind(binding.getRoot());
    }

    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Drops every reference into the destroyed view hierarchy; after this, the accessors above
        // and any handler that reads these fields would throw a NullPointerException until a new
        // view is bound.
        mMergeBindingConditionPresenceCar = null;
        mMergeBindingBodyCar = null;
        mMergeBindingEngineCar = null;
        mMergeBindingRunCar = null;
        mMergeBindingHelmCar = null;
        mMergeBindingDrivingGearCar = null;
        mMergeBindingTransmissionCar = null;
        mMergeBindingFuelTypeVolumeCar = null;
        mMergeBindingColorsCar = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A model may already be set before this point, for example an ad opened for editing; an
        // empty car model is created only when none exists.
        if(mAdSaveModel == null) mAdSaveModel = new AdSaveCarModel(null, null);

        // The adapter starts with no cursor and is filled in onLoadFinished; it shows the
        // color_name column in the tvItem view of each row.
        mColorsCarAdapter = new SimpleCursorAdapter(getContext(), R.layout.spinner_item_material,
                null,
                new String[]{"color_name"},
                new int[] {R.id.tvItem}, 0);

        // Years list for the year selector, starting from 1970.
        mYearsTechAdapter = AdapterUtils.createCarYearsAdapter(getContext(),
                R.layout.spinner_item_material,
                R.id.tvItem,
                1970);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the views from the model only after super.onCreateView has returned the view,
        // since setViewValues reads the bindings.
        setViewValues();
        return view;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_save_cars;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the colours table already has rows the loader is restarted to query them again;
        // otherwise the handbook is downloaded first and the loader starts only when that
        // completes.
        long count = DBHelper.getCountRowsInDB("colors", null, null);
        if(count > 0) {
            LoaderManager.getInstance(this).restartLoader(CURSOR_LOADER_COLORS_CAR, null, this);
        } else {
            //Загружаем справочник цветов в БД
            mFutureJson = JrRequestHelper.getHandbookColors(
                    getContext(), JrProvider.CONTENT_URI_COLORS,
                    this, new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> recordList) {
                            // The completion callback may arrive off the main thread, and
                            // LoaderManager calls must run on the main thread, so initLoader is
                            // posted to the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoaderManager.getInstance(SaveCarsFragment.this).initLoader(CURSOR_LOADER_COLORS_CAR, null, SaveCarsFragment.this);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        if(root == null) return;

        // Limits the colour drop-down to a third of the screen height.
        int dropDownHeight = Utilities.getScreenHeight()/3;

        mBinding.cbWithoutPts.setOnClickListener(this);
        mBinding.vgMarkModel.vgMarkModel.setOnClickListener(this);
        // Keeps the colour field focusable so it can receive typing and focus and open its
        // suggestions.
        mMergeBindingColorsCar.actvColorsCar.setFocusable(true);
        mMergeBindingColorsCar.actvColorsCar.setFocusableInTouchMode(true);
        mMergeBindingColorsCar.actvColorsCar.setDropDownHeight(dropDownHeight);
        mMergeBindingColorsCar.actvColorsCar.setAdapter(mColorsCarAdapter);
        mMergeBindingColorsCar.actvColorsCar.setOnItemClickListener(this);

        mMergeBindingFuelTypeVolumeCar.rgFuelType.setOnCheckedChangeListener(this);
        mMergeBindingTransmissionCar.rgTransmission.setOnCheckedChangeListener(this);
        mMergeBindingDrivingGearCar.rgDrivingGear.setOnCheckedChangeListener(this);
        mMergeBindingHelmCar.rgHelm.setOnCheckedChangeListener(this);
        mMergeBindingRunCar.rgRunByRussia.setOnCheckedChangeListener(this);

        // These calls run after the listeners are attached, so checking a button also fires
        // onCheckedChanged and writes the value back; when a model field is null this stores the
        // default, e.g. a null engine type checks rbFuelGasoline and the model gets engine type 1.
        setupChooseValue(R.id.rgFuelType);
        setupChooseValue(R.id.rgTransmission);
        setupChooseValue(R.id.rgDrivingGear);
        setupChooseValue(R.id.rgHelm);
        setupChooseValue(R.id.rgRunByRussia);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        // Without a context the fragment is not attached, so no view is touched.
        if(getContext() == null) return;

        mBinding.vgMarkModel.tvMarkModelPlaceholder.setText(R.string.hint_mark_model_car_required);
        // The required-field hint is shown even when no model exists; nothing else is filled in
        // that case.
        if(mAdSaveModel == null) return;

        // Debug logging only; it does not change the adapter.
        if(mColorsCarAdapter.getCursor() != null) {
            DLog.d(LOG_TAG,  "mColorsCarAdapter.getCursor().isClosed() " + mColorsCarAdapter.getCursor().isClosed());
        }


        AdSaveCarModel adSaveCarModel = (AdSaveCarModel) mAdSaveModel;

        // A PTS value of 0 means the ad has no PTS, matching what onClick stores when the checkbox
        // is ticked.
        if(adSaveCarModel.getPts() != null && adSaveCarModel.getPts() == 0) {
            mBinding.cbWithoutPts.setChecked(true);
        }

        // Shows the selected mark and model text, or collapses it when none is chosen.
        updateTechLayout();

        if (adSaveCarModel.getRun() != null) {
            mMergeBindingRunCar.etRun.setText(String.valueOf(adSaveCarModel.getRun()));
        }

        if(adSaveCarModel.getColor() != null) {
            // Shows the saved colour name in the auto-complete field; the trailing false is passed
            // through to the extension's setTextSupport.
            AutoCompleteTextViewExtensionKt.setTextSupport(mMergeBindingColorsCar.actvColorsCar, String.valueOf(adSaveCarModel.getColor().getName()), false);
        }

        if(adSaveCarModel.getBody() != null) {
            mMergeBindingBodyCar.etBody.setText(adSaveCarModel.getBody());
        }

        if(adSaveCarModel.getEngine() != null) {
            mMergeBindingEngineCar.etEngine.setText(adSaveCarModel.getEngine());
        }
    }

    /**
     * Switches the mark/model block between two states: with a tech name the placeholder shrinks
     * to 12 and sits above the visible name; with an empty or null name the placeholder is shown
     * at 16 and the name view is removed from the layout.
     */
    protected void updateTechLayout() {
        String techName = mAdSaveModel.getTech();

        DLog.d(LOG_TAG, "tech " + techName);

        if(!TextUtils.isEmpty(techName)) {
            mBinding.vgMarkModel.tvMarkModel.setText(techName);
            mBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(12);
            mBinding.vgMarkModel.tvMarkModel.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(16);
            mBinding.vgMarkModel.tvMarkModel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupChooseValue(int rgTrackId) {
        // The superclass handles its own groups first; this switch only covers the car-specific
        // groups, and any other id falls through untouched.
        super.setupChooseValue(rgTrackId);

        AdSaveCarModel saveModel = (AdSaveCarModel) mAdSaveModel;

        switch (rgTrackId) {
            case R.id.rgFuelType:
                if(saveModel.getEngineTypeId() != null) {
                    // Engine type ids: 1 gasoline, 2 diesel, 3 gas, 4 hybrid, 5 electric; an id
                    // outside 1–5 leaves the group unchanged.
                    switch (saveModel.getEngineTypeId()) {
                        case 1:
                            mMergeBindingFuelTypeVolumeCar.rgFuelType.check(R.id.rbFuelGasoline);
                            break;

                        case 2:
                            mMergeBindingFuelTypeVolumeCar.rgFuelType.check(R.id.rbFuelDiesel);
                            break;

                        case 3:
                            mMergeBindingFuelTypeVolumeCar.rgFuelType.check(R.id.rbFuelGas);
                            break;

                        case 4:
                            mMergeBindingFuelTypeVolumeCar.rgFuelType.check(R.id.rbFuelHybrid);
                            break;

                        case 5:
                            mMergeBindingFuelTypeVolumeCar.rgFuelType.check(R.id.rbFuelElectric);
                            break;
                    }

                    // Electric cars have no engine volume
                    if(saveModel.getEngineTypeId() == 5) {
                        // Volume is hidden only for engine type 5; any other stored id shows it.
                        mMergeBindingFuelTypeVolumeCar.tilVolume.setVisibility(View.GONE);
                    } else {
                        mMergeBindingFuelTypeVolumeCar.tilVolume.setVisibility(View.VISIBLE);
                    }

                } else {
                    // With no stored engine type, gasoline is checked and the volume field is
                    // shown.
                    mMergeBindingFuelTypeVolumeCar.rgFuelType.check(R.id.rbFuelGasoline);
                    mMergeBindingFuelTypeVolumeCar.tilVolume.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.rgTransmission:
                if(saveModel.getTransmissionId() != null) {
                    // Transmission ids: 1 automatic, 2 manual, 3 CVT; other values check nothing.
                    switch (saveModel.getTransmissionId()) {
                        case 1:
                            mMergeBindingTransmissionCar.rgTransmission.check(R.id.rbTransmissionAuto);
                            break;

                        case 2:
                            mMergeBindingTransmissionCar.rgTransmission.check(R.id.rbTransmissionManual);
                            break;

                        case 3:
                            mMergeBindingTransmissionCar.rgTransmission.check(R.id.rbTransmissionCvt);
                            break;
                    }
                } else {
                    mMergeBindingTransmissionCar.rgTransmission.check(R.id.rbTransmissionAuto);
                }
                break;

            case R.id.rgDrivingGear:
                if(saveModel.getDrivingGearId() != null) {
                    // Driving gear ids: 1 front, 2 rear, 3 four-wheel drive; other values check
                    // nothing.
                    switch (saveModel.getDrivingGearId()) {
                        case 1:
                            mMergeBindingDrivingGearCar.rgDrivingGear.check(R.id.rbDrivingGearFront);
                            break;

                        case 2:
                            mMergeBindingDrivingGearCar.rgDrivingGear.check(R.id.rbDrivingGearRear);
                            break;

                        case 3:
                            mMergeBindingDrivingGearCar.rgDrivingGear.check(R.id.rbDrivingGear4WD);
                            break;
                    }
                } else {
                    mMergeBindingDrivingGearCar.rgDrivingGear.check(R.id.rbDrivingGearFront);
                }
                break;

            case R.id.rgHelm:
                if(saveModel.getHelmId() != null) {
                    switch (saveModel.getHelmId()) {
                        // Helm ids are reversed from the order on screen: 2 is left-hand and 1 is
                        // right-hand; onCheckedChanged uses the same pairing.
                        case 2:
                            mMergeBindingHelmCar.rgHelm.check(R.id.rbHelmLeft);
                            break;

                        case 1:
                            mMergeBindingHelmCar.rgHelm.check(R.id.rbHelmRight);
                            break;

                    }
                } else {
                    mMergeBindingHelmCar.rgHelm.check(R.id.rbHelmRight);
                }
                break;

            case R.id.rgRunByRussia:
                if(saveModel.getRunByRussia() != null) {
                    // Only the value 1 counts as having a run in Russia; 0 or any other non-null
                    // value checks the "without" button.
                    if(saveModel.getRunByRussia() == 1) {
                        mMergeBindingRunCar.rgRunByRussia.check(R.id.rbWithRun);
                    } else {
                        mMergeBindingRunCar.rgRunByRussia.check(R.id.rbWithoutRun);
                    }
                } else {
                    // A null value defaults to "with run", and the listener then stores 1 in the
                    // model.
                    mMergeBindingRunCar.rgRunByRussia.check(R.id.rbWithRun);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
        // Superclass groups are handled first; the car groups below write into the car model.
        super.onCheckedChanged(radioGroup, radioButtonId);

        int groupId = radioGroup.getId();
        AdSaveCarModel saveModel = (AdSaveCarModel) mAdSaveModel;

        // Volume visibility follows the checked fuel button here, matching the rule in
        // setupChooseValue, so the field is hidden as soon as electric is picked.
        if(groupId == R.id.rgFuelType) {
            if(radioButtonId == R.id.rbFuelElectric) {
                mMergeBindingFuelTypeVolumeCar.tilVolume.setVisibility(View.GONE);
            } else {
                mMergeBindingFuelTypeVolumeCar.tilVolume.setVisibility(View.VISIBLE);
            }
        }

        // Inverse of the mapping in setupChooseValue; the ids on each side must be changed
        // together or a saved ad would reopen with a different button checked.
        switch (groupId) {
            case R.id.rgFuelType:
                if(radioButtonId == R.id.rbFuelGasoline) {
                    saveModel.setEngineTypeId(1);
                } else if(radioButtonId == R.id.rbFuelDiesel) {
                    saveModel.setEngineTypeId(2);
                } else if(radioButtonId == R.id.rbFuelGas) {
                    saveModel.setEngineTypeId(3);
                } else if(radioButtonId == R.id.rbFuelHybrid) {
                    saveModel.setEngineTypeId(4);
                } else if(radioButtonId == R.id.rbFuelElectric) {
                    saveModel.setEngineTypeId(5);
                }
                break;

            case R.id.rgTransmission:
                if(radioButtonId == R.id.rbTransmissionAuto) {
                    saveModel.setTransmissionId(1);
                } else if(radioButtonId == R.id.rbTransmissionManual) {
                    saveModel.setTransmissionId(2);
                } else if(radioButtonId == R.id.rbTransmissionCvt) {
                    saveModel.setTransmissionId(3);
                }
                break;

            case R.id.rgDrivingGear:
                if(radioButtonId == R.id.rbDrivingGearFront) {
                    saveModel.setDrivingGearId(1);
                } else if(radioButtonId == R.id.rbDrivingGearRear) {
                    saveModel.setDrivingGearId(2);
                } else if(radioButtonId == R.id.rbDrivingGear4WD) {
                    saveModel.setDrivingGearId(3);
                }
                break;

            case R.id.rgHelm:
                if(radioButtonId == R.id.rbHelmLeft) {
                    // Left-hand helm is stored as 2 and right-hand as 1, the same pairing
                    // setupChooseValue reads.
                    saveModel.setHelmId(2);
                } else if(radioButtonId == R.id.rbHelmRight) {
                    saveModel.setHelmId(1);
                }
                break;

            case R.id.rgRunByRussia:
                if(radioButtonId == R.id.rbWithRun) {
                    saveModel.setRunByRussia(1);
                } else if(radioButtonId == R.id.rbWithoutRun) {
                    // Without a run in Russia is stored as 0, which setupChooseValue shows by
                    // checking rbWithoutRun.
                    saveModel.setRunByRussia(0);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Only checkboxes are handled here; other clicked views, such as the mark/model block, are
        // left to the superclass.
        if (v instanceof CheckBox) {
            boolean isChecked = ((CheckBox) v).isChecked();
            switch (viewId) {
                case R.id.cbWithoutPts:
                    // Ticked means no PTS and stores 0; unticked stores 1.
                    if(isChecked) {
                        ((AdSaveCarModel)mAdSaveModel).setPts(0);
                    } else {
                        ((AdSaveCarModel)mAdSaveModel).setPts(1);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The parent is cast so its adapter can be compared by identity with the colour adapter;
        // other drop-downs reach this method too and are skipped.
        AdapterView<SimpleCursorAdapter> adapterParent = (AdapterView<SimpleCursorAdapter>) parent;

        if(adapterParent.getAdapter() == mColorsCarAdapter) {
            AdSaveCarModel saveModel = (AdSaveCarModel) mAdSaveModel;
            // The item at the clicked position is the adapter's cursor moved to that row, which
            // RecordColor reads its fields from.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            RecordColor recordColor = new RecordColor(cursor);
            //Пользователем выбрано значение "любой"
            if(recordColor.getId() != -1) {
                saveModel.setColor(recordColor);

            } else {
                // The prepended "любой" row has id -1; picking it clears the colour instead of
                // storing a record.
                saveModel.setColor(null);
            }

            // The field shows the picked name in both branches, including "любой" when the colour
            // was cleared.
            mMergeBindingColorsCar.actvColorsCar.setText(recordColor.getName());
        }
    }

    @Override
    protected AdSaveCarModel createAdSave(AdDetailInterface ad, Contact contact) {
        // Called by the superclass when an existing ad and contact are turned into an editable car
        // model.
        return new AdSaveCarModel(ad, contact);
    }

    @Override
    protected void initAdSave() {
        // Copies text fields into the model before validation; an empty field becomes null, and
        // text is trimmed.
        super.initAdSave();
        AdSaveCarModel saveModel = (AdSaveCarModel) mAdSaveModel;


        saveModel.setBody(!TextUtils.isEmpty(mMergeBindingBodyCar.etBody.getText()) ?
                mMergeBindingBodyCar.etBody.getText().toString().trim() : null);

        saveModel.setEngine(!TextUtils.isEmpty(mMergeBindingEngineCar.etEngine.getText()) ?
                mMergeBindingEngineCar.etEngine.getText().toString().trim() : null);

        try {
            // Mileage must parse as a plain integer; e.g. "12 000" keeps its inner space after
            // trim, parseInt throws, the run becomes null, and checkInputParams then rejects the
            // form.
            saveModel.setRun(!TextUtils.isEmpty(mMergeBindingRunCar.etRun.getText()) ?
                    Integer.valueOf(Integer.parseInt(mMergeBindingRunCar.etRun.getText().toString().trim())) : null);
        } catch (NumberFormatException e) {
            saveModel.setRun(null);
        }
    }

    @Override
    protected boolean checkInputParams() {
        // The superclass checks run first; the car checks run only if they pass, and the first
        // failing rule below wins.
        if(!super.checkInputParams()) return false;

        AdSaveCarModel saveModel = (AdSaveCarModel) mAdSaveModel;

        if(TextUtils.isEmpty(saveModel.getMarkName())) {
            // Asking the parent to focus the child makes an enclosing ScrollView scroll it into
            // view, so the user sees the field the toast refers to.
            mBinding.vgMarkModel.vgMarkModel.getParent().requestChildFocus(
                    mBinding.vgMarkModel.vgMarkModel, mBinding.vgMarkModel.vgMarkModel
            );
            ToastUtils.showToast(this,"Необходимо выбрать марку автомобиля");
            return false;
        } else if(TextUtils.isEmpty(saveModel.getModelName())) {
            mBinding.vgMarkModel.tvMarkModelPlaceholder.getParent().requestChildFocus(
                    mBinding.vgMarkModel.tvMarkModelPlaceholder, mBinding.vgMarkModel.tvMarkModelPlaceholder
            );
            ToastUtils.showToast(this,"Необходимо выбрать модель автомобиля");
            return false;
        } else if(saveModel.getYear() == null) {
            mMergeBindingYearsTech.tilYearsTech.getParent().requestChildFocus(
                    mMergeBindingYearsTech.tilYearsTech, mMergeBindingYearsTech.tilYearsTech
            );
            ToastUtils.showToast(this,"Необходимо указать год выпуска");
            return false;
        } else if(saveModel.getEngineTypeId() != 5 && saveModel.getVolume() == null) {
            mMergeBindingFuelTypeVolumeCar.tilVolume.getParent().requestChildFocus(
                    mMergeBindingFuelTypeVolumeCar.tilVolume, mMergeBindingFuelTypeVolumeCar.tilVolume
            );
            ToastUtils.showToast(this,"Необходимо указать объем двигателя");
            return false;
        } else if(saveModel.getRun() == null) {
            mMergeBindingRunCar.tilRun.getParent().requestChildFocus(
                    mMergeBindingRunCar.tilRun, mMergeBindingRunCar.tilRun
            );
            ToastUtils.showToast(this,"Необходимо указать пробег автомобиля");
            return false;
        }

        return true;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Any loader id other than the colour one is handed to the superclass.
        if(id != CURSOR_LOADER_COLORS_CAR) {
            return super.onCreateLoader(id, args);
        }
        // Queries every column and row of the colours URI, with no filter and no sort order.
        return new CursorLoader(getContext(),
                                JrProvider.CONTENT_URI_COLORS,
                                null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        if (loader.getId() == CURSOR_LOADER_COLORS_CAR) {
            // Builds a one-row cursor with the same column names as the colour table, including
            // _id, which CursorAdapter requires, so RecordColor and the adapter read it like a
            // real row.
            MatrixCursor extras = new MatrixCursor(new String[] { "_id", "color_id", "color_name" });
            extras.addRow(new Object[] { "-1", "-1", "любой" });
            // The "любой" row is placed before the loaded rows; if the loaded cursor is already
            // closed, only that row is shown.
            AbstractCursor mCursorExtended = !data.isClosed() ? new MergeCursor(new Cursor[] { extras, data }) : extras;
            // swapCursor hands back the old cursor without closing it, leaving its lifetime to the
            // loader.
            mColorsCarAdapter.swapCursor(mCursorExtended);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        super.onLoaderReset(loader);

        if (loader.getId() == CURSOR_LOADER_COLORS_CAR) {
            // Releases the adapter's cursor when the loader is reset, so the adapter no longer
            // reads from data the loader is about to close.
            mColorsCarAdapter.swapCursor(null);
        }
    }

    @Override
    public int deleteRecordsFromDB(Uri uri) {
        int count = 0;
        // The URI is compared by reference, so only the exact CONTENT_URI_COLORS object matches;
        // in that case every row of the colours table is deleted and the count returned, otherwise
        // 0.
        if(uri == JrProvider.CONTENT_URI_COLORS) {
            count = DBHelper.getInstance()
                    .getDatabase()
                    .delete("colors", null, null);

        }
        return count;
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();

        // Listens for the result of the mark/model picker under this key, tied to this fragment's
        // lifecycle.
        getParentFragmentManager()
                .setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        super.onFragmentResult(requestKey, result);

        // The picked record travels under the "object" key of the result bundle.
        Parcelable parcelable = result.getParcelable("object");

        if(requestKey.equals("req_key_handbook_marks_models_fragment")) {
            if(parcelable instanceof HandbookRecordModel) {
                // Mark name and id come from the record's mark fields, while the model name and id
                // come from its own name and id.
                HandbookRecordModel markModel = (HandbookRecordModel) parcelable;
                mAdSaveModel.setMarkName(markModel.getMarkName());
                mAdSaveModel.setMarkId(markModel.getMarkId());
                mAdSaveModel.setModelName(markModel.getName());
                mAdSaveModel.setModelId(markModel.getId());
            }
            // The tech layout is refreshed for this key even when the payload is not a
            // HandbookRecordModel.
            updateTechLayout();
        }
    }

    @Override
    public String getHandbookPreferencesKey() {
        // Returns null for this screen's handbook preferences key.
        return null;
    }
}
