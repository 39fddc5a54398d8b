/*
 * Wraps a progress layout whose root is itself the only exposed view, so rootView and
 * vgUpdateProgress hold the same LinearLayout. Both inflate overloads end in bind, which only
 * casts the root and looks up no children.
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

public final class LayoutUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vgUpdateProgress;

  private LayoutUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vgUpdateProgress) {
    this.rootView = rootView;
    this.vgUpdateProgress = vgUpdateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params from
    // it; attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateProgressBinding bind(@NonNull View rootView) {
    // Null is rejected here because the cast below would accept it and leave a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout vgUpdateProgress = (LinearLayout) rootView;

    return new LayoutUpdateProgressBinding((LinearLayout) rootView, vgUpdateProgress);
  }
}
