/*
 * Binds the list_item_search layout, a LinearLayout row with a delete icon and a Material name
 * text view. Both inflate overloads funnel into bind, which resolves the two children by id and
 * stores them in final fields, so a returned instance carries all of its views.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.norlemex.android.R;

public final class ListItemSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final MaterialTextView tvName;

    private ListItemSearchBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivDelete, @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller places the root itself later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true, so the inflater does
        // not add the view; addView below performs the single attach.
        View root = inflater.inflate(R.layout.list_item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSearchBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvName;
            // The found view must be a MaterialTextView; the lookup's generic return is cast
            // unchecked, so a different widget at this id fails with ClassCastException at this
            // assignment.
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ListItemSearchBinding((LinearLayout) rootView, ivDelete, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
