/*
 * Binds the header_fragment_filter_power layout, a LinearLayout root that getRoot and the field vg
 * both return. bind performs no child lookups, so the only failures are a null root or a root that
 * is not a LinearLayout.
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

public final class HeaderFragmentFilterPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout vg;

  private HeaderFragmentFilterPowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vg) {
    this.rootView = rootView;
    this.vg = vg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentFilterPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentFilterPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_fragment_filter_power, parent, false);
    // Attaching by addView after inflating detached needs parent to be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentFilterPowerBinding bind(@NonNull View rootView) {
    // Guards against a null view with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LinearLayout vg = (LinearLayout) rootView;

    return new HeaderFragmentFilterPowerBinding((LinearLayout) rootView, vg);
  }
}
