/*
 * Navigation helpers that navigate only when the current destination defines the action, avoiding
 * NavController's exception for unknown actions. Also includes a delegate that keeps a String in
 * the fragment's arguments Bundle.
 */
package ru.norlemex.android.extensions

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun Fragment.navigateAction(action: NavDirections) {
    val navController = findNavController()
    // A null current destination or a missing action makes this a silent no-op, for example when a
    // second tap arrives after the screen has already changed.
    if (navController.currentDestination?.getAction(action.actionId) == null) return else navController.navigate(
        action
    )
}

fun Fragment.navigateAction(actionId: Int, args: Bundle?) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(actionId) == null) return else navController.navigate(
        actionId,
        args
    )
}

fun Fragment.stringArgs(key: String): ReadWriteProperty<Fragment, String> {
    return object : ReadWriteProperty<Fragment, String> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            // Throws if arguments are absent or the key was never set.
            return thisRef.requireArguments().getString(key)!!
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
            // Creates the Bundle on first write so requireArguments cannot throw; putAll keeps the
            // other keys.
            if (thisRef.arguments == null) thisRef.arguments = bundleOf()
            thisRef.requireArguments().putAll(bundleOf(key to value))
        }
    }
}
