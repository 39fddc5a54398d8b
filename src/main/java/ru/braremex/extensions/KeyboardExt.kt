package ru.braremex.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.braremex.utils.DLog
import java.lang.reflect.Method

/**
 * Focus view/editText and show keyboard.
 */
fun EditText.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus()) {
        // No need to wait for window focus
        showTheKeyboardNow(this);
    } else {
        // Wait for window focus before requesting the keyboard to open
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18 no listener is registered. A field whose window lacks focus then gets
            // no keyboard request.
            viewTreeObserver.addOnWindowFocusChangeListener(object :
                ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showTheKeyboardNow(this@focusAndShowKeyboard);
                        // Removed after the first focus gain, so the keyboard is requested only
                        // once. Later focus changes do nothing.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this);
                    }
                }
            })
        }
    }
}

private fun showTheKeyboardNow(text: EditText) {
    // Acts only if the field still holds focus. The request is posted to the view's UI queue to
    // run later.
    if (text.isFocused) {
        text.post {
            val imm =
                text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(text, 0)
        }
    }
}

@SuppressLint("PrivateApi")
private fun getKeyboardHeight(imm: InputMethodManager): Int {
    return try {
        // Looked up by reflection because it is not public API. Any failure, including a missing
        // method, gives 0, which the caller treats as "keyboard hidden".
        val method: Method = InputMethodManager::class.java.getMethod("getInputMethodWindowVisibleHeight")
        return method.invoke(imm) as Int
    } catch (ex: Exception) {
        ex.printStackTrace()
        0
    }
}

/**
 * Hide the keyboard from an EditText.
 * @return true if the keyboard was visible before and was now sucessfully hidden, false otherwise.
 */
fun EditText.hideKeyboard(): Boolean {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Show keyboard.
 * The request is made in a post.
 */
private fun EditText.showKeyboard() {
    this.post {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun DialogFragment.hideKeyboard() {
    // Uses the dialog window's focused view because the dialog has its own window, separate from
    // the activity's.
    this.activity?.hideKeyboard(this.dialog?.window?.currentFocus)
}

fun Fragment.hideKeyboard() {
    this.activity?.hideKeyboard()
}

/**
 * Hide keyboard.
 */
private fun Activity.hideKeyboard(focusView: View?) {
    DLog.d("KeyboardUtils", "focusView $focusView")
    val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    DLog.d("KeyboardUtils", "imm.isActive ${imm.isActive}")
    // Falls back to the activity's focused view, then to a new View. A new View is not attached
    // and has no window token, so it leads to the toggle branch.
    val view = focusView ?: currentFocus ?: View(this)
    val windowToken = view.windowToken
    DLog.d("KeyboardUtils", "windowToken $windowToken")
    windowToken?.let {
        imm.hideSoftInputFromWindow(it, 0)
    } ?: run {
        // No window token: toggle the keyboard off if it is visible
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && getKeyboardHeight(imm) > 0) {
            imm.toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

/**
 * Hide keyboard.
 */
fun Activity.hideKeyboard() {
    this.hideKeyboard(this.currentFocus)
}
