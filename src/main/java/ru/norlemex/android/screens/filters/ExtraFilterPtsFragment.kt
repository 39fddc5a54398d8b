/*
 * Extra filter screen for vehicle-document fields: four radio groups (registration, write-off,
 * have auto, have number) and two text fields (body, engine). All six values live in the params
 * object that the activity view model holds for `mSearchMode`. `initViews` registers the fragment
 * as the checked-change listener on each group and then sets the groups from the stored values.
 * Checked changes go to both parent implementations, and the setters at the end write the chosen
 * values straight into the params. `checkFilterParams` copies the two text fields back into the
 * params.
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import ru.norlemex.android.databinding.FragmentExtraFilterPtsBinding
import ru.norlemex.android.interfaces.IPtsRGChooseValue
import ru.braremex.utils.DLog

class ExtraFilterPtsFragment : ExtraFilterFragment<FragmentExtraFilterPtsBinding>(),
    IPtsRGChooseValue {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentExtraFilterPtsBinding {
        return FragmentExtraFilterPtsBinding.inflate(
            inflater, root, attachToRoot
        )
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        mViewBinding.rgRegistration.rgRegistration.setOnCheckedChangeListener(this)
        mViewBinding.rgWriteOff.rgWriteOff.setOnCheckedChangeListener(this)
        mViewBinding.rgHaveAuto.rgHaveAuto.setOnCheckedChangeListener(this)
        mViewBinding.rgHaveNumber.rgHaveNumber.setOnCheckedChangeListener(this)
        // The stored values are read here so that the groups show the current filter when the
        // screen opens.
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        setupRGRegistration(jrApiParams.registration)
        setupRGWriteOff(jrApiParams.writeOff)
        setupRGHaveNumber(jrApiParams.haveNumber)
        setupRGHaveAuto(jrApiParams.haveAuto)
    }

    override fun setViewValues() {
        super.setViewValues()
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        // Each field is filled only when its stored value is non-null, so a null value leaves
        // whatever text the field already holds.
        if (jrApiParams != null) {
            if (jrApiParams.body != null) {
                mViewBinding.tilBody.etBody.setText(jrApiParams.body)
            }
            if (jrApiParams.engine != null) {
                mViewBinding.tilEngine.etEngine.setText(jrApiParams.engine)
            }
        }
    }

    override fun setupChooseValue(id: Int) {
        super.setupChooseValue(id)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Both supertypes declare `onCheckedChanged`, so Kotlin needs the override to name each
        // one; the base fragment runs first, then the interface.
        super<ExtraFilterFragment>.onCheckedChanged(group, checkedId)
        super<IPtsRGChooseValue>.onCheckedChanged(group, checkedId)
    }

    override fun getTVSeller(): TextView {
        return mViewBinding.tilSeller.etSellerName
    }

    override fun checkFilterParams(): Boolean {
        // The result from the base class is ignored, and this method always returns true.
        super.checkFilterParams()
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
        // Empty text becomes null, which clears the filter. For example, "" gives null and "K5"
        // gives "K5".
        jrApiParams.body =
            if (TextUtils.isEmpty(mViewBinding.tilBody.etBody.text)) null else mViewBinding.tilBody.etBody.text.toString()
        jrApiParams.engine =
            if (!TextUtils.isEmpty(mViewBinding.tilEngine.etEngine.text)) mViewBinding.tilEngine.etEngine.text.toString() else null
        return true
    }

    /**
     * Returning null for the condition and presence groups tells the base class that this screen
     * has neither group.
     */
    override fun getRGCondition(): RadioGroup? {
        return null
    }

    override fun getRGPresence(): RadioGroup? {
        return null
    }

    override fun getRGHaveAuto(): RadioGroup {
        return mViewBinding.rgHaveAuto.rgHaveAuto
    }

    override fun getRGHaveNumber(): RadioGroup {
        return mViewBinding.rgHaveNumber.rgHaveNumber
    }

    override fun getRGWriteOff(): RadioGroup {
        return mViewBinding.rgWriteOff.rgWriteOff
    }

    override fun getRGRegistration(): RadioGroup {
        return mViewBinding.rgRegistration.rgRegistration
    }

    /**
     * Each setter stores the nullable value as given, with no check, so null is kept as null.
     */
    override fun setHaveAuto(haveAuto: Int?) {
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).haveAuto = haveAuto
    }

    override fun setHaveNumber(haveNumber: Int?) {
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).haveNumber =
            haveNumber
    }

    override fun setWriteOff(writeOff: Int?) {
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).writeOff =
            writeOff
    }

    override fun setRegistration(registration: Int?) {
        DLog.d(TAG, "setRegistration")
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).registration =
            registration
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ExtraFilterPtsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ExtraFilterPtsFragment {
            // Both parameters are ignored, and the fragment only gets an empty Bundle, so
            // `arguments` is non-null.
            return ExtraFilterPtsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
