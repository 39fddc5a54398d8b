/*
 * Wraps the container that receives the views of the agreement layout; no child views are
 * referenced, only the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdAgreementBinding implements ViewBinding {
  private final View rootView;

  private MergeLayoutSaveAdAgreementBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutSaveAdAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_save_ad_agreement, parent);
    return bind(parent);
  }

  /**
   * With no required children there is nothing to look up, so the only check is that rootView is
   * not null; any non-null view passes.
   */
  public static MergeLayoutSaveAdAgreementBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MergeLayoutSaveAdAgreementBinding(rootView);
  }
}
