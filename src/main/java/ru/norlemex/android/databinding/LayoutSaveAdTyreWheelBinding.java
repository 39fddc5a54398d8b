/*
 * Binds a layout with a LinearLayout root that combines the tyre section and the wheel section,
 * each wrapped in its own nested binding. bind finds the vgTyre child and binds it through
 * LayoutSaveAdTyreBinding, which in turn binds that whole subtree. It then finds vgWheel and binds
 * it through LayoutSaveAdWheelBinding. Any missing view anywhere in either subtree makes bind
 * throw, so a returned binding is complete.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutSaveAdTyreWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a binding, not a view. getRoot on it returns the child view found under the vgTyre
     * id.
     */
    @NonNull
    public final LayoutSaveAdTyreBinding vgTyre;

    /**
     * This is the root LinearLayout, the same object as rootView.
     */
    @NonNull
    public final LinearLayout vgTyreWheel;

    @NonNull
    public final LayoutSaveAdWheelBinding vgWheel;

    private LayoutSaveAdTyreWheelBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutSaveAdTyreBinding vgTyre, @NonNull LinearLayout vgTyreWheel,
            @NonNull LayoutSaveAdWheelBinding vgWheel) {
        this.rootView = rootView;
        this.vgTyre = vgTyre;
        this.vgTyreWheel = vgTyreWheel;
        this.vgWheel = vgWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveAdTyreWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveAdTyreWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is left to the addView below. That
        // call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_save_ad_tyre_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveAdTyreWheelBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.vgTyre;
            View vgTyre = ViewBindings.findChildViewById(rootView, id);
            if (vgTyre == null) {
                break missingId;
            }
            // The whole tyre subtree, with its six nested children, is bound here before the wheel
            // child is looked up. A view missing inside the tyre subtree is therefore reported
            // before a missing vgWheel.
            LayoutSaveAdTyreBinding binding_vgTyre = LayoutSaveAdTyreBinding.bind(vgTyre);

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // the tyre subtree was bound.
            LinearLayout vgTyreWheel = (LinearLayout) rootView;

            id = R.id.vgWheel;
            View vgWheel = ViewBindings.findChildViewById(rootView, id);
            if (vgWheel == null) {
                break missingId;
            }
            LayoutSaveAdWheelBinding binding_vgWheel = LayoutSaveAdWheelBinding.bind(vgWheel);

            return new LayoutSaveAdTyreWheelBinding((LinearLayout) rootView, binding_vgTyre,
                    vgTyreWheel, binding_vgWheel);
        }
        // This is reached only when vgTyre or vgWheel is missing as a direct lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
