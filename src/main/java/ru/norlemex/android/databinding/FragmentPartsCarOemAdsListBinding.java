/*
 * Wraps the ads-list layout, whose root is a FrameLayout with no child views bound, so the binding
 * holds only that root. inflate creates the view and hands it to bind, which checks it and casts
 * it.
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

public final class FragmentPartsCarOemAdsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPartsCarOemAdsListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartsCarOemAdsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartsCarOemAdsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parts_car_oem_ads_list_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartsCarOemAdsListBinding bind(@NonNull View rootView) {
    // A null root is rejected here because casting null would succeed and build a binding without
    // a root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPartsCarOemAdsListBinding((FrameLayout) rootView);
  }
}
