/*
 * Shows a dialog list of categories the user can save into and sends a tapped row to the matching
 * save screen. onCreateView fills the list from a string array chosen by the app variant.
 * onItemClick turns the row position into a section key and a navigation action, passes the key as
 * "argument_section" and closes the dialog. A row's meaning comes only from its position, so each
 * string array must keep the same order as the when in onItemClick.
 */
package ru.norlemex.android.screens.categories_save.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Arrays

import ru.norlemex.android.R
import ru.norlemex.android.application.App
import ru.norlemex.android.common.fragments.BaseDialogFragment
import ru.norlemex.android.databinding.FragmentCategoriesSaveBinding

class CategoriesSaveFragment : BaseDialogFragment<FragmentCategoriesSaveBinding?>(),
    AdapterView.OnItemClickListener {
    private var viewModel: CategoriesSaveViewModel? = null
    public override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCategoriesSaveBinding {
        return FragmentCategoriesSaveBinding.inflate(inflater, root, attachToRoot)
    }

    override fun getTheme(): Int {
        return R.style.CustomThemeDialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the view, and mViewBinding is read only after that; the !! throws
        // if it is still null.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        val lv =
            mViewBinding!!.lv
        // Each row inflates list_item_section and puts its text into tvSectionName.
        lv.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.list_item_section,
                R.id.tvSectionName,
                createListSections()
            )
        )
        lv.setOnItemClickListener(this)
        return view
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so it is cleared with the fragment rather than shared with the
        // activity.
        viewModel = ViewModelProvider(this).get(
            CategoriesSaveViewModel::class.java
        )
    }

    private fun setupFullHeight() {
        val dialog: Dialog? = dialog
        val bottomSheetDialog = (dialog as BottomSheetDialog?)!!
        val behavior = bottomSheetDialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun createListSections(): MutableList<String?> {
        val list: MutableList<String?> = ArrayList<String?>()
        // The variant checks run in this order, so if both flags were true the boat array would be
        // used; any other variant uses save_list_qx9.
        if (App.isJcboatApp()) {
            val arrBoat =
                resources.getStringArray(R.array.search_water_my)
            list.addAll(Arrays.asList(*arrBoat))
        } else if (App.isJrFullApp()) {
            val arrJr = resources.getStringArray(R.array.save_list_jr)
            list.addAll(Arrays.asList(*arrJr))
        } else {
            val arr9 = resources.getStringArray(R.array.save_list_qx9)
            list.addAll(Arrays.asList(*arr9))
        }
        return list
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var action = 0
        var section: String? = null
        // Position 0 maps to "cars" and action_drafts_to_save_cars, and position 8 maps to "pts";
        // any other position leaves section null and action 0.
        when (position) {
            0 -> {
                section = "cars"
                action = R.id.action_drafts_to_save_cars
            }

            1 -> {
                section = "auto2parts"
                action = R.id.action_drafts_to_save_cars_for_parts
            }

            2 -> {
                section = "parts_auto"
                action = R.id.action_drafts_to_save_parts_car
            }

            3 -> {
                section = "power"
                action = R.id.action_drafts_to_save_power
            }

            4 -> {
                section = "partspower"
                action = R.id.action_drafts_to_save_parts_power
            }

            5 -> {
                section = "tyre"
                action = R.id.action_drafts_to_save_tyre
            }

            6 -> {
                section = "tuning"
                action = R.id.action_drafts_to_save_tuning
            }

            7 -> {
                section = "sound"
                action = R.id.action_drafts_to_save_sound
            }

            8 -> {
                section = "pts"
                action = R.id.action_drafts_to_save_pts
            }

            else -> {}
        }
        // The section key goes to the target screen under "argument_section", and dismiss then
        // closes this dialog after navigating.
        val bundle = Bundle()
        bundle.putString("argument_section", section)
        NavHostFragment.findNavController(this).navigate(action, bundle)
        dismiss()
    }

    companion object {
        const val TAG: String = "CategoriesSaveFragmentOld"

        @JvmStatic
        fun newInstance(): CategoriesSaveFragment {
            return CategoriesSaveFragment()
        }
    }
}
