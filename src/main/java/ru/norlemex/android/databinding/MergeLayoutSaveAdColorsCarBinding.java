/*
 * Binds a color picker made of an AppCompatAutoCompleteTextView inside a TextInputLayout, found
 * under a caller-supplied parent. inflate attaches the layout's views to that parent and passes it
 * to bind, which resolves the text view first and the layout second and throws if either is
 * absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdColorsCarBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatAutoCompleteTextView actvColorsCar;

  /**
   * A standard TextInputLayout here, unlike the PaddingTextInputLayout used by the other input
   * bindings in this package.
   */
  public final TextInputLayout tilColorsCar;

  private MergeLayoutSaveAdColorsCarBinding(View rootView,
      AppCompatAutoCompleteTextView actvColorsCar, TextInputLayout tilColorsCar) {
    this.rootView = rootView;
    this.actvColorsCar = actvColorsCar;
    this.tilColorsCar = tilColorsCar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutSaveAdColorsCarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_save_ad_colors_car, parent);
    return bind(parent);
  }

  public static MergeLayoutSaveAdColorsCarBinding bind(View rootView) {
    int id;
    // Both lookups share one error path; id records which one was being attempted when the block
    // was left.
    missingId: {
      id = R.id.actvColorsCar;
      AppCompatAutoCompleteTextView actvColorsCar = ViewBindings.findChildViewById(rootView, id);
      if (actvColorsCar == null) {
        break missingId;
      }

      id = R.id.tilColorsCar;
      TextInputLayout tilColorsCar = ViewBindings.findChildViewById(rootView, id);
      if (tilColorsCar == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdColorsCarBinding(rootView, actvColorsCar, tilColorsCar);
    }
    // Example: a hierarchy containing tilColorsCar but not actvColorsCar fails on the first lookup
    // and reports id/actvColorsCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
