/*
 * Runs the form for a vehicle-for-parts ad on top of SaveVehicleFragment, with a view binding
 * inflated from its own layout. Checkbox clicks and radio-group changes write directly into the
 * shared mAdSaveModel.itemModel, setting whole or half to 1 or null and idPosFR from the chosen
 * radio button. setViewValues and setupChooseValue push those same fields back into the views.
 * initViews attaches the listeners before selecting the stored radio button. checkInputParams runs
 * the base checks first, then requires mark, model and, when half is set, a position other than
 * ANY.
 */
package ru.norlemex.android.screens.save

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.ScrollView
import ru.norlemex.android.R
import ru.norlemex.android.constants.Constants
import ru.norlemex.android.databinding.FragmentSaveCarsForPartsBinding
import ru.norlemex.android.databinding.LayoutSaveAdMarkModelCarBinding
import ru.norlemex.android.models.ad.AdSave
import ru.norlemex.android.models.interfaces.ItemCarForPartsI
import ru.norlemex.android.models.item.ItemCarForPartsModel
import ru.norlemex.android.viewmodels.SaveAdVehicleViewModel
import ru.braremex.extensions.showToast

class SaveCarsForPartsFragment : SaveVehicleFragment<ItemCarForPartsModel, AdSave<ItemCarForPartsModel>,
        FragmentSaveCarsForPartsBinding,
        SaveAdVehicleViewModel>() {

    override fun getResourceLayout(): Int = R.layout.fragment_save_cars_for_parts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Picks one of two fixed titles depending on isNewAd(): one for creating an ad, one for
     * editing.
     */
    override fun getActionBarTitle(): CharSequence =
            if (isNewAd()) "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c \u043d\u0430 \u0437\u0430\u043f\u0447\u0430\u0441\u0442\u0438"
            else "\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u0435"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun addObservers() {
        super.addObservers()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentSaveCarsForPartsBinding =
            FragmentSaveCarsForPartsBinding.inflate(inflater, root, attachToRoot)

    /**
     * No condition radio group is supplied to the base class for this form.
     */
    override fun getRGCondition(): RadioGroup? = null

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        // A null rootView exits after the base setup, so no listeners are attached here.
        if (rootView == null) return
        // The fragment itself is the listener, so clicks arrive in onClick and radio changes in
        // onCheckedChanged.
        mViewBinding.vgMarkModel.vgMarkModel.setOnClickListener(this)

        mViewBinding.vgWhole.cbWhole.setOnClickListener(this)
        mViewBinding.vgHalf.cbHalf.setOnClickListener(this)

        mViewBinding.vgHalf.rgHalf.setOnCheckedChangeListener(this)
        // This runs after the listener is attached, so checking the stored button also triggers
        // onCheckedChanged, which writes the same idPosFR back.
        setupChooseValue(R.id.rgHalf)
    }

    override fun setViewValues() {
        super.setViewValues()
        if (context == null)
            return
        mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setText(R.string.hint_mark_model_car_required)

        // With no item model there is nothing to restore, and the checkboxes keep their layout
        // state.
        if (mAdSaveModel?.itemModel == null)
            return

        mAdSaveModel?.itemModel?.run {
            whole?.let {
                // Any positive count checks the box. For example whole = 1 checks it, while null
                // or 0 leaves it unchanged.
                if (it > 0)
                    mViewBinding.vgWhole.cbWhole.isChecked = true
            }
            half?.let {
                if (it > 0) {
                    mViewBinding.vgHalf.cbHalf.isChecked = true
                    // The position group is revealed only alongside a positive half, matching what
                    // onClick does when cbHalf is checked.
                    mViewBinding.vgHalf.rgHalf.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // This fragment receives the mark/model handbook result under this request key, as the cars form does.
        parentFragmentManager.setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this)
    }

    override fun getScrollView(): ScrollView = mViewBinding.sv

    override fun getMarkModelLayout(): LayoutSaveAdMarkModelCarBinding = mViewBinding.vgMarkModel

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        // isChecked stays null for views that are not checkboxes, and only checkboxes are handled
        // below.
        var isChecked: Boolean? = null
        if (id == null)
            return
        // If itemCar is null, the boxes still toggle and the cbHalf branch still changes
        // visibility, but nothing is stored.
        val itemCar: ItemCarForPartsModel? = mAdSaveModel.itemModel
        if (v is CheckBox) {
            isChecked = v.isChecked
            when (id) {
                R.id.cbWhole -> {
                    if (isChecked == true)
                        // Unchecking stores null rather than 0, so setViewValues and
                        // checkInputParams treat the box as unset.
                        itemCar?.whole = 1
                    else itemCar?.whole = null
                }
                R.id.cbHalf -> {
                    if (isChecked == true) {
                        itemCar?.half = 1
                        mViewBinding.vgHalf.rgHalf.visibility = View.VISIBLE
                    } else {
                        itemCar?.half = null
                        mViewBinding.vgHalf.rgHalf.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun setupChooseValue(id: Int) {
        super.setupChooseValue(id)
        val itemModel = mAdSaveModel.itemModel
        when (id) {
            R.id.rgHalf -> {
                // A null value, or one matching none of the three constants, leaves the group's
                // selection untouched.
                when (itemModel?.idPosFR?.value) {
                    Constants.HALF_POS_FRONT -> mViewBinding.vgHalf.rgHalf.check(R.id.rbHalfF)
                    Constants.HALF_POS_REAR -> mViewBinding.vgHalf.rgHalf.check(R.id.rbHalfR)
                    Constants.HALF_POS_ANY -> mViewBinding.vgHalf.rgHalf.check(R.id.rbHalfAny)
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        super.onCheckedChanged(group, checkedId)
        // A null group throws here.
        val id = group!!.id
        val itemCar: ItemCarForPartsModel? = mAdSaveModel.itemModel
        when (id) {
            R.id.rgHalf -> {
                itemCar?.run {
                    when (checkedId) {
                        // Each radio id maps to the HalfPosFR instance for its constant. Any other
                        // id leaves idPosFR as it was.
                        R.id.rbHalfAny -> idPosFR = ItemCarForPartsI.HalfPosFR.instance(Constants.HALF_POS_ANY)
                        R.id.rbHalfF -> idPosFR = ItemCarForPartsI.HalfPosFR.instance(Constants.HALF_POS_FRONT)
                        R.id.rbHalfR -> idPosFR = ItemCarForPartsI.HalfPosFR.instance(Constants.HALF_POS_REAR)
                    }
                }
            }
        }
    }

    override fun checkInputParams(): Boolean {
        if (!super.checkInputParams())
            return false
        // With no item model, the form passes once the base checks pass.
        val itemCar = mAdSaveModel.itemModel ?: return true
        // Checks run in the order mark, model, half position. Only the first failure is reported,
        // with its view focused through its parent's requestChildFocus and a toast shown.
        if (TextUtils.isEmpty(itemCar.markName)) {
            mViewBinding.vgMarkModel.vgMarkModel.parent.requestChildFocus(mViewBinding.vgMarkModel.vgMarkModel,
                    mViewBinding.vgMarkModel.vgMarkModel)
            showToast("\u041d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u043c\u0430\u0440\u043a\u0443 \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f")
        } else if (TextUtils.isEmpty(itemCar.modelName)) {
            mViewBinding.vgMarkModel.tvMarkModelPlaceholder.parent.requestChildFocus(mViewBinding.vgMarkModel.tvMarkModelPlaceholder,
                    mViewBinding.vgMarkModel.tvMarkModelPlaceholder)
            showToast("\u041d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u043c\u043e\u0434\u0435\u043b\u044c \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f")
        } else if (itemCar.half != null && itemCar.idPosFR == ItemCarForPartsI.HalfPosFR.ANY) {
            mViewBinding.vgHalf.rgHalf.parent.requestChildFocus(mViewBinding.vgHalf.rgHalf, mViewBinding.vgHalf.rgHalf)
            showToast("\u041d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0443\u043a\u0430\u0437\u0430\u0442\u044c \u0440\u0430\u0441\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043f\u043e\u043b\u043e\u0432\u0438\u043d\u043a\u0438")
        } else
            return true
        // Reached only after one of the three failing branches has shown its toast.
        return false
    }

}
