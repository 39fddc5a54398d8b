/*
 * Binds the list_item_text layout, a LinearLayout row with a single title text view. inflate
 * parses the layout and calls bind, which finds the title by id and returns it with the root,
 * throwing with the id's resource name if it cannot be found.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ListItemTextBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row stays detached and the root's layout_ attributes from the
        // XML are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTextBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.tvTitle;
            // Only descendants of rootView are searched; a title that was the root itself would
            // not be found.
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ListItemTextBinding((LinearLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the id's name, for example one ending in
        // id/tvTitle when the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
