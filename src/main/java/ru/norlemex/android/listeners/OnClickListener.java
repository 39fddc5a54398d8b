/*
 * Click callback that carries the clicked view and its position.
 */
package ru.norlemex.android.listeners;

import android.view.View;

public interface OnClickListener {
    void onClick(View view, int position);
}
