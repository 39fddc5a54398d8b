/*
 * Binds fragment_filter_pts, a LinearLayout that mixes plain views (three text views, a
 * LinearLayout and a RelativeLayout) with three included layouts exposed as bindings. Both inflate
 * methods hand the root to bind. bind resolves ids in order, wraps only the included roots in
 * their own binding classes, and stores the plain views as found. The first unresolved id ends
 * binding with a NullPointerException that names it.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentFilterPtsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvYear;

  /**
   * A plain LinearLayout found under the id vg; unlike the included layouts, it has no binding of
   * its own.
   */
  @NonNull
  public final LinearLayout vg;

  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  /**
   * Stored as a RelativeLayout rather than as a nested binding, so this class exposes none of its
   * children.
   */
  @NonNull
  public final RelativeLayout vgMarkModel;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  /**
   * Private, so only bind creates instances, after every view and nested binding has been found.
   */
  private FragmentFilterPtsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvMark, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvYear, @NonNull LinearLayout vg,
      @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
      @NonNull LayoutLastSearchBinding vgLastSearch, @NonNull RelativeLayout vgMarkModel,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.tvPrice = tvPrice;
    this.tvYear = tvYear;
    this.vg = vg;
    this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
    this.vgLastSearch = vgLastSearch;
    this.vgMarkModel = vgMarkModel;
    this.vgRegionTownDistance = vgRegionTownDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_filter_pts, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing all eight ids, checked in the order tvMark,
   * tvPrice, tvYear, vg, vgExtraFiltersWithClear, vgLastSearch, vgMarkModel, vgRegionTownDistance.
   */
  @NonNull
  public static FragmentFilterPtsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvMark;
      // findChildViewById searches only the children of rootView, so a root that is not a
      // ViewGroup fails here at tvMark.
      AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.vg;
      LinearLayout vg = ViewBindings.findChildViewById(rootView, id);
      if (vg == null) {
        break missingId;
      }

      id = R.id.vgExtraFiltersWithClear;
      // Fetched as a plain View and bound just below; a view missing inside the include throws
      // from that nested bind before vgLastSearch is checked.
      View vgExtraFiltersWithClear = ViewBindings.findChildViewById(rootView, id);
      if (vgExtraFiltersWithClear == null) {
        break missingId;
      }
      LayoutFilterExtraTitleWithClearBinding binding_vgExtraFiltersWithClear = LayoutFilterExtraTitleWithClearBinding.bind(vgExtraFiltersWithClear);

      id = R.id.vgLastSearch;
      View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgLastSearch == null) {
        break missingId;
      }
      LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);

      id = R.id.vgMarkModel;
      // Found and stored directly, with no nested bind, so nothing inside it is validated here.
      RelativeLayout vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      // Reached only after all eight lookups have succeeded; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentFilterPtsBinding((LinearLayout) rootView, tvMark, tvPrice, tvYear, vg,
          binding_vgExtraFiltersWithClear, binding_vgLastSearch, vgMarkModel,
          binding_vgRegionTownDistance);
    }
    // Reached only through a break, so id names the missing view. For example, if only tvYear were
    // absent, the message would end with id/tvYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
