/*
 * Binds a layout with a LinearLayout root that holds a power-type value text view and its
 * placeholder text view, exposing both as typed fields. Both inflate overloads inflate the layout
 * and end in bind, and bind can also wrap a tree that is already inflated. bind finds tvTypePower
 * before tvTypePowerPlaceholder and throws for the first one that is missing. A returned binding
 * therefore holds no null views.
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

public final class LayoutSaveAdTypesPowerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTypePower;

    @NonNull
    public final AppCompatTextView tvTypePowerPlaceholder;

    /**
     * This is the root LinearLayout, the same object as rootView. It is taken by a cast in bind,
     * not found by id.
     */
    @NonNull
    public final LinearLayout vgTypesPower;

    private LayoutSaveAdTypesPowerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvTypePower,
            @NonNull AppCompatTextView tvTypePowerPlaceholder,
            @NonNull LinearLayout vgTypesPower) {
        this.rootView = rootView;
        this.tvTypePower = tvTypePower;
        this.tvTypePowerPlaceholder = tvTypePowerPlaceholder;
        this.vgTypesPower = vgTypesPower;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveAdTypesPowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveAdTypesPowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout params for the root. The root
        // stays detached unless the addView below runs, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_save_ad_types_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveAdTypesPowerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup makes the failing id available to the code after the
            // block, with no extra flag.
            id = R.id.tvTypePower;
            AppCompatTextView tvTypePower = ViewBindings.findChildViewById(rootView, id);
            if (tvTypePower == null) {
                break missingId;
            }

            id = R.id.tvTypePowerPlaceholder;
            AppCompatTextView tvTypePowerPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvTypePowerPlaceholder == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException after both
            // text views were found.
            LinearLayout vgTypesPower = (LinearLayout) rootView;

            return new LayoutSaveAdTypesPowerBinding((LinearLayout) rootView, tvTypePower,
                    tvTypePowerPlaceholder, vgTypesPower);
        }
        // The missing id is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
