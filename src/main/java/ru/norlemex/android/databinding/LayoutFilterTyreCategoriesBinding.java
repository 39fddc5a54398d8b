/*
 * Binds the tyre category filter layout: a TextInputLayout root holding one auto-complete field.
 * Either inflate method creates the views and calls bind, which is also the entry point for an
 * already inflated view. bind requires the auto-complete child to exist and reuses the root as
 * tilTyreCategories, so that field and getRoot return one object.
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

public final class LayoutFilterTyreCategoriesBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreCategories;

  /**
   * Alias of rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final TextInputLayout tilTyreCategories;

  private LayoutFilterTyreCategoriesBinding(@NonNull TextInputLayout rootView,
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
  public static LayoutFilterTyreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root comes back unattached, and its layout parameters
    // are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTyreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. Attaching happens separately below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_filter_tyre_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTyreCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A single lookup guards this block. If actvTyreCategories is absent, id keeps
    // R.id.actvTyreCategories, and that name ends up in the exception.
    missingId: {
      id = R.id.actvTyreCategories;
      AppCompatAutoCompleteTextView actvTyreCategories = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreCategories == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException at this cast.
      TextInputLayout tilTyreCategories = (TextInputLayout) rootView;

      return new LayoutFilterTyreCategoriesBinding((TextInputLayout) rootView, actvTyreCategories,
          tilTyreCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
