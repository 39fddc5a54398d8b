/*
 * Binds the layout_filter_engine layout, whose root is a PaddingTextInputLayout containing a
 * TextInputEditText. The inflate overloads inflate the layout and then call bind, and bind can
 * also be applied to a view that is already inflated. bind needs only one lookup, for the edit
 * text, because the layout field is the root itself.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterEngineBinding implements ViewBinding {
  @NonNull
  private final PaddingTextInputLayout rootView;

  @NonNull
  public final TextInputEditText etEngine;

  /**
   * This is the same object as rootView, because bind takes both from one cast of the root.
   */
  @NonNull
  public final PaddingTextInputLayout tilEngine;

  private LayoutFilterEngineBinding(@NonNull PaddingTextInputLayout rootView,
      @NonNull TextInputEditText etEngine, @NonNull PaddingTextInputLayout tilEngine) {
    this.rootView = rootView;
    this.etEngine = etEngine;
    this.tilEngine = tilEngine;
  }

  @Override
  @NonNull
  public PaddingTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it. The parent
   * is passed to the inflater only so it can supply layout parameters.
   */
  @NonNull
  public static LayoutFilterEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterEngineBinding bind(@NonNull View rootView) {
    // With a single lookup, a break can only mean that etEngine is missing, so the message always
    // names that id.
    int id;
    missingId: {
      id = R.id.etEngine;
      TextInputEditText etEngine = ViewBindings.findChildViewById(rootView, id);
      if (etEngine == null) {
        break missingId;
      }

      // If the root is not a PaddingTextInputLayout, this cast throws ClassCastException.
      PaddingTextInputLayout tilEngine = (PaddingTextInputLayout) rootView;

      return new LayoutFilterEngineBinding((PaddingTextInputLayout) rootView, etEngine, tilEngine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
