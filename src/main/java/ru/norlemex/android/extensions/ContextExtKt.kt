/*
 * Resolves the theme's small progress bar style and reads its indeterminate drawable. The typed
 * array is recycled after the read, and a missing drawable throws instead of returning null.
 */
@file:JvmName("ContextExtKt")

package ru.norlemex.android.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.res.getDrawableOrThrow

val Context.progressBarDrawable: Drawable
    get() {
        val tv = TypedValue()
        theme.resolveAttribute(android.R.attr.progressBarStyleSmall, tv, false)
        val a = obtainStyledAttributes(tv.data, intArrayOf(android.R.attr.indeterminateDrawable))
        val drawable = a.getDrawableOrThrow(0)
        a.recycle()
        return drawable
    }
