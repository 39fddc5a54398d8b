/*
 * Binds the dialog_price layout, a LinearLayout root with the edit fields etPriceFrom and
 * etPriceTo. bind finds them in that order below the root, and only a root carrying both yields a
 * holder. Otherwise a NullPointerException names the first missing id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPriceFrom;

  @NonNull
  public final AppCompatEditText etPriceTo;

  private DialogPriceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etPriceFrom, @NonNull AppCompatEditText etPriceTo) {
    this.rootView = rootView;
    this.etPriceFrom = etPriceFrom;
    this.etPriceTo = etPriceTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. attachToRoot false means
    // attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etPriceFrom;
      AppCompatEditText etPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (etPriceFrom == null) {
        break missingId;
      }

      // Reached only when etPriceFrom exists. id is overwritten here, so a failure at this step
      // names etPriceTo instead.
      id = R.id.etPriceTo;
      AppCompatEditText etPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (etPriceTo == null) {
        break missingId;
      }

      // Both edit fields have the same type, so the argument order must match the constructor's
      // parameter order for each field to hold its own view.
      return new DialogPriceBinding((LinearLayout) rootView, etPriceFrom, etPriceTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
