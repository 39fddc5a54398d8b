/*
 * Shows a vertical list of search categories whose labels, spacing, title and tap targets depend
 * on a search mode string and on which App flag is set. The mode arrives in the fragment arguments
 * under "argument_search_mode" and is read once in onCreate. From then on it drives
 * createListSections, the spacing table built in onCreateView, getActionBarTitle,
 * shouldDisplayHomeAsUp and onItemClick. A tap turns the row position into a section string and a
 * navigation action, and passes both the mode and that section on in a new Bundle. newInstance
 * writes the mode under the same key that onCreate reads, so the two keys must stay in step.
 */
package ru.norlemex.android.screens.categories_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.norlemex.android.R
import ru.norlemex.android.adapters.CategoriesSearchRvAdapter
import ru.norlemex.android.adapters.RecyclerViewItemClickListener
import ru.norlemex.android.application.App
import ru.norlemex.android.common.fragments.BaseFragment
import ru.norlemex.android.databinding.FragmentCategoriesSearchBinding
import ru.norlemex.android.extensions.navigateAction
import ru.norlemex.android.uicomponents.SpacingItemDecoration
import ru.braremex.utils.Utilities

/**
 * Acts as its own row click listener, so the adapter built in onCreateView reports taps straight
 * back to onItemClick.
 */
class CategoriesSearchFragment : BaseFragment<FragmentCategoriesSearchBinding>(), RecyclerViewItemClickListener {

    /**
     * Holds one of "search_ads", "search_my_ads" or any other string; an unknown value falls into
     * the final else branches throughout the class.
     */
    protected var mSearchMode: String = "search_ads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getString with a default keeps "search_ads" when the key is absent or maps to
            // null. onCreate runs before onCreateView, so the adapter is built with the mode that
            // was passed in.
            mSearchMode = it.getString("argument_search_mode", "search_ads")
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCategoriesSearchBinding {
        // Inflates the binding with the parameters exactly as the base class supplies them.
        return FragmentCategoriesSearchBinding.inflate(inflater, root, attachToRoot)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call comes first and its view is the one returned; the RecyclerView is then
        // read from mViewBinding.
        val baseView = super.onCreateView(inflater, container, savedInstanceState)

        val rv = mViewBinding.rv

        // Row labels come from createListSections, which reads resources, so this needs the
        // fragment attached to a context.
        val adapter = CategoriesSearchRvAdapter(mSearchMode, createListSections())
        adapter.onItemClickListener = this
        rv.adapter = adapter

        // Adds spacing only when the RecyclerView has none yet, so running this again on the same
        // RecyclerView does not stack a second decoration.
        if (rv.itemDecorationCount == 0) {
            // Converts each dp amount to pixels for the current display density; these four values
            // are the only sizes used in the table below.
            val id0 = Utilities.convertDpToPixel(context, 0F)
            val id1 = Utilities.convertDpToPixel(context, 1F)
            val id12 = Utilities.convertDpToPixel(context, 12F)
            val id16 = Utilities.convertDpToPixel(context, 16F)

            // Holds one pixel pair per adapter row, indexed by row position.
            val offsets = arrayOfNulls<Pair<Int, Int>>(adapter.itemCount)

            // Every row starts with (0dp, 12dp); the branches below overwrite only the leading
            // rows.
            for (i in 0 until adapter.itemCount) {
                offsets[i] = Pair(id0, id12)
            }

            // In the ads mode the first few rows get their own pairs. For example, outside the
            // JrParts app row 1 becomes (12dp, 12dp) and rows 2 to 4 follow it, while every later
            // row keeps the (0dp, 12dp) default.
            if (mSearchMode == "search_ads") {
                offsets[0] = Pair(id12, id0)

                if (App.isJrPartsApp()) {
                    offsets[1] = Pair(id1, id0)
                    offsets[2] = Pair(id1, id1)
                    offsets[3] = Pair(id0, id16)
                } else {
                    offsets[1] = Pair(id12, id12)
                    offsets[2] = Pair(id0, id0)
                    offsets[3] = Pair(id1, id1)
                    offsets[4] = Pair(id0, id12)
                }

            } else if (mSearchMode == "search_my_ads") {
                // Both branches set the same pair, so in the my-ads mode only row 0 changes, to
                // (12dp, 12dp).
                if (App.isJrPartsApp()) {
                    offsets[0] = Pair(id12, id12)
                } else {
                    offsets[0] = Pair(id12, id12)
                }
            } else {
                offsets[0] = Pair(id12, id12)
            }

            // Passes the per-row pairs together with a separate 16dp value to the decoration.
            rv.addItemDecoration(SpacingItemDecoration(offsets, id16))
        }

        // Sets a vertical, non-reversed layout manager only if none is present, so one already set
        // on the RecyclerView is kept.
        if (rv.layoutManager == null) {
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        return baseView
    }

    override fun getActionBarTitle(): CharSequence? {
        return when {
            // The my-ads check comes first, so it sets the title whatever the App flags say.
            // Otherwise the full and Qx9 flags are tested in that order, and any other app gets
            // the last title.
            mSearchMode == "search_my_ads" -> "Мои объявления"
            App.isJrFullApp() -> "autoboard.example"
            App.isQx9App() -> "motoboard.example"
            else -> "autoboard.example Запчасти"
        }
    }

    override fun shouldDisplayHomeAsUp(): Boolean {
        // The up arrow shows only in the my-ads mode, and never in the JrParts app.
        return mSearchMode == "search_my_ads" && !App.isJrPartsApp()
    }

    /**
     * Picks one string array by App flag, tested in a fixed order with Jcboat first, and uses the
     * "_my" variant only when the mode is "search_my_ads". If none of the four flags is set the
     * list stays empty.
     */
    protected fun createListSections(): List<String> {
        val list = mutableListOf<String>()

        if (App.isJcboatApp())  {
            if (mSearchMode != "search_my_ads")  {
                list.addAll(resources.getStringArray(R.array.search_water).asList())
            } else {
                list.addAll(resources.getStringArray(R.array.search_water_my).asList())
            }
        } else if (App.isJrPartsApp()) {
            if (mSearchMode != "search_my_ads")  {
                list.addAll(resources.getStringArray(R.array.search_list_parts).asList())
            } else {
                list.addAll(resources.getStringArray(R.array.search_list_parts_my).asList())
            }
        } else if (App.isJrFullApp()) {
            if (mSearchMode != "search_my_ads")  {
                list.addAll(resources.getStringArray(R.array.search_list_jr).asList())
            } else {
                list.addAll(resources.getStringArray(R.array.search_list_jr_my).asList())
            }
        } else if (App.isQx9App()) {
            if (mSearchMode != "search_my_ads")  {
                list.addAll(resources.getStringArray(R.array.search_list_qx9).asList())
            } else {
                list.addAll(resources.getStringArray(R.array.search_list_qx9_my).asList())
            }
        }

        return list
    }

    override fun onItemClick(parent: RecyclerView?, view: View?, position: Int, id: Long) {
        // Every branch below puts exactly one "argument_section" value next to the mode and then
        // navigates once.
        val args = Bundle()
        args.putString("argument_search_mode", mSearchMode)

        if (mSearchMode == "search_ads") {
            if (App.isJrFullApp() || App.isQx9App()) {
                // Position maps straight to a section. For example, row 4 sends
                // "partsoem_producers" to the OEM parts screen, and rows 2, 3 and anything past 11
                // fall to the else branch with "parts_auto". Row 0 checks isJcboatApp again,
                // choosing between the water and cars targets.
                when (position) {
                    0 -> {
                        args.putString("argument_section", if (App.isJcboatApp()) "water" else "cars")
                        navigateAction(if (App.isJcboatApp()) R.id.action_categories_to_search_water else R.id.action_categories_to_search_cars, args)
                    }
                    1 -> {
                        args.putString("argument_section", "auto2parts")
                        navigateAction(R.id.action_categories_to_search_cars_for_parts, args)
                    }
                    4 -> {
                        args.putString("argument_section", "partsoem_producers")
                        navigateAction(R.id.action_categories_to_search_parts_car_oem, args)
                    }
                    5 -> {
                        args.putString("argument_section", "power")
                        navigateAction(R.id.action_categories_to_search_power, args)
                    }
                    6 -> {
                        args.putString("argument_section", "partspower")
                        navigateAction(R.id.action_categories_to_search_parts_power, args)
                    }
                    7 -> {
                        args.putString("argument_section", "tyre")
                        navigateAction(R.id.action_categories_to_search_tyre, args)
                    }
                    8 -> {
                        args.putString("argument_section", "tuning")
                        navigateAction(R.id.action_categories_to_search_tuning, args)
                    }
                    9 -> {
                        args.putString("argument_section", "sound")
                        navigateAction(R.id.action_categories_to_search_sound, args)
                    }
                    10 -> {
                        args.putString("argument_section", "pts")
                        navigateAction(R.id.action_categories_to_search_pts, args)
                    }
                    11 -> {
                        args.putString("argument_section", "moto")
                        navigateAction(R.id.action_categories_to_search_moto, args)
                    }
                    else -> {
                        args.putString("argument_section", "parts_auto")
                        navigateAction(R.id.action_categories_to_search_parts_car, args)
                    }
                }
            } else if (App.isJrPartsApp()) {
                // In the JrParts app rows 1 to 3 have their own targets; row 0 and any other row
                // fall back to "parts_auto".
                if (position == 1) {
                    args.putString("argument_section", "parts_auto")
                    navigateAction(R.id.action_categories_to_search_parts_car, args)
                } else if (position == 2) {
                    args.putString("argument_section", "partsoem")
                    navigateAction(R.id.action_categories_to_search_parts_car_oem, args)
                } else if (position == 3) {
                    args.putString("argument_section", "auto2parts")
                    navigateAction(R.id.action_categories_to_search_cars_for_parts, args)
                } else {
                    args.putString("argument_section", "parts_auto")
                    navigateAction(R.id.action_categories_to_search_parts_car, args)
                }
            } else {
                // In the remaining apps only row 0 of the Jcboat app opens the water search; every
                // other tap opens car parts.
                if (App.isJcboatApp() && position == 0) {
                    args.putString("argument_section", "water")
                    navigateAction(R.id.action_categories_to_search_water, args)
                } else {
                    args.putString("argument_section", "parts_auto")
                    navigateAction(R.id.action_categories_to_search_parts_car, args)
                }
            }
        } else if (mSearchMode == "search_my_ads") {
            if (App.isJrFullApp() || App.isQx9App()) {
                // Uses the same sections as the ads mode but shifted down one place. For example,
                // "power" sits at row 3 here and at row 5 there, because the two modes load
                // different string arrays.
                when (position) {
                    0 -> {
                        args.putString("argument_section", "cars")
                        navigateAction(R.id.action_categories_to_search_cars, args)
                    }
                    1 -> {
                        args.putString("argument_section", "auto2parts")
                        navigateAction(R.id.action_categories_to_search_cars_for_parts, args)
                    }
                    3 -> {
                        args.putString("argument_section", "power")
                        navigateAction(R.id.action_categories_to_search_power, args)
                    }
                    4 -> {
                        args.putString("argument_section", "partspower")
                        navigateAction(R.id.action_categories_to_search_parts_power, args)
                    }
                    5 -> {
                        args.putString("argument_section", "tyre")
                        navigateAction(R.id.action_categories_to_search_tyre, args)
                    }
                    6 -> {
                        args.putString("argument_section", "tuning")
                        navigateAction(R.id.action_categories_to_search_tuning, args)
                    }
                    7 -> {
                        args.putString("argument_section", "sound")
                        navigateAction(R.id.action_categories_to_search_sound, args)
                    }
                    8 -> {
                        args.putString("argument_section", "pts")
                        navigateAction(R.id.action_categories_to_search_pts, args)
                    }
                    else -> {
                        args.putString("argument_section", "parts_auto")
                        navigateAction(R.id.action_categories_to_search_parts_car, args)
                    }
                }
            } else {
                if (App.isJcboatApp() && position == 0) {
                    args.putString("argument_section", "water")
                    navigateAction(R.id.action_categories_to_search_water, args)
                } else {
                    args.putString("argument_section", "parts_auto")
                    navigateAction(R.id.action_categories_to_search_parts_car, args)
                }
            }
        } else {
            // Any mode other than the two known strings always opens the car parts search.
            args.putString("argument_section", "parts_auto")
            navigateAction(R.id.action_categories_to_search_parts_car, args)
        }
    }

    override fun shouldShowBottomNavigationView(): Boolean {
        // Keeps the bottom navigation visible on this screen in every mode.
        return true
    }

    companion object {
        const val TAG = "CategoriesSearchFragment"

        @JvmStatic
        fun newInstance(searchMode: String): CategoriesSearchFragment {
            // Stores the mode under "argument_search_mode", the key onCreate reads; a caller that
            // skips this factory leaves the mode at "search_ads".
            return CategoriesSearchFragment().apply {
                arguments = Bundle().apply {
                    putString("argument_search_mode", searchMode)
                }
            }
        }
    }
}
