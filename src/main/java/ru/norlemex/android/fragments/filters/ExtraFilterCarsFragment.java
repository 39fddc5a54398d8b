/*
 * Car-specific extra search filter screen that keeps its widgets and the shared JrApiParams
 * instance for mSearchMode in step, in both directions. Radio groups, the checkbox and the
 * car-type dropdown write codes into JrApiParams as the user changes them, while setupChooseValue
 * and setViewValues push stored values back into the views. The car-type list comes from the local
 * provider through a CursorLoader. onViewCreated starts that loader directly when the local table
 * looks usable, or first asks the server for the handbook and starts it afterwards. Mileage is
 * read from its text fields only in checkFilterParams, where reversed bounds are swapped.
 */
package ru.norlemex.android.fragments.filters;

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

import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.List;

import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterCarsBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.interfaces.HandbookDataInterface;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.RecordType;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.ThreadUtils;

public class ExtraFilterCarsFragment extends ExtraFilterTechFragment<FragmentExtraFilterCarsBinding> implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, HandbookDataInterface {
    /**
     * Loader id shared by both paths in onViewCreated. A second initLoader with the same id reuses
     * the existing loader instead of creating another.
     */
    protected final static int CURSOR_LOADER_TYPES_CAR = 2;

    /**
     * Created once per fragment instance with no cursor. Its cursor arrives in onLoadFinished,
     * where type_name is shown in tvItem of each dropdown row.
     */
    private SimpleCursorAdapter mTypesCarAdapter; // Cursor Adapter для Типа автомобиля

    /**
     * Supplies the volume-from field of this layout to the base class.
     */
    @Override
    protected EditText getETVolumeFrom() {
        return mBinding.vgVolume.etVolumeFrom;
    }

    /**
     * Supplies the volume-to field of this layout to the base class.
     */
    @Override
    protected EditText getETVolumeTo() {
        return mBinding.vgVolume.etVolumeTo;
    }

    /**
     * Supplies the seller name field of this layout to the base class.
     */
    @Override
    protected TextView getTVSeller() {
        return mBinding.tilSeller.etSellerName;
    }

    @Override
    protected FragmentExtraFilterCarsBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates the generated binding for fragment_extra_filter_cars.
        return FragmentExtraFilterCarsBinding.inflate(inflater, container, attachToRoot);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The adapter is built here rather than in onCreateView, so a reused root view keeps the
        // same adapter and any cursor already swapped into it.
        super.onCreate(savedInstanceState);

        // Adapter для Типа автомобиля
        mTypesCarAdapter = new SimpleCursorAdapter(getContext(),
                R.layout.spinner_item_material,
                null,
                new String[]{"type_name"},
                new int[]{R.id.tvItem},
                0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listener wiring and initial checks happen only while mRootView is null. setViewValues
        // below still runs on every call, so text fields reflect the current JrApiParams even when
        // the view is reused.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Инициализация View только при первом создании
        if (mRootView == null) {
            // AutoCompleteTextView для Типа автомобиля
            mBinding.tilTypesCar.actvTypesCar.setFocusable(true);                   // Фокусирование на текстовом поле
            mBinding.tilTypesCar.actvTypesCar.setFocusableInTouchMode(true);        // Фокусирование на текстовом поле в touch-режиме
            mBinding.tilTypesCar.actvTypesCar.setInputType(InputType.TYPE_NULL);    // Отключение возможности набора текста
            mBinding.tilTypesCar.actvTypesCar.setAdapter(mTypesCarAdapter);
            // Clicks go to onItemClick, which acts only when the clicked list uses
            // mTypesCarAdapter.
            mBinding.tilTypesCar.actvTypesCar.setOnItemClickListener(this);
            // AutoCompleteTextView для Типа автомобиля

            // Вид топлива
            mBinding.rgFuelType.rgFuelType.setOnCheckedChangeListener(this);
            // Вид КПП
            mBinding.rgTransmission.rgTransmission.setOnCheckedChangeListener(this);
            // Привод
            mBinding.rgDrivingGear.rgDrivingGear.setOnCheckedChangeListener(this);
            // Руль
            mBinding.rgHelm.rgHelm.setOnCheckedChangeListener(this);
            // Наличие паспорта транспортного средства
            mBinding.rgPresenceVehiclePassport.setOnCheckedChangeListener(this);
            // Handled in onClick, which maps the checked state to runByRussia.
            mBinding.vgWithoutRunByRussia.cbWithoutRunByRussia.setOnClickListener(this); // Чекбокс Без пробега по России

            // The listeners are registered above, so when check() changes the selected button,
            // onCheckedChanged also runs and writes the same code back into JrApiParams.
            setupChooseValue(R.id.rgFuelType);                   // Отметить соответствующую радиокнопку для Вида топлива
            setupChooseValue(R.id.rgTransmission);               // Отметить соответствующую радиокнопку для Вида КПП
            setupChooseValue(R.id.rgDrivingGear);                // Отметить соответствующую радиокнопку для Привода
            setupChooseValue(R.id.rgHelm);                       // Отметить соответствующую радиокнопку для Руля
            setupChooseValue(R.id.rgPresenceVehiclePassport);    // Отметить соответствующую радиокнопку для Наличия ПТС

            // Any non-null runByRussia ticks the box; onClick stores 0 when ticked and null when
            // cleared.
            if (JrApiParams.getInstance(mSearchMode).getRunByRussia() != null) {
                mBinding.vgWithoutRunByRussia.cbWithoutRunByRussia.setChecked(true); // Заполнение ф-ии Без пробега по России
            }
        }
        // Runs on every view creation, not only the first, so stored car type and mileage are
        // reapplied.
        setViewValues();
        return v;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        JrApiParams filters = JrApiParams.getInstance(mSearchMode);
        if (filters != null) {
            // Заполнить поле Типа автомобиля
            if (filters.getCarType() != null) {
                AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.tilTypesCar.actvTypesCar, filters.getCarType().getName(), false);
            }

            // Заполнить поле "Пробег от"
            if (filters.getRunFrom() != null)
                mBinding.vgRun.etRunFrom.setText(String.valueOf(filters.getRunFrom()));
            // Заполнить поле "Пробег до"
            if (filters.getRunTo() != null)
                mBinding.vgRun.etRunTo.setText(String.valueOf(filters.getRunTo()));
        }
    }

    @Override
    protected boolean checkFilterParams() {
        // Stores mileage after the base checks and always reports success, whatever the base
        // method returned.
        super.checkFilterParams();
        checkRunValues();
        return true;
    }

    /**
     * Если пользователь заполнил оба поля (пробег от и до), то необходимо проверить в какой
     * последовательности. Если они введены в обратном порядке, то поменять их местами.
     */
    private void checkRunValues() {
        JrApiParams filters = JrApiParams.getInstance(mSearchMode);
        // Both fields are trimmed, so input of only spaces counts as empty and takes the else
        // branch below.
        String runFromString = mBinding.vgRun.etRunFrom.getText().toString().trim();  // Пробег от
        String runToString = mBinding.vgRun.etRunTo.getText().toString().trim();      // Пробег до

        if (!TextUtils.isEmpty(runFromString) && !TextUtils.isEmpty(runToString)) {
            Integer runFrom = null;
            Integer runTo = null;

            // When both fields are filled, each is parsed on its own; one that fails to parse
            // (letters, or a number beyond the int range such as 3000000000) becomes null, which
            // clears that bound only.
            try {
                runFrom = Integer.parseInt(runFromString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                runTo = Integer.parseInt(runToString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reversed bounds are swapped: from 200000 and to 50000 are stored as from 50000 and
            // to 200000. If either parse failed, no swap is possible and the values are stored as
            // they are.
            if (runFrom != null && runTo != null && runFrom > runTo) {
                filters.setRunFrom(runTo);
                filters.setRunTo(runFrom);
            } else {
                filters.setRunFrom(runFrom);
                filters.setRunTo(runTo);
            }
        } else {
            // At most one field has text here. Parsing an empty string throws
            // NumberFormatException, which is caught, so an empty field clears its bound. For
            // example, from "" and to "80000" store null and 80000.
            Integer runFrom = null;
            Integer runTo = null;

            try {
                runFrom = Integer.parseInt(runFromString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                runTo = Integer.parseInt(runToString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            filters.setRunFrom(runFrom);
            filters.setRunTo(runTo);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Final so the anonymous callback below can start the loader later.
        final LoaderManager loaderManager = LoaderManager.getInstance(this);
        // Если справочник Типов отсутствует, то необходимо получить данные при помощи запроса к серверу
        if (DBHelper.getCountRowsInDB(JrProvider.CONTENT_URI_TYPES, "section = ?", new String[]{mSection}) > 1
                && !isHandbookOutdated(getHandbookPreferencesKey())) {
            loaderManager.initLoader(CURSOR_LOADER_TYPES_CAR, null, this);
        } else {
            // The fragment is passed as the HandbookDataInterface, and the callback fires once the
            // request finishes.
            JrRequestHelper.getHandbookTypes(getContext(), mSection,
                    JrProvider.CONTENT_URI_TYPES, this, new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> records) {
                            // LoaderManager requires initLoader on the main thread, so the start
                            // is posted there regardless of the thread the callback uses.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips starting the loader once the fragment has left the
                                    // started state. The records list itself is not used, because
                                    // the loader rereads the provider table.
                                    if (isLifecycleStateStarted())
                                        loaderManager.initLoader(CURSOR_LOADER_TYPES_CAR, null, ExtraFilterCarsFragment.this);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void setupChooseValue(int viewId) {
        super.setupChooseValue(viewId);
        JrApiParams filters = JrApiParams.getInstance(mSearchMode);
        // Есть ли выбранное значение из фильтров
        switch (viewId) {
            case R.id.rgFuelType:
                if (filters.getFuelType() != null) {
                    // For example, a stored fuel type of 3 checks rbFuelGas.
                    switch (filters.getFuelType()) {
                        case 1:
                            mBinding.rgFuelType.rgFuelType.check(R.id.rbFuelGasoline);
                            break;
                        case 2:
                            mBinding.rgFuelType.rgFuelType.check(R.id.rbFuelDiesel);
                            break;
                        case 3:
                            mBinding.rgFuelType.rgFuelType.check(R.id.rbFuelGas);
                            break;
                        case 4:
                            mBinding.rgFuelType.rgFuelType.check(R.id.rbFuelHybrid);
                            break;
                        case 5:
                            mBinding.rgFuelType.rgFuelType.check(R.id.rbFuelElectric);
                            break;
                    }
                } else {
                    mBinding.rgFuelType.rgFuelType.check(R.id.rbFuelAny);
                }
                break;
            case R.id.rgTransmission:
                if (filters.getTransmission() != null) {
                    switch (filters.getTransmission()) {
                        case 1:
                            mBinding.rgTransmission.rgTransmission.check(R.id.rbTransmissionAuto);
                            break;
                        case 2:
                            mBinding.rgTransmission.rgTransmission.check(R.id.rbTransmissionManual);
                            break;
                        case 3:
                            mBinding.rgTransmission.rgTransmission.check(R.id.rbTransmissionCvt);
                            break;
                    }
                } else {
                    mBinding.rgTransmission.rgTransmission.check(R.id.rbTransmissionAny);
                }
                break;
            case R.id.rgDrivingGear:
                if (filters.getDrivingGear() != null) {
                    switch (filters.getDrivingGear()) {
                        case 1:
                            mBinding.rgDrivingGear.rgDrivingGear.check(R.id.rbDrivingGearFront);
                            break;
                        case 2:
                            mBinding.rgDrivingGear.rgDrivingGear.check(R.id.rbDrivingGearRear);
                            break;
                        case 3:
                            mBinding.rgDrivingGear.rgDrivingGear.check(R.id.rbDrivingGear4WD);
                            break;
                    }
                } else {
                    mBinding.rgDrivingGear.rgDrivingGear.check(R.id.rbDrivingGearAny);
                }
                break;
            case R.id.rgHelm:
                if (filters.getHelm() != null) {
                    switch (filters.getHelm()) {
                        case 1:
                            mBinding.rgHelm.rgHelm.check(R.id.rbHelmRight);
                            break;
                        case 2:
                            mBinding.rgHelm.rgHelm.check(R.id.rbHelmLeft);
                            break;
                    }
                } else {
                    mBinding.rgHelm.rgHelm.check(R.id.rbHelmAny);
                }
                break;
            case R.id.rgPresenceVehiclePassport:
                if (filters.getPtsRecord() != null) {
                    // Only 1 means with documents; any other non-null value, including 0 as
                    // written by onCheckedChanged, selects without documents.
                    if (filters.getPtsRecord() == 1) {
                        mBinding.rgPresenceVehiclePassport.check(R.id.rbPresenceVehiclePassportWithDocuments);
                    } else {
                        mBinding.rgPresenceVehiclePassport.check(R.id.rbPresenceVehiclePassportWithoutDocuments);
                    }
                } else {
                    mBinding.rgPresenceVehiclePassport.check(R.id.rbPresenceVehiclePassportAll);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this override only acts for the
        // run-by-Russia checkbox.
        super.onClick(v);
        int id = v.getId();
        if (v instanceof CheckBox) {
            boolean isChecked = ((CheckBox) v).isChecked();
            switch (id) {
                case R.id.cbWithoutRunByRussia:
                    JrApiParams filters = JrApiParams.getInstance(mSearchMode);
                    // Reads the state after the click has toggled it, so ticking stores 0 and
                    // clearing stores null.
                    if (isChecked)
                        filters.setRunByRussia(0);
                    else
                        filters.setRunByRussia(null);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Writes the code for the newly checked button into JrApiParams, and each "any" button
        // stores null. A checkedId not listed in a group, such as -1 when a group is cleared,
        // leaves that parameter unchanged.
        super.onCheckedChanged(group, checkedId);
        JrApiParams filters = JrApiParams.getInstance(mSearchMode);
        switch (group.getId()) {
            // Если пользователь применяет фильтр вида топлива, то изменить соответствующий параметр в JrApiParams
            case R.id.rgFuelType:
                if (checkedId == R.id.rbFuelAny) {
                    filters.setFuelType(null);
                } else if (checkedId == R.id.rbFuelGasoline) {
                    // Codes here must match the cases in setupChooseValue; for example,
                    // rbFuelDiesel stores 2, which setupChooseValue maps back to rbFuelDiesel.
                    filters.setFuelType(1);
                } else if (checkedId == R.id.rbFuelDiesel) {
                    filters.setFuelType(2);
                } else if (checkedId == R.id.rbFuelGas) {
                    filters.setFuelType(3);
                } else if (checkedId == R.id.rbFuelHybrid) {
                    filters.setFuelType(4);
                } else if (checkedId == R.id.rbFuelElectric) {
                    filters.setFuelType(5);
                }
                break;

            // Если пользователь применяет фильтр вида КПП, то изменить соответствующий параметр в JrApiParams
            case R.id.rgTransmission:
                if (checkedId == R.id.rbTransmissionAny) {
                    filters.setTransmission(null);
                } else if (checkedId == R.id.rbTransmissionAuto) {
                    filters.setTransmission(1);
                } else if (checkedId == R.id.rbTransmissionManual) {
                    filters.setTransmission(2);
                } else if (checkedId == R.id.rbTransmissionCvt) {
                    filters.setTransmission(3);
                }
                break;
            // Если пользователь применяет фильтр Привод, то изменить соответствующий параметр в JrApiParams
            case R.id.rgDrivingGear:
                if (checkedId == R.id.rbDrivingGearAny) {
                    filters.setDrivingGear(null);
                } else if (checkedId == R.id.rbDrivingGearFront) {
                    filters.setDrivingGear(1);
                } else if (checkedId == R.id.rbDrivingGearRear) {
                    filters.setDrivingGear(2);
                } else if (checkedId == R.id.rbDrivingGear4WD) {
                    filters.setDrivingGear(3);
                }
                break;
            // Если пользователь применяет фильтр Руль, то изменить соответствующий параметр в JrApiParams
            case R.id.rgHelm:
                if (checkedId == R.id.rbHelmAny) {
                    filters.setHelm(null);
                } else if (checkedId == R.id.rbHelmRight) {
                    filters.setHelm(1);
                } else if (checkedId == R.id.rbHelmLeft) {
                    filters.setHelm(2);
                }
                break;
            // Если пользователь применяет фильтр Наличии документов, то изменить соответствующий параметр в JrApiParams
            case R.id.rgPresenceVehiclePassport:
                if (checkedId == R.id.rbPresenceVehiclePassportAll) {
                    filters.setPtsRecord(null);
                } else if (checkedId == R.id.rbPresenceVehiclePassportWithDocuments) {
                    filters.setPtsRecord(1);
                } else if (checkedId == R.id.rbPresenceVehiclePassportWithoutDocuments) {
                    // Without documents is stored as 0, which setupChooseValue reads back as the
                    // without-documents button because only 1 means with documents.
                    filters.setPtsRecord(0);
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        // Если пользователь выбрал вариант Типа автомобиля и адаптер является соответствующим
        if (parent.getAdapter() == mTypesCarAdapter) {
            // The adapter returns its cursor moved to the clicked row, so RecordType reads the
            // values of that row.
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            // Создаем Модель Типа автомобиля
            RecordType carType = new RecordType(c);
            // Установка Типа автомобиля
            JrApiParams filters = JrApiParams.getInstance(mSearchMode);
            // The synthetic first row added in onLoadFinished carries -1, so choosing it clears
            // the car-type filter instead of storing a record.
            if (carType.getId() != -1)
                filters.setCarType(carType);
            else
                filters.setCarType(null);

            // The chosen name, including the label of the synthetic "any" row, is shown in the
            // field.
            AutoCompleteTextViewExtensionKt.setTextSupport(mBinding.tilTypesCar.actvTypesCar, carType.getName(), false);
        }
    }

    /**
     * Only one loader exists here, so the id is not checked. The query returns every column for
     * rows of the current section.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Открываем загрузчик Cursor'а Типа автомобилей
        return new CursorLoader(getContext(),
                JrProvider.CONTENT_URI_TYPES, null, "section = ?", new String[]{mSection}, null);
    }

    /**
     * The merged cursor puts a one-row MatrixCursor before the loaded data, so position 0 is
     * always the "any" entry. Its column names must match the names the adapter and RecordType
     * read from provider rows.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Данные загружены, активируем Adapter Типа автомобиля
        MergeCursor mergeCursor = new MergeCursor(new Cursor[]{new MatrixCursor(
                new String[]{"_id",
                        "type_id",
                        "type_name",
                        "section"}) {{
            // The double-brace anonymous subclass adds the row while the MatrixCursor is being
            // constructed. Its _id and type_id are -1, which onItemClick maps to a null car type.
            addRow(new Object[]{"-1", "-1", "любой", mSection});
        }}, data});
        // The dropdown now lists the "any" row followed by the stored types of mSection.
        mTypesCarAdapter.swapCursor(mergeCursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter no longer refers to data the loader is releasing.
        mTypesCarAdapter.swapCursor(null);
    }

    /**
     * Удаление записей по URI
     *
     * @param uri - Uri для удаления записей
     * @return - количество удаленных записей
     */
    @Override
    public int deleteRecordsFromDB(Uri uri) {
        // Always returns 0 without touching any records.
        return 0;
    }

    /**
     * Получение ключа времени последней синхронизации справочника для текущего фрагмента
     *
     * @return - ключ
     */
    @Override
    public String getHandbookPreferencesKey() {
        // Used in onViewCreated with isHandbookOutdated to decide whether the stored type list
        // must be refetched.
        return "lastSyncTimeHandbookTypesCar";
    }

    @Override
    protected int getResourceLayout() {
        // Layout resource for the car filter; the binding above is inflated from the same layout.
        return R.layout.fragment_extra_filter_cars;
    }
}
