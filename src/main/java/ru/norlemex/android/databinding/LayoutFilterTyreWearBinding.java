/*
 * Binds the tyre wear filter layout, a TextInputLayout root with one auto-complete field inside.
 * The inflate methods produce the view and pass it to bind, which can also be called directly on
 * an existing view. bind either returns a binding where tilTyreWear is the root itself, or throws
 * a NullPointerException naming the missing field.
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

public final class LayoutFilterTyreWearBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreWear;

  /**
   * Refers to the same TextInputLayout as rootView, taken from the root by cast.
   */
  @NonNull
  public final TextInputLayout tilTyreWear;

  private LayoutFilterTyreWearBinding(@NonNull TextInputLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvTyreWear, @NonNull TextInputLayout tilTyreWear) {
    this.rootView = rootView;
    this.actvTyreWear = actvTyreWear;
    this.tilTyreWear = tilTyreWear;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTyreWearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without container-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTyreWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView runs only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_filter_tyre_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTyreWearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With actvTyreWear absent, id is still R.id.actvTyreWear at the break, and the exception
    // names that id.
    missingId: {
      id = R.id.actvTyreWear;
      AppCompatAutoCompleteTextView actvTyreWear = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreWear == null) {
        break missingId;
      }

      // ClassCastException results here if the root view is not a TextInputLayout.
      TextInputLayout tilTyreWear = (TextInputLayout) rootView;

      return new LayoutFilterTyreWearBinding((TextInputLayout) rootView, actvTyreWear, tilTyreWear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
