/*
 * Collects the views of the fragment_filter_tyre_new layout into one immutable object whose root
 * is a ConstraintLayout. The inflate overloads build the tree and call bind, which resolves
 * twenty-four required children in field order. Eight of them are kept as the views themselves;
 * sixteen are included sub-layouts turned into their own binding objects before being stored.
 * Construction happens only after every lookup has succeeded. The first missing id ends the search
 * and is reported by resource name in a NullPointerException. Callers then read fields directly,
 * and a field's name prefix does not show whether it holds a view or a nested binding.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class FragmentFilterTyreNewBinding implements ViewBinding {
    /**
     * Same object getRoot returns: the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up directly under R.id.actvTyreMarks; bind's typed assignment fails with
     * ClassCastException if the layout uses a different widget class there.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView actvTyreMarks;

    @NonNull
    public final AppCompatAutoCompleteTextView etTyreModel;

    /**
     * Holds a binding, not a view. bind finds the view under R.id.rgCondition and passes it to
     * LayoutFilterConditionVerticalBinding.bind, and rgPresence below is handled the same way.
     */
    @NonNull
    public final LayoutFilterConditionVerticalBinding rgCondition;

    @NonNull
    public final LayoutFilterPresenceVerticalBinding rgPresence;

    /**
     * A plain Space view, yet still required: bind throws if the layout lacks R.id.space.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final LayoutTypeTyreWheelBinding tgTypeTyreWheel;

    /**
     * The til prefix covers both kinds here. tilAdNumber, tilCompl, tilSeller, tilTyreCategories,
     * tilTyreWear and tilTyreYear are included-layout bindings, whereas tilTyreMarks and
     * tilTyreModel are TextInputLayout views.
     */
    @NonNull
    public final LayoutFilterAdNumberBinding tilAdNumber;

    @NonNull
    public final LayoutComplTyreWheelBinding tilCompl;

    @NonNull
    public final LayoutFilterSellerBinding tilSeller;

    @NonNull
    public final LayoutFilterTyreCategoriesBinding tilTyreCategories;

    @NonNull
    public final TextInputLayout tilTyreMarks;

    @NonNull
    public final TextInputLayout tilTyreModel;

    @NonNull
    public final LayoutFilterTyreWearBinding tilTyreWear;

    @NonNull
    public final LayoutFilterTyreYearBinding tilTyreYear;

    @NonNull
    public final AppCompatTextView tvTitleExtra;

    @NonNull
    public final AppCompatTextView tvTitleTyre;

    @NonNull
    public final LayoutFilterCompanyAdsBinding vgCompanyAds;

    @NonNull
    public final LayoutFilterOrigcodeNotePhotoPriceBinding vgOrigcodeNotePhotoPriceNewAds;

    @NonNull
    public final LayoutFilterPriceBinding vgPrice;

    @NonNull
    public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

    @NonNull
    public final LayoutFilterSaledBinding vgSaled;

    /**
     * The only vg field kept as the view itself; every other vg field is the binding of an
     * included layout.
     */
    @NonNull
    public final ConstraintLayout vgTyre;

    @NonNull
    public final LayoutFilterTyreSizePropertiesBinding vgTyreSizeProperties;

    @NonNull
    public final LayoutFilterTyreWeatherSpikeBinding vgTyreWeather;

    /**
     * Parameters mirror the field order and are only assigned. Several pairs share a type:
     * actvTyreMarks and etTyreModel, tilTyreMarks and tilTyreModel, tvTitleExtra and tvTitleTyre,
     * and rootView and vgTyre. Swapping one such pair in the call from bind would still compile
     * but would wire the wrong view to a field.
     */
    private FragmentFilterTyreNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatAutoCompleteTextView actvTyreMarks,
            @NonNull AppCompatAutoCompleteTextView etTyreModel, @NonNull LayoutFilterConditionVerticalBinding rgCondition,
            @NonNull LayoutFilterPresenceVerticalBinding rgPresence, @NonNull Space space,
            @NonNull LayoutTypeTyreWheelBinding tgTypeTyreWheel, @NonNull LayoutFilterAdNumberBinding tilAdNumber,
            @NonNull LayoutComplTyreWheelBinding tilCompl, @NonNull LayoutFilterSellerBinding tilSeller,
            @NonNull LayoutFilterTyreCategoriesBinding tilTyreCategories, @NonNull TextInputLayout tilTyreMarks,
            @NonNull TextInputLayout tilTyreModel, @NonNull LayoutFilterTyreWearBinding tilTyreWear,
            @NonNull LayoutFilterTyreYearBinding tilTyreYear, @NonNull AppCompatTextView tvTitleExtra,
            @NonNull AppCompatTextView tvTitleTyre, @NonNull LayoutFilterCompanyAdsBinding vgCompanyAds,
            @NonNull LayoutFilterOrigcodeNotePhotoPriceBinding vgOrigcodeNotePhotoPriceNewAds,
            @NonNull LayoutFilterPriceBinding vgPrice,
            @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance,
            @NonNull LayoutFilterSaledBinding vgSaled, @NonNull ConstraintLayout vgTyre,
            @NonNull LayoutFilterTyreSizePropertiesBinding vgTyreSizeProperties,
            @NonNull LayoutFilterTyreWeatherSpikeBinding vgTyreWeather) {
        this.rootView = rootView;
        this.actvTyreMarks = actvTyreMarks;
        this.etTyreModel = etTyreModel;
        this.rgCondition = rgCondition;
        this.rgPresence = rgPresence;
        this.space = space;
        this.tgTypeTyreWheel = tgTypeTyreWheel;
        this.tilAdNumber = tilAdNumber;
        this.tilCompl = tilCompl;
        this.tilSeller = tilSeller;
        this.tilTyreCategories = tilTyreCategories;
        this.tilTyreMarks = tilTyreMarks;
        this.tilTyreModel = tilTyreModel;
        this.tilTyreWear = tilTyreWear;
        this.tilTyreYear = tilTyreYear;
        this.tvTitleExtra = tvTitleExtra;
        this.tvTitleTyre = tvTitleTyre;
        this.vgCompanyAds = vgCompanyAds;
        this.vgOrigcodeNotePhotoPriceNewAds = vgOrigcodeNotePhotoPriceNewAds;
        this.vgPrice = vgPrice;
        this.vgRegionTownDistance = vgRegionTownDistance;
        this.vgSaled = vgSaled;
        this.vgTyre = vgTyre;
        this.vgTyreSizeProperties = vgTyreSizeProperties;
        this.vgTyreWeather = vgTyreWeather;
    }

    /**
     * Returns the root given to bind, narrowed to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterTyreNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false, which leaves the root
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterTyreNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's own ConstraintLayout
        // root, which bind casts. When attaching is wanted, the parent gets the view through
        // addView instead.
        View root = inflater.inflate(R.layout.fragment_filter_tyre_new, parent, false);
        if (attachToParent) {
            // Precondition: callers passing attachToParent as true must also pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterTyreNewBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; after any failure it is the value reported after
        // the labeled block.
        int id;
        // Every required view is checked inside this block. A break skips the constructor call and
        // falls through to the throw, so no partially bound instance is returned.
        missingId: {
            id = R.id.actvTyreMarks;
            // findChildViewById searches below rootView, not rootView itself; a view of the wrong
            // class under this id fails at this typed assignment.
            AppCompatAutoCompleteTextView actvTyreMarks = ViewBindings.findChildViewById(rootView, id);
            if (actvTyreMarks == null) {
                break missingId;
            }
            id = R.id.etTyreModel;
            AppCompatAutoCompleteTextView etTyreModel = ViewBindings.findChildViewById(rootView, id);
            if (etTyreModel == null) {
                break missingId;
            }
            id = R.id.rgCondition;
            View rgCondition = ViewBindings.findChildViewById(rootView, id);
            if (rgCondition == null) {
                break missingId;
            }
            // Each included layout is bound right after its own null check, so a nested binding
            // may be built before later ids are checked; a miss further down still discards it.
            LayoutFilterConditionVerticalBinding binding_rgCondition = LayoutFilterConditionVerticalBinding
                    .bind(rgCondition);
            id = R.id.rgPresence;
            View rgPresence = ViewBindings.findChildViewById(rootView, id);
            if (rgPresence == null) {
                break missingId;
            }
            LayoutFilterPresenceVerticalBinding binding_rgPresence = LayoutFilterPresenceVerticalBinding
                    .bind(rgPresence);
            // Lookup order follows field order, and that order decides which id is reported when
            // several are missing. If both space and vgTyre are absent, the error names space.
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.tgTypeTyreWheel;
            View tgTypeTyreWheel = ViewBindings.findChildViewById(rootView, id);
            if (tgTypeTyreWheel == null) {
                break missingId;
            }
            LayoutTypeTyreWheelBinding binding_tgTypeTyreWheel = LayoutTypeTyreWheelBinding.bind(tgTypeTyreWheel);
            id = R.id.tilAdNumber;
            View tilAdNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilAdNumber == null) {
                break missingId;
            }
            LayoutFilterAdNumberBinding binding_tilAdNumber = LayoutFilterAdNumberBinding.bind(tilAdNumber);
            id = R.id.tilCompl;
            View tilCompl = ViewBindings.findChildViewById(rootView, id);
            if (tilCompl == null) {
                break missingId;
            }
            LayoutComplTyreWheelBinding binding_tilCompl = LayoutComplTyreWheelBinding.bind(tilCompl);
            id = R.id.tilSeller;
            View tilSeller = ViewBindings.findChildViewById(rootView, id);
            if (tilSeller == null) {
                break missingId;
            }
            LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);
            id = R.id.tilTyreCategories;
            View tilTyreCategories = ViewBindings.findChildViewById(rootView, id);
            if (tilTyreCategories == null) {
                break missingId;
            }
            LayoutFilterTyreCategoriesBinding binding_tilTyreCategories = LayoutFilterTyreCategoriesBinding
                    .bind(tilTyreCategories);
            // Found as a raw TextInputLayout, unlike the included til layouts around it.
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
            id = R.id.tilTyreWear;
            View tilTyreWear = ViewBindings.findChildViewById(rootView, id);
            if (tilTyreWear == null) {
                break missingId;
            }
            LayoutFilterTyreWearBinding binding_tilTyreWear = LayoutFilterTyreWearBinding.bind(tilTyreWear);
            id = R.id.tilTyreYear;
            View tilTyreYear = ViewBindings.findChildViewById(rootView, id);
            if (tilTyreYear == null) {
                break missingId;
            }
            LayoutFilterTyreYearBinding binding_tilTyreYear = LayoutFilterTyreYearBinding.bind(tilTyreYear);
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
            id = R.id.vgCompanyAds;
            View vgCompanyAds = ViewBindings.findChildViewById(rootView, id);
            if (vgCompanyAds == null) {
                break missingId;
            }
            LayoutFilterCompanyAdsBinding binding_vgCompanyAds = LayoutFilterCompanyAdsBinding.bind(vgCompanyAds);
            id = R.id.vgOrigcodeNotePhotoPriceNewAds;
            View vgOrigcodeNotePhotoPriceNewAds = ViewBindings.findChildViewById(rootView, id);
            if (vgOrigcodeNotePhotoPriceNewAds == null) {
                break missingId;
            }
            LayoutFilterOrigcodeNotePhotoPriceBinding binding_vgOrigcodeNotePhotoPriceNewAds = LayoutFilterOrigcodeNotePhotoPriceBinding
                    .bind(vgOrigcodeNotePhotoPriceNewAds);
            id = R.id.vgPrice;
            View vgPrice = ViewBindings.findChildViewById(rootView, id);
            if (vgPrice == null) {
                break missingId;
            }
            LayoutFilterPriceBinding binding_vgPrice = LayoutFilterPriceBinding.bind(vgPrice);
            id = R.id.vgRegionTownDistance;
            View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
            if (vgRegionTownDistance == null) {
                break missingId;
            }
            LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding
                    .bind(vgRegionTownDistance);
            id = R.id.vgSaled;
            View vgSaled = ViewBindings.findChildViewById(rootView, id);
            if (vgSaled == null) {
                break missingId;
            }
            LayoutFilterSaledBinding binding_vgSaled = LayoutFilterSaledBinding.bind(vgSaled);
            id = R.id.vgTyre;
            // A ConstraintLayout child of the root; since the search never matches rootView
            // itself, this is a different view from the root.
            ConstraintLayout vgTyre = ViewBindings.findChildViewById(rootView, id);
            if (vgTyre == null) {
                break missingId;
            }
            id = R.id.vgTyreSizeProperties;
            View vgTyreSizeProperties = ViewBindings.findChildViewById(rootView, id);
            if (vgTyreSizeProperties == null) {
                break missingId;
            }
            LayoutFilterTyreSizePropertiesBinding binding_vgTyreSizeProperties = LayoutFilterTyreSizePropertiesBinding
                    .bind(vgTyreSizeProperties);
            id = R.id.vgTyreWeather;
            View vgTyreWeather = ViewBindings.findChildViewById(rootView, id);
            if (vgTyreWeather == null) {
                break missingId;
            }
            LayoutFilterTyreWeatherSpikeBinding binding_vgTyreWeather = LayoutFilterTyreWeatherSpikeBinding
                    .bind(vgTyreWeather);

            // Reached only after all twenty-four lookups pass; the cast requires the layout root
            // to be a ConstraintLayout, otherwise ClassCastException is thrown here.
            return new FragmentFilterTyreNewBinding((ConstraintLayout) rootView, actvTyreMarks, etTyreModel,
                    binding_rgCondition, binding_rgPresence, space, binding_tgTypeTyreWheel, binding_tilAdNumber,
                    binding_tilCompl, binding_tilSeller, binding_tilTyreCategories, tilTyreMarks, tilTyreModel,
                    binding_tilTyreWear, binding_tilTyreYear, tvTitleExtra, tvTitleTyre, binding_vgCompanyAds,
                    binding_vgOrigcodeNotePhotoPriceNewAds, binding_vgPrice, binding_vgRegionTownDistance,
                    binding_vgSaled, vgTyre, binding_vgTyreSizeProperties, binding_vgTyreWeather);
        }
        // getResourceName turns the numeric id into its readable name, such as id/vgPrice when
        // vgPrice was the first view missing, so the message points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
