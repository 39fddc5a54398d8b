/*
 * Wraps an inflated filter layout whose root is a LinearLayout and exposes its eight required
 * child views as typed fields. `inflate` builds the view tree and passes the root to `bind`.
 * `bind` looks up each child by id in field order and wraps each included sub-layout in its own
 * binding class as soon as it is found. It reaches the private constructor only when every lookup
 * succeeds, so a returned instance never holds a null field.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

/**
 * Instances come only from `bind`, reached directly or through either `inflate` overload.
 */
public final class FragmentFilterTyreWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object of an included sub-layout, not the raw view; that layout's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutTypeTyreWheelBinding tgTypeTyreWheel;

  @NonNull
  public final AppCompatTextView tvTyre;

  @NonNull
  public final AppCompatTextView tvWheel;

  @NonNull
  public final View vDivider;

  @NonNull
  public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  @NonNull
  public final LinearLayout vgTyreWheel;

  /**
   * Private, so every instance passes the lookups in `bind` first and all arguments arrive already
   * found.
   */
  private FragmentFilterTyreWheelBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTypeTyreWheelBinding tgTypeTyreWheel, @NonNull AppCompatTextView tvTyre,
      @NonNull AppCompatTextView tvWheel, @NonNull View vDivider,
      @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
      @NonNull LayoutLastSearchBinding vgLastSearch,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance,
      @NonNull LinearLayout vgTyreWheel) {
    this.rootView = rootView;
    this.tgTypeTyreWheel = tgTypeTyreWheel;
    this.tvTyre = tvTyre;
    this.tvWheel = tvWheel;
    this.vDivider = vDivider;
    this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
    this.vgLastSearch = vgLastSearch;
    this.vgRegionTownDistance = vgRegionTownDistance;
    this.vgTyreWheel = vgTyreWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterTyreWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTyreWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards. Attaching inside
    // `inflate` would make it return the parent, not this layout's root, and `bind` needs the
    // root. Passing `parent` still lets `inflate` create layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_filter_tyre_wheel, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true and `parent` is null, this throws NullPointerException before
      // `bind` runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTyreWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      View tgTypeTyreWheel;
      id = R.id.tgTypeTyreWheel;
      tgTypeTyreWheel = ViewBindings.findChildViewById(rootView, id);
      if (tgTypeTyreWheel == null) {
        break missingId;
      }
      // The wrapper is created before the next id is checked; the raw view variable is not stored,
      // only this wrapper.
      LayoutTypeTyreWheelBinding binding_tgTypeTyreWheel = LayoutTypeTyreWheelBinding.bind(tgTypeTyreWheel);

      id = R.id.tvTyre;
      AppCompatTextView tvTyre = ViewBindings.findChildViewById(rootView, id);
      if (tvTyre == null) {
        break missingId;
      }

      id = R.id.tvWheel;
      AppCompatTextView tvWheel = ViewBindings.findChildViewById(rootView, id);
      if (tvWheel == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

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

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      id = R.id.vgTyreWheel;
      LinearLayout vgTyreWheel = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWheel == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentFilterTyreWheelBinding((LinearLayout) rootView, binding_tgTypeTyreWheel,
          tvTyre, tvWheel, vDivider, binding_vgExtraFiltersWithClear, binding_vgLastSearch,
          binding_vgRegionTownDistance, vgTyreWheel);
    }
    // getResourceName gives "package:type/entry", for example "ru.norlemex.android:id/tvTyre". The
    // message therefore names the first id that failed, and ids are checked in field order.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if `tvTyre` and `tvWheel` are both absent, the block is left with `id` equal to
    // `R.id.tvTyre`, and `tvWheel` is never looked up, so only `tvTyre` is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
