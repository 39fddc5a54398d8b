/*
 * Binds the list_item_subscription layout, a LinearLayout row holding a delete icon, a notify
 * switch, count and period text views and several nested LinearLayout groups. Callers get an
 * instance from either inflate method, both ending in bind, or by passing an existing row to bind
 * directly. bind looks up nine children by id in a fixed order and stops at the first absent one,
 * so every public field of a returned binding is set.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemSubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final LinearLayout llNotify;

    @NonNull
    public final LinearLayout llPeriod;

    /**
     * Same object as rootView; the root LinearLayout is offered under this name as well.
     */
    @NonNull
    public final LinearLayout llSubscription;

    @NonNull
    public final LinearLayout llTitleCount;

    /**
     * A platform android.widget.Switch rather than an AppCompat widget like the other fields, so
     * code touching it uses the platform Switch API.
     */
    @NonNull
    public final Switch swNotify;

    @NonNull
    public final AppCompatTextView tvCountNew;

    @NonNull
    public final AppCompatTextView tvPeriod;

    @NonNull
    public final AppCompatTextView tvPeriodTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private: only bind calls it, after every lookup has succeeded, passing the root both as
     * rootView and as llSubscription.
     */
    private ListItemSubscriptionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivDelete, @NonNull LinearLayout llNotify,
            @NonNull LinearLayout llPeriod, @NonNull LinearLayout llSubscription,
            @NonNull LinearLayout llTitleCount, @NonNull Switch swNotify,
            @NonNull AppCompatTextView tvCountNew, @NonNull AppCompatTextView tvPeriod,
            @NonNull AppCompatTextView tvPeriodTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.llNotify = llNotify;
        this.llPeriod = llPeriod;
        this.llSubscription = llSubscription;
        this.llTitleCount = llTitleCount;
        this.swNotify = swNotify;
        this.tvCountNew = tvCountNew;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTitle = tvPeriodTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the row is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; with attachToParent true it must
        // be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.list_item_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSubscriptionBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Lookup order sets which id the exception names: with, say, both llPeriod and tvTitle
            // absent, the block breaks at llPeriod and tvTitle is never searched.
            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.llNotify;
            LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
            if (llNotify == null) {
                break missingId;
            }

            id = R.id.llPeriod;
            LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
            if (llPeriod == null) {
                break missingId;
            }

            // llSubscription comes from the root by cast rather than by lookup, so it has no id to
            // check and cannot be reported missing; its place between lookups is only source
            // order.
            LinearLayout llSubscription = (LinearLayout) rootView;

            id = R.id.llTitleCount;
            LinearLayout llTitleCount = ViewBindings.findChildViewById(rootView, id);
            if (llTitleCount == null) {
                break missingId;
            }

            id = R.id.swNotify;
            // The lookup casts unchecked, so if the view with this id is not a Switch,
            // ClassCastException is thrown here rather than the missing-view exception.
            Switch swNotify = ViewBindings.findChildViewById(rootView, id);
            if (swNotify == null) {
                break missingId;
            }

            id = R.id.tvCountNew;
            AppCompatTextView tvCountNew = ViewBindings.findChildViewById(rootView, id);
            if (tvCountNew == null) {
                break missingId;
            }

            id = R.id.tvPeriod;
            AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tvPeriodTitle;
            AppCompatTextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ListItemSubscriptionBinding((LinearLayout) rootView, ivDelete, llNotify,
                    llPeriod, llSubscription, llTitleCount, swNotify, tvCountNew, tvPeriod,
                    tvPeriodTitle, tvTitle);
        }
        // id still holds the last value assigned before the break, which is exactly the lookup
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
