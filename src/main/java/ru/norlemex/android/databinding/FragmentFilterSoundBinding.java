/*
 * Gives typed, pre-resolved references to the views of the fragment_filter_sound layout. Both
 * inflate overloads build the tree from that layout and pass its root to bind. bind looks up seven
 * required children by id, wraps three included sub-layouts in their own binding objects and hands
 * all of them to the private constructor. Fields are final and set once, so an instance keeps
 * pointing at the tree it was bound to. getRoot returns that tree's LinearLayout root.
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

public final class FragmentFilterSoundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvMark;

    @NonNull
    public final AppCompatTextView tvModel;

    @NonNull
    public final AppCompatTextView tvTypeClassSize;

    /**
     * Holds the included layout's binding, not the view itself; bind builds it from the view
     * carrying this id.
     */
    @NonNull
    public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

    @NonNull
    public final LayoutLastSearchBinding vgLastSearch;

    @NonNull
    public final LinearLayout vgMarkModel;

    @NonNull
    public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

    private FragmentFilterSoundBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMark,
            @NonNull AppCompatTextView tvModel, @NonNull AppCompatTextView tvTypeClassSize,
            @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
            @NonNull LayoutLastSearchBinding vgLastSearch, @NonNull LinearLayout vgMarkModel,
            @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance) {
        this.rootView = rootView;
        this.tvMark = tvMark;
        this.tvModel = tvModel;
        this.tvTypeClassSize = tvTypeClassSize;
        this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
        this.vgLastSearch = vgLastSearch;
        this.vgMarkModel = vgMarkModel;
        this.vgRegionTownDistance = vgRegionTownDistance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterSoundBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams of the
        // parent's type; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_filter_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterSoundBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a failed one, it still names the first missing
        // view.
        int id;
        missingId: {
            id = R.id.tvMark;
            // Searches the descendants of rootView, and the typed assignment casts the result, so
            // a view of another class under this id throws ClassCastException.
            AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }
            id = R.id.tvModel;
            AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }
            id = R.id.tvTypeClassSize;
            AppCompatTextView tvTypeClassSize = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeClassSize == null) {
                break missingId;
            }
            id = R.id.vgExtraFiltersWithClear;
            View vgExtraFiltersWithClear = ViewBindings.findChildViewById(rootView, id);
            if (vgExtraFiltersWithClear == null) {
                break missingId;
            }
            // An included view is wrapped only after its own null check, by handing it to its
            // binding type's bind.
            LayoutFilterExtraTitleWithClearBinding binding_vgExtraFiltersWithClear = LayoutFilterExtraTitleWithClearBinding
                    .bind(vgExtraFiltersWithClear);
            id = R.id.vgLastSearch;
            View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
            if (vgLastSearch == null) {
                break missingId;
            }
            LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);
            id = R.id.vgMarkModel;
            LinearLayout vgMarkModel = ViewBindings.findChildViewById(rootView, id);
            if (vgMarkModel == null) {
                break missingId;
            }
            id = R.id.vgRegionTownDistance;
            View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
            if (vgRegionTownDistance == null) {
                break missingId;
            }
            LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding
                    .bind(vgRegionTownDistance);

            // Reached only when all seven lookups succeeded; the cast needs the layout root to be
            // a LinearLayout.
            return new FragmentFilterSoundBinding((LinearLayout) rootView, tvMark, tvModel, tvTypeClassSize,
                    binding_vgExtraFiltersWithClear, binding_vgLastSearch, vgMarkModel, binding_vgRegionTownDistance);
        }
        // Example: with tvModel absent, the block is left while id equals R.id.tvModel, so the
        // message ends with that id's resource name, such as id/tvModel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
