/*
 * Binds the fragment_filter_moto layout, whose five bound children are all included sub-layouts.
 * Each is held as its own binding type, not as a raw view. inflate builds the layout and hands the
 * tree to bind; bind can also attach to a tree that already exists. bind finds each include by id,
 * wraps it, and throws naming the first id it cannot find. Fields are final and set once by the
 * private constructor.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentFilterMotoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  /**
   * A nested binding here, unlike the plain RelativeLayout of the same name in the car filter
   * bindings, so callers reach its children through this object.
   */
  @NonNull
  public final LayoutFilterVehicleMarkModelBinding vgMarkModel;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  @NonNull
  public final LayoutFilterVehicleTypeBinding vgTypeVehicle;

  private FragmentFilterMotoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
      @NonNull LayoutLastSearchBinding vgLastSearch,
      @NonNull LayoutFilterVehicleMarkModelBinding vgMarkModel,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance,
      @NonNull LayoutFilterVehicleTypeBinding vgTypeVehicle) {
    this.rootView = rootView;
    this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
    this.vgLastSearch = vgLastSearch;
    this.vgMarkModel = vgMarkModel;
    this.vgRegionTownDistance = vgRegionTownDistance;
    this.vgTypeVehicle = vgTypeVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentFilterMotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only for layout params, because attach is false. addView
   * attaches the root when requested, which needs a non-null parent. bind then checks the whole
   * tree before a binding is returned.
   */
  @NonNull
  public static FragmentFilterMotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_moto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterMotoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // The ids are tried in a fixed order: vgExtraFiltersWithClear, vgLastSearch, vgMarkModel,
    // vgRegionTownDistance, vgTypeVehicle. If, say, only vgTypeVehicle is absent, the first four
    // wrappers are already built when the break leaves id equal to R.id.vgTypeVehicle.
    missingId: {
      id = R.id.vgExtraFiltersWithClear;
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
      View vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }
      // The found view is handed to LayoutFilterVehicleMarkModelBinding.bind. The returned
      // binding, not the view, is what the field keeps.
      LayoutFilterVehicleMarkModelBinding binding_vgMarkModel = LayoutFilterVehicleMarkModelBinding.bind(vgMarkModel);

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      id = R.id.vgTypeVehicle;
      View vgTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (vgTypeVehicle == null) {
        break missingId;
      }
      LayoutFilterVehicleTypeBinding binding_vgTypeVehicle = LayoutFilterVehicleTypeBinding.bind(vgTypeVehicle);

      // Runs only when all five includes were found and wrapped. The root must be a LinearLayout
      // for the cast to succeed.
      return new FragmentFilterMotoBinding((LinearLayout) rootView,
          binding_vgExtraFiltersWithClear, binding_vgLastSearch, binding_vgMarkModel,
          binding_vgRegionTownDistance, binding_vgTypeVehicle);
    }
    // Turns the id of the failed step into its resource name, so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
