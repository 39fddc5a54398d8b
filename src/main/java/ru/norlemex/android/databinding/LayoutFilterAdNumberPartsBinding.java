/*
 * Binds an ad-number filter variant in which a LinearLayout root contains the
 * PaddingTextInputLayout and its TextInputEditText. bind looks up both by ID, the edit text first
 * and the input layout second, and throws naming the first one missing. The inflate overloads
 * inflate the resource and end in bind.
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

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterAdNumberPartsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText etAdNumber;

    /**
     * Found by ID under the root, so it is a different object from getRoot(), unlike
     * LayoutFilterAdNumberBinding, where the input layout is the root.
     */
    @NonNull
    public final PaddingTextInputLayout tilAdNumber;

    private LayoutFilterAdNumberPartsBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText etAdNumber, @NonNull PaddingTextInputLayout tilAdNumber) {
        this.rootView = rootView;
        this.etAdNumber = etAdNumber;
        this.tilAdNumber = tilAdNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterAdNumberPartsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterAdNumberPartsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the LinearLayout root; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_filter_ad_number_parts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterAdNumberPartsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order decides which ID is reported: if both views are absent, the break after the
        // first search leaves id as R.id.etAdNumber, and tilAdNumber is never searched.
        missingId: {
            id = R.id.etAdNumber;
            TextInputEditText etAdNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAdNumber == null) {
                break missingId;
            }

            id = R.id.tilAdNumber;
            // findChildViewById returns null instead of throwing, which is what the null check
            // relies on.
            PaddingTextInputLayout tilAdNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilAdNumber == null) {
                break missingId;
            }

            // The root is cast, not searched; a root that is not a LinearLayout throws
            // ClassCastException.
            return new LayoutFilterAdNumberPartsBinding((LinearLayout) rootView, etAdNumber,
                    tilAdNumber);
        }
        // Reached only after a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
