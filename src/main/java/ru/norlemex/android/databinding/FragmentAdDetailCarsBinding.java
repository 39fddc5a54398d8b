/*
 * Binds the fragment_ad_detail_cars_ layout: a LinearLayout root with a ScrollView, a
 * SwipeRefreshLayout, a vgAd LinearLayout and two included blocks. One included block is bound as
 * LayoutAdActionsBinding and the other as LayoutAdDetailCarsBinding. The inflate overloads end in
 * bind. bind resolves the plain views first, then each include, wrapping it with its own binding
 * class right after it is found. A failure at any step stops construction, so no partly built
 * binding is returned.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentAdDetailCarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout vgAd;

  /**
   * Nested binding over the view with ID vgAdActions, built by LayoutAdActionsBinding.bind.
   */
  @NonNull
  public final LayoutAdActionsBinding vgAdActions;

  /**
   * Nested binding over the view with ID vgAdDetail. Its own fields, not this class, give access
   * to the detail views.
   */
  @NonNull
  public final LayoutAdDetailCarsBinding vgAdDetail;

  private FragmentAdDetailCarsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout vgAd,
      @NonNull LayoutAdActionsBinding vgAdActions, @NonNull LayoutAdDetailCarsBinding vgAdDetail) {
    this.rootView = rootView;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgAd = vgAd;
    this.vgAdActions = vgAdActions;
    this.vgAdDetail = vgAdDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdDetailCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with addView, so parent must not be null.
   * Otherwise parent only shapes the layout params.
   */
  @NonNull
  public static FragmentAdDetailCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_detail_cars_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order: sv, swipeRefreshLayout, vgAd, vgAdActions, then vgAdDetail. The vgAdActions nested bind
   * runs before vgAdDetail is looked up, so an error inside the actions block is raised even when
   * vgAdDetail is also missing.
   */
  @NonNull
  public static FragmentAdDetailCarsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vgAd;
      LinearLayout vgAd = ViewBindings.findChildViewById(rootView, id);
      if (vgAd == null) {
        break missingId;
      }

      id = R.id.vgAdActions;
      // Taken as a plain View and wrapped below, since it is the root of an included layout.
      View vgAdActions = ViewBindings.findChildViewById(rootView, id);
      if (vgAdActions == null) {
        break missingId;
      }
      LayoutAdActionsBinding binding_vgAdActions = LayoutAdActionsBinding.bind(vgAdActions);

      id = R.id.vgAdDetail;
      View vgAdDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgAdDetail == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged, without reaching the missing-ID
      // message below.
      LayoutAdDetailCarsBinding binding_vgAdDetail = LayoutAdDetailCarsBinding.bind(vgAdDetail);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAdDetailCarsBinding((LinearLayout) rootView, sv, swipeRefreshLayout, vgAd,
          binding_vgAdActions, binding_vgAdDetail);
    }
    // Converts the ID that failed into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
