/*
 * Binds the views of the fragment_filter_cars_for_parts layout to typed fields. It has the same
 * members and lookup order as FragmentFilterCarsBinding and differs only in the layout resource it
 * inflates. inflate builds the layout and passes the new tree to bind, and bind can also be given
 * an existing tree. bind resolves three text views, two containers and three included sub-layouts,
 * wraps each include in its own binding, and throws if any id is absent. Fields are final and set
 * only by the private constructor, so one instance always refers to one view tree.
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

public final class FragmentFilterCarsForPartsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Its LinearLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final LinearLayout vg;

  /**
   * The included sub-layout is held as its own binding object, which gives access to that layout's
   * children.
   */
  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  @NonNull
  public final RelativeLayout vgMarkModel;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  private FragmentFilterCarsForPartsBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent. The root's layout params from the XML are not applied, and the view
   * stays unattached.
   */
  @NonNull
  public static FragmentFilterCarsForPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it after
   * inflation. The inflater itself never attaches, so the root is added once, here.
   */
  @NonNull
  public static FragmentFilterCarsForPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_cars_for_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterCarsForPartsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // The lookups run in a fixed order and stop at the first absent view. If tvMark, tvPrice and
    // tvYear exist but vg does not, the break leaves id equal to R.id.vg, and
    // vgExtraFiltersWithClear and the views after it are never searched.
    missingId: {
      id = R.id.tvMark;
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
      View vgExtraFiltersWithClear = ViewBindings.findChildViewById(rootView, id);
      if (vgExtraFiltersWithClear == null) {
        break missingId;
      }
      // Wraps the found view in its nested binding before moving on, so the constructor receives
      // the binding, not the View.
      LayoutFilterExtraTitleWithClearBinding binding_vgExtraFiltersWithClear = LayoutFilterExtraTitleWithClearBinding.bind(vgExtraFiltersWithClear);

      id = R.id.vgLastSearch;
      View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgLastSearch == null) {
        break missingId;
      }
      LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);

      id = R.id.vgMarkModel;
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

      // Reached only when none of the eight lookups broke out. A root that is not a LinearLayout
      // makes the cast throw.
      return new FragmentFilterCarsForPartsBinding((LinearLayout) rootView, tvMark, tvPrice, tvYear,
          vg, binding_vgExtraFiltersWithClear, binding_vgLastSearch, vgMarkModel,
          binding_vgRegionTownDistance);
    }
    // Reached only through a break. The id left from the failed step becomes a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
