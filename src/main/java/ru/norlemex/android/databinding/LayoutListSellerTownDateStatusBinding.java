/*
 * Binds the layout_list_seller_town_date_status tree, a RelativeLayout root with seller, town/date
 * and ad-status text views. The inflate overloads build the tree and pass it to bind. bind finds
 * the three children by id in a fixed order and stops at the first missing one. On success it
 * builds an immutable holder of typed references; on failure it throws with the resource name of
 * the missing id.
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

public final class LayoutListSellerTownDateStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvSeller;

  @NonNull
  public final AppCompatTextView tvStatusAd;

  @NonNull
  public final AppCompatTextView tvTownDate;

  /**
   * Holds the root RelativeLayout cast in bind, so it is the same instance as rootView and
   * getRoot.
   */
  @NonNull
  public final RelativeLayout vgSellerTownDateStatus;

  private LayoutListSellerTownDateStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvSeller, @NonNull AppCompatTextView tvStatusAd,
      @NonNull AppCompatTextView tvTownDate,
      @NonNull RelativeLayout vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.tvSeller = tvSeller;
    this.tvStatusAd = tvStatusAd;
    this.tvTownDate = tvTownDate;
    this.vgSellerTownDateStatus = vgSellerTownDateStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListSellerTownDateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListSellerTownDateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false so that parent only supplies layout params; if
    // attachToParent is true, parent is attached through addView and must not be null.
    View root = inflater.inflate(R.layout.layout_list_seller_town_date_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListSellerTownDateStatusBinding bind(@NonNull View rootView) {
    int id;
    // The order is tvSeller, tvStatusAd, tvTownDate. For example, if tvStatusAd and tvTownDate are
    // both absent, the loop breaks at tvStatusAd and the exception names only that view.
    missingId: {
      id = R.id.tvSeller;
      AppCompatTextView tvSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      id = R.id.tvStatusAd;
      AppCompatTextView tvStatusAd = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAd == null) {
        break missingId;
      }

      id = R.id.tvTownDate;
      AppCompatTextView tvTownDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTownDate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here, after
      // all three children were found.
      RelativeLayout vgSellerTownDateStatus = (RelativeLayout) rootView;

      return new LayoutListSellerTownDateStatusBinding((RelativeLayout) rootView, tvSeller,
          tvStatusAd, tvTownDate, vgSellerTownDateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full form, e.g. "ru.norlemex.android:id/tvSeller", so the message
    // carries package, type and entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
