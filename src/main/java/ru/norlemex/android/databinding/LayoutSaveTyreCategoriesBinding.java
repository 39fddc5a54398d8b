/*
 * Binds a dropdown-style field whose root is a TextInputLayout holding an auto-complete text view,
 * and exposes both as typed fields. LayoutSaveAdTyreBinding calls bind on the view it finds under
 * the tilTyreCategories id, so that view must be this layout's TextInputLayout root. bind finds
 * the text view by id and throws if it is missing. The inflate overloads inflate the layout and
 * end in bind.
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

public final class LayoutSaveTyreCategoriesBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView actvTyreCategories;

    /**
     * This is the same TextInputLayout object as rootView. It is taken by a cast in bind, not
     * found by id.
     */
    @NonNull
    public final TextInputLayout tilTyreCategories;

    private LayoutSaveTyreCategoriesBinding(@NonNull TextInputLayout rootView,
            @NonNull AppCompatAutoCompleteTextView actvTyreCategories,
            @NonNull TextInputLayout tilTyreCategories) {
        this.rootView = rootView;
        this.actvTyreCategories = actvTyreCategories;
        this.tilTyreCategories = tilTyreCategories;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveTyreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveTyreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the TextInputLayout root. Attaching happens
        // below, and when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_save_tyre_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveTyreCategoriesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.actvTyreCategories;
            // This is the only child that is looked up by id, so it is the only id that can appear
            // in the exception message.
            AppCompatAutoCompleteTextView actvTyreCategories = ViewBindings.findChildViewById(rootView, id);
            if (actvTyreCategories == null) {
                break missingId;
            }

            // rootView must be a TextInputLayout, or this cast throws ClassCastException.
            TextInputLayout tilTyreCategories = (TextInputLayout) rootView;

            return new LayoutSaveTyreCategoriesBinding((TextInputLayout) rootView, actvTyreCategories, tilTyreCategories);
        }
        // Changes the missing id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
