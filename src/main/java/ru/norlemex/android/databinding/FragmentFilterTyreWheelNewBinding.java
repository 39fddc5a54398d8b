/*
 * Binds a tyre and wheel filter layout whose root is a ScrollView into one object with twenty-four
 * required public fields. Fields hold either single views (text views, auto-complete fields, text
 * input layouts, two LinearLayouts) or binding objects for included sub-layouts. `inflate`
 * inflates the layout and passes the root to `bind`. `bind` looks up each id in field order, wraps
 * sub-layouts in their own binding classes immediately, and only after the last lookup calls the
 * private constructor. A missing id ends the lookup and is reported by resource name in a
 * NullPointerException.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

/**
 * Callers get an instance from `inflate` or `bind`; the constructor is private, so none exists
 * with an unchecked field.
 */
public final class FragmentFilterTyreWheelNewBinding implements ViewBinding {
  /**
   * The ScrollView at the layout root, exposed only through `getRoot`.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared type matters: `findChildViewById` returns a generic result assigned to this type in
   * `bind`. A view of another class under this id fails there with ClassCastException, not as a
   * missing view.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreMarks;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelMarks;

  @NonNull
  public final AppCompatAutoCompleteTextView etTyreModel;

  @NonNull
  public final AppCompatAutoCompleteTextView etWheelModel;

  /**
   * Despite the field type of its neighbours, this holds a `LayoutComplTyreWheelBinding` for an
   * included layout, not a TextInputLayout; its children are reached through that binding.
   */
  @NonNull
  public final LayoutComplTyreWheelBinding tilCompl;

  @NonNull
  public final TextInputLayout tilTyreMarks;

  @NonNull
  public final TextInputLayout tilTyreModel;

  @NonNull
  public final TextInputLayout tilWheelMarks;

  @NonNull
  public final TextInputLayout tilWheelModel;

  @NonNull
  public final AppCompatTextView tvTitleExtra;

  @NonNull
  public final AppCompatTextView tvTitleTyre;

  @NonNull
  public final AppCompatTextView tvTitleWheel;

  /**
   * Fields from here to `vgWheelSizeProperties` are mostly sub-layout bindings. `vgTyre` and
   * `vgWheel` are the exceptions: they are plain LinearLayouts with no wrapper.
   */
  @NonNull
  public final LayoutFilterCompanyAdsBinding vgCompanyAds;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  @NonNull
  public final LayoutFilterSellerBinding vgSeller;

  @NonNull
  public final LayoutTypeTyreWheelBinding vgTypeTyreWheel;

  @NonNull
  public final LinearLayout vgTyre;

  @NonNull
  public final LayoutFilterTyreCategoriesBinding vgTyreCategories;

  @NonNull
  public final LayoutFilterTyreSizePropertiesBinding vgTyreSizeProperties;

  @NonNull
  public final LayoutFilterTyreWearBinding vgTyreWear;

  @NonNull
  public final LayoutFilterTyreWeatherSpikeBinding vgTyreWeather;

  @NonNull
  public final LayoutFilterTyreYearBinding vgTyreYear;

  @NonNull
  public final LinearLayout vgWheel;

  @NonNull
  public final LayoutFilterWheelSizePropertiesBinding vgWheelSizeProperties;

  /**
   * Receives every view and binding already found by `bind`, in field order, and only stores them.
   */
  private FragmentFilterTyreWheelNewBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatAutoCompleteTextView actvTyreMarks,
      @NonNull AppCompatAutoCompleteTextView actvWheelMarks,
      @NonNull AppCompatAutoCompleteTextView etTyreModel,
      @NonNull AppCompatAutoCompleteTextView etWheelModel, @NonNull LayoutComplTyreWheelBinding tilCompl,
      @NonNull TextInputLayout tilTyreMarks, @NonNull TextInputLayout tilTyreModel,
      @NonNull TextInputLayout tilWheelMarks, @NonNull TextInputLayout tilWheelModel,
      @NonNull AppCompatTextView tvTitleExtra, @NonNull AppCompatTextView tvTitleTyre,
      @NonNull AppCompatTextView tvTitleWheel, @NonNull LayoutFilterCompanyAdsBinding vgCompanyAds,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance,
      @NonNull LayoutFilterSellerBinding vgSeller,
      @NonNull LayoutTypeTyreWheelBinding vgTypeTyreWheel, @NonNull LinearLayout vgTyre,
      @NonNull LayoutFilterTyreCategoriesBinding vgTyreCategories,
      @NonNull LayoutFilterTyreSizePropertiesBinding vgTyreSizeProperties,
      @NonNull LayoutFilterTyreWearBinding vgTyreWear,
      @NonNull LayoutFilterTyreWeatherSpikeBinding vgTyreWeather,
      @NonNull LayoutFilterTyreYearBinding vgTyreYear, @NonNull LinearLayout vgWheel,
      @NonNull LayoutFilterWheelSizePropertiesBinding vgWheelSizeProperties) {
    this.rootView = rootView;
    this.actvTyreMarks = actvTyreMarks;
    this.actvWheelMarks = actvWheelMarks;
    this.etTyreModel = etTyreModel;
    this.etWheelModel = etWheelModel;
    this.tilCompl = tilCompl;
    this.tilTyreMarks = tilTyreMarks;
    this.tilTyreModel = tilTyreModel;
    this.tilWheelMarks = tilWheelMarks;
    this.tilWheelModel = tilWheelModel;
    this.tvTitleExtra = tvTitleExtra;
    this.tvTitleTyre = tvTitleTyre;
    this.tvTitleWheel = tvTitleWheel;
    this.vgCompanyAds = vgCompanyAds;
    this.vgRegionTownDistance = vgRegionTownDistance;
    this.vgSeller = vgSeller;
    this.vgTypeTyreWheel = vgTypeTyreWheel;
    this.vgTyre = vgTyre;
    this.vgTyreCategories = vgTyreCategories;
    this.vgTyreSizeProperties = vgTyreSizeProperties;
    this.vgTyreWear = vgTyreWear;
    this.vgTyreWeather = vgTyreWeather;
    this.vgTyreYear = vgTyreYear;
    this.vgWheel = vgWheel;
    this.vgWheelSizeProperties = vgWheelSizeProperties;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance that `bind` cast and stored.
    return rootView;
  }

  @NonNull
  public static FragmentFilterTyreWheelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTyreWheelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name ends in an underscore as it stands. Attach is always false here, so
    // the call returns this layout's root, which `bind` needs; attaching happens below instead.
    View root = inflater.inflate(R.layout.fragment_filter_tyre_wheel_new_, parent, false);
    if (attachToParent) {
      // A true `attachToParent` with a null `parent` throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTyreWheelNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets `id` before the lookup, so when a lookup returns null, `id` already names
      // the view that was missing.
      id = R.id.actvTyreMarks;
      AppCompatAutoCompleteTextView actvTyreMarks = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreMarks == null) {
        break missingId;
      }

      id = R.id.actvWheelMarks;
      AppCompatAutoCompleteTextView actvWheelMarks = ViewBindings.findChildViewById(rootView, id);
      if (actvWheelMarks == null) {
        break missingId;
      }

      id = R.id.etTyreModel;
      AppCompatAutoCompleteTextView etTyreModel = ViewBindings.findChildViewById(rootView, id);
      if (etTyreModel == null) {
        break missingId;
      }

      id = R.id.etWheelModel;
      AppCompatAutoCompleteTextView etWheelModel = ViewBindings.findChildViewById(rootView, id);
      if (etWheelModel == null) {
        break missingId;
      }

      id = R.id.tilCompl;
      // Included layouts are found as plain View and then passed to their binding's `bind`, which
      // reads that layout's own children.
      View tilCompl = ViewBindings.findChildViewById(rootView, id);
      if (tilCompl == null) {
        break missingId;
      }
      // Only the wrapper is passed to the constructor; the local raw view is used just to create
      // it.
      LayoutComplTyreWheelBinding binding_tilCompl = LayoutComplTyreWheelBinding.bind(tilCompl);

      id = R.id.tilTyreMarks;
      TextInputLayout tilTyreMarks = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreMarks == null) {
        break missingId;
      }

      id = R.id.tilTyreModel;
      TextInputLayout tilTyreModel = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreModel == null) {
        break missingId;
      }

      id = R.id.tilWheelMarks;
      TextInputLayout tilWheelMarks = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelMarks == null) {
        break missingId;
      }

      id = R.id.tilWheelModel;
      TextInputLayout tilWheelModel = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelModel == null) {
        break missingId;
      }

      id = R.id.tvTitleExtra;
      AppCompatTextView tvTitleExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExtra == null) {
        break missingId;
      }

      id = R.id.tvTitleTyre;
      AppCompatTextView tvTitleTyre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTyre == null) {
        break missingId;
      }

      id = R.id.tvTitleWheel;
      AppCompatTextView tvTitleWheel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWheel == null) {
        break missingId;
      }

      id = R.id.vgCompanyAds;
      View vgCompanyAds = ViewBindings.findChildViewById(rootView, id);
      if (vgCompanyAds == null) {
        break missingId;
      }
      LayoutFilterCompanyAdsBinding binding_vgCompanyAds = LayoutFilterCompanyAdsBinding.bind(vgCompanyAds);

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      id = R.id.vgSeller;
      View vgSeller = ViewBindings.findChildViewById(rootView, id);
      if (vgSeller == null) {
        break missingId;
      }
      LayoutFilterSellerBinding binding_vgSeller = LayoutFilterSellerBinding.bind(vgSeller);

      id = R.id.vgTypeTyreWheel;
      View vgTypeTyreWheel = ViewBindings.findChildViewById(rootView, id);
      if (vgTypeTyreWheel == null) {
        break missingId;
      }
      LayoutTypeTyreWheelBinding binding_vgTypeTyreWheel = LayoutTypeTyreWheelBinding.bind(vgTypeTyreWheel);

      id = R.id.vgTyre;
      // Found with its concrete type and stored as is, with no sub-binding.
      LinearLayout vgTyre = ViewBindings.findChildViewById(rootView, id);
      if (vgTyre == null) {
        break missingId;
      }

      id = R.id.vgTyreCategories;
      View vgTyreCategories = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreCategories == null) {
        break missingId;
      }
      LayoutFilterTyreCategoriesBinding binding_vgTyreCategories = LayoutFilterTyreCategoriesBinding.bind(vgTyreCategories);

      id = R.id.vgTyreSizeProperties;
      View vgTyreSizeProperties = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreSizeProperties == null) {
        break missingId;
      }
      LayoutFilterTyreSizePropertiesBinding binding_vgTyreSizeProperties = LayoutFilterTyreSizePropertiesBinding.bind(vgTyreSizeProperties);

      id = R.id.vgTyreWear;
      View vgTyreWear = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWear == null) {
        break missingId;
      }
      LayoutFilterTyreWearBinding binding_vgTyreWear = LayoutFilterTyreWearBinding.bind(vgTyreWear);

      id = R.id.vgTyreWeather;
      View vgTyreWeather = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWeather == null) {
        break missingId;
      }
      LayoutFilterTyreWeatherSpikeBinding binding_vgTyreWeather = LayoutFilterTyreWeatherSpikeBinding.bind(vgTyreWeather);

      id = R.id.vgTyreYear;
      View vgTyreYear = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreYear == null) {
        break missingId;
      }
      LayoutFilterTyreYearBinding binding_vgTyreYear = LayoutFilterTyreYearBinding.bind(vgTyreYear);

      id = R.id.vgWheel;
      LinearLayout vgWheel = ViewBindings.findChildViewById(rootView, id);
      if (vgWheel == null) {
        break missingId;
      }

      id = R.id.vgWheelSizeProperties;
      View vgWheelSizeProperties = ViewBindings.findChildViewById(rootView, id);
      if (vgWheelSizeProperties == null) {
        break missingId;
      }
      LayoutFilterWheelSizePropertiesBinding binding_vgWheelSizeProperties = LayoutFilterWheelSizePropertiesBinding.bind(vgWheelSizeProperties);

      // Runs only when all twenty-four lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new FragmentFilterTyreWheelNewBinding((ScrollView) rootView, actvTyreMarks,
          actvWheelMarks, etTyreModel, etWheelModel, binding_tilCompl, tilTyreMarks, tilTyreModel,
          tilWheelMarks, tilWheelModel, tvTitleExtra, tvTitleTyre, tvTitleWheel,
          binding_vgCompanyAds, binding_vgRegionTownDistance, binding_vgSeller,
          binding_vgTypeTyreWheel, vgTyre, binding_vgTyreCategories, binding_vgTyreSizeProperties,
          binding_vgTyreWear, binding_vgTyreWeather, binding_vgTyreYear, vgWheel,
          binding_vgWheelSizeProperties);
    }
    // id still holds the first id whose lookup returned null. getResourceName turns it into
    // "package:type/entry", for example "ru.norlemex.android:id/vgSeller", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if only `vgWheel` is missing, twenty-two lookups succeed first and ten
    // sub-layout bindings are already built. They are then dropped, and `vgWheelSizeProperties` is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
