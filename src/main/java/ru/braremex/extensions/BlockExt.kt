/*
 * Returns the receiver, or the block's result only when the receiver is null.
 */
package ru.braremex.extensions

fun <R> R?.orElse(block: () -> R) =
        if (this == null) block() else this
