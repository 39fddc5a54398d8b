/*
 * Binds the views of the fragment_filter_cars layout to typed fields, so callers reach them
 * without looking up ids themselves. A binding comes either from inflate, which builds the layout
 * from resources and then calls bind, or from bind on a view tree that already exists. bind looks
 * up three text views, two plain containers and three included sub-layouts, and wraps each
 * sub-layout in its own binding type. It builds the object only when every lookup succeeds and
 * throws otherwise. Every field is final and set once in the private constructor, so an instance
 * stays tied to one view tree.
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

public final class FragmentFilterCarsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot; bind's cast ensures it is a
   * LinearLayout.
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
   * Holds the nested binding for the included sub-layout rather than the raw view; bind builds it
   * from the view found with this id.
   */
  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  @NonNull
  public final RelativeLayout vgMarkModel;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  private FragmentFilterCarsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMark,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvYear,
      @NonNull LinearLayout vg,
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
   * Passes a null parent, so the root gets no layout params derived from a parent and is left
   * unattached.
   */
  @NonNull
  public static FragmentFilterCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it is used only to build the
   * root's layout params. addView then attaches the root here when attachToParent is true, which
   * requires a non-null parent. Either way the tree goes through bind, so a missing view fails
   * before any caller gets the binding.
   */
  @NonNull
  public static FragmentFilterCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterCarsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Each failed lookup jumps from this labeled block straight to the throw below, and id still
    // holds the id last tried. For example, if tvMark is found but tvPrice is not, id equals
    // R.id.tvPrice at the break, and tvYear and the later views are never searched.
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
      // An included layout is found as a plain View and passed to its binding type's bind. The
      // result, not the view, goes to the constructor.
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

      // Runs only after all eight lookups succeed. The cast requires the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new FragmentFilterCarsBinding((LinearLayout) rootView, tvMark, tvPrice, tvYear, vg,
          binding_vgExtraFiltersWithClear, binding_vgLastSearch, vgMarkModel,
          binding_vgRegionTownDistance);
    }
    // getResourceName turns the numeric id into its package:type/name string so the message names
    // the view. This local missingId is a variable and does not clash with the block label of the
    // same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
