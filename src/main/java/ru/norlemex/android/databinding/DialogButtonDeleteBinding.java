/*
 * Holds the LinearLayout root of the dialog_button_delete layout and no child references; inflate
 * creates the tree and bind checks and casts the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class DialogButtonDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogButtonDeleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing true here would make inflate return parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.dialog_button_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonDeleteBinding bind(@NonNull View rootView) {
    // A runtime check is needed because @NonNull is only an annotation. Casting null succeeds in
    // Java, so without this check a holder with a null root would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogButtonDeleteBinding((LinearLayout) rootView);
  }
}
