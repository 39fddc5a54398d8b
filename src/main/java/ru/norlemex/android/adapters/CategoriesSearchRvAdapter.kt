/*
 * Shows a list of category names for ad search, grouping some rows into a bordered block and
 * giving rows icons and subtitles by their position. The layout depends on two switches:
 * App.isJrPartsApp() and mSearchMode ("search_ads" or "search_my_ads"). getItemViewType picks each
 * row's type. onBindViewHolder uses that type to choose a background, then adds icons from
 * getIconLeft and getIconRight and a subtitle from getSubtitle. Every mapping is keyed on a fixed
 * position, so the order of the data list must match these indexes exactly.
 */
package ru.norlemex.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ru.norlemex.android.R
import ru.norlemex.android.application.App
import ru.norlemex.android.databinding.ListItemCategoryBinding
import ru.norlemex.android.uicomponents.GenericViewHolder
import ru.braremex.utils.DLog
import ru.braremex.utils.DrawableUtils
import ru.braremex.utils.Utilities

/**
 * Адаптер списка разделов для поиска объявлений
 */
class CategoriesSearchRvAdapter(
    private val mSearchMode: String,
    data: List<String>
) :
    RecyclerViewBaseAdapter<String, ListItemCategoryBinding, GenericViewHolder<ListItemCategoryBinding>>(
        data
    ) {
    /**
     * Fallback type for any row outside the bordered group; its setter is private, so only this
     * class can change it.
     */
    var TYPE_ITEM_NORMAL = 0
        private set
    val TYPE_ITEM_TOP = 1
    val TYPE_ITEM_MIDDLE = 2
    val TYPE_ITEM_BOTTOM = 3

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
        viewType: Int
    ): ListItemCategoryBinding {
        return ListItemCategoryBinding.inflate(inflater, root, attachToRoot)
    }

    /**
     * Example: in the parts app, positions 0–3 map to top, middle, middle, bottom. Otherwise in
     * "search_ads" mode, positions 2, 3 and 4 map to top, middle, bottom. In "search_my_ads" mode,
     * or any other mode, every row is normal.
     */
    override fun getItemViewType(position: Int): Int {
        if (App.isJrPartsApp()) {
            if (position == 0) {
                return TYPE_ITEM_TOP
            } else if (position == 1) {
                return TYPE_ITEM_MIDDLE
            } else if (position == 2) {
                return TYPE_ITEM_MIDDLE
            } else if (position == 3) {
                return TYPE_ITEM_BOTTOM
            }
        } else {
            if (mSearchMode == "search_ads") {
                if (position == 2) {
                    return TYPE_ITEM_TOP
                } else if (position == 3) {
                    return TYPE_ITEM_MIDDLE
                } else if (position == 4) {
                    return TYPE_ITEM_BOTTOM
                }
            } else if (mSearchMode == "search_my_ads") {
            }
        }
        return TYPE_ITEM_NORMAL
    }

    // Векторный Drawable для левой иконки
    fun getIconLeft(position: Int): Int {
        if (App.isJrPartsApp()) {
            if (position == 0) {
                return R.drawable.ic_car_parts
            }
        } else {
            if (mSearchMode == "search_ads") {
                if (position == 0) {
                    return R.drawable.ic_car
                } else if (position == 1) {
                    return R.drawable.ic_car_for_parts
                } else if (position == 2) {
                    return R.drawable.ic_car_parts
                } else if (position == 5) {
                    return R.drawable.ic_power
                } else if (position == 6) {
                    return R.drawable.ic_power_parts
                } else if (position == 7) {
                    return R.drawable.ic_tyres
                } else if (position == 8) {
                    return R.drawable.ic_tuning
                } else if (position == 9) {
                    return R.drawable.ic_sound
                } else if (position == 10) {
                    return R.drawable.ic_pts
                } else if (position == 11) {
                    return R.drawable.ic_moto
                } else if (position == 12) {
                    return R.drawable.ic_boat
                }
            } else {
                if (position == 0) {
                    return R.drawable.ic_car
                } else if (position == 1) {
                    return R.drawable.ic_car_for_parts
                } else if (position == 2) {
                    return R.drawable.ic_car_parts
                } else if (position == 3) {
                    return R.drawable.ic_power
                } else if (position == 4) {
                    return R.drawable.ic_power_parts
                } else if (position == 5) {
                    return R.drawable.ic_tyres
                } else if (position == 6) {
                    return R.drawable.ic_tuning
                } else if (position == 7) {
                    return R.drawable.ic_sound
                } else if (position == 8) {
                    return R.drawable.ic_pts
                } else if (position == 9) {
                    return R.drawable.ic_moto
                } else if (position == 10) {
                    return R.drawable.ic_boat
                }
            }
        }
        return 0
    }

    // Векторный Drawable для правой иконки
    fun getIconRight(position: Int): Int {
        if (App.isJrPartsApp()) {
            if (position != 0) return R.drawable.ic_chevron_right
        } else {
            if (mSearchMode == "search_ads") {
                if (position != 2) return R.drawable.ic_chevron_right
            } else if (mSearchMode == "search_my_ads") {
                return R.drawable.ic_chevron_right
            }
        }
        return 0
    }

    /**
     * The group's top row works as a header and is not clickable; all other types defer to the
     * base rule.
     */
    override fun shouldPerformClick(viewType: Int): Boolean {
        return if (viewType == TYPE_ITEM_TOP)
            false
        else
            super.shouldPerformClick(viewType)
    }

    override fun getItem(position: Int): String? {
        return super.getItem(position)
    }

    // Подзаголовки для конкретных позиций списка
    fun getSubtitle(position: Int): String? {
        return if (App.isJrPartsApp()) {
            if (position == 1) {
                "классический поиск, большая часть запчастей б/у"
            } else if (position == 2) {
                "большая часть запчастей новые"
            } else null
        } else {
            if (position == 3) {
                "классический поиск, большая часть запчастей б/у"
            } else if (position == 4) {
                "большая часть запчастей новые"
            } else null
        }
    }

    override fun onBindViewHolder(
        holder: GenericViewHolder<ListItemCategoryBinding>,
        position: Int
    ) {
        // The recyclerView is read once into a local, and all styling needs its context. When it
        // is null, styling is skipped but the text below is still set.
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            DLog.d(LOG_TAG, "position $position")
            val viewType = getItemViewType(position)
            // Normal rows put their background on the inner fl view, while group rows put it on
            // the root, which forms the joined border.
            if (viewType == TYPE_ITEM_NORMAL) {
                DLog.d(LOG_TAG, "TYPE_ITEM_NORMAL")
                ViewCompat.setBackground(
                    holder.viewBinding.fl,
                    ContextCompat.getDrawable(recyclerView.context, R.drawable.background_round1)
                )
            } else if (viewType == TYPE_ITEM_TOP) {
                DLog.d(LOG_TAG, "TYPE_ITEM_TOP")
                ViewCompat.setBackground(
                    holder.viewBinding.getRoot(),
                    DrawableUtils.getDrawable(
                        recyclerView.context,
                        R.drawable.border_round_top_left_right
                    )
                )
            } else if (viewType == TYPE_ITEM_MIDDLE) {
                DLog.d(LOG_TAG, "TYPE_ITEM_MIDDLE")
                ViewCompat.setBackground(
                    holder.viewBinding.getRoot(),
                    DrawableUtils.getDrawable(recyclerView.context, R.drawable.border_left_right)
                )
            } else if (viewType == TYPE_ITEM_BOTTOM) {
                DLog.d(LOG_TAG, "TYPE_ITEM_BOTTOM")
                ViewCompat.setBackground(
                    holder.viewBinding.getRoot(),
                    DrawableUtils.getDrawable(
                        recyclerView.context,
                        R.drawable.border_round_bottom_left_right
                    )
                )
            }
            // Ставим отступ между левой иконки и текстом
            holder.viewBinding.tvSectionName.setCompoundDrawablePadding(
                Utilities.convertDpToPixel(
                    recyclerView.context, 24f
                )
            )
            // Passes 0 for the top and bottom slots, so only the left and right drawables are
            // shown.
            holder.viewBinding.tvSectionName.setCompoundDrawablesWithIntrinsicBounds(
                getIconLeft(position),
                0,
                getIconRight(position),
                0
            )
        }
        val item = getItem(position)
        holder.viewBinding.tvSectionName.setText(item)

        // tvSectionInfo
        if (mSearchMode == "search_ads") {
            // This can set null text, but visibility is decided separately below. The positions
            // checked there are the same ones getSubtitle fills, so a row without a subtitle is
            // always GONE.
            holder.viewBinding.tvSectionInfo.setText(getSubtitle(position))
            if (App.isJrPartsApp()) {
                if (position == 1 || position == 2) {
                    holder.viewBinding.tvSectionInfo.setVisibility(View.VISIBLE)
                } else {
                    holder.viewBinding.tvSectionInfo.setVisibility(View.GONE)
                }
            } else {
                if (position == 3 || position == 4) {
                    holder.viewBinding.tvSectionInfo.setVisibility(View.VISIBLE)
                } else {
                    holder.viewBinding.tvSectionInfo.setVisibility(View.GONE)
                }
            }
        } else {
            // In modes other than "search_ads", the subtitle is hidden on every row.
            holder.viewBinding.tvSectionInfo.setVisibility(View.GONE)
        }
    }

}
