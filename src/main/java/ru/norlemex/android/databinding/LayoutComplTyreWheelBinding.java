/*
 * Binds a text input layout whose root is the TextInputLayout itself and whose only looked-up
 * child is an auto-complete text field. inflate builds the view tree from the layout resource and
 * hands it to bind. bind finds the field by ID, casts the root, and throws with the resource name
 * if the field is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class LayoutComplTyreWheelBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView actvCompl;

    /**
     * Same object as rootView and getRoot(); exposed under its own field name so callers reach it
     * like the other bound views.
     */
    @NonNull
    public final TextInputLayout tilCompl;

    private LayoutComplTyreWheelBinding(@NonNull TextInputLayout rootView,
            @NonNull AppCompatAutoCompleteTextView actvCompl, @NonNull TextInputLayout tilCompl) {
        this.rootView = rootView;
        this.actvCompl = actvCompl;
        this.tilCompl = tilCompl;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutComplTyreWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutComplTyreWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by hand below so the
        // returned view is this layout's root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_compl_tyre_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutComplTyreWheelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before the search so that, after a break, it still names the missing view for
        // the message below the block.
        missingId: {
            id = R.id.actvCompl;
            // The search covers the root's descendants, not the root itself, and yields null when
            // the ID is absent.
            AppCompatAutoCompleteTextView actvCompl = ViewBindings.findChildViewById(rootView, id);
            if (actvCompl == null) {
                break missingId;
            }

            // Cast, not searched: the root is the input layout, and a root of another type throws
            // ClassCastException.
            TextInputLayout tilCompl = (TextInputLayout) rootView;

            return new LayoutComplTyreWheelBinding((TextInputLayout) rootView, actvCompl, tilCompl);
        }
        // Reached only when actvCompl was not found; the numeric ID becomes its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
