/*
 * Binds the profile layout shown to a user who is not signed in, giving callers typed access to
 * its root LinearLayout and the one text view inside it. Both inflate overloads end in bind, and
 * bind can also be called on a view tree built elsewhere. bind looks the text view up by id and
 * throws at once if it is absent, so a returned binding never holds a null view.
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

public final class LayoutProfileNonAuthorizedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvOpenProfile;

    /**
     * This is the same LinearLayout object as rootView. bind takes it from the root cast instead
     * of looking it up by id.
     */
    @NonNull
    public final LinearLayout vgNonAuthorized;

    private LayoutProfileNonAuthorizedBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvOpenProfile, @NonNull LinearLayout vgNonAuthorized) {
        this.rootView = rootView;
        this.tvOpenProfile = tvOpenProfile;
        this.vgNonAuthorized = vgNonAuthorized;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static LayoutProfileNonAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProfileNonAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. With
        // attachToRoot false the inflater returns the layout's own root and not the parent, which
        // is what bind needs. When attachToParent is true, parent must not be null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.layout_profile_non_authorized, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProfileNonAuthorizedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.tvOpenProfile;
            AppCompatTextView tvOpenProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenProfile == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout vgNonAuthorized = (LinearLayout) rootView;

            return new LayoutProfileNonAuthorizedBinding((LinearLayout) rootView, tvOpenProfile,
                    vgNonAuthorized);
        }
        // Turns the id that failed into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
