/*
 * Binds a layout whose root is a TextInputLayout holding one AppCompatAutoCompleteTextView for the
 * tyre year. Both inflate overloads build the tree from R.layout.layout_save_tyre_year and pass it
 * to bind. bind requires that field below the root and reuses the root itself as tilYearsTyre.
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

public final class LayoutSaveTyreYearBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvYearsTyre;

  @NonNull
  public final TextInputLayout tilYearsTyre;

  private LayoutSaveTyreYearBinding(@NonNull final TextInputLayout rootView,
      @NonNull final AppCompatAutoCompleteTextView actvYearsTyre,
      @NonNull final TextInputLayout tilYearsTyre) {
    this.rootView = rootView;
    this.actvYearsTyre = actvYearsTyre;
    this.tilYearsTyre = tilYearsTyre;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveTyreYearBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveTyreYearBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done explicitly, so a true
    // flag with a null parent throws NullPointerException.
    final View root = inflater.inflate(R.layout.layout_save_tyre_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveTyreYearBinding bind(@NonNull final View rootView) {
    // If the id is not found below the root, bind throws NullPointerException naming the missing
    // resource.
    final AppCompatAutoCompleteTextView actvYearsTyre = ViewBindings.findChildViewById(rootView, R.id.actvYearsTyre);
    if (actvYearsTyre == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvYearsTyre);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, so rootView and tilYearsTyre are the same object, and a
    // root of another type throws ClassCastException.
    final TextInputLayout tilYearsTyre = (TextInputLayout) rootView;

    return new LayoutSaveTyreYearBinding((TextInputLayout) rootView, actvYearsTyre, tilYearsTyre);
  }
}
