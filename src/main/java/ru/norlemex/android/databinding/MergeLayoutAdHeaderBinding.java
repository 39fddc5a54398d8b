/*
 * Inflates the merge_layout_ad_header layout directly into a ViewGroup the caller supplies, then
 * builds the binding against that parent, so getRoot returns the caller's container rather than a
 * root of the layout's own. bind finds the status icon and four text views by id under whatever
 * view it is given and throws on the first one absent. Only the two-argument inflate exists,
 * because a parent is required to receive the views.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutAdHeaderBinding implements ViewBinding {
    /**
     * Typed as View, not a layout class, because it is whichever container or view was passed to
     * bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivStatusAd;

    @NonNull
    public final AppCompatTextView tvAdNumber;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView tvPresence;

    @NonNull
    public final AppCompatTextView tvPrice;

    private MergeLayoutAdHeaderBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivStatusAd, @NonNull AppCompatTextView tvAdNumber,
            @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvPresence,
            @NonNull AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.ivStatusAd = ivStatusAd;
        this.tvAdNumber = tvAdNumber;
        this.tvHeader = tvHeader;
        this.tvPresence = tvPresence;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MergeLayoutAdHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is mandatory: the contents are added to it and it becomes the view the children
        // are looked up under.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent; its return value is not
        // needed because bind searches parent itself.
        inflater.inflate(R.layout.merge_layout_ad_header, parent);
        return bind(parent);
    }

    @NonNull
    public static MergeLayoutAdHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // When reached through inflate, these lookups search all of parent's descendants,
            // including any children it held before this layout was added.
            id = R.id.ivStatusAd;
            AppCompatImageView ivStatusAd = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusAd == null) {
                break missingId;
            }

            id = R.id.tvAdNumber;
            AppCompatTextView tvAdNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAdNumber == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvPresence;
            AppCompatTextView tvPresence = ViewBindings.findChildViewById(rootView, id);
            if (tvPresence == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // rootView is stored as given, without a cast, so any View, such as the caller's
            // container, is accepted as the root.
            return new MergeLayoutAdHeaderBinding(rootView, ivStatusAd, tvAdNumber, tvHeader,
                    tvPresence, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
