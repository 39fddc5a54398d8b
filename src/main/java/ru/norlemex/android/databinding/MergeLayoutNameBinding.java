/*
 * Exposes the part-name text field and its PaddingTextInputLayout wrapper once a layout's views
 * are placed into a given parent. inflate attaches those views to the parent and delegates to
 * bind, so the parent itself is what getRoot later returns.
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

public final class MergeLayoutNameBinding implements ViewBinding {
  private final View rootView;

  public final TextInputEditText etPartname;

  public final PaddingTextInputLayout tilName;

  private MergeLayoutNameBinding(View rootView, TextInputEditText etPartname,
      PaddingTextInputLayout tilName) {
    this.rootView = rootView;
    this.etPartname = etPartname;
    this.tilName = tilName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutNameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind receives parent
    // rather than a returned view.
    inflater.inflate(R.layout.merge_layout_name, parent);
    return bind(parent);
  }

  public static MergeLayoutNameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etPartname;
      TextInputEditText etPartname = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, etPartname first; the first null skips the rest through the
      // labeled break.
      if (etPartname == null) {
        break missingId;
      }

      id = R.id.tilName;
      PaddingTextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      return new MergeLayoutNameBinding(rootView, etPartname, tilName);
    }
    // Turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
