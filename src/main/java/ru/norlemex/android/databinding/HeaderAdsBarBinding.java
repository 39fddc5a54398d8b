/*
 * Binds the header_ads_bar layout, whose RelativeLayout root is also exposed as rlCountSort and
 * holds two required text views, tvSort and tvTotalAds. bind casts the root first, then looks up
 * the two children in order; a missing one ends the search and raises a NullPointerException
 * naming its id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class HeaderAdsBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot and rlCountSort return the same view.
   */
  @NonNull
  public final RelativeLayout rlCountSort;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final AppCompatTextView tvTotalAds;

  private HeaderAdsBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlCountSort,
      @NonNull AppCompatTextView tvSort, @NonNull AppCompatTextView tvTotalAds) {
    this.rootView = rootView;
    this.rlCountSort = rlCountSort;
    this.tvSort = tvSort;
    this.tvTotalAds = tvTotalAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAdsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAdsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_ads_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAdsBarBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even if both children exist.
    RelativeLayout rlCountSort = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvSort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only if tvSort was found; id now points at tvTotalAds for the error path.
      id = R.id.tvTotalAds;
      AppCompatTextView tvTotalAds = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAds == null) {
        break missingId;
      }

      return new HeaderAdsBarBinding((RelativeLayout) rootView, rlCountSort, tvSort, tvTotalAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
