/*
 * Binds the wheel section: a LinearLayout root holding one child, which is wrapped in a nested
 * binding for the wheel size properties. bind casts the root first and then finds the child by id.
 * It hands that child to the nested binding's bind, which checks its own views. The inflate
 * overloads inflate the layout and pass the root to bind.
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

public final class LayoutSaveAdWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root LinearLayout itself, the same object as rootView.
     */
    @NonNull
    public final LinearLayout vgWheel;

    @NonNull
    public final LayoutSaveWheelSizePropertiesBinding vgWheelSizeProperties;

    private LayoutSaveAdWheelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout vgWheel,
            @NonNull LayoutSaveWheelSizePropertiesBinding vgWheelSizeProperties) {
        this.rootView = rootView;
        this.vgWheel = vgWheel;
        this.vgWheelSizeProperties = vgWheelSizeProperties;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveAdWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveAdWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. The addView below runs only when
        // attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_save_ad_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveAdWheelBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The root cast comes before any lookup here. A root that is not a LinearLayout throws
            // ClassCastException before any child is searched for.
            LinearLayout vgWheel = (LinearLayout) rootView;

            id = R.id.vgWheelSizeProperties;
            View vgWheelSizeProperties = ViewBindings.findChildViewById(rootView, id);
            if (vgWheelSizeProperties == null) {
                break missingId;
            }
            // The nested bind may throw for views missing inside this child. In that case the
            // exception comes from there and not from the lines below.
            LayoutSaveWheelSizePropertiesBinding binding_vgWheelSizeProperties = LayoutSaveWheelSizePropertiesBinding.bind(vgWheelSizeProperties);

            return new LayoutSaveAdWheelBinding((LinearLayout) rootView, vgWheel,
                    binding_vgWheelSizeProperties);
        }
        // The only id that can reach this point is vgWheelSizeProperties.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
