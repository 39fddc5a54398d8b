/*
 * Binds the list_item_region_town layout: a LinearLayout root carrying a title and a subtitle text
 * view. inflate parses the layout and hands the root to bind; bind finds both text views by id,
 * then wraps them with the root in a holder whose public final fields give callers direct access.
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

public final class ListItemRegionTownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ListItemRegionTownBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRegionTownBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form: there is no parent, so the row is neither attached nor given a
        // container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRegionTownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_region_town, parent, false);
        // Attaching happens here rather than in LayoutInflater.inflate; parent must be non-null
        // whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRegionTownBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // tvSubtitle is checked first, so a layout lacking both text views is reported under
            // tvSubtitle's name.
            id = R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Succeeds only if the root is a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new ListItemRegionTownBinding((LinearLayout) rootView, tvSubtitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
