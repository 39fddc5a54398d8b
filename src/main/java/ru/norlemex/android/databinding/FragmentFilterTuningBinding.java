/*
 * Resolves the views of the fragment_filter_tuning layout once and exposes them as final fields.
 * inflate creates the tree and defers to bind, which checks each required child in declaration
 * order and converts the three included sub-layouts into their own binding objects. bind
 * constructs the instance only when nothing is missing; otherwise it throws with the missing
 * view's resource name. The root must be a LinearLayout, while the view under R.id.vgMarkModel
 * must be a RelativeLayout.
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

public final class FragmentFilterTuningBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvCategoryType;

    @NonNull
    public final AppCompatTextView tvMark;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear;

    @NonNull
    public final LayoutLastSearchBinding vgLastSearch;

    /**
     * Typed as RelativeLayout, so bind's lookup fails with ClassCastException if the layout places
     * another view class under R.id.vgMarkModel.
     */
    @NonNull
    public final RelativeLayout vgMarkModel;

    @NonNull
    public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

    private FragmentFilterTuningBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCategoryType,
            @NonNull AppCompatTextView tvMark, @NonNull AppCompatTextView tvName,
            @NonNull LayoutFilterExtraTitleWithClearBinding vgExtraFiltersWithClear,
            @NonNull LayoutLastSearchBinding vgLastSearch, @NonNull RelativeLayout vgMarkModel,
            @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance) {
        this.rootView = rootView;
        this.tvCategoryType = tvCategoryType;
        this.tvMark = tvMark;
        this.tvName = tvName;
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
    public static FragmentFilterTuningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterTuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested, so the returned view is the
        // inflated layout's own root rather than the parent. bind needs that root, and the child
        // is then added to the parent by hand.
        View root = inflater.inflate(R.layout.fragment_filter_tuning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterTuningBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; the labeled block below uses break to jump to the error
        // path with this value intact.
        int id;
        missingId: {
            id = R.id.tvCategoryType;
            // A null result means no descendant of rootView carries this id; the first such miss
            // stops the remaining lookups.
            AppCompatTextView tvCategoryType = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryType == null) {
                break missingId;
            }
            id = R.id.tvMark;
            AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }
            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.vgExtraFiltersWithClear;
            View vgExtraFiltersWithClear = ViewBindings.findChildViewById(rootView, id);
            if (vgExtraFiltersWithClear == null) {
                break missingId;
            }
            // The included view is wrapped in its layout's binding type, and the raw view is not
            // kept in a field.
            LayoutFilterExtraTitleWithClearBinding binding_vgExtraFiltersWithClear = LayoutFilterExtraTitleWithClearBinding
                    .bind(vgExtraFiltersWithClear);
            id = R.id.vgLastSearch;
            View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
            if (vgLastSearch == null) {
                break missingId;
            }
            LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);
            id = R.id.vgMarkModel;
            RelativeLayout vgMarkModel = ViewBindings.findChildViewById(rootView, id);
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

            // Constructor arguments follow field declaration order; the cast requires a
            // LinearLayout root.
            return new FragmentFilterTuningBinding((LinearLayout) rootView, tvCategoryType, tvMark, tvName,
                    binding_vgExtraFiltersWithClear, binding_vgLastSearch, vgMarkModel, binding_vgRegionTownDistance);
        }
        // Example: if tvName is the first view not found, the block is left with id equal to
        // R.id.tvName, and the thrown NullPointerException names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
