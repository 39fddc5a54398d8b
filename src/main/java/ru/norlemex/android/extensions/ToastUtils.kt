/*
 * Shows toasts from a string resource or from text, for a Context or a Fragment. One shared toast
 * is kept and is cancelled before each new one is shown. Creation goes through
 * ThreadUtils.runOnUiThread. Null text only cancels the previous toast, and a Fragment without a
 * context shows nothing.
 */
@file:JvmName("ToastUtils")

package ru.norlemex.android.extensions

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

import ru.norlemex.android.utils.ThreadUtils

@JvmOverloads
fun Context.showToast(id: Int, duration: Int = Toast.LENGTH_SHORT) =
	showToast(getString(id), duration)

@JvmOverloads
fun Context.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Unit = run {
	toast?.cancel()
	text?.let {
		ThreadUtils.runOnUiThread {
			toast = Toast.makeText(this, it, duration)?.apply { show() }
		}
	}
}

@JvmOverloads
fun Fragment.showToast(id: Int, duration: Int = Toast.LENGTH_SHORT): Unit = run {
	context?.let { it.showToast(id, duration) }
}

@JvmOverloads
fun Fragment.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Unit = run {
	context?.let { it.showToast(text, duration) }
}

private var toast: Toast? = null
