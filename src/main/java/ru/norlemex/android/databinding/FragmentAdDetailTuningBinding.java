/*
 * Collects typed references to a SwipeRefreshLayout, a LinearLayout and two included sub-layouts
 * inside a layout rooted at a LinearLayout. Both inflate overloads lead to bind, which searches
 * for each id in field order, wraps the two sub-layout roots in their own binding classes and then
 * calls the private constructor. A missing view stops bind with a NullPointerException naming its
 * id, so no instance is built with an absent view.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentAdDetailTuningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout vgAd;

  @NonNull
  public final LayoutAdActionsBinding vgAdActions;

  @NonNull
  public final LayoutAdDetailTuningBinding vgAdDetail;

  private FragmentAdDetailTuningBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout vgAd,
      @NonNull LayoutAdActionsBinding vgAdActions,
      @NonNull LayoutAdDetailTuningBinding vgAdDetail) {
    this.rootView = rootView;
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
  public static FragmentAdDetailTuningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdDetailTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so this call yields the layout root for bind; attaching
    // happens separately just after.
    View root = inflater.inflate(R.layout.fragment_ad_detail_tuning_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdDetailTuningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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
      // Reached only once vgAdActions is known to exist; its view becomes the root of the included
      // layout's binding.
      LayoutAdActionsBinding binding_vgAdActions = LayoutAdActionsBinding.bind(vgAdActions);

      id = R.id.vgAdDetail;
      View vgAdDetail = ViewBindings.findChildViewById(rootView, id);
      if (vgAdDetail == null) {
        break missingId;
      }
      LayoutAdDetailTuningBinding binding_vgAdDetail = LayoutAdDetailTuningBinding.bind(vgAdDetail);

      // All four lookups succeeded here. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentAdDetailTuningBinding((LinearLayout) rootView, swipeRefreshLayout, vgAd,
          binding_vgAdActions, binding_vgAdDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
