/*
 * Wraps the dialog_oem layout, exposing its ScrollView root and the etOEM edit field. Inflation
 * and binding are split: inflate creates the view tree, optionally adds it to a parent, then
 * defers to bind, which can also be called on a view that is already inflated.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogOemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etOEM;

  private DialogOemBinding(@NonNull ScrollView rootView, @NonNull AppCompatEditText etOEM) {
    this.rootView = rootView;
    this.etOEM = etOEM;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_oem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView. If etOEM is missing, the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogOemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etOEM;
      // The search covers only views below rootView, so an etOEM id carried by the root itself is
      // not matched.
      AppCompatEditText etOEM = ViewBindings.findChildViewById(rootView, id);
      if (etOEM == null) {
        break missingId;
      }

      return new DialogOemBinding((ScrollView) rootView, etOEM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
