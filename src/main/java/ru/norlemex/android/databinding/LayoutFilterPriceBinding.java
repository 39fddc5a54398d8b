/*
 * Binds the layout_filter_price layout to typed fields: a ConstraintLayout root holding "from" and
 * "to" text fields, each with a PaddingTextInputLayout. The inflate overloads produce the root and
 * pass it to bind. bind checks the four children in order and throws NullPointerException naming
 * the first missing id, so a returned instance never holds a null field.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etPriceFrom;

  @NonNull
  public final TextInputEditText etPriceTo;

  @NonNull
  public final PaddingTextInputLayout tilPriceFrom;

  @NonNull
  public final PaddingTextInputLayout tilPriceTo;

  /**
   * Same view as rootView: bind stores the cast root in both.
   */
  @NonNull
  public final ConstraintLayout vgPrice;

  private LayoutFilterPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etPriceFrom, @NonNull TextInputEditText etPriceTo,
      @NonNull PaddingTextInputLayout tilPriceFrom, @NonNull PaddingTextInputLayout tilPriceTo,
      @NonNull ConstraintLayout vgPrice) {
    this.rootView = rootView;
    this.etPriceFrom = etPriceFrom;
    this.etPriceTo = etPriceTo;
    this.tilPriceFrom = tilPriceFrom;
    this.tilPriceTo = tilPriceTo;
    this.vgPrice = vgPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The view is attached below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The edit texts are checked before their layouts, so if etPriceTo and tilPriceFrom are both
      // missing, the error names etPriceTo.
      id = R.id.etPriceFrom;
      TextInputEditText etPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (etPriceFrom == null) {
        break missingId;
      }

      id = R.id.etPriceTo;
      TextInputEditText etPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (etPriceTo == null) {
        break missingId;
      }

      id = R.id.tilPriceFrom;
      PaddingTextInputLayout tilPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilPriceFrom == null) {
        break missingId;
      }

      id = R.id.tilPriceTo;
      PaddingTextInputLayout tilPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (tilPriceTo == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all four lookups pass. Any other root type
      // throws ClassCastException here.
      ConstraintLayout vgPrice = (ConstraintLayout) rootView;

      return new LayoutFilterPriceBinding((ConstraintLayout) rootView, etPriceFrom, etPriceTo,
          tilPriceFrom, tilPriceTo, vgPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
