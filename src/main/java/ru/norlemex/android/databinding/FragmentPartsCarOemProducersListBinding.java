/*
 * Wraps the producers-list layout, a FrameLayout root with no bound children, so the binding keeps
 * only that root. Both inflate overloads end in bind, which rejects null and casts the view.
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

public final class FragmentPartsCarOemProducersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPartsCarOemProducersListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartsCarOemProducersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartsCarOemProducersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so parent may be null only when attachToParent is
    // false. Otherwise addView is called on null.
    View root = inflater.inflate(R.layout.fragment_parts_car_oem_producers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartsCarOemProducersListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentPartsCarOemProducersListBinding((FrameLayout) rootView);
  }
}
