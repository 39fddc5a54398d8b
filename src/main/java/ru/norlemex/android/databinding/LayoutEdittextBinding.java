/*
 * Binds a layout with a LinearLayout root that holds one edit text, exposed as etReport. inflate
 * produces the view tree and passes it to bind. bind finds the edit text by ID among the root's
 * descendants and throws with that ID's resource name if it is absent. The root is cast and stored
 * for getRoot.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutEdittextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found as a descendant of the root, so it is never the root itself and never null on a
     * constructed binding.
     */
    @NonNull
    public final AppCompatEditText etReport;

    private LayoutEdittextBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText etReport) {
        this.rootView = rootView;
        this.etReport = etReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEdittextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the ID being searched, so a break leaves the missing one in place for the
        // message after the block.
        missingId: {
            id = R.id.etReport;
            AppCompatEditText etReport = ViewBindings.findChildViewById(rootView, id);
            if (etReport == null) {
                break missingId;
            }

            // The root is cast, not searched; a root that is not a LinearLayout throws
            // ClassCastException.
            return new LayoutEdittextBinding((LinearLayout) rootView, etReport);
        }
        // Reached only when etReport was not found; its numeric ID is turned into a resource name
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
