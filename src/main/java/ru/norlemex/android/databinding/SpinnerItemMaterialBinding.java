/*
 * Binds a layout made of a single AppCompatTextView used as the item row. The root view and tvItem
 * are the same object, so bind needs no id lookup and cannot fail for a missing child. The only
 * failures are a null root or a root of another type.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class SpinnerItemMaterialBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvItem;

  private SpinnerItemMaterialBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMaterialBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, there is no id lookup here to fail first, so a null root is
    // rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, so tvItem and getRoot() return the same instance. A root
    // of another type throws ClassCastException here.
    AppCompatTextView tvItem = (AppCompatTextView) rootView;

    return new SpinnerItemMaterialBinding((AppCompatTextView) rootView, tvItem);
  }
}
