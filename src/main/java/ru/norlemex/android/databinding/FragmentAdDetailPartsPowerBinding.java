/*
 * Wraps a LinearLayout-rooted layout in typed fields for a ScrollView, a SwipeRefreshLayout, a
 * LinearLayout and two included sub-layouts, the sub-layouts held as their own bindings. inflate
 * builds the view tree and passes its root to bind. bind resolves each id in the order the fields
 * are declared, and the constructor runs only after all five are found. A missing id ends bind
 * with a NullPointerException that names it.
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

public final class FragmentAdDetailPartsPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout vgAd;

  @NonNull
  public final LayoutAdActionsBinding vgAdActions;

  @NonNull
  public final LayoutAdDetailPartsPowerBinding vgAdDetail;

  private FragmentAdDetailPartsPowerBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView sv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout vgAd, @NonNull LayoutAdActionsBinding vgAdActions,
      @NonNull LayoutAdDetailPartsPowerBinding vgAdDetail) {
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
  public static FragmentAdDetailPartsPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdDetailPartsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ad_detail_parts_power_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdDetailPartsPowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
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
      View vgAdActions = ViewBindings.findChildViewById(rootView, id);
      if (vgAdActions == null) {
        break missingId;
      }
      // The found view is passed to the included layout's binding class, so the field holds a
      // binding, not a raw View.
      LayoutAdActionsBinding binding_vgAdActions = LayoutAdActionsBinding.bind(vgAdActions);

      id = R.id.vgAdDetail;
      View vgAdDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgAdDetail == null) {
        break missingId;
      }
      LayoutAdDetailPartsPowerBinding binding_vgAdDetail = LayoutAdDetailPartsPowerBinding.bind(vgAdDetail);

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAdDetailPartsPowerBinding((LinearLayout) rootView, sv, swipeRefreshLayout,
          vgAd, binding_vgAdActions, binding_vgAdDetail);
    }
    // getResourceName turns the failed integer id into its package:type/entry name. For example,
    // the message ends in id/vgAdDetail when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
