/*
 * Wraps the FrameLayout root of the actionbar_main layout, which exposes no child views; inflate
 * builds the tree and bind only checks and casts the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class ActionbarMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActionbarMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the value returned here as the layout's own root rather than parent,
    // so bind can cast it. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMainBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here with an exception naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionbarMainBinding((FrameLayout) rootView);
  }
}
