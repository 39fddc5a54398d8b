/*
 * Binds a layout with a LinearLayout root that shows a selected value and its placeholder text
 * side by side in two text views. Callers get the binding from either inflate overload, which both
 * end in bind, or by calling bind on a view tree they already have. bind finds tvMarkModel first
 * and then tvMarkModelPlaceholder. It throws NullPointerException naming the first id it fails to
 * find, so every field of a returned binding is non-null.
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

public final class LayoutSaveAdMarkModelCarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvMarkModel;

    @NonNull
    public final AppCompatTextView tvMarkModelPlaceholder;

    /**
     * This points at the same LinearLayout as rootView. bind takes it from the root view without a
     * lookup.
     */
    @NonNull
    public final LinearLayout vgMarkModel;

    private LayoutSaveAdMarkModelCarBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvMarkModel,
            @NonNull AppCompatTextView tvMarkModelPlaceholder,
            @NonNull LinearLayout vgMarkModel) {
        this.rootView = rootView;
        this.tvMarkModel = tvMarkModel;
        this.tvMarkModelPlaceholder = tvMarkModelPlaceholder;
        this.vgMarkModel = vgMarkModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveAdMarkModelCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveAdMarkModelCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Because attachToRoot is false, the inflater
        // returns the layout's root, and the optional addView below attaches it. attachToParent
        // set to true with a null parent fails on that addView call.
        View root = inflater.inflate(R.layout.layout_save_ad_mark_model_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveAdMarkModelCarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The id is assigned before each lookup, so when the block is left, id names the view
            // that was not found.
            id = R.id.tvMarkModel;
            AppCompatTextView tvMarkModel = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkModel == null) {
                break missingId;
            }

            id = R.id.tvMarkModelPlaceholder;
            AppCompatTextView tvMarkModelPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkModelPlaceholder == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // both text views were found.
            LinearLayout vgMarkModel = (LinearLayout) rootView;

            return new LayoutSaveAdMarkModelCarBinding((LinearLayout) rootView, tvMarkModel, tvMarkModelPlaceholder, vgMarkModel);
        }
        // Builds the message from the resource name of the missing id, not from the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
