/*
 * Holds a view binding so subclasses can reach the bound row views.
 */
package ru.norlemex.android.adapters;

import androidx.viewbinding.ViewBinding;

public class CustomViewHolder<VB extends ViewBinding> {
    protected VB viewBinding;

    public CustomViewHolder(VB viewBinding) {
        this.viewBinding = viewBinding;
    }
}
