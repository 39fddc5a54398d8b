/*
 * Binds layout_filter_region_town_distance, whose ConstraintLayout root holds two
 * AppCompatTextViews and a plain View. The root doubles as vgRegionTownDistance, so that field and
 * getRoot return the same object. inflate creates and optionally attaches the tree, and then
 * delegates to bind. bind resolves the three children and throws a NullPointerException naming the
 * first one that is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterRegionTownDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRegionTown;

  @NonNull
  public final AppCompatTextView tvTownDistance;

  /**
   * This is the root itself, not a child, and therefore the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout vgRegionTownDistance;

  @NonNull
  public final View viewTownDistance;

  /**
   * Private. bind passes rootView twice, once as the root and once as vgRegionTownDistance.
   */
  private LayoutFilterRegionTownDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRegionTown, @NonNull AppCompatTextView tvTownDistance,
      @NonNull ConstraintLayout vgRegionTownDistance, @NonNull View viewTownDistance) {
    this.rootView = rootView;
    this.tvRegionTown = tvRegionTown;
    this.tvTownDistance = tvTownDistance;
    this.vgRegionTownDistance = vgRegionTownDistance;
    this.viewTownDistance = viewTownDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterRegionTownDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that was inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterRegionTownDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params from the parent. The
    // addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_region_town_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterRegionTownDistanceBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records each id before it is looked up. After a break, it names the first
    // missing view in the order tvRegionTown, tvTownDistance, viewTownDistance.
    missingId: {
      id = R.id.tvRegionTown;
      AppCompatTextView tvRegionTown = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTown == null) {
        break missingId;
      }

      id = R.id.tvTownDistance;
      AppCompatTextView tvTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTownDistance == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a search, because the child lookups only look below
      // the root. A root that is not a ConstraintLayout throws ClassCastException here, before
      // viewTownDistance is checked.
      ConstraintLayout vgRegionTownDistance = (ConstraintLayout) rootView;

      id = R.id.viewTownDistance;
      View viewTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewTownDistance == null) {
        break missingId;
      }

      // Reached only when all three child lookups have found their views.
      return new LayoutFilterRegionTownDistanceBinding((ConstraintLayout) rootView, tvRegionTown,
          tvTownDistance, vgRegionTownDistance, viewTownDistance);
    }
    // The resource name of the failing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
