/*
 * Binds the list_item_section layout, whose FrameLayout root contains one section-name text view.
 * inflate builds the view tree and passes its root to bind, which finds that text view by id and
 * returns it alongside the root, or throws naming the id when it is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemSectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvSectionName;

    private ListItemSectionBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tvSectionName) {
        this.rootView = rootView;
        this.tvSectionName = tvSectionName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSectionBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.tvSectionName;
            // The search covers the views beneath rootView and does not match the root itself, so
            // tvSectionName must be a descendant.
            AppCompatTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionName == null) {
                break missingId;
            }

            return new ListItemSectionBinding((FrameLayout) rootView, tvSectionName);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // message is readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
