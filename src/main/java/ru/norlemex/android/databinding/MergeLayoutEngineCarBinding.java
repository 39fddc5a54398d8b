/*
 * Binds the engine input field, a TextInputEditText, and its PaddingTextInputLayout inside a
 * parent that receives the layout's views. Callers either inflate into a parent or bind an
 * existing hierarchy; both paths end in bind, which checks that each required view exists before
 * building the binding.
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

public final class MergeLayoutEngineCarBinding implements ViewBinding {
  private final View rootView;

  public final TextInputEditText etEngine;

  public final PaddingTextInputLayout tilEngine;

  private MergeLayoutEngineCarBinding(View rootView, TextInputEditText etEngine,
      PaddingTextInputLayout tilEngine) {
    this.rootView = rootView;
    this.etEngine = etEngine;
    this.tilEngine = tilEngine;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutEngineCarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_engine_car, parent);
    return bind(parent);
  }

  public static MergeLayoutEngineCarBinding bind(View rootView) {
    // id is set before every lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.etEngine;
      TextInputEditText etEngine = ViewBindings.findChildViewById(rootView, id);
      if (etEngine == null) {
        break missingId;
      }

      id = R.id.tilEngine;
      PaddingTextInputLayout tilEngine = ViewBindings.findChildViewById(rootView, id);
      if (tilEngine == null) {
        break missingId;
      }

      return new MergeLayoutEngineCarBinding(rootView, etEngine, tilEngine);
    }
    // Example: if etEngine is found but tilEngine is not, id is R.id.tilEngine and the message
    // ends with its full resource name in the form package:id/tilEngine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
