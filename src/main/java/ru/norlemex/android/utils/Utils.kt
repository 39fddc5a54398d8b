/*
 * Finds the FragmentManager behind an activity or fragment, and dismisses every dialog fragment a
 * manager currently holds.
 */
package ru.norlemex.android.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ru.braremex.utils.DLog

object Utils {
    const val LOG_TAG = "Utils"

    @JvmStatic
    fun getFragmentManager(obj: Any): FragmentManager? {
        if (obj is FragmentActivity) {
            return obj.supportFragmentManager
        } else if (obj is Fragment) {
            try {
                // parentFragmentManager throws when the fragment is not attached. That case is
                // logged and returns null, as does any object that is neither an activity nor a
                // fragment.
                return obj.parentFragmentManager
            } catch (error: Exception) {
                DLog.d(LOG_TAG, error.toString())
                error.printStackTrace()
                return null
            }
        }
        return null
    }

    @JvmStatic
    fun closeAllDialogFragments(fm: FragmentManager) {
        // An empty list becomes null via takeIf, so nothing runs. Only fm's own fragments are
        // checked, so dialogs held by child managers stay open, and the list map returns is
        // dropped.
        fm.fragments.takeIf { it.isNotEmpty() }?.map {
            DLog.d(LOG_TAG, "it  $it")
            DLog.d(LOG_TAG, "it as? DialogFragment ${it as? DialogFragment}")
            (it as? DialogFragment)?.dismiss()
        }
    }
}
