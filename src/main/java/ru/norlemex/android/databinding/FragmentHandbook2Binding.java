/*
 * Wraps a layout whose root is a FrameLayout with no child views to look up, so the binding holds
 * only the root; `inflate` creates it and `bind` checks and casts it.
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

public final class FragmentHandbook2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentHandbook2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandbook2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandbook2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; it is attached below only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_handbook2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandbook2Binding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a FrameLayout.
    return new FragmentHandbook2Binding((FrameLayout) rootView);
  }
}
