/*
 * Shows toasts from a context or fragment through one shared toast, so each call cancels the
 * previous one before making and showing the next inside ThreadUtils.runOnUiThread.
 */
package ru.braremex.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import ru.braremex.utils.ThreadUtils

private var toast: Toast? = null

@SuppressLint("ShowToast")
@JvmOverloads
fun Context.showToast(id: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(getString(id), duration)
}

@JvmOverloads
fun Context.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // Runs even for null text, so passing null only cancels the current toast.
    toast?.cancel()
    text?.let {
        ThreadUtils.runOnUiThread {
            toast = Toast.makeText(this, text, duration)
            toast?.show()
        }
    }
}

@JvmOverloads
fun Fragment.showToast(id: Int, duration: Int = Toast.LENGTH_SHORT) {
    context?.showToast(id, duration)
}

@JvmOverloads
fun Fragment.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    context?.showToast(text, duration)
}
