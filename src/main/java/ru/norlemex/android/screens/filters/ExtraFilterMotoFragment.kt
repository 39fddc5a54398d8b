/*
 * Filter screen for motorcycle listings that extends the volume-based filter base and adds a
 * year-range row. The getters hand the base class the condition and presence radio groups, the
 * volume fields and the seller field, all taken from nested included layouts of this binding. The
 * chosen years are kept in the shared params object that the activity view model holds for
 * `mSearchMode`. `setViewValues` copies the stored years into the label, and tapping the year row
 * opens a dialog whose callback updates both the params and the label.
 */
package ru.norlemex.android.screens.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import ru.norlemex.android.R
import ru.norlemex.android.databinding.FragmentExtraFilterMotoBinding
import ru.norlemex.android.handlers.CustomHandler
import ru.norlemex.android.utils.HandbookUtils
import ru.norlemex.android.utils.ParserUtils

class ExtraFilterMotoFragment : ExtraFilterVolumeBasedFragment<FragmentExtraFilterMotoBinding>() {
    override fun getRGCondition(): RadioGroup? {
        return mViewBinding.rgCondition.rgCondition
    }

    override fun getRGPresence(): RadioGroup? {
        return mViewBinding.rgPresence.rgPresence
    }

    override fun getETVolumeFrom(): EditText {
        return mViewBinding.vgVolume.etVolumeFrom
    }

    override fun getETVolumeTo(): EditText {
        return mViewBinding.vgVolume.etVolumeTo
    }

    override fun getTVSeller(): TextView {
        return mViewBinding.tilSeller.etSellerName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentExtraFilterMotoBinding {
        return FragmentExtraFilterMotoBinding.inflate(
            inflater, root, attachToRoot
        )
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // The fragment is itself the click listener, so taps on the year row reach `onClick`
        // below.
        mViewBinding.vgYear.setOnClickListener(this)
    }

    override fun setViewValues() {
        super.setViewValues()
        // If no params instance exists for this search mode, the method returns early and the year
        // label keeps its current text.
        val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode) ?: return
        mViewBinding.tvYear.text = ParserUtils.parseRangeYears(
            jrApiParams.yearFrom, jrApiParams.yearTo
        )
    }

    override fun onClick(v: View?) {
        // The base class handles its own views first, and only the year row is handled here.
        super.onClick(v)
        when (v?.id) {
            R.id.vgYear -> {
                // The params object is fetched before the dialog opens, so the callback later
                // writes into this same instance.
                val jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode)
                HandbookUtils.showYearDialog(
                    activity, jrApiParams.yearFrom,
                    jrApiParams.yearTo, 1970, object : CustomHandler {
                        // Either bound may be null, and it is stored unchanged, so the range can
                        // stay open on one side.
                        override fun onCompleted(value1: Int?, value2: Int?) {
                            jrApiParams.yearFrom = value1
                            jrApiParams.yearTo = value2
                            mViewBinding.tvYear.text = ParserUtils.parseRangeYears(
                                value1,
                                value2
                            )
                        }
                    })
            }
        }
    }
}
