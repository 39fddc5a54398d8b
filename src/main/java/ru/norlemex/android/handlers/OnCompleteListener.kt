/*
 * Completion callback whose onCompleted defaults to doing nothing, so overriding it is optional.
 */
package ru.norlemex.android.handlers

interface OnCompleteListener {
    fun onCompleted() {}
}
