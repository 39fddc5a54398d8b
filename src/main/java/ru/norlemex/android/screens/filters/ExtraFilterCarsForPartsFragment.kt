/*
 * Runs the extra filter screen for cars sold for parts. Every handler fetches the search params
 * for mSearchMode from mainActivityViewModel and reads or writes them directly. initViews wires
 * the listeners and restores the checkboxes, and setViewValues restores the text fields and the
 * half-position group. Clicks and radio changes store their values at once, while
 * checkFilterParams copies only the body and engine text back.
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import ru.norlemex.android.R
import ru.norlemex.android.constants.Constants
import ru.norlemex.android.databinding.FragmentExtraFilterCarsForPartsBinding
import ru.norlemex.android.interfaces.IVehicleRGChooseValue
import ru.braremex.utils.DLog

class ExtraFilterCarsForPartsFragment :
    ExtraFilterVolumeBasedFragment<FragmentExtraFilterCarsForPartsBinding>(),
    IVehicleRGChooseValue {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentExtraFilterCarsForPartsBinding {
        return FragmentExtraFilterCarsForPartsBinding.inflate(inflater, root, attachToRoot)
    }

    override fun onCreateNestedBinding(viewBinding: FragmentExtraFilterCarsForPartsBinding?) {
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        // This fragment handles the clicks and checked changes itself, and its overrides call the
        // base-class handlers first.
        mViewBinding!!.vgWhole.cbWhole.setOnClickListener(this)
        mViewBinding!!.vgHalf.cbHalf.setOnClickListener(this)
        mViewBinding!!.vgHalf.rgHalf.setOnCheckedChangeListener(this)
        // The "any" button is what setupChooseValue checks when halfPosFR is null, so it must be
        // visible.
        mViewBinding!!.vgHalf.rbHalfAny.visibility = View.VISIBLE // делаем видимой
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        // The whole and half flags only ever hold true or null (see onClick), so any non-null
        // value means the box was checked.
        if (jrApiParams.whole != null) mViewBinding!!.vgWhole.cbWhole.isChecked = true
        if (jrApiParams.half != null) mViewBinding!!.vgHalf.cbHalf.isChecked = true


        // rgHalf goes through this class's own setupChooseValue branch, and the other ids go to
        // the interface default.
        setupChooseValue(R.id.rgFuelType)
        setupChooseValue(R.id.rgTransmission)
        setupChooseValue(R.id.rgDrivingGear)
        setupChooseValue(R.id.rgHelm)
        setupChooseValue(R.id.rgHalf)
    }

    override fun setViewValues() {
        super.setViewValues()


        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        if (jrApiParams != null) {
            if (jrApiParams.body != null)
                mViewBinding!!.tilBody.etBody.setText(jrApiParams.body)
            if (jrApiParams.engine != null)
                mViewBinding!!.tilEngine.etEngine.setText(jrApiParams.engine)
            // This matches the cbHalf click path: a stored half flag means the position group is
            // shown and checked to match halfPosFR.
            if (jrApiParams.half != null) {
                mViewBinding!!.vgHalf.rgHalf.visibility = View.VISIBLE // показываем RadioGroup
                setupChooseValue(R.id.rgHalf)
            }
        }
    }

    override fun checkFilterParams(): Boolean {
        super.checkFilterParams()
        DLog.d(
            TAG,
            "mViewBinding.tilBody.etBody.text " + mViewBinding!!.tilBody.etBody.text
        )
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        // Blank text clears the param to null instead of storing an empty string.
        jrApiParams.body = if (TextUtils.isEmpty(mViewBinding!!.tilBody.etBody.text)) null
        else mViewBinding!!.tilBody.etBody.text.toString()
        jrApiParams.engine = if (TextUtils.isEmpty(mViewBinding!!.tilEngine.etEngine.text)) null
        else mViewBinding!!.tilEngine.etEngine.text.toString()
        // The params always count as valid here.
        return true
    }

    /**
     * These getters give the base class views from this layout's nested bindings.
     */
    override fun getTVSeller(): TextView {
        return mViewBinding!!.tilSeller.etSellerName
    }

    override fun getRGCondition(): RadioGroup {
        return mViewBinding!!.rgCondition.rgCondition
    }

    override fun getRGPresence(): RadioGroup {
        return mViewBinding!!.rgPresence.rgPresence
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        if (v is CheckBox) {
            val checked = v.isChecked
            val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
            when (id) {
                R.id.cbWhole -> {
                    // Unchecking stores null, not false, so the flag drops out of the params.
                    if (checked) jrApiParams.whole = true
                    else jrApiParams.whole = null
                }
                R.id.cbHalf -> {
                    if (checked) {
                        jrApiParams.half = true
                        mViewBinding!!.vgHalf.rgHalf.visibility = View.VISIBLE // показать radiogroup
                    } else {
                        jrApiParams.half = null
                        mViewBinding!!.vgHalf.rgHalf.visibility = View.GONE // скрываем RadioGroup
                    }
                }
            }
        }
    }

    /**
     * These groups are supplied for IVehicleRGChooseValue's default setupChooseValue.
     */
    override fun getRGFuelType(): RadioGroup {
        return mViewBinding!!.rgFuelType.rgFuelType
    }

    override fun getRGTransmission(): RadioGroup {
        return mViewBinding!!.rgTransmission.rgTransmission
    }

    override fun getRGDrivingGear(): RadioGroup {
        return mViewBinding!!.rgDrivingGear.rgDrivingGear
    }

    override fun getRGHelm(): RadioGroup {
        return mViewBinding!!.rgHelm.rgHelm
    }

    /**
     * Both supertypes declare setupChooseValue. The base-class version runs first for every id,
     * then rgHalf is handled here and every other id goes to the interface default.
     */
    override fun setupChooseValue(id: Int) {
        super<ExtraFilterVolumeBasedFragment>.setupChooseValue(id)
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        if (id == R.id.rgHalf) {
            // A null position checks rbHalfAny, FRONT checks rbHalfF and REAR checks rbHalfR,
            // while any other value leaves the group as it was. initViews registers the
            // checked-change listener before this runs, so check() fires onCheckedChanged, which
            // writes the same value back.
            if (jrApiParams.halfPosFR == null) mViewBinding!!.vgHalf.rgHalf.check(R.id.rbHalfAny) else {
                when (jrApiParams.halfPosFR) {
                    Constants.HALF_POS_FRONT -> mViewBinding!!.vgHalf.rgHalf.check(R.id.rbHalfF)
                    Constants.HALF_POS_REAR -> mViewBinding!!.vgHalf.rgHalf.check(R.id.rbHalfR)
                }
            }
        } else super<IVehicleRGChooseValue>.setupChooseValue(jrApiParams, id)
    }



    /**
     * These volume fields are supplied to the volume-based base class.
     */
    override fun getETVolumeTo(): EditText {
        return mViewBinding!!.vgVolume.etVolumeTo
    }

    override fun getETVolumeFrom(): EditText {
        return mViewBinding!!.vgVolume.etVolumeFrom
    }

    /**
     * This is the reverse of setupChooseValue's mapping. For example, picking rbHalfR stores
     * HALF_POS_REAR, which later checks rbHalfR again. Groups other than rgHalf fall through the
     * when unchanged here.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        super<ExtraFilterVolumeBasedFragment>.onCheckedChanged(group, checkedId)
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        when (group?.id) {
            R.id.rgHalf -> when (checkedId) {
                R.id.rbHalfAny -> jrApiParams.halfPosFR = null
                R.id.rbHalfF -> jrApiParams.halfPosFR = Constants.HALF_POS_FRONT
                R.id.rbHalfR -> jrApiParams.halfPosFR = Constants.HALF_POS_REAR
            }
        }
    }
}
