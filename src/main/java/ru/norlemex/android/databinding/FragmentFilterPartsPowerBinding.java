/*
 * Binds fragment_filter_parts_power, a LinearLayout whose five tracked children are all included
 * layouts, so every public field is itself a binding rather than a View. inflate produces the root
 * and delegates to bind. bind finds each included root by id, binds it with that layout's own
 * bind, and passes the five results to the private constructor. The first id that cannot be found
 * aborts with a NullPointerException naming it, while errors inside an included layout come from
 * that layout's own bind.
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

public final class FragmentFilterPartsPowerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and getRoot returns it with that type.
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

  @NonNull
  public final LayoutFilterPartsTypePositionBinding vgTypePosition;

  /**
   * Called only from bind, after every nested binding has been created.
   */
  private FragmentFilterPartsPowerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
      @NonNull LayoutLastSearchBinding vgLastSearch,
      @NonNull LayoutFilterVehicleMarkModelBinding vgMarkModel,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance,
      @NonNull LayoutFilterPartsTypePositionBinding vgTypePosition) {
    this.rootView = rootView;
    this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
    this.vgLastSearch = vgLastSearch;
    this.vgMarkModel = vgMarkModel;
    this.vgRegionTownDistance = vgRegionTownDistance;
    this.vgTypePosition = vgTypePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPartsPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPartsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_filter_parts_power, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, after inflation has already
      // happened.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, starting with vgExtraFiltersWithClear. Each nested bind runs
   * before the next lookup, so a fault inside an earlier include is reported ahead of a missing
   * later id.
   */
  @NonNull
  public static FragmentFilterPartsPowerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vgExtraFiltersWithClear;
      // Found as a plain View, because only its id is known here; the included layout's own bind
      // works with its inner structure.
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
      LayoutFilterVehicleMarkModelBinding binding_vgMarkModel = LayoutFilterVehicleMarkModelBinding.bind(vgMarkModel);

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      id = R.id.vgTypePosition;
      View vgTypePosition = ViewBindings.findChildViewById(rootView, id);
      if (vgTypePosition == null) {
        break missingId;
      }
      LayoutFilterPartsTypePositionBinding binding_vgTypePosition = LayoutFilterPartsTypePositionBinding.bind(vgTypePosition);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFilterPartsPowerBinding((LinearLayout) rootView,
          binding_vgExtraFiltersWithClear, binding_vgLastSearch, binding_vgMarkModel,
          binding_vgRegionTownDistance, binding_vgTypePosition);
    }
    // id still holds the value assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
