/*
 * Binds the body-input merge layout, a text field inside a PaddingTextInputLayout, to typed
 * fields. Callers can use inflate, which merges the layout into a parent and then binds that
 * parent, or call bind on a parent that already contains the views.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutBodyCarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText etBody;

  @NonNull
  public final PaddingTextInputLayout tilBody;

  /**
   * Private constructor; bind is the only caller and supplies views it has already found.
   */
  private MergeLayoutBodyCarBinding(@NonNull View rootView, @NonNull TextInputEditText etBody,
      @NonNull PaddingTextInputLayout tilBody) {
    this.rootView = rootView;
    this.etBody = etBody;
    this.tilBody = tilBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutBodyCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent because parent is non-null, so bind(parent) can locate
    // etBody and tilBody beneath it.
    inflater.inflate(R.layout.merge_layout_body_car, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutBodyCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etBody;
      TextInputEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      // The lookup result is cast to the field type. A view with this id but of a different class
      // would raise a ClassCastException here rather than take the missing-view path.
      id = R.id.tilBody;
      PaddingTextInputLayout tilBody = ViewBindings.findChildViewById(rootView, id);
      if (tilBody == null) {
        break missingId;
      }

      return new MergeLayoutBodyCarBinding(rootView, etBody, tilBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
