/*
 * Binds the extended car filter layout, a ScrollView holding radio buttons, one radio group and
 * thirteen included filter sections. Each included section is exposed through its own nested
 * binding rather than as a raw view. Both inflate overloads build the tree from
 * R.layout.fragment_extra_filter_cars and hand its root to bind. bind resolves all seventeen
 * children in a fixed order, binds each included section as soon as it is found, and either
 * returns the finished holder or throws for the first missing id. All fields are final and set
 * once by the private constructor.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentExtraFilterCarsBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot; bind casts it to ScrollView, so a layout
     * with a different root type fails with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The three passport radio buttons are exposed as plain views, each found directly by its own
     * id in bind.
     */
    @NonNull
    public final RadioButton rbPresenceVehiclePassportAll;

    @NonNull
    public final RadioButton rbPresenceVehiclePassportWithDocuments;

    @NonNull
    public final RadioButton rbPresenceVehiclePassportWithoutDocuments;

    /**
     * This is a nested binding for an included section; its inner views are reached through it,
     * not through this class.
     */
    @NonNull
    public final LayoutFilterConditionCarVerticalBinding rgCondition;

    @NonNull
    public final LayoutFilterDrivingGearCarBinding rgDrivingGear;

    @NonNull
    public final LayoutFilterFuelTypeCarBinding rgFuelType;

    @NonNull
    public final LayoutFilterHelmCarBinding rgHelm;

    @NonNull
    public final LayoutFilterPresenceVerticalBinding rgPresence;

    /**
     * rgPresenceVehiclePassport is a plain RadioGroup looked up by type, unlike the other rg
     * fields, which are nested bindings.
     */
    @NonNull
    public final RadioGroup rgPresenceVehiclePassport;

    @NonNull
    public final LayoutFilterTransmissionCarBinding rgTransmission;

    /**
     * The til and vg fields are nested bindings too, each built by passing the found container
     * view to that binding's own bind.
     */
    @NonNull
    public final LayoutFilterAdNumberBinding tilAdNumber;

    @NonNull
    public final LayoutFilterSellerBinding tilSeller;

    @NonNull
    public final LayoutFilterTypesCarBinding tilTypesCar;

    @NonNull
    public final LayoutFilterRunBinding vgRun;

    @NonNull
    public final LayoutFilterSaledBinding vgSaled;

    @NonNull
    public final LayoutFilterVolumeBinding vgVolume;

    @NonNull
    public final LayoutFilterWoRunByRussiaBinding vgWithoutRunByRussia;

    /**
     * The constructor is private, so bind is the only way in; it calls this only after every
     * lookup has returned a view, which keeps the NonNull annotations true.
     */
    private FragmentExtraFilterCarsBinding(@NonNull ScrollView rootView,
            @NonNull RadioButton rbPresenceVehiclePassportAll,
            @NonNull RadioButton rbPresenceVehiclePassportWithDocuments,
            @NonNull RadioButton rbPresenceVehiclePassportWithoutDocuments,
            @NonNull LayoutFilterConditionCarVerticalBinding rgCondition,
            @NonNull LayoutFilterDrivingGearCarBinding rgDrivingGear,
            @NonNull LayoutFilterFuelTypeCarBinding rgFuelType, @NonNull LayoutFilterHelmCarBinding rgHelm,
            @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
            @NonNull RadioGroup rgPresenceVehiclePassport,
            @NonNull LayoutFilterTransmissionCarBinding rgTransmission,
            @NonNull LayoutFilterAdNumberBinding tilAdNumber, @NonNull LayoutFilterSellerBinding tilSeller,
            @NonNull LayoutFilterTypesCarBinding tilTypesCar, @NonNull LayoutFilterRunBinding vgRun,
            @NonNull LayoutFilterSaledBinding vgSaled, @NonNull LayoutFilterVolumeBinding vgVolume,
            @NonNull LayoutFilterWoRunByRussiaBinding vgWithoutRunByRussia) {
        this.rootView = rootView;
        this.rbPresenceVehiclePassportAll = rbPresenceVehiclePassportAll;
        this.rbPresenceVehiclePassportWithDocuments = rbPresenceVehiclePassportWithDocuments;
        this.rbPresenceVehiclePassportWithoutDocuments = rbPresenceVehiclePassportWithoutDocuments;
        this.rgCondition = rgCondition;
        this.rgDrivingGear = rgDrivingGear;
        this.rgFuelType = rgFuelType;
        this.rgHelm = rgHelm;
        this.rgPresence = rgPresence;
        this.rgPresenceVehiclePassport = rgPresenceVehiclePassport;
        this.rgTransmission = rgTransmission;
        this.tilAdNumber = tilAdNumber;
        this.tilSeller = tilSeller;
        this.tilTypesCar = tilTypesCar;
        this.vgRun = vgRun;
        this.vgSaled = vgSaled;
        this.vgVolume = vgVolume;
        this.vgWithoutRunByRussia = vgWithoutRunByRussia;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExtraFilterCarsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is neither attached nor given layout parameters by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExtraFilterCarsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only contributes layout parameters and inflate
        // returns the ScrollView itself; attaching happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_extra_filter_cars, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, because addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExtraFilterCarsBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view for the error below.
        int id;
        // The lookups run in field order, so with several ids missing the error names whichever
        // comes first, for example rbPresenceVehiclePassportAll before rgCondition.
        missingId: {
            id = R.id.rbPresenceVehiclePassportAll;
            RadioButton rbPresenceVehiclePassportAll = ViewBindings.findChildViewById(rootView, id);
            if (rbPresenceVehiclePassportAll == null) {
                break missingId;
            }

            id = R.id.rbPresenceVehiclePassportWithDocuments;
            RadioButton rbPresenceVehiclePassportWithDocuments = ViewBindings.findChildViewById(rootView, id);
            if (rbPresenceVehiclePassportWithDocuments == null) {
                break missingId;
            }

            id = R.id.rbPresenceVehiclePassportWithoutDocuments;
            RadioButton rbPresenceVehiclePassportWithoutDocuments = ViewBindings.findChildViewById(rootView, id);
            if (rbPresenceVehiclePassportWithoutDocuments == null) {
                break missingId;
            }

            id = R.id.rgCondition;
            // An included section is fetched as a plain View because only its container is needed;
            // its contents are bound in the next step.
            View rgCondition = ViewBindings.findChildViewById(rootView, id);
            if (rgCondition == null) {
                break missingId;
            }
            // Binding right after the null check means that, once past a section's lookup, the
            // holder carries the nested binding rather than the container view.
            LayoutFilterConditionCarVerticalBinding binding_rgCondition = LayoutFilterConditionCarVerticalBinding.bind(rgCondition);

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

            id = R.id.rgPresenceVehiclePassport;
            // This child is used as a widget itself, so it is fetched with its concrete type and
            // stored as is.
            RadioGroup rgPresenceVehiclePassport = ViewBindings.findChildViewById(rootView, id);
            if (rgPresenceVehiclePassport == null) {
                break missingId;
            }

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

            id = R.id.tilSeller;
            View tilSeller = ViewBindings.findChildViewById(rootView, id);
            if (tilSeller == null) {
                break missingId;
            }
            LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

            id = R.id.tilTypesCar;
            View tilTypesCar = ViewBindings.findChildViewById(rootView, id);
            if (tilTypesCar == null) {
                break missingId;
            }
            LayoutFilterTypesCarBinding binding_tilTypesCar = LayoutFilterTypesCarBinding.bind(tilTypesCar);

            id = R.id.vgRun;
            View vgRun = ViewBindings.findChildViewById(rootView, id);
            if (vgRun == null) {
                break missingId;
            }
            LayoutFilterRunBinding binding_vgRun = LayoutFilterRunBinding.bind(vgRun);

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

            id = R.id.vgWithoutRunByRussia;
            View vgWithoutRunByRussia = ViewBindings.findChildViewById(rootView, id);
            if (vgWithoutRunByRussia == null) {
                break missingId;
            }
            LayoutFilterWoRunByRussiaBinding binding_vgWithoutRunByRussia = LayoutFilterWoRunByRussiaBinding.bind(vgWithoutRunByRussia);

            // This point is reached only when all seventeen lookups succeed; the cast requires the
            // layout root to be a ScrollView.
            return new FragmentExtraFilterCarsBinding((ScrollView) rootView, rbPresenceVehiclePassportAll,
                    rbPresenceVehiclePassportWithDocuments, rbPresenceVehiclePassportWithoutDocuments,
                    binding_rgCondition, binding_rgDrivingGear, binding_rgFuelType, binding_rgHelm,
                    binding_rgPresence, rgPresenceVehiclePassport, binding_rgTransmission,
                    binding_tilAdNumber, binding_tilSeller, binding_tilTypesCar, binding_vgRun,
                    binding_vgSaled, binding_vgVolume, binding_vgWithoutRunByRussia);
        }
        // After a break, id names the first missing view, and getResourceName turns it into a
        // readable package:id/name form for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
