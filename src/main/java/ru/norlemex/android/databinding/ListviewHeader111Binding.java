/*
 * Binds the listview_header111 layout, which exposes only its LinearLayout root and no child
 * views. inflate parses the layout and bind wraps the root, so there are no id lookups and no
 * missing-view error.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class ListviewHeader111Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ListviewHeader111Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewHeader111Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewHeader111Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_header111, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewHeader111Binding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is what rejects a null root; the cast below
        // would otherwise let null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException.
        return new ListviewHeader111Binding((LinearLayout) rootView);
    }
}
