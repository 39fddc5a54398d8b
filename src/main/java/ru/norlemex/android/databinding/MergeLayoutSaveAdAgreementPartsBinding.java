/*
 * Wraps the parent that receives the parts agreement layout's views, keeping only that root and no
 * references to its children.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdAgreementPartsBinding implements ViewBinding {
  private final View rootView;

  private MergeLayoutSaveAdAgreementPartsBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutSaveAdAgreementPartsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent before binding, so getRoot returns parent itself.
    inflater.inflate(R.layout.merge_layout_save_ad_agreement_parts, parent);
    return bind(parent);
  }

  public static MergeLayoutSaveAdAgreementPartsBinding bind(View rootView) {
    // bind never inspects the hierarchy; it accepts any non-null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MergeLayoutSaveAdAgreementPartsBinding(rootView);
  }
}
