/*
 * Binds a layout whose root is a TextInputLayout holding one AppCompatAutoCompleteTextView for
 * tyre wear. Both inflate overloads build the tree from R.layout.layout_save_tyre_wear and pass it
 * to bind. bind requires the autocomplete field to exist below the root and reuses the root itself
 * as tilTyreWear.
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

public final class LayoutSaveTyreWearBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreWear;

  @NonNull
  public final TextInputLayout tilTyreWear;

  private LayoutSaveTyreWearBinding(@NonNull final TextInputLayout rootView,
      @NonNull final AppCompatAutoCompleteTextView actvTyreWear,
      @NonNull final TextInputLayout tilTyreWear) {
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
  public static LayoutSaveTyreWearBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveTyreWearBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by hand, so a true flag
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.layout_save_tyre_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveTyreWearBinding bind(@NonNull final View rootView) {
    // Throws NullPointerException naming the id when the field is absent below the root.
    final AppCompatAutoCompleteTextView actvTyreWear = ViewBindings.findChildViewById(rootView, R.id.actvTyreWear);
    if (actvTyreWear == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreWear);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, so tilTyreWear and rootView are one object, and a root that
    // is not a TextInputLayout throws ClassCastException.
    final TextInputLayout tilTyreWear = (TextInputLayout) rootView;

    return new LayoutSaveTyreWearBinding((TextInputLayout) rootView, actvTyreWear, tilTyreWear);
  }
}
