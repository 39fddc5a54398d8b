/*
 * Binds the tyre section of a save-ad layout. Its LinearLayout root contains six child views, and
 * each child is wrapped in its own nested binding instead of being exposed as a raw view. bind
 * finds each child by id, then passes that child straight to the nested binding's bind, so each
 * subtree is checked as soon as it is found. Either the whole tree binds or an exception is
 * thrown. The inflate overloads inflate the layout and hand its root to bind.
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

public final class LayoutSaveAdTyreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and the other nested binding fields hold bindings, not views. getRoot on each one
     * returns the matching child view.
     */
    @NonNull
    public final LayoutSaveTyreCategoriesBinding tilTyreCategories;

    @NonNull
    public final LayoutSaveTyreSizeBinding tilTyreSize;

    @NonNull
    public final LayoutSaveTyreWearBinding tilTyreWear;

    @NonNull
    public final LayoutSaveTyreYearBinding tilYearsTyre;

    /**
     * This is the root LinearLayout itself, the same object as rootView.
     */
    @NonNull
    public final LinearLayout vgTyre;

    @NonNull
    public final LayoutSaveTyreSizePropertiesBinding vgTyreSizeProperties;

    @NonNull
    public final LayoutSaveTyreWeatherSpikeBinding vgTyreWeather;

    private LayoutSaveAdTyreBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutSaveTyreCategoriesBinding tilTyreCategories,
            @NonNull LayoutSaveTyreSizeBinding tilTyreSize,
            @NonNull LayoutSaveTyreWearBinding tilTyreWear,
            @NonNull LayoutSaveTyreYearBinding tilYearsTyre, @NonNull LinearLayout vgTyre,
            @NonNull LayoutSaveTyreSizePropertiesBinding vgTyreSizeProperties,
            @NonNull LayoutSaveTyreWeatherSpikeBinding vgTyreWeather) {
        this.rootView = rootView;
        this.tilTyreCategories = tilTyreCategories;
        this.tilTyreSize = tilTyreSize;
        this.tilTyreWear = tilTyreWear;
        this.tilYearsTyre = tilYearsTyre;
        this.vgTyre = vgTyre;
        this.vgTyreSizeProperties = vgTyreSizeProperties;
        this.vgTyreWeather = vgTyreWeather;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveAdTyreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveAdTyreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params. Attaching happens below, and when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_save_ad_tyre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveAdTyreBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Children are checked in the order tilTyreCategories, tilTyreSize, tilTyreWear,
        // tilYearsTyre, vgTyreSizeProperties, vgTyreWeather. Each nested bind runs before the next
        // child is looked up.
        missingId: {
            id = R.id.tilTyreCategories;
            View tilTyreCategories = ViewBindings.findChildViewById(rootView, id);
            if (tilTyreCategories == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException for a view missing inside this
            // child. So failures can come from inside a subtree, and the message then names the
            // subtree's id, not one of the ids here.
            LayoutSaveTyreCategoriesBinding binding_tilTyreCategories = LayoutSaveTyreCategoriesBinding.bind(tilTyreCategories);

            id = R.id.tilTyreSize;
            View tilTyreSize = ViewBindings.findChildViewById(rootView, id);
            if (tilTyreSize == null) {
                break missingId;
            }
            LayoutSaveTyreSizeBinding binding_tilTyreSize = LayoutSaveTyreSizeBinding.bind(tilTyreSize);

            id = R.id.tilTyreWear;
            View tilTyreWear = ViewBindings.findChildViewById(rootView, id);
            if (tilTyreWear == null) {
                break missingId;
            }
            LayoutSaveTyreWearBinding binding_tilTyreWear = LayoutSaveTyreWearBinding.bind(tilTyreWear);

            id = R.id.tilYearsTyre;
            View tilYearsTyre = ViewBindings.findChildViewById(rootView, id);
            if (tilYearsTyre == null) {
                break missingId;
            }
            LayoutSaveTyreYearBinding binding_tilYearsTyre = LayoutSaveTyreYearBinding.bind(tilYearsTyre);

            // The root cast runs between the lookups. A root that is not a LinearLayout throws
            // ClassCastException only after the first four subtrees have been bound.
            LinearLayout vgTyre = (LinearLayout) rootView;

            id = R.id.vgTyreSizeProperties;
            View vgTyreSizeProperties = ViewBindings.findChildViewById(rootView, id);
            if (vgTyreSizeProperties == null) {
                break missingId;
            }
            // Builds the binding for the tyre size properties subtree from the view found above.
            LayoutSaveTyreSizePropertiesBinding binding_vgTyreSizeProperties = LayoutSaveTyreSizePropertiesBinding.bind(vgTyreSizeProperties);

            id = R.id.vgTyreWeather;
            View vgTyreWeather = ViewBindings.findChildViewById(rootView, id);
            if (vgTyreWeather == null) {
                break missingId;
            }
            LayoutSaveTyreWeatherSpikeBinding binding_vgTyreWeather = LayoutSaveTyreWeatherSpikeBinding.bind(vgTyreWeather);

            return new LayoutSaveAdTyreBinding((LinearLayout) rootView,
                    binding_tilTyreCategories, binding_tilTyreSize, binding_tilTyreWear,
                    binding_tilYearsTyre, vgTyre, binding_vgTyreSizeProperties,
                    binding_vgTyreWeather);
        }
        // Only ids checked directly in this method reach this line. Failures inside a nested bind
        // are thrown from that binding instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
