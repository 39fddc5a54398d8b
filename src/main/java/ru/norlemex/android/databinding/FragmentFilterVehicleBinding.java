/*
 * Wraps a layout whose root is a FrameLayout and that exposes no child views, so the binding holds
 * only the root; `inflate` creates the view and `bind` checks and casts it.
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

public final class FragmentFilterVehicleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFilterVehicleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root; `addView` below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.fragment_filter_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterVehicleBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would be stored and `getRoot`
    // would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentFilterVehicleBinding((FrameLayout) rootView);
  }
}
