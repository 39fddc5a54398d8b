/*
 * Binds the fragment_ad_detail_moto_ layout, whose FrameLayout root is the only reference kept,
 * because the layout exposes no child views with IDs. inflate builds the tree and bind wraps the
 * root after a null check.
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

public final class FragmentAdDetailMotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAdDetailMotoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdDetailMotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView. Otherwise parent only shapes
   * layout params.
   */
  @NonNull
  public static FragmentAdDetailMotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_detail_moto_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only checks are an explicit null test, which throws with the
   * message rootView, and the cast, which throws ClassCastException for a non-FrameLayout root.
   */
  @NonNull
  public static FragmentAdDetailMotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAdDetailMotoBinding((FrameLayout) rootView);
  }
}
