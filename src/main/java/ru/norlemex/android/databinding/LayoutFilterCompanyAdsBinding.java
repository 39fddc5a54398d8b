/*
 * Binds a LinearLayout group holding a single checkbox. bind finds cbCompanyAdsOnly by ID among
 * the root's descendants and reuses the root as vgCompanyAds. It throws with the missing view's
 * resource name if the checkbox is absent. The inflate overloads end in bind.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterCompanyAdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCompanyAdsOnly;

    /**
     * Same object as rootView and getRoot(); hiding it hides the whole inflated layout.
     */
    @NonNull
    public final LinearLayout vgCompanyAds;

    private LayoutFilterCompanyAdsBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbCompanyAdsOnly, @NonNull LinearLayout vgCompanyAds) {
        this.rootView = rootView;
        this.cbCompanyAdsOnly = cbCompanyAdsOnly;
        this.vgCompanyAds = vgCompanyAds;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterCompanyAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterCompanyAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the LinearLayout root; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_filter_company_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterCompanyAdsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the checkbox ID before the search, so after a break it names the missing view
        // for the message below.
        missingId: {
            id = R.id.cbCompanyAdsOnly;
            CheckBox cbCompanyAdsOnly = ViewBindings.findChildViewById(rootView, id);
            if (cbCompanyAdsOnly == null) {
                break missingId;
            }

            // The root is cast, not searched; a root that is not a LinearLayout throws
            // ClassCastException.
            LinearLayout vgCompanyAds = (LinearLayout) rootView;

            return new LayoutFilterCompanyAdsBinding((LinearLayout) rootView, cbCompanyAdsOnly,
                    vgCompanyAds);
        }
        // Reached only when cbCompanyAdsOnly was not found; the numeric ID becomes its resource
        // name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
