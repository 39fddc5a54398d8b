/*
 * Binds the fragment_extra_filter_water layout, which exposes nothing but its FrameLayout root, so
 * bind performs no child lookups.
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

public final class FragmentExtraFilterWaterBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentExtraFilterWaterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_extra_filter_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterWaterBinding bind(@NonNull View rootView) {
    // The check is explicit because casting null succeeds and would otherwise yield a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentExtraFilterWaterBinding((FrameLayout) rootView);
  }
}
