/*
 * Binds the fragment_save_cars_for_parts layout to typed fields. Three of them, vgHalf,
 * vgMarkModel and vgWhole, hold the bindings of included layouts rather than raw views. The others
 * are a scroll view, a swipe-refresh container and a LinearLayout. inflate produces the view tree
 * and passes it to bind. bind checks the required ids one by one, wraps each included section with
 * its own binding's bind, and throws a NullPointerException naming the first missing id. The
 * constructor is reached only when every view is found.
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

public final class FragmentSaveCarsForPartsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutFilterHalfCarBinding vgHalf;

  @NonNull
  public final LayoutSaveAdMarkModelCarBinding vgMarkModel;

  @NonNull
  public final LinearLayout vgTech;

  @NonNull
  public final LayoutFilterWholeCarBinding vgWhole;

  private FragmentSaveCarsForPartsBinding(@NonNull FrameLayout rootView, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LayoutFilterHalfCarBinding vgHalf,
      @NonNull LayoutSaveAdMarkModelCarBinding vgMarkModel, @NonNull LinearLayout vgTech,
      @NonNull LayoutFilterWholeCarBinding vgWhole) {
    this.rootView = rootView;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgHalf = vgHalf;
    this.vgMarkModel = vgMarkModel;
    this.vgTech = vgTech;
    this.vgWhole = vgWhole;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveCarsForPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveCarsForPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is this layout itself. When attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_save_cars_for_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveCarsForPartsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, a break leaves it holding the first failing id.
    // The order is sv, swipeRefreshLayout, vgHalf, vgMarkModel, vgTech, vgWhole.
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

      id = R.id.vgHalf;
      // Included sections are found as plain Views, since only their bindings are stored.
      View vgHalf = ViewBindings.findChildViewById(rootView, id);
      if (vgHalf == null) {
        break missingId;
      }
      // Each nested bind runs right after its own view is found, so an exception from it
      // propagates before any later id is checked.
      LayoutFilterHalfCarBinding binding_vgHalf = LayoutFilterHalfCarBinding.bind(vgHalf);

      id = R.id.vgMarkModel;
      View vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }
      LayoutSaveAdMarkModelCarBinding binding_vgMarkModel = LayoutSaveAdMarkModelCarBinding.bind(vgMarkModel);

      id = R.id.vgTech;
      LinearLayout vgTech = ViewBindings.findChildViewById(rootView, id);
      if (vgTech == null) {
        break missingId;
      }

      id = R.id.vgWhole;
      View vgWhole = ViewBindings.findChildViewById(rootView, id);
      if (vgWhole == null) {
        break missingId;
      }
      // vgWhole is wrapped last, so its binding exists only after every other required view has
      // been found.
      LayoutFilterWholeCarBinding binding_vgWhole = LayoutFilterWholeCarBinding.bind(vgWhole);

      // Casting to FrameLayout throws ClassCastException for a root of any other type.
      return new FragmentSaveCarsForPartsBinding((FrameLayout) rootView, sv, swipeRefreshLayout,
          binding_vgHalf, binding_vgMarkModel, vgTech, binding_vgWhole);
    }
    // Only reached by a break. For example, if vgWhole alone is absent, id is R.id.vgWhole and the
    // message ends in id/vgWhole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
