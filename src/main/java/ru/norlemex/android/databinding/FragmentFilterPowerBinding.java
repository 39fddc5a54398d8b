/*
 * Binds fragment_filter_power, a LinearLayout whose five tracked children are included layouts,
 * each exposed through its own binding class. Both inflate methods end in bind. bind finds each
 * included root by id, wraps it with that layout's bind, and only then builds this object. It
 * differs from the parts-power binding in its last include, vgTypeVehicle, which is bound as
 * LayoutFilterVehicleTypeBinding. A missing id produces a NullPointerException naming the first
 * one not found.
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

public final class FragmentFilterPowerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  @NonNull
  public final LayoutFilterVehicleMarkModelBinding vgMarkModel;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  /**
   * A nested binding for the vehicle-type include; it is the only field that sets this layout
   * apart from the parts-power one.
   */
  @NonNull
  public final LayoutFilterVehicleTypeBinding vgTypeVehicle;

  /**
   * Private, so the five bindings are supplied only by bind once they all exist.
   */
  private FragmentFilterPowerBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static FragmentFilterPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_filter_power, parent, false);
    // parent must be non-null here, or addView throws after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all five ids. Lookups run in order, and each
   * include is bound before the next id is searched.
   */
  @NonNull
  public static FragmentFilterPowerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Assigned before the lookup so that the error below names this id if the view is absent.
      id = R.id.vgExtraFiltersWithClear;
      View vgExtraFiltersWithClear = ViewBindings.findChildViewById(rootView, id);
      if (vgExtraFiltersWithClear == null) {
        break missingId;
      }
      // Can throw for a view missing inside the included layout; in that case no later id in this
      // method is checked.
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
      LayoutFilterVehicleMarkModelBinding binding_vgMarkModel = LayoutFilterVehicleMarkModelBinding.bind(vgMarkModel);

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      // Looked up last, so a tree lacking several ids reports one of the earlier ids rather than
      // this one.
      id = R.id.vgTypeVehicle;
      View vgTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (vgTypeVehicle == null) {
        break missingId;
      }
      LayoutFilterVehicleTypeBinding binding_vgTypeVehicle = LayoutFilterVehicleTypeBinding.bind(vgTypeVehicle);

      // Reached only after all lookups have succeeded; a root of any other type fails at the
      // LinearLayout cast.
      return new FragmentFilterPowerBinding((LinearLayout) rootView, binding_vgExtraFiltersWithClear,
          binding_vgLastSearch, binding_vgMarkModel, binding_vgRegionTownDistance,
          binding_vgTypeVehicle);
    }
    // The message uses the full resource name of the id left by the last assignment before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
