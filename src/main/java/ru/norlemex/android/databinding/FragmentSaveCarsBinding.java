/*
 * Binds the fragment_save_cars layout to typed fields: a checkbox, a scroll view, a swipe-refresh
 * container, a LinearLayout, and the binding of an included mark-and-model section. inflate
 * creates the views and delegates to bind. bind checks each required id in turn and either builds
 * the object or throws a NullPointerException carrying the resource name of the first missing
 * view. The getRoot result is the FrameLayout at the top of the layout.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentSaveCarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbWithoutPts;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the included section's own binding object rather than its root view.
   */
  @NonNull
  public final LayoutSaveAdMarkModelCarBinding vgMarkModel;

  @NonNull
  public final LinearLayout vgTech;

  private FragmentSaveCarsBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbWithoutPts,
      @NonNull ScrollView sv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutSaveAdMarkModelCarBinding vgMarkModel, @NonNull LinearLayout vgTech) {
    this.rootView = rootView;
    this.cbWithoutPts = cbWithoutPts;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgMarkModel = vgMarkModel;
    this.vgTech = vgTech;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout itself for bind. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_save_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveCarsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so on break it names the first view not found, in the order
    // cbWithoutPts, sv, swipeRefreshLayout, vgMarkModel, vgTech.
    missingId: {
      id = R.id.cbWithoutPts;
      CheckBox cbWithoutPts = ViewBindings.findChildViewById(rootView, id);
      if (cbWithoutPts == null) {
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

      id = R.id.vgMarkModel;
      // Looked up as a plain View because it is handed on to the included layout's own bind rather
      // than stored directly.
      View vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }
      // This runs before vgTech is checked, so any exception from the nested bind propagates
      // before a missing vgTech could be reported.
      LayoutSaveAdMarkModelCarBinding binding_vgMarkModel = LayoutSaveAdMarkModelCarBinding.bind(vgMarkModel);

      id = R.id.vgTech;
      LinearLayout vgTech = ViewBindings.findChildViewById(rootView, id);
      if (vgTech == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a FrameLayout.
      return new FragmentSaveCarsBinding((FrameLayout) rootView, cbWithoutPts, sv, swipeRefreshLayout,
          binding_vgMarkModel, vgTech);
    }
    // getResourceName turns the numeric id into the package:type/entry name, e.g. a missing sv
    // gives a message ending in id/sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
