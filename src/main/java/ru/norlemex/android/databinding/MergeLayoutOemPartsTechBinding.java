/*
 * Binds the OEM number input field and its enclosing PaddingTextInputLayout within a
 * caller-provided parent. Views come either from inflate, which adds the layout to the parent and
 * then binds that parent, or from bind on a hierarchy that already contains them; a missing view
 * stops construction with an exception.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutOemPartsTechBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the parent given to inflate or the view given to bind.
   */
  private final View rootView;

  public final TextInputEditText etOem;

  public final PaddingTextInputLayout tilOem;

  private MergeLayoutOemPartsTechBinding(View rootView, TextInputEditText etOem,
      PaddingTextInputLayout tilOem) {
    this.rootView = rootView;
    this.etOem = etOem;
    this.tilOem = tilOem;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutOemPartsTechBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_oem_parts_tech, parent);
    return bind(parent);
  }

  public static MergeLayoutOemPartsTechBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etOem;
      TextInputEditText etOem = ViewBindings.findChildViewById(rootView, id);
      if (etOem == null) {
        break missingId;
      }

      id = R.id.tilOem;
      PaddingTextInputLayout tilOem = ViewBindings.findChildViewById(rootView, id);
      if (tilOem == null) {
        break missingId;
      }

      return new MergeLayoutOemPartsTechBinding(rootView, etOem, tilOem);
    }
    // Only reached after a break, when id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
