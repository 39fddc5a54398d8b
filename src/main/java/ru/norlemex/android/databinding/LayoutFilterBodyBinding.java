/*
 * Binds a filter field whose root is a PaddingTextInputLayout holding one TextInputEditText,
 * exposed as tilBody and etBody. bind finds the edit text by ID and casts the root for the input
 * layout. It throws with the missing view's resource name when the edit text is absent. Both
 * inflate overloads end in bind.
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

public final class LayoutFilterBodyBinding implements ViewBinding {
    @NonNull
    private final PaddingTextInputLayout rootView;

    @NonNull
    public final TextInputEditText etBody;

    /**
     * Same object as rootView and getRoot(), not a separate child view.
     */
    @NonNull
    public final PaddingTextInputLayout tilBody;

    private LayoutFilterBodyBinding(@NonNull PaddingTextInputLayout rootView,
            @NonNull TextInputEditText etBody, @NonNull PaddingTextInputLayout tilBody) {
        this.rootView = rootView;
        this.etBody = etBody;
        this.tilBody = tilBody;
    }

    @Override
    @NonNull
    public PaddingTextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the input layout itself is returned; a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_filter_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterBodyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before the search so that a break leaves it naming etBody for the message
        // below.
        missingId: {
            id = R.id.etBody;
            TextInputEditText etBody = ViewBindings.findChildViewById(rootView, id);
            if (etBody == null) {
                break missingId;
            }

            // Cast of the root rather than a lookup, since the child search never returns the
            // root; another root type throws ClassCastException.
            PaddingTextInputLayout tilBody = (PaddingTextInputLayout) rootView;

            return new LayoutFilterBodyBinding((PaddingTextInputLayout) rootView, etBody, tilBody);
        }
        // Reached only when etBody was not found; the numeric ID is resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
