/*
 * Wraps the inflated layout_ad_detail_moto view so callers get it typed as a LinearLayout. inflate
 * builds the view and may attach it to a parent, bind wraps an existing view, and getRoot hands it
 * back.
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

/**
 * Binding for layout_ad_detail_moto: this section adds no lines of its own, so only the root is
 * kept.
 */
public final class LayoutAdDetailMotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAdDetailMotoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailMotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailMotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and adding
    // it by hand afterwards keeps that root as the binding's root. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_ad_detail_moto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailMotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new LayoutAdDetailMotoBinding((LinearLayout) rootView);
  }
}
