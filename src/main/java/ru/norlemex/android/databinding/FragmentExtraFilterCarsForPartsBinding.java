/*
 * Binds the car-for-parts filter layout, a ScrollView whose fourteen fields are all nested
 * bindings for included filter sections. Unlike the cars filter, it has no standalone radio
 * buttons or groups, and it adds body, engine, half and whole sections. Both inflate overloads
 * create the tree from R.layout.fragment_extra_filter_cars_for_parts and pass it to bind. bind
 * finds each section container by id in a fixed order, wraps it in its nested binding, and either
 * builds the holder or throws for the first id it cannot find.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentExtraFilterCarsForPartsBinding implements ViewBinding {
    /**
     * The root is private and reachable only through getRoot; bind casts the root to ScrollView,
     * so a layout with another root class throws ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * rgCondition uses LayoutFilterConditionVerticalBinding, not the car variant used by the cars
     * filter, so its inner views may differ from that screen's.
     */
    @NonNull
    public final LayoutFilterConditionVerticalBinding rgCondition;

    @NonNull
    public final LayoutFilterDrivingGearCarBinding rgDrivingGear;

    @NonNull
    public final LayoutFilterFuelTypeCarBinding rgFuelType;

    @NonNull
    public final LayoutFilterHelmCarBinding rgHelm;

    @NonNull
    public final LayoutFilterPresenceVerticalBinding rgPresence;

    @NonNull
    public final LayoutFilterTransmissionCarBinding rgTransmission;

    /**
     * Every til and vg field is a nested binding; a caller reaches the section's own widgets
     * through it rather than through this class.
     */
    @NonNull
    public final LayoutFilterAdNumberBinding tilAdNumber;

    @NonNull
    public final LayoutFilterBodyBinding tilBody;

    @NonNull
    public final LayoutFilterEngineBinding tilEngine;

    @NonNull
    public final LayoutFilterSellerBinding tilSeller;

    @NonNull
    public final LayoutFilterHalfCarBinding vgHalf;

    @NonNull
    public final LayoutFilterSaledBinding vgSaled;

    @NonNull
    public final LayoutFilterVolumeBinding vgVolume;

    @NonNull
    public final LayoutFilterWholeCarBinding vgWhole;

    /**
     * The constructor is private and is called only from bind, after all fourteen sections have
     * been found and bound, so no argument is null.
     */
    private FragmentExtraFilterCarsForPartsBinding(@NonNull ScrollView rootView,
            @NonNull LayoutFilterConditionVerticalBinding rgCondition,
            @NonNull LayoutFilterDrivingGearCarBinding rgDrivingGear,
            @NonNull LayoutFilterFuelTypeCarBinding rgFuelType, @NonNull LayoutFilterHelmCarBinding rgHelm,
            @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
            @NonNull LayoutFilterTransmissionCarBinding rgTransmission,
            @NonNull LayoutFilterAdNumberBinding tilAdNumber, @NonNull LayoutFilterBodyBinding tilBody,
            @NonNull LayoutFilterEngineBinding tilEngine, @NonNull LayoutFilterSellerBinding tilSeller,
            @NonNull LayoutFilterHalfCarBinding vgHalf, @NonNull LayoutFilterSaledBinding vgSaled,
            @NonNull LayoutFilterVolumeBinding vgVolume, @NonNull LayoutFilterWholeCarBinding vgWhole) {
        this.rootView = rootView;
        this.rgCondition = rgCondition;
        this.rgDrivingGear = rgDrivingGear;
        this.rgFuelType = rgFuelType;
        this.rgHelm = rgHelm;
        this.rgPresence = rgPresence;
        this.rgTransmission = rgTransmission;
        this.tilAdNumber = tilAdNumber;
        this.tilBody = tilBody;
        this.tilEngine = tilEngine;
        this.tilSeller = tilSeller;
        this.vgHalf = vgHalf;
        this.vgSaled = vgSaled;
        this.vgVolume = vgVolume;
        this.vgWhole = vgWhole;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExtraFilterCarsForPartsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and takes no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExtraFilterCarsForPartsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout parameters and the
        // returned view is the inflated ScrollView; attaching is done below when asked.
        View root = inflater.inflate(R.layout.fragment_extra_filter_cars_for_parts, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExtraFilterCarsForPartsBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view for the error below.
        int id;
        // The order of the lookups fixes which id is reported: with tilBody and vgWhole both
        // missing, the message names tilBody.
        missingId: {
            id = R.id.rgCondition;
            // The container is fetched as a plain View, since only its nested binding is stored,
            // never the container itself.
            View rgCondition = ViewBindings.findChildViewById(rootView, id);
            if (rgCondition == null) {
                break missingId;
            }
            // The nested binding is made as soon as its container is found, so by the constructor
            // call every section has been wrapped.
            LayoutFilterConditionVerticalBinding binding_rgCondition = LayoutFilterConditionVerticalBinding.bind(rgCondition);

            id = R.id.rgDrivingGear;
            View rgDrivingGear = ViewBindings.findChildViewById(rootView, id);
            if (rgDrivingGear == null) {
                break missingId;
            }
            LayoutFilterDrivingGearCarBinding binding_rgDrivingGear = LayoutFilterDrivingGearCarBinding.bind(rgDrivingGear);

            id = R.id.rgFuelType;
            View rgFuelType = ViewBindings.findChildViewById(rootView, id);
            if (rgFuelType == null) {
                break missingId;
            }
            LayoutFilterFuelTypeCarBinding binding_rgFuelType = LayoutFilterFuelTypeCarBinding.bind(rgFuelType);

            id = R.id.rgHelm;
            View rgHelm = ViewBindings.findChildViewById(rootView, id);
            if (rgHelm == null) {
                break missingId;
            }
            LayoutFilterHelmCarBinding binding_rgHelm = LayoutFilterHelmCarBinding.bind(rgHelm);

            id = R.id.rgPresence;
            View rgPresence = ViewBindings.findChildViewById(rootView, id);
            if (rgPresence == null) {
                break missingId;
            }
            LayoutFilterPresenceVerticalBinding binding_rgPresence = LayoutFilterPresenceVerticalBinding.bind(rgPresence);

            id = R.id.rgTransmission;
            View rgTransmission = ViewBindings.findChildViewById(rootView, id);
            if (rgTransmission == null) {
                break missingId;
            }
            LayoutFilterTransmissionCarBinding binding_rgTransmission = LayoutFilterTransmissionCarBinding.bind(rgTransmission);

            id = R.id.tilAdNumber;
            View tilAdNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilAdNumber == null) {
                break missingId;
            }
            LayoutFilterAdNumberBinding binding_tilAdNumber = LayoutFilterAdNumberBinding.bind(tilAdNumber);

            id = R.id.tilBody;
            View tilBody = ViewBindings.findChildViewById(rootView, id);
            if (tilBody == null) {
                break missingId;
            }
            LayoutFilterBodyBinding binding_tilBody = LayoutFilterBodyBinding.bind(tilBody);

            id = R.id.tilEngine;
            View tilEngine = ViewBindings.findChildViewById(rootView, id);
            if (tilEngine == null) {
                break missingId;
            }
            LayoutFilterEngineBinding binding_tilEngine = LayoutFilterEngineBinding.bind(tilEngine);

            id = R.id.tilSeller;
            View tilSeller = ViewBindings.findChildViewById(rootView, id);
            if (tilSeller == null) {
                break missingId;
            }
            LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

            id = R.id.vgHalf;
            View vgHalf = ViewBindings.findChildViewById(rootView, id);
            if (vgHalf == null) {
                break missingId;
            }
            LayoutFilterHalfCarBinding binding_vgHalf = LayoutFilterHalfCarBinding.bind(vgHalf);

            id = R.id.vgSaled;
            View vgSaled = ViewBindings.findChildViewById(rootView, id);
            if (vgSaled == null) {
                break missingId;
            }
            LayoutFilterSaledBinding binding_vgSaled = LayoutFilterSaledBinding.bind(vgSaled);

            id = R.id.vgVolume;
            View vgVolume = ViewBindings.findChildViewById(rootView, id);
            if (vgVolume == null) {
                break missingId;
            }
            LayoutFilterVolumeBinding binding_vgVolume = LayoutFilterVolumeBinding.bind(vgVolume);

            id = R.id.vgWhole;
            View vgWhole = ViewBindings.findChildViewById(rootView, id);
            if (vgWhole == null) {
                break missingId;
            }
            LayoutFilterWholeCarBinding binding_vgWhole = LayoutFilterWholeCarBinding.bind(vgWhole);

            // This line is reached only when all fourteen lookups pass; the cast requires the
            // layout root to be a ScrollView.
            return new FragmentExtraFilterCarsForPartsBinding((ScrollView) rootView, binding_rgCondition,
                    binding_rgDrivingGear, binding_rgFuelType, binding_rgHelm, binding_rgPresence,
                    binding_rgTransmission, binding_tilAdNumber, binding_tilBody, binding_tilEngine,
                    binding_tilSeller, binding_vgHalf, binding_vgSaled, binding_vgVolume,
                    binding_vgWhole);
        }
        // id keeps the last value assigned before the break, which is the missing view's id;
        // getResourceName gives its package:id/name form for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
