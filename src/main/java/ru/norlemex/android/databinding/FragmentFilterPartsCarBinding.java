/*
 * Binds the views of the fragment_filter_parts_car layout to typed fields. bind resolves fourteen
 * ids in a fixed order: six text views, four plain containers and four included sub-layouts, the
 * includes wrapped in their own binding types. inflate builds the layout from resources and routes
 * the new tree through the same bind, which can also be called on a tree that already exists. The
 * object is built only when every id resolves; otherwise a NullPointerException names the first
 * absent view. Every field is final and assigned once in the private constructor, so one instance
 * always reflects a single view tree.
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

public final class FragmentFilterPartsCarBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to LinearLayout and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvOEM;

  @NonNull
  public final AppCompatTextView tvOEMDummy;

  @NonNull
  public final AppCompatTextView tvTypeDummy;

  @NonNull
  public final LinearLayout vg;

  /**
   * Like vgLastSearch, vgRegionTownDistance and vgTypePosition, this field holds a nested binding
   * built from the included layout, not the view itself.
   */
  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  /**
   * A plain RelativeLayout kept as found, with no wrapping binding.
   */
  @NonNull
  public final RelativeLayout vgMarkModelBodyEngine;

  @NonNull
  public final LinearLayout vgOEM;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  @NonNull
  public final LinearLayout vgTypeOEMDummy;

  @NonNull
  public final LayoutFilterPartsTypePositionBinding vgTypePosition;

  /**
   * Takes the root plus fourteen children in the same order bind looks them up, and only stores
   * them. All checks happen in bind, before this is called.
   */
  private FragmentFilterPartsCarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvEngine,
      @NonNull AppCompatTextView tvMark, @NonNull AppCompatTextView tvOEM,
      @NonNull AppCompatTextView tvOEMDummy, @NonNull AppCompatTextView tvTypeDummy,
      @NonNull LinearLayout vg,
      @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
      @NonNull LayoutLastSearchBinding vgLastSearch,
      @NonNull RelativeLayout vgMarkModelBodyEngine, @NonNull LinearLayout vgOEM,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance,
      @NonNull LinearLayout vgTypeOEMDummy,
      @NonNull LayoutFilterPartsTypePositionBinding vgTypePosition) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvEngine = tvEngine;
    this.tvMark = tvMark;
    this.tvOEM = tvOEM;
    this.tvOEMDummy = tvOEMDummy;
    this.tvTypeDummy = tvTypeDummy;
    this.vg = vg;
    this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
    this.vgLastSearch = vgLastSearch;
    this.vgMarkModelBodyEngine = vgMarkModelBodyEngine;
    this.vgOEM = vgOEM;
    this.vgRegionTownDistance = vgRegionTownDistance;
    this.vgTypeOEMDummy = vgTypeOEMDummy;
    this.vgTypePosition = vgTypePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root therefore gets no parent-based layout
   * params.
   */
  @NonNull
  public static FragmentFilterPartsCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false at the inflater, so the parent only shapes the root's layout params.
   * The root is added by addView when attachToParent is true, and that path needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentFilterPartsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_parts_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPartsCarBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Lookups run from tvBody to vgTypePosition and stop at the first absent id. For example, if
    // the six text views and vg are present but vgExtraFiltersWithClear is not, id is
    // R.id.vgExtraFiltersWithClear at the break. The remaining six ids are then never searched,
    // and no nested binding is created.
    missingId: {
      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tvMark;
      AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvOEM;
      AppCompatTextView tvOEM = ViewBindings.findChildViewById(rootView, id);
      if (tvOEM == null) {
        break missingId;
      }

      id = R.id.tvOEMDummy;
      AppCompatTextView tvOEMDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvOEMDummy == null) {
        break missingId;
      }

      id = R.id.tvTypeDummy;
      AppCompatTextView tvTypeDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDummy == null) {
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
      // The include comes back as a plain View and is wrapped at once, so the constructor always
      // receives the nested binding type.
      LayoutFilterExtraTitleWithClearBinding binding_vgExtraFiltersWithClear = LayoutFilterExtraTitleWithClearBinding.bind(vgExtraFiltersWithClear);

      id = R.id.vgLastSearch;
      View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgLastSearch == null) {
        break missingId;
      }
      LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);

      // From here the lookups alternate between plain containers kept as found and includes that
      // get wrapped, which matches their field types.
      id = R.id.vgMarkModelBodyEngine;
      RelativeLayout vgMarkModelBodyEngine = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModelBodyEngine == null) {
        break missingId;
      }

      id = R.id.vgOEM;
      LinearLayout vgOEM = ViewBindings.findChildViewById(rootView, id);
      if (vgOEM == null) {
        break missingId;
      }

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      id = R.id.vgTypeOEMDummy;
      LinearLayout vgTypeOEMDummy = ViewBindings.findChildViewById(rootView, id);
      if (vgTypeOEMDummy == null) {
        break missingId;
      }

      id = R.id.vgTypePosition;
      View vgTypePosition = ViewBindings.findChildViewById(rootView, id);
      if (vgTypePosition == null) {
        break missingId;
      }
      // The last lookup. Once it is wrapped, all fourteen children are known to be present.
      LayoutFilterPartsTypePositionBinding binding_vgTypePosition = LayoutFilterPartsTypePositionBinding.bind(vgTypePosition);

      // The argument order must match the constructor's parameter order. The cast requires a
      // LinearLayout root, or a ClassCastException is thrown.
      return new FragmentFilterPartsCarBinding((LinearLayout) rootView, tvBody, tvEngine, tvMark,
          tvOEM, tvOEMDummy, tvTypeDummy, vg, binding_vgExtraFiltersWithClear,
          binding_vgLastSearch, vgMarkModelBodyEngine, vgOEM, binding_vgRegionTownDistance,
          vgTypeOEMDummy, binding_vgTypePosition);
    }
    // Reached only through a break. The id of the failed step is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
