/*
 * A ViewBinding whose getRoot always returns null, so it binds no view.
 */
package ru.norlemex.android.models.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

@Deprecated
public class CustomBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
