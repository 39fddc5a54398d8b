/*
 * Single hook that lets an implementer handle a back press.
 */
package ru.norlemex.android.listeners;

public interface OnBackPressedListener {
    void onBackPressed();
}
