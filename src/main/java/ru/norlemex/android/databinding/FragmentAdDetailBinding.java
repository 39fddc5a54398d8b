/*
 * Binds the fragment_ad_detail layout: a LinearLayout root holding a ViewStub, a ScrollView, a
 * SwipeRefreshLayout, a vgAd LinearLayout and an included block bound as LayoutAdActionsBinding.
 * inflate passes the new root to bind. bind resolves each child in order and delegates the
 * included block to LayoutAdActionsBinding.bind, so failures there propagate out of this call. The
 * binding holds the ViewStub itself; what fills it is left to the caller, which inflates it.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentAdDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ViewStub object. Once it is inflated, the stub is replaced in the hierarchy, so this
   * reference no longer points at a child of the layout.
   */
  @NonNull
  public final ViewStub stubAdDetail;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout vgAd;

  /**
   * A nested binding, not a View. Its root is the view found under R.id.vgAdActions.
   */
  @NonNull
  public final LayoutAdActionsBinding vgAdActions;

  private FragmentAdDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewStub stubAdDetail,
      @NonNull ScrollView sv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout vgAd, @NonNull LayoutAdActionsBinding vgAdActions) {
    this.rootView = rootView;
    this.stubAdDetail = stubAdDetail;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgAd = vgAd;
    this.vgAdActions = vgAdActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. addView attaches it when attachToParent is true, and
   * that call needs a non-null parent.
   */
  @NonNull
  public static FragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is stubAdDetail, sv, swipeRefreshLayout, vgAd, vgAdActions. If sv and vgAd are
   * both absent, the message names sv. If stubAdDetail has already been inflated and left the
   * hierarchy, this lookup fails first.
   */
  @NonNull
  public static FragmentAdDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.stubAdDetail;
      ViewStub stubAdDetail = ViewBindings.findChildViewById(rootView, id);
      if (stubAdDetail == null) {
        break missingId;
      }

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
      // Fetched as a plain View, because the included layout is wrapped in its own binding rather
      // than used as a concrete widget type.
      View vgAdActions = ViewBindings.findChildViewById(rootView, id);
      if (vgAdActions == null) {
        break missingId;
      }
      // Runs only after the include root is found. Anything this nested bind throws leaves this
      // method without building the outer binding.
      LayoutAdActionsBinding binding_vgAdActions = LayoutAdActionsBinding.bind(vgAdActions);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAdDetailBinding((LinearLayout) rootView, stubAdDetail, sv,
          swipeRefreshLayout, vgAd, binding_vgAdActions);
    }
    // Names the last ID tried in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
