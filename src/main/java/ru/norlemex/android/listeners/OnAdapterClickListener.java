/*
 * Click callback that also receives the ListAdapter that holds the clicked position.
 */
package ru.norlemex.android.listeners;

import android.view.View;
import android.widget.ListAdapter;

public interface OnAdapterClickListener {
    void onClick(ListAdapter adapter, View view, int position);
}
