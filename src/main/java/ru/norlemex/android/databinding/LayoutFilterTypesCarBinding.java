/*
 * Binds the car type filter layout, whose root is a TextInputLayout wrapping one auto-complete
 * text field. The inflate methods build the view tree and hand it to bind. bind finds the single
 * required child by id and throws a NullPointerException naming it when it is absent. Otherwise it
 * returns a binding whose tilTypesCar and root are the same TextInputLayout.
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

public final class LayoutFilterTypesCarBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTypesCar;

  /**
   * References the same TextInputLayout as rootView; bind never searches for it.
   */
  @NonNull
  public final TextInputLayout tilTypesCar;

  private LayoutFilterTypesCarBinding(@NonNull TextInputLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvTypesCar, @NonNull TextInputLayout tilTypesCar) {
    this.rootView = rootView;
    this.actvTypesCar = actvTypesCar;
    this.tilTypesCar = tilTypesCar;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTypesCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTypesCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then adds the root to parent only on request.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_filter_types_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTypesCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // actvTypesCar is the only child looked up, so a failure message can only name that id.
    missingId: {
      id = R.id.actvTypesCar;
      AppCompatAutoCompleteTextView actvTypesCar = ViewBindings.findChildViewById(rootView, id);
      if (actvTypesCar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TextInputLayout, before any binding is
      // built.
      TextInputLayout tilTypesCar = (TextInputLayout) rootView;

      return new LayoutFilterTypesCarBinding((TextInputLayout) rootView, actvTypesCar, tilTypesCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
