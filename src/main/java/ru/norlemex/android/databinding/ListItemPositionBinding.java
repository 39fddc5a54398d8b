/*
 * Binds the list_item_position layout, whose LinearLayout root holds two CheckedTextView children.
 * Both inflate methods parse the layout and pass its root to bind, which looks up the two checked
 * views by id and returns them together with the root. The root is exposed twice, through getRoot
 * and through vgPos, and both references point to the same object.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckedTextView ctv1;

    @NonNull
    public final CheckedTextView ctv2;

    @NonNull
    public final LinearLayout vgPos;

    private ListItemPositionBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView ctv1, @NonNull CheckedTextView ctv2,
            @NonNull LinearLayout vgPos) {
        this.rootView = rootView;
        this.ctv1 = ctv1;
        this.ctv2 = ctv2;
        this.vgPos = vgPos;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; the optional addView below then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPositionBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.ctv1;
            // Lookup order decides which id the error names: if both checked views are absent, the
            // message reports ctv1.
            CheckedTextView ctv1 = ViewBindings.findChildViewById(rootView, id);
            if (ctv1 == null) {
                break missingId;
            }

            id = R.id.ctv2;
            CheckedTextView ctv2 = ViewBindings.findChildViewById(rootView, id);
            if (ctv2 == null) {
                break missingId;
            }

            // vgPos is the root view itself, not a child, so no lookup is needed and it cannot be
            // reported missing.
            LinearLayout vgPos = (LinearLayout) rootView;

            return new ListItemPositionBinding((LinearLayout) rootView, ctv1, ctv2, vgPos);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
