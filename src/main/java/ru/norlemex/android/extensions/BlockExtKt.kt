/*
 * Returns the receiver, running block only when the receiver is null.
 */
package ru.norlemex.android.extensions

inline fun <R> R?.orElse(block: () -> R?): R? {
    return this ?: block()
}
