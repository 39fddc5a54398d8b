/*
 * Holds typed references to the views of the list_item_phone_no_confirm layout: a root
 * LinearLayout, a copy icon and a phone text view. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an existing row view straight to
 * bind. bind looks each child up by id and either returns a fully populated instance or throws, so
 * a returned binding has no null field.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemPhoneNoConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final AppCompatTextView tvPhone;

    /**
     * Private, so bind is the only way to build an instance, and it does so only after every view
     * has been found.
     */
    private ListItemPhoneNoConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCopy, @NonNull AppCompatTextView tvPhone) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPhoneNoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root is not attached anywhere and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPhoneNoConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so parent only supplies layout params here and
        // attaching happens below; when attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.list_item_phone_no_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPhoneNoConfirmBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.ivCopy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ListItemPhoneNoConfirmBinding((LinearLayout) rootView, ivCopy, tvPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
