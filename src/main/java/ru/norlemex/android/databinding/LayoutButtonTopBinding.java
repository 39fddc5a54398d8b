/*
 * Wraps a layout whose root is a single button. bind checks the view for null, casts it, and
 * stores that same button as both the root and btnReturnToTop. Each inflate overload inflates the
 * resource and ends in bind.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class LayoutButtonTopBinding implements ViewBinding {
    @NonNull
    private final AppCompatButton rootView;

    /**
     * Same object as rootView; no child lookup is done for it.
     */
    @NonNull
    public final AppCompatButton btnReturnToTop;

    private LayoutButtonTopBinding(@NonNull AppCompatButton rootView,
            @NonNull AppCompatButton btnReturnToTop) {
        this.rootView = rootView;
        this.btnReturnToTop = btnReturnToTop;
    }

    @Override
    @NonNull
    public AppCompatButton getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutButtonTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutButtonTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the button itself is returned, and adds it to the parent
        // only when asked; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_button_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutButtonTopBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming the parameter, because no ID
        // lookup runs here that would otherwise fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        AppCompatButton btnReturnToTop = (AppCompatButton) rootView;

        return new LayoutButtonTopBinding((AppCompatButton) rootView, btnReturnToTop);
    }
}
