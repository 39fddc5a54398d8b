/*
 * Builds the car-specific part of an extra search filter: car type and color dropdowns, a mileage
 * range, radio groups for fuel, transmission, drive, steering side and vehicle passport, and a
 * "without run by Russia" checkbox. Every widget writes straight into the JrApiParams that
 * mainActivityViewModel returns for mSearchMode, and setViewValues, setupChooseValue and initViews
 * read that same object back to restore the widgets. The two adapters are created in onCreate with
 * no cursor. Their cursors arrive later, either from the viewModel observers that onViewCreated's
 * getTypes and getColors requests feed, or from the loader callbacks, which put an "any" row
 * first. checkFilterParams copies the mileage text fields into the params.
 */
package ru.norlemex.android.screens.filters;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentExtraFilterCarsBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdColorsCarBinding;
import ru.norlemex.android.db.entities.handbook.ColorEntity;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.interfaces.IVehicleRGChooseValue;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.providers.JrProvider;
import ru.braremex.extensions.AutoCompleteTextViewExtKt;
import ru.braremex.utils.Utilities;

public class ExtraFilterCarsFragment
        extends ExtraFilterVolumeBasedFragment<FragmentExtraFilterCarsBinding>
        implements AdapterView.OnItemClickListener, IVehicleRGChooseValue {

    protected static final int CURSOR_LOADER_TYPES_CAR = 2;

    /**
     * Bound over the main binding's root in onCreateNestedBinding and set back to null in
     * onDestroyViewBinding, so it is only usable while the fragment's view exists.
     */
    protected MergeLayoutSaveAdColorsCarBinding mMergeBindingColorsCar;
    /**
     * Created in onCreate without a cursor. It shows the "type_name" column in tvItem, and the
     * cursor is swapped in whenever a new one arrives.
     */
    private SimpleCursorAdapter mTypesCarAdapter;
    private SimpleCursorAdapter mColorsCarAdapter;

    public ExtraFilterCarsFragment() {
    }

    /**
     * These overrides hand the inherited filter logic the widgets of this particular layout:
     * volume, seller, condition and presence.
     */
    @Override
    public EditText getETVolumeFrom() {
        return mViewBinding.vgVolume.etVolumeFrom;
    }

    @Override
    public EditText getETVolumeTo() {
        return mViewBinding.vgVolume.etVolumeTo;
    }

    @Override
    protected TextView getTVSeller() {
        return mViewBinding.tilSeller.etSellerName;
    }

    @Override
    protected RadioGroup getRGCondition() {
        return mViewBinding.rgCondition.rgCondition;
    }

    @Override
    protected RadioGroup getRGPresence() {
        return mViewBinding.rgPresence.rgPresence;
    }

    @NonNull
    @Override
    public FragmentExtraFilterCarsBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterCarsBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Override methods of Fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flags 0 registers no content observer, so the dropdown changes only when a new cursor is
        // swapped in, not when the underlying data changes.
        mTypesCarAdapter = new SimpleCursorAdapter(
                getContext(),
                R.layout.spinner_item_material,
                null,
                new String[]{"type_name"},
                new int[]{R.id.tvItem},
                0
        );

        mColorsCarAdapter = new SimpleCursorAdapter(
                getContext(),
                R.layout.spinner_item_material,
                null,
                new String[]{"color_name"},
                new int[]{R.id.tvItem},
                0
        );

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateNestedBinding(FragmentExtraFilterCarsBinding viewBinding) {
        // The colors layout is merged into the main layout and has no root of its own, so it is
        // bound against the main binding's root to reach its views.
        mMergeBindingColorsCar = MergeLayoutSaveAdColorsCarBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();

        // Releases the binding so the destroyed view tree is not kept alive through this field.
        mMergeBindingColorsCar = null;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        final int screenHeight = Utilities.getScreenHeight();

        // Only the color dropdown is capped, at a third of the screen. For example, a 1920 px
        // screen gives a 640 px list. The type dropdown keeps its default height.
        final int spinnerDropDownHeight = screenHeight / 3;

        mViewBinding.tilTypesCar.actvTypesCar.setFocusable(true);
        mViewBinding.tilTypesCar.actvTypesCar.setFocusableInTouchMode(true);
        // TYPE_NULL stops typing into the field. It stays focusable so the dropdown can still be
        // opened and an item picked.
        mViewBinding.tilTypesCar.actvTypesCar.setInputType(InputType.TYPE_NULL);
        mViewBinding.tilTypesCar.actvTypesCar.setAdapter(mTypesCarAdapter);
        // Both dropdowns share this fragment as their click listener, and onItemClick tells them
        // apart by adapter.
        mViewBinding.tilTypesCar.actvTypesCar.setOnItemClickListener(this);

        mMergeBindingColorsCar.actvColorsCar.setDropDownHeight(spinnerDropDownHeight);
        mMergeBindingColorsCar.actvColorsCar.setFocusable(true);
        mMergeBindingColorsCar.actvColorsCar.setFocusableInTouchMode(true);
        mMergeBindingColorsCar.actvColorsCar.setInputType(InputType.TYPE_NULL);
        mMergeBindingColorsCar.actvColorsCar.setAdapter(mColorsCarAdapter);
        mMergeBindingColorsCar.actvColorsCar.setOnItemClickListener(this);

        // The listeners are attached before setupChooseValue runs. Any check() made while
        // restoring therefore passes through onCheckedChanged and writes the same value back into
        // the params.
        mViewBinding.rgFuelType.rgFuelType.setOnCheckedChangeListener(this);
        mViewBinding.rgTransmission.rgTransmission.setOnCheckedChangeListener(this);
        mViewBinding.rgDrivingGear.rgDrivingGear.setOnCheckedChangeListener(this);
        mViewBinding.rgHelm.rgHelm.setOnCheckedChangeListener(this);
        mViewBinding.rgPresenceVehiclePassport.setOnCheckedChangeListener(this);

        // A click listener is used rather than a checked-change listener. As a result, the
        // setChecked call below does not reach onClick and leaves the params untouched.
        mViewBinding.vgWithoutRunByRussia.cbWithoutRunByRussia.setOnClickListener(this);

        setupChooseValue(R.id.rgFuelType);
        setupChooseValue(R.id.rgTransmission);
        setupChooseValue(R.id.rgDrivingGear);
        setupChooseValue(R.id.rgHelm);
        setupChooseValue(R.id.rgPresenceVehiclePassport);

        final Integer runByRussia = mainActivityViewModel
                .getJrApiParamsInstance(mSearchMode)
                .getRunByRussia();

        // Any non-null value ticks the box, not only the 0 that onClick stores.
        if (runByRussia != null) {
            mViewBinding.vgWithoutRunByRussia.cbWithoutRunByRussia.setChecked(true);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        final JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // When there are no params, every field keeps its layout default.
        if (jrApiParams != null) {
            final TypeEntity typeCarEntity = jrApiParams.getCarType();
            if (typeCarEntity != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.tilTypesCar.actvTypesCar, typeCarEntity.getName(), false);
            }

            final ColorEntity carColor = jrApiParams.getColor();
            if (carColor != null) {
                AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingColorsCar.actvColorsCar, carColor.getName(), false);
            }

            final Integer carRunFrom = jrApiParams.getRunFrom();
            if (carRunFrom != null) {
                // Mileage is shown as a plain decimal integer, the same form checkRunValues parses
                // back.
                mViewBinding.vgRun.etRunFrom.setText(String.valueOf(carRunFrom));
            }

            final Integer carRunTo = jrApiParams.getRunTo();
            if (carRunTo != null) {
                mViewBinding.vgRun.etRunTo.setText(String.valueOf(carRunTo));
            }
        }
    }

    @Override
    protected boolean checkFilterParams() {
        // The method returns true whatever the base check finds. Mileage input is normalized into
        // the params, never rejected.
        super.checkFilterParams();

        checkRunValues();

        return true;
    }

    /**
     * Parses both mileage fields and stores them in the params. Text that fails Integer.parseInt
     * becomes null, for example an empty field or "3000000000", which overflows int. A reversed
     * range is swapped only when both fields are filled and both parse. For example, from "150000"
     * and to "50000" give runFrom 50000 and runTo 150000.
     */
    private void checkRunValues() {

        final JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        final String runFromText = mViewBinding.vgRun.etRunFrom.getText().toString().trim();
        final String runToText = mViewBinding.vgRun.etRunTo.getText().toString().trim();

        if (!TextUtils.isEmpty(runFromText) && !TextUtils.isEmpty(runToText)) {
            Integer runFromValue = null;
            Integer runToValue = null;

            try {
                runFromValue = Integer.parseInt(runFromText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                runToValue = Integer.parseInt(runToText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If either value failed to parse, no swap happens. The parsed value is stored and the
            // other is cleared.
            if (runFromValue != null && runToValue != null && runFromValue > runToValue) {
                jrApiParams.setRunFrom(runToValue);
                jrApiParams.setRunTo(runFromValue);
            } else {
                jrApiParams.setRunFrom(runFromValue);
                jrApiParams.setRunTo(runToValue);
            }
        } else {
            Integer runFromValue = null;
            Integer runToValue = null;

            try {
                runFromValue = Integer.parseInt(runFromText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                runToValue = Integer.parseInt(runToText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            jrApiParams.setRunFrom(runFromValue);
            jrApiParams.setRunTo(runToValue);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requests the type and color lists. The results come back through the observers
        // registered in addObservers.
        viewModel.getTypes();
        viewModel.getColors();
    }

    @Override
    protected void addObservers() {
        super.addObservers();

        viewModel.types().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Cursor, Unit>() {
            @Override
            public Unit invoke(Cursor cursor) {
                // swapCursor hands back the previous cursor without closing it and shows the new
                // rows in the dropdown.
                mTypesCarAdapter.swapCursor(cursor);
                // Returning null satisfies the Kotlin Unit return type from Java.
                return null;
            }
        }));

        viewModel.colors().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Cursor, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<Cursor, Failure> cursorEntityResource) {
                // Only the Resource's data is used. If getData() is null, the color dropdown is
                // emptied.
                mColorsCarAdapter.swapCursor(cursorEntityResource.getData());
                return null;
            }
        }));
    }

    @Override
    protected void setupChooseValue(int rgId) {
        super.setupChooseValue(rgId);

        final JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // The passport group is restored here. Every other group goes through the inherited
        // setupChooseValue(jrApiParams, rgId) helper.
        if (rgId == R.id.rgPresenceVehiclePassport) {
            if (jrApiParams.getPtsRecord() != null) {
                // Any stored value other than the with-document constant selects the "without
                // documents" button.
                if (jrApiParams.getPtsRecord() == Constants.PRESENCE_VEHICLE_PASSPORT_WITH_DOCUMENT) {
                    mViewBinding.rgPresenceVehiclePassport.check(R.id.rbPresenceVehiclePassportWithDocuments);
                } else {
                    mViewBinding.rgPresenceVehiclePassport.check(R.id.rbPresenceVehiclePassportWithoutDocuments);
                }
            } else {
                // A null ptsRecord means no passport filter, so the "All" button is selected.
                mViewBinding.rgPresenceVehiclePassport.check(R.id.rbPresenceVehiclePassportAll);
            }
        } else {
            setupChooseValue(jrApiParams, rgId);
        }
    }

    /**
     * Click handling
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        int vId = v.getId();

        // Only checkbox clicks are handled here. Every other view is left to super.onClick.
        if (v instanceof CheckBox) {
            final CheckBox cbView = (CheckBox) v;
            final boolean isCbChecked = cbView.isChecked();

            if (vId == R.id.cbWithoutRunByRussia) {

                final JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

                if (isCbChecked) {
                    // Checked stores 0 and unchecked clears the value to null. initViews treats
                    // any non-null value as checked.
                    jrApiParams.setRunByRussia(0);
                } else {
                    jrApiParams.setRunByRussia(null);
                }
            }
        }
    }

    /**
     * Implementation interface IVehicleRGChooseValue
     */
    @Override
    public RadioGroup getRGFuelType() {
        return mViewBinding.rgFuelType.rgFuelType;
    }

    @Override
    public RadioGroup getRGTransmission() {
        return mViewBinding.rgTransmission.rgTransmission;
    }

    @Override
    public RadioGroup getRGDrivingGear() {
        return mViewBinding.rgDrivingGear.rgDrivingGear;
    }

    @Override
    public RadioGroup getRGHelm() {
        return mViewBinding.rgHelm.rgHelm;
    }

    /**
     * Implementation interface OnCheckedChangeListener
     */
    @Override
    public void onCheckedChanged(RadioGroup rg, int rbId) {
        super.onCheckedChanged(rg, rbId);

        final JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        // Groups and buttons are matched by resource id. An id not listed below leaves the params
        // unchanged.
        int rgId = rg.getId();

        if (rgId == R.id.rgFuelType) {
            if (rbId == R.id.rbFuelAny) {
                // Each "any" or "all" button stores null, which removes that criterion from the
                // params rather than storing a value.
                jrApiParams.setFuelType(null);
            } else if (rbId == R.id.rbFuelGasoline) {
                jrApiParams.setFuelType(Constants.FUEL_TYPE_GASOLINE);
            } else if (rbId == R.id.rbFuelDiesel) {
                jrApiParams.setFuelType(Constants.FUEL_TYPE_DIESEL);
            } else if (rbId == R.id.rbFuelGas) {
                jrApiParams.setFuelType(Constants.FUEL_TYPE_GAS);
            } else if (rbId == R.id.rbFuelHybrid) {
                jrApiParams.setFuelType(Constants.FUEL_TYPE_HYBRID);
            } else if (rbId == R.id.rbFuelElectric) {
                jrApiParams.setFuelType(Constants.FUEL_TYPE_ELECTRIC);
            }
        } else if (rgId == R.id.rgTransmission) {
            if (rbId == R.id.rbTransmissionAny) {
                jrApiParams.setTransmission(null);
            } else if (rbId == R.id.rbTransmissionAuto) {
                jrApiParams.setTransmission(Constants.TRANSMISSION_AUTO);
            } else if (rbId == R.id.rbTransmissionManual) {
                jrApiParams.setTransmission(Constants.TRANSMISSION_MANUAL);
            } else if (rbId == R.id.rbTransmissionCvt) {
                jrApiParams.setTransmission(Constants.TRANSMISSION_CVT);
            }
        } else if (rgId == R.id.rgDrivingGear) {
            if (rbId == R.id.rbDrivingGearAny) {
                jrApiParams.setDrivingGear(null);
            } else if (rbId == R.id.rbDrivingGearFront) {
                jrApiParams.setDrivingGear(Constants.DRIVING_GEAR_FRONT);
            } else if (rbId == R.id.rbDrivingGearRear) {
                jrApiParams.setDrivingGear(Constants.DRIVING_GEAR_REAR);
            } else if (rbId == R.id.rbDrivingGear4WD) {
                jrApiParams.setDrivingGear(Constants.DRIVING_GEAR_4WD);
            }
        } else if (rgId == R.id.rgHelm) {
            if (rbId == R.id.rbHelmAny) {
                jrApiParams.setHelm(null);
            } else if (rbId == R.id.rbHelmRight) {
                jrApiParams.setHelm(Constants.HELM_RIGHT);
            } else if (rbId == R.id.rbHelmLeft) {
                jrApiParams.setHelm(Constants.HELM_LEFT);
            }
        } else if (rgId == R.id.rgPresenceVehiclePassport) {
            if (rbId == R.id.rbPresenceVehiclePassportAll) {
                jrApiParams.setPtsRecord(null);
            } else if (rbId == R.id.rbPresenceVehiclePassportWithDocuments) {
                jrApiParams.setPtsRecord(Constants.PRESENCE_VEHICLE_PASSPORT_WITH_DOCUMENT);
            } else if (rbId == R.id.rbPresenceVehiclePassportWithoutDocuments) {
                jrApiParams.setPtsRecord(Constants.PRESENCE_VEHICLE_PASSPORT_WITHOUT_DOCUMENT);
            }
        }
    }

    /**
     * Implementation interface AdapterView.OnItemClickListener
     *
     * @param parent AdapterView
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Comparing adapter identity decides which dropdown produced the click, since both share
        // this listener.
        if (parent.getAdapter() == mTypesCarAdapter) {
            final Cursor cursor = (Cursor) parent.getItemAtPosition(position);

            // The entity is built from the cursor row at the clicked position.
            final TypeEntity typeData = new TypeEntity(cursor);

            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            // A row whose id is -1, such as the "любой" row that onLoadFinished prepends, clears
            // the filter. Its name is still written into the field.
            if (typeData.getId() != -1) {
                jrApiParams.setCarType(typeData);
            } else {
                jrApiParams.setCarType(null);
            }

            // Writes the chosen name into the field, including "любой" when the filter was
            // cleared.
            AutoCompleteTextViewExtKt.setTextSupport(mViewBinding.tilTypesCar.actvTypesCar, typeData.getName(), false);
        } else if (parent.getAdapter() == mColorsCarAdapter) {
            final Cursor cursor = (Cursor) parent.getItemAtPosition(position);

            final ColorEntity colorData = new ColorEntity(cursor);

            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            // As with types, an id of -1 is treated as no color filter.
            if (colorData.getId() != -1) {
                jrApiParams.setColor(colorData);
            } else {
                jrApiParams.setColor(null);
            }

            AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingColorsCar.actvColorsCar, colorData.getName(), false);
        }
    }

    /**
     * Loader callbacks for car types
     */
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the types provider for rows whose section column equals mSection, passed as a
        // bound argument.
        return new CursorLoader(
                getContext(),
                JrProvider.CONTENT_URI_TYPES,
                null,
                "section = ?",
                new String[]{mSection},
                null
        );
    }

    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Prepends a one-row cursor so the first item is "any" with id -1, and MergeCursor
        // concatenates the two. For example, five loaded types give six items, with "any" at
        // position 0. The column names must include "_id", which CursorAdapter requires, and
        // "type_name", which the adapter displays.
        final MergeCursor cursor = new MergeCursor(new Cursor[]{
                new MatrixCursor(
                        new String[]{
                                "_id",
                                "type_id",
                                "type_name",
                                "section",
                        }
                ) {
                    {
                        // The row is added in an instance initializer of the anonymous subclass,
                        // so the row exists as soon as the cursor is built.
                        addRow(
                                new Object[]{
                                        "-1",
                                        "-1",
                                        "любой",
                                        mSection
                                }
                        );
                    }
                },
                data
        });

        mTypesCarAdapter.swapCursor(cursor);
    }

    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's cursor so it no longer reads from the one the loader is resetting.
        mTypesCarAdapter.swapCursor(null);
    }

    @Deprecated
    public int deleteRecordsFromDB(Uri uriRequested) {
        // Always returns 0 and deletes nothing.
        return 0;
    }

    @Deprecated
    public String getHandbookPreferencesKey() {
        // Returns a fixed preference key string.
        return "lastSyncTimeHandbookTypesCar";
    }
}
