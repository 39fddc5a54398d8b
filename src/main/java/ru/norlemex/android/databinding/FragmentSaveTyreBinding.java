/*
 * Holds direct references to the views of the fragment_save_tyre layout. Callers get it from
 * inflate, which inflates and then calls bind, or from bind on an existing root. bind checks seven
 * required children in a fixed order and builds the object only if all exist. Otherwise it throws
 * a NullPointerException naming the first missing id. Four of the seven children are exposed as
 * their own binding types, built by passing the found view to that type's bind; sv,
 * swipeRefreshLayout and vgTyreWheel stay plain views.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentSaveTyreBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot. The cast in bind makes a non-FrameLayout root fail
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutTypeTyreWheelBinding tgTypeTyreWheel;

  @NonNull
  public final LayoutComplTyreWheelBinding tilCompl;

  @NonNull
  public final LayoutSaveAdTyreBinding vgTyre;

  @NonNull
  public final LinearLayout vgTyreWheel;

  @NonNull
  public final LayoutSaveAdWheelBinding vgWheel;

  private FragmentSaveTyreBinding(@NonNull FrameLayout rootView, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutTypeTyreWheelBinding tgTypeTyreWheel,
      @NonNull LayoutComplTyreWheelBinding tilCompl, @NonNull LayoutSaveAdTyreBinding vgTyre,
      @NonNull LinearLayout vgTyreWheel, @NonNull LayoutSaveAdWheelBinding vgWheel) {
    this.rootView = rootView;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tgTypeTyreWheel = tgTypeTyreWheel;
    this.tilCompl = tilCompl;
    this.vgTyre = vgTyre;
    this.vgTyreWheel = vgTyreWheel;
    this.vgWheel = vgWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveTyreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is attached to only when attachToParent
   * is true. In that case parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentSaveTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_tyre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveTyreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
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

      id = R.id.tgTypeTyreWheel;
      View tgTypeTyreWheel = ViewBindings.findChildViewById(rootView, id);
      if (tgTypeTyreWheel == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found, before later lookups. Anything such a
      // call throws surfaces before vgTyre, vgTyreWheel or vgWheel are checked.
      LayoutTypeTyreWheelBinding binding_tgTypeTyreWheel = LayoutTypeTyreWheelBinding.bind(tgTypeTyreWheel);

      id = R.id.tilCompl;
      View tilCompl = ViewBindings.findChildViewById(rootView, id);
      if (tilCompl == null) {
        break missingId;
      }
      LayoutComplTyreWheelBinding binding_tilCompl = LayoutComplTyreWheelBinding.bind(tilCompl);

      id = R.id.vgTyre;
      View vgTyre = ViewBindings.findChildViewById(rootView, id);
      if (vgTyre == null) {
        break missingId;
      }
      LayoutSaveAdTyreBinding binding_vgTyre = LayoutSaveAdTyreBinding.bind(vgTyre);

      id = R.id.vgTyreWheel;
      LinearLayout vgTyreWheel = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWheel == null) {
        break missingId;
      }

      id = R.id.vgWheel;
      View vgWheel = ViewBindings.findChildViewById(rootView, id);
      if (vgWheel == null) {
        break missingId;
      }
      LayoutSaveAdWheelBinding binding_vgWheel = LayoutSaveAdWheelBinding.bind(vgWheel);

      // Reached only when all seven lookups found their views.
      return new FragmentSaveTyreBinding((FrameLayout) rootView, sv, swipeRefreshLayout,
          binding_tgTypeTyreWheel, binding_tilCompl, binding_vgTyre, vgTyreWheel, binding_vgWheel);
    }
    // Example: if everything through vgTyre is found but vgTyreWheel is missing, id is
    // R.id.vgTyreWheel and vgWheel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
