/*
 * Base screen for editing a vehicle ad's engine-related fields: body, engine, volume, fuel type,
 * transmission, drive, steering side, color and mark/model. The merged layout bindings are bound
 * onto the root in onCreateNestedBinding and nulled in onDestroyViewBinding. In between, initViews
 * attaches listeners and preselects radio buttons from mAdSaveModel.itemModel, and setViewValues
 * copies stored text into the fields. User changes flow back into the same itemModel through
 * onCheckedChanged, onItemClick and onFragmentResult, while initAdSave copies the text fields.
 * Colors are requested in onViewCreated, and the observer swaps the returned cursor into the
 * adapter created in onCreate.
 */
package ru.norlemex.android.screens.save

import android.database.Cursor
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import ru.norlemex.android.R
import ru.norlemex.android.application.App
import ru.norlemex.android.constants.Constants
import ru.norlemex.android.databinding.LayoutSaveAdMarkModelCarBinding
import ru.norlemex.android.databinding.MergeLayoutBodyCarBinding
import ru.norlemex.android.databinding.MergeLayoutEngineCarBinding
import ru.norlemex.android.databinding.MergeLayoutSaveAdColorsCarBinding
import ru.norlemex.android.databinding.MergeLayoutSaveAdDrivingGearCarBinding
import ru.norlemex.android.databinding.MergeLayoutSaveAdFuelTypeVolumeCarBinding
import ru.norlemex.android.databinding.MergeLayoutSaveAdHelmCarBinding
import ru.norlemex.android.databinding.MergeLayoutSaveAdTransmissionCarBinding
import ru.norlemex.android.db.entities.handbook.ColorEntity
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity
import ru.norlemex.android.interfaces.IETBodyEngineBased
import ru.norlemex.android.models.EventObserver
import ru.norlemex.android.models.PairModel
import ru.norlemex.android.models.Status
import ru.norlemex.android.models.interfaces.AdSaveI
import ru.norlemex.android.models.interfaces.ItemVehicleEngineBasedI
import ru.norlemex.android.utils.ViewUtils
import ru.norlemex.android.viewmodels.SaveAdVehicleViewModel
import ru.norlemex.android.viewmodels.SaveAdViewModelFactory
import ru.braremex.extensions.setTextSupport
import ru.braremex.extensions.showToast
import ru.braremex.utils.DLog
import ru.braremex.utils.Utilities

/**
 * Generic over the ad's item model (TT), its save model (T), the screen binding (VB) and a view
 * model that must be a SaveAdVehicleViewModel; the body and engine EditText getters required by
 * IETBodyEngineBased are supplied here from the merged layouts.
 */
abstract class SaveVehicleFragment<TT : ItemVehicleEngineBasedI, T : AdSaveI<TT>, VB : ViewBinding, VM : SaveAdVehicleViewModel> :
    SaveYearBasedFragment<TT, T, VB, VM>(), IETBodyEngineBased {

    //region VIEW BINDING
    /**
     * Содержимое layoutAdvMarkModelCar
     */
    abstract fun getMarkModelLayout() : LayoutSaveAdMarkModelCarBinding

    /**
     * Содержимое mergeLayoutBodyCar
     */
    protected var mMergeBindingBodyCar: MergeLayoutBodyCarBinding? = null

    /**
     * Содержимое mergeLayoutEngineCar
     */
    protected var mMergeBindingEngineCar: MergeLayoutEngineCarBinding? = null

    /**
     * Содержимое mergeLayoutSaveAdHelmCar
     */
    protected var mMergeBindingHelmCar: MergeLayoutSaveAdHelmCarBinding? = null

    /**
     * Содержимое mergeLayoutSaveAdDrivingGearCar
     */
    protected var mMergeBindingDrivingGearCar: MergeLayoutSaveAdDrivingGearCarBinding? = null

    /**
     * Содержимое mergeLayoutSaveAdTransmissionCar
     */
    protected var mMergeBindingTransmissionCar: MergeLayoutSaveAdTransmissionCarBinding? = null

    /**
     * Содержимое mergeLayoutSaveAdFuelTypeVolumeCar
     */
    protected var mMergeBindingFuelTypeVolumeCar: MergeLayoutSaveAdFuelTypeVolumeCarBinding? = null

    /**
     * Содержимое mergeLayoutSaveAdColorsCar
     */
    protected var mMergeBindingColorsCar: MergeLayoutSaveAdColorsCarBinding? = null
    //endregion

    private var mColorsCarAdapter: SimpleCursorAdapter? = null

    /**
     * The color adapter is built here with no cursor, so it outlives any view recreation and keeps
     * the last swapped cursor. It maps the cursor column "color_name" to tvItem in each dropdown
     * row; flags 0 means the adapter registers no content observer on the cursor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mColorsCarAdapter = SimpleCursorAdapter(
            context,
            R.layout.spinner_item_material,
            null,
            arrayOf("color_name"),
            intArrayOf(R.id.tvItem),
            0
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setViewValues runs right after super returns, so it needs the merged bindings to be set
        // by then; it dereferences them with !! and would throw otherwise.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setViewValues()
        return view
    }

    /**
     * Each merged layout has no root of its own once inflated into the screen, so each binding is
     * bound against the same root view and finds its views by id there.
     */
    override fun onCreateNestedBinding(viewBinding: VB) {
        super.onCreateNestedBinding(viewBinding)

        mMergeBindingBodyCar = MergeLayoutBodyCarBinding.bind(viewBinding.root)
        mMergeBindingEngineCar = MergeLayoutEngineCarBinding.bind(viewBinding.root)
        mMergeBindingHelmCar = MergeLayoutSaveAdHelmCarBinding.bind(viewBinding.root)
        mMergeBindingDrivingGearCar = MergeLayoutSaveAdDrivingGearCarBinding.bind(viewBinding.root)
        mMergeBindingTransmissionCar = MergeLayoutSaveAdTransmissionCarBinding.bind(viewBinding.root)
        mMergeBindingFuelTypeVolumeCar = MergeLayoutSaveAdFuelTypeVolumeCarBinding.bind(viewBinding.root)
        mMergeBindingColorsCar = MergeLayoutSaveAdColorsCarBinding.bind(viewBinding.root)
    }

    /**
     * Clearing the bindings releases the destroyed view hierarchy; any later call to a method that
     * dereferences them with !!, such as getETBody or setupChooseValue, throws until a new view is
     * bound.
     */
    override fun onDestroyViewBinding() {
        super.onDestroyViewBinding()

        mMergeBindingBodyCar = null
        mMergeBindingEngineCar = null
        mMergeBindingHelmCar = null
        mMergeBindingDrivingGearCar = null
        mMergeBindingTransmissionCar = null
        mMergeBindingFuelTypeVolumeCar = null
        mMergeBindingColorsCar = null
    }

    /**
     * Only starts the load; the resulting cursor reaches the adapter through the colors() observer
     * registered in addObservers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Загрузка данных
        viewModel.getColors()
        //endregion
    }

    /**
     * With a non-empty tech string the placeholder shrinks to 12sp and the tech line is shown
     * under it; with null or empty tech the placeholder returns to 16sp and the tech line is
     * removed from layout (GONE), not just hidden.
     */
    fun updateTechLayout(){
        val tech = mAdSaveModel.itemModel?.tech
        DLog.d(LOG_TAG, "tech $tech")
        if (!TextUtils.isEmpty(tech)) {
            getMarkModelLayout().tvMarkModelPlaceholder.setTextSize(12f)
            getMarkModelLayout().tvMarkModel.text = tech
            getMarkModelLayout().tvMarkModel.visibility = View.VISIBLE
        } else {
            getMarkModelLayout().tvMarkModelPlaceholder.setTextSize(16f)
            getMarkModelLayout().tvMarkModel.visibility = View.GONE
        }
    }

    /**
     * Runs only for a non-null rootView and dereferences the merged bindings with !!, so they must
     * already be bound.
     */
    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        if (null != rootView) {
            // Caps the color dropdown at a third of the screen height, for example 800 px on a
            // 2400 px tall screen.
            val dropDownHeight: Int = Utilities.getScreenHeight() / 3
            //region Base
            //region Colors
            mMergeBindingColorsCar!!.actvColorsCar.setFocusable(true)
            mMergeBindingColorsCar!!.actvColorsCar.setFocusableInTouchMode(true)
            mMergeBindingColorsCar!!.actvColorsCar.setDropDownHeight(dropDownHeight)
            // The adapter from onCreate is reused, so a cursor loaded for an earlier view stays
            // visible in the new one.
            mMergeBindingColorsCar!!.actvColorsCar.setAdapter(mColorsCarAdapter)
            // Color picks arrive in onItemClick, which tells them apart by comparing the adapter.
            mMergeBindingColorsCar!!.actvColorsCar.setOnItemClickListener(this)
            //endregion

            //region RG radio groups
            mMergeBindingFuelTypeVolumeCar!!.rgFuelType.setOnCheckedChangeListener(this)
            // All four groups share this fragment as listener, and onCheckedChanged tells them
            // apart by group id.
            mMergeBindingTransmissionCar!!.rgTransmission.setOnCheckedChangeListener(this)
            mMergeBindingDrivingGearCar!!.rgDrivingGear.setOnCheckedChangeListener(this)
            mMergeBindingHelmCar!!.rgHelm.setOnCheckedChangeListener(this)
            //endregion
            //endregion

            //region Default
            setupChooseValue(R.id.rgFuelType)
            // Preselection runs after the listeners are attached, so whenever check() changes the
            // selection, onCheckedChanged fires and writes the chosen value back into the model; a
            // null stored id therefore ends up stored as the default option.
            setupChooseValue(R.id.rgTransmission)
            setupChooseValue(R.id.rgDrivingGear)
            setupChooseValue(R.id.rgHelm)
            //endregion
        }
    }

    /**
     * Does nothing unless a context and an item model exist; otherwise it fills the color, body,
     * engine and volume fields from the model and refreshes the tech line.
     */
    override fun setViewValues() {
        super.setViewValues()

        if (null != context && null != mAdSaveModel && null != mAdSaveModel.itemModel) {
            // Only logs whether the current color cursor is closed; nothing depends on it.
            if (null != mColorsCarAdapter!!.cursor) {
                DLog.d(LOG_TAG, "mColorsCarAdapter.getCursor().isClosed() " + mColorsCarAdapter!!.cursor.isClosed)
            }

            val item:ItemVehicleEngineBasedI? = mAdSaveModel.itemModel

            //region Base
            updateTechLayout()
            //region Color
            if (null != item?.color) {
                // The stored color's name is shown in the field; the color id itself stays only in
                // the model.
                mMergeBindingColorsCar!!.actvColorsCar.setTextSupport(
                    item.color!!.name.toString(), false);
            }
            //endregion

            if (null != item?.body) {
                getETBody().setText(item.body)
            }

            if (null != item?.engine) {
                getETEngine().setText(item.engine)
            }

            if (null != item?.volume) {
                // The stored volume is shown as its decimal text, for example 1600 becomes "1600";
                // initAdSave parses it back the same way.
                getETVolume().setText(item.volume.toString())
            }
            //endregion
        }
    }

    /**
     * The loading indicator on the color field is shown only while the status is LOADING and
     * hidden for every other status. The cursor is swapped in only on SUCCESS, so any other status
     * keeps the previous list. EventObserver wraps the handler so each event is handled through
     * it.
     */
    override fun addObservers() {
        super.addObservers()

        //region Color cars
        viewModel.colors().observe(viewLifecycleOwner, EventObserver { resource ->
            if (resource.status === Status.LOADING) {
                ViewUtils.showLoadingIndicator(context, mMergeBindingColorsCar?.tilColorsCar, true)
            } else {
                ViewUtils.showLoadingIndicator(context, mMergeBindingColorsCar?.tilColorsCar, false)
            }
            if (resource.status === Status.SUCCESS) {
                mColorsCarAdapter?.swapCursor(resource.data)
            }
        })
        //endregion
    }

    override fun createViewModel(): VM {
        // The factory is built from the application instance and mSection, which must be set
        // before this is called or the !! throws.
        val saveAdViewModelFactory = SaveAdViewModelFactory(
            App.getInstance(),
            mSection!!
        )
        // The provider is scoped to this fragment and keyed by SaveAdVehicleViewModel, and the
        // instance is then cast to VM unchecked.
        return ViewModelProvider(this, saveAdViewModelFactory)[SaveAdVehicleViewModel::class.java] as VM
    }

    /**
     * Maps the stored id of one option group to its radio button. A known id checks the matching
     * button, an id matching no constant leaves the group as it is, and a null id checks the
     * group's default: front drive, gasoline, right-hand helm or automatic transmission.
     */
    override fun setupChooseValue(@IdRes id: Int) {
        super.setupChooseValue(id)

        val item = mAdSaveModel.itemModel
        if (null != item) {
            when (id) {
                R.id.rgDrivingGear -> {
                    val drivingGearId = item.drivingGear?.id
                    if (null != drivingGearId) {
                        // The ids are stored as Long but compared against Int constants, hence
                        // toInt().
                        when (drivingGearId.toInt()) {
                            Constants.DRIVING_GEAR_FRONT -> {
                                mMergeBindingDrivingGearCar!!.rgDrivingGear.check(R.id.rbDrivingGearFront)
                            }
                            Constants.DRIVING_GEAR_REAR -> {
                                mMergeBindingDrivingGearCar!!.rgDrivingGear.check(R.id.rbDrivingGearRear)
                            }
                            Constants.DRIVING_GEAR_4WD -> {
                                mMergeBindingDrivingGearCar!!.rgDrivingGear.check(R.id.rbDrivingGear4WD)
                            }
                        }
                    } else {
                        mMergeBindingDrivingGearCar!!.rgDrivingGear.check(R.id.rbDrivingGearFront)
                    }
                }
                R.id.rgFuelType -> {
                    val engineTypeId: Long? = item.engineType?.id
                    if (null != engineTypeId) {
                        when (engineTypeId.toInt()) {
                            Constants.FUEL_TYPE_GASOLINE -> {
                                mMergeBindingFuelTypeVolumeCar!!.rgFuelType.check(R.id.rbFuelGasoline)
                            }
                            Constants.FUEL_TYPE_DIESEL -> {
                                mMergeBindingFuelTypeVolumeCar!!.rgFuelType.check(R.id.rbFuelDiesel)
                            }
                            Constants.FUEL_TYPE_GAS -> {
                                mMergeBindingFuelTypeVolumeCar!!.rgFuelType.check(R.id.rbFuelGas)
                            }
                            Constants.FUEL_TYPE_HYBRID -> {
                                mMergeBindingFuelTypeVolumeCar!!.rgFuelType.check(R.id.rbFuelHybrid)
                            }
                            Constants.FUEL_TYPE_ELECTRIC -> {
                                mMergeBindingFuelTypeVolumeCar!!.rgFuelType.check(R.id.rbFuelElectric)
                            }
                        }
                        // The volume field is hidden only for electric; every other stored fuel id
                        // shows it, including an id that matched no button above.
                        if (engineTypeId != Constants.FUEL_TYPE_ELECTRIC.toLong()) {
                            mMergeBindingFuelTypeVolumeCar!!.tilVolume.visibility = View.VISIBLE
                        } else {
                            mMergeBindingFuelTypeVolumeCar!!.tilVolume.visibility = View.GONE
                        }
                    } else {
                        // With no fuel type stored, the default is gasoline, and volume input is
                        // shown to match it.
                        mMergeBindingFuelTypeVolumeCar!!.rgFuelType.check(R.id.rbFuelGasoline)
                        mMergeBindingFuelTypeVolumeCar!!.tilVolume.visibility = View.VISIBLE
                    }
                }
                R.id.rgHelm -> {
                    val helmId = item.helm?.id
                    if (null != helmId) {
                        when (helmId.toInt()) {
                            Constants.HELM_RIGHT -> {
                                mMergeBindingHelmCar!!.rgHelm.check(R.id.rbHelmRight)
                            }
                            Constants.HELM_LEFT -> {
                                mMergeBindingHelmCar!!.rgHelm.check(R.id.rbHelmLeft)
                            }
                        }
                    } else {
                        // The default helm is right-hand when none is stored.
                        mMergeBindingHelmCar!!.rgHelm.check(R.id.rbHelmRight)
                    }
                }
                R.id.rgTransmission -> {
                    val transmissionId = item.transmission?.id
                    if (null != transmissionId) {
                        when (transmissionId.toInt()) {
                            Constants.TRANSMISSION_AUTO -> {
                                mMergeBindingTransmissionCar!!.rgTransmission.check(R.id.rbTransmissionAuto)
                            }
                            Constants.TRANSMISSION_MANUAL -> {
                                mMergeBindingTransmissionCar!!.rgTransmission.check(R.id.rbTransmissionManual)
                            }
                            Constants.TRANSMISSION_CVT -> {
                                mMergeBindingTransmissionCar!!.rgTransmission.check(R.id.rbTransmissionCvt)
                            }
                        }
                    } else {
                        // The default transmission is automatic when none is stored.
                        mMergeBindingTransmissionCar!!.rgTransmission.check(R.id.rbTransmissionAuto)
                    }
                }
            }
        }
    }

    /**
     * Called for user clicks and for check() calls from setupChooseValue alike. Each known button
     * is turned into a PairModel with the matching constant id and an empty name. A checkedId that
     * matches no button, such as -1 after a clear, leaves the model unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        super.onCheckedChanged(group, checkedId)

        val id = group!!.id
        val item = mAdSaveModel!!.itemModel
        if (null != item) {
            // Applies the same rule as setupChooseValue: only the electric button hides the volume
            // input, for example switching from diesel to electric hides it, and switching back
            // shows it again.
            if (id == R.id.rgFuelType) {
                if (checkedId == R.id.rbFuelElectric) {
                    mMergeBindingFuelTypeVolumeCar!!.tilVolume.visibility = View.GONE
                } else {
                    mMergeBindingFuelTypeVolumeCar!!.tilVolume.visibility = View.VISIBLE
                }
            }
            when (id) {
                R.id.rgDrivingGear -> {
                    when (checkedId) {
                        R.id.rbDrivingGearFront -> {
                            // The name is left empty; only the id carries the choice.
                            item.drivingGear = PairModel(Constants.DRIVING_GEAR_FRONT.toLong(), "")
                        }
                        R.id.rbDrivingGearRear -> {
                            item.drivingGear = PairModel(Constants.DRIVING_GEAR_REAR.toLong(), "")
                        }
                        R.id.rbDrivingGear4WD -> {
                            item.drivingGear = PairModel(Constants.DRIVING_GEAR_4WD.toLong(), "")
                        }
                    }
                }
                R.id.rgFuelType -> {
                    when (checkedId) {
                        R.id.rbFuelGasoline -> {
                            item.engineType = PairModel(Constants.FUEL_TYPE_GASOLINE.toLong(), "")
                        }
                        R.id.rbFuelDiesel -> {
                            item.engineType = PairModel(Constants.FUEL_TYPE_DIESEL.toLong(), "")
                        }
                        R.id.rbFuelGas -> {
                            item.engineType = PairModel(Constants.FUEL_TYPE_GAS.toLong(), "")
                        }
                        R.id.rbFuelHybrid -> {
                            item.engineType = PairModel(Constants.FUEL_TYPE_HYBRID.toLong(), "")
                        }
                        R.id.rbFuelElectric -> {
                            item.engineType = PairModel(Constants.FUEL_TYPE_ELECTRIC.toLong(), "")
                        }
                    }
                }
                R.id.rgHelm -> {
                    when (checkedId) {
                        R.id.rbHelmRight -> {
                            item.helm = PairModel(Constants.HELM_RIGHT.toLong(), "")
                        }
                        R.id.rbHelmLeft -> {
                            item.helm = PairModel(Constants.HELM_LEFT.toLong(), "")
                        }
                    }
                }
                R.id.rgTransmission -> {
                    when (checkedId) {
                        R.id.rbTransmissionAuto -> {
                            item.transmission = PairModel(Constants.TRANSMISSION_AUTO.toLong(), "")
                        }
                        R.id.rbTransmissionManual -> {
                            item.transmission = PairModel(Constants.TRANSMISSION_MANUAL.toLong(), "")
                        }
                        R.id.rbTransmissionCvt -> {
                            item.transmission = PairModel(Constants.TRANSMISSION_CVT.toLong(), "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only picks from the color adapter are handled here; other adapters are left to super.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        super.onItemClick(parent, view, position, id)

        val adapter = parent?.adapter;
        if (null != adapter && null != parent) {
            if (adapter == mColorsCarAdapter) {
                // For a cursor adapter the item is the cursor moved to the clicked row, so
                // ColorEntity reads that row's columns.
                val item = parent.getItemAtPosition(position)
                val cursor = item as Cursor
                val entity = ColorEntity(cursor)

                val m = mAdSaveModel.itemModel
                if (null != m) {
                    // A row whose id is -1 clears the color to null instead of storing it; any
                    // other row stores its id and name.
                    if (null != entity.id && entity.id == -1L) {
                        m.color = null
                    } else {
                        m.color = PairModel(entity.id, entity.name)
                    }
                }
                // The field text is set to the picked name whether or not an item model exists.
                mMergeBindingColorsCar!!.actvColorsCar.setText(entity.name)
            }
        }
    }

    /**
     * Copies the free-text inputs into the item model: body and engine through the
     * IETBodyEngineBased getters, and volume parsed from its field.
     */
    protected override fun initAdSave() {
        super.initAdSave()

        val m = mAdSaveModel.itemModel
        if (null != m) {
            m.body = getBody()
            m.engine = getEngine()
            // Empty text gives null, and other text is trimmed and parsed, for example " 1600 "
            // gives 1600.
            m.volume = if (!TextUtils.isEmpty(getETVolume().text)) getETVolume().text.toString().trim().toInt() else null
        }
    }

    /**
     * Runs the base checks first and stops at the first failure, scrolling the offending input
     * into view and showing a toast. It reads m.volume from the model rather than the field, so
     * the typed volume is seen only once initAdSave has copied it.
     */
    override fun checkInputParams(): Boolean {
        if (!super.checkInputParams()) return false

        val m = mAdSaveModel.itemModel
        if (null != m) {
            if (null == m.year) {
                // Asking the parent to treat the year group as its focused child scrolls it into
                // view before the message is shown.
                getVGYears().parent.requestChildFocus(getVGYears(), getVGYears())
                showToast(
                    "Необходимо указать год выпуска"
                )
                return false
            }
            // Volume is required only when a fuel type is set and it is not electric. For example
            // gasoline with no volume fails, electric with no volume passes, and with no fuel type
            // set volume is not checked at all.
            if (null != m.engineType) {
                val engineTypeId = m.engineType?.id
                if (engineTypeId != Constants.FUEL_TYPE_ELECTRIC.toLong() && null == m.volume) {
                    mMergeBindingFuelTypeVolumeCar!!.tilVolume.parent.requestChildFocus(mMergeBindingFuelTypeVolumeCar!!.tilVolume, mMergeBindingFuelTypeVolumeCar!!.tilVolume)
                    showToast(
                        "Необходимо указать объем двигателя"
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Throws if called while the body binding is null, that is, before it is bound or after
     * onDestroyViewBinding.
     */
    override fun getETBody(): EditText {
        return mMergeBindingBodyCar!!.etBody
    }

    override fun getETEngine(): EditText {
        return mMergeBindingEngineCar!!.etEngine
    }

    /**
     * Same lifetime rule as the other getters; used by setViewValues to show the volume and by
     * initAdSave to read it back.
     */
    protected fun getETVolume(): EditText {
        return mMergeBindingFuelTypeVolumeCar!!.etVolume
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)

        // Every result is expected to carry its payload under the key "object"; it may be null or
        // of another type.
        val resultObject: Parcelable? = result.getParcelable("object")
        // Only the mark/model picker result is handled here; other keys are left to super.
        when (requestKey) {
            "req_key_handbook_marks_models_fragment" -> {
                // Mark and model ids and names are copied together, so they always come from the
                // same picked entry.
                if (resultObject is HandbookModelEntity) {
                    val m = mAdSaveModel?.itemModel
                    if (null != m) {
                        m.markName = resultObject.markName
                        m.markId = resultObject.markId
                        m.modelName = resultObject.name
                        m.modelId = resultObject.id
                    }
                }
                // The tech line is refreshed for this key even when the payload is not a
                // HandbookModelEntity.
                updateTechLayout()
            }
        }
    }

}
