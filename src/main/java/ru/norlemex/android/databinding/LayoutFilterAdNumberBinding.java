/*
 * Binds an ad-number filter field whose root is a PaddingTextInputLayout wrapping a
 * TextInputEditText. bind finds the edit text by ID, takes the root by cast as the input layout,
 * and otherwise fails with the missing view's resource name. Both inflate overloads end in bind.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterAdNumberBinding implements ViewBinding {
    @NonNull
    private final PaddingTextInputLayout rootView;

    @NonNull
    public final TextInputEditText etAdNumber;

    /**
     * Same object as rootView. In LayoutFilterAdNumberPartsBinding a field with this name is
     * instead a child found by ID.
     */
    @NonNull
    public final PaddingTextInputLayout tilAdNumber;

    private LayoutFilterAdNumberBinding(@NonNull PaddingTextInputLayout rootView,
            @NonNull TextInputEditText etAdNumber, @NonNull PaddingTextInputLayout tilAdNumber) {
        this.rootView = rootView;
        this.etAdNumber = etAdNumber;
        this.tilAdNumber = tilAdNumber;
    }

    @Override
    @NonNull
    public PaddingTextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterAdNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterAdNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the input layout itself is returned; a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_filter_ad_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterAdNumberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its ID first; with a single lookup, a break always means etAdNumber
        // was not found, and id holds its ID.
        missingId: {
            id = R.id.etAdNumber;
            TextInputEditText etAdNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAdNumber == null) {
                break missingId;
            }

            // Cast of the root; throws ClassCastException if the layout's root is another type.
            PaddingTextInputLayout tilAdNumber = (PaddingTextInputLayout) rootView;

            return new LayoutFilterAdNumberBinding((PaddingTextInputLayout) rootView, etAdNumber,
                    tilAdNumber);
        }
        // Converts the numeric ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
