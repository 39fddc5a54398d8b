/*
 * Binds the tyre and wheel ad-detail layout. It inflates the layout resource, then resolves
 * sixteen text views and two nested groups by ID and keeps them as final references next to the
 * root. Callers either pass a LayoutInflater to one of the inflate overloads or hand an already
 * inflated view to bind. Both paths end in bind, which performs every lookup and is the only
 * caller of the private constructor. If any required view is absent, bind throws before an
 * instance exists, so a constructed binding never has a partly filled set of fields.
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

public final class LayoutAdDetailTyresBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; it is the same object as vgAdDetail.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each text view field below is found by ID among the root's descendants in bind and is
     * non-null once the binding exists, so setting text or visibility on it acts on the live view.
     */
    @NonNull
    public final AppCompatTextView tvPriceFor;

    @NonNull
    public final AppCompatTextView tvTyreCategory;

    @NonNull
    public final AppCompatTextView tvTyreMark;

    @NonNull
    public final AppCompatTextView tvTyreModel;

    @NonNull
    public final AppCompatTextView tvTyreSize;

    @NonNull
    public final AppCompatTextView tvTyreSpike;

    @NonNull
    public final AppCompatTextView tvTyreWear;

    @NonNull
    public final AppCompatTextView tvTyreWeather;

    @NonNull
    public final AppCompatTextView tvTyreWheelCompl;

    @NonNull
    public final AppCompatTextView tvTyreYear;

    @NonNull
    public final AppCompatTextView tvWheelDiameter;

    @NonNull
    public final AppCompatTextView tvWheelMark;

    @NonNull
    public final AppCompatTextView tvWheelModel;

    @NonNull
    public final AppCompatTextView tvWheelOff;

    @NonNull
    public final AppCompatTextView tvWheelPcdWithHoles;

    @NonNull
    public final AppCompatTextView tvWheelWidth;

    /**
     * Not looked up by ID: bind casts the root view itself to this type, so vgAdDetail and
     * getRoot() return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout vgAdDetail;

    /**
     * vgTyre and vgWheel are child groups found by ID under the root, so showing or hiding either
     * one affects only its own subtree and leaves the root alone.
     */
    @NonNull
    public final LinearLayout vgTyre;

    @NonNull
    public final LinearLayout vgWheel;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before this constructor stores it.
     */
    private LayoutAdDetailTyresBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvPriceFor, @NonNull AppCompatTextView tvTyreCategory,
            @NonNull AppCompatTextView tvTyreMark, @NonNull AppCompatTextView tvTyreModel,
            @NonNull AppCompatTextView tvTyreSize, @NonNull AppCompatTextView tvTyreSpike,
            @NonNull AppCompatTextView tvTyreWear, @NonNull AppCompatTextView tvTyreWeather,
            @NonNull AppCompatTextView tvTyreWheelCompl, @NonNull AppCompatTextView tvTyreYear,
            @NonNull AppCompatTextView tvWheelDiameter, @NonNull AppCompatTextView tvWheelMark,
            @NonNull AppCompatTextView tvWheelModel, @NonNull AppCompatTextView tvWheelOff,
            @NonNull AppCompatTextView tvWheelPcdWithHoles, @NonNull AppCompatTextView tvWheelWidth,
            @NonNull LinearLayout vgAdDetail, @NonNull LinearLayout vgTyre,
            @NonNull LinearLayout vgWheel) {
        this.rootView = rootView;
        this.tvPriceFor = tvPriceFor;
        this.tvTyreCategory = tvTyreCategory;
        this.tvTyreMark = tvTyreMark;
        this.tvTyreModel = tvTyreModel;
        this.tvTyreSize = tvTyreSize;
        this.tvTyreSpike = tvTyreSpike;
        this.tvTyreWear = tvTyreWear;
        this.tvTyreWeather = tvTyreWeather;
        this.tvTyreWheelCompl = tvTyreWheelCompl;
        this.tvTyreYear = tvTyreYear;
        this.tvWheelDiameter = tvWheelDiameter;
        this.tvWheelMark = tvWheelMark;
        this.tvWheelModel = tvWheelModel;
        this.tvWheelOff = tvWheelOff;
        this.tvWheelPcdWithHoles = tvWheelPcdWithHoles;
        this.tvWheelWidth = tvWheelWidth;
        this.vgAdDetail = vgAdDetail;
        this.vgTyre = vgTyre;
        this.vgWheel = vgWheel;
    }

    /**
     * Returns the stored root; the covariant LinearLayout return type lets callers use layout
     * methods on it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdDetailTyresBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without parent layout params and
        // left detached; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdDetailTyresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it, while false
        // keeps the inflater from attaching; attaching is done in the next step, so the returned
        // root is always this layout's own top view and never the parent.
        View root = inflater.inflate(R.layout.layout_ad_detail_tyres, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish here, so a layout that lacks any required ID fails at
        // inflation time with the exception thrown by bind.
        return bind(root);
    }

    @NonNull
    public static LayoutAdDetailTyresBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
        // naming the first view that was not found, and the code after the block reports it.
        // Example: if tvTyreWear is absent, the lookups for tvPriceFor through tvTyreWeather
        // succeed, id holds R.id.tvTyreWear at the break, and the message ends with that entry's
        // resource name.
        missingId: {
            id = R.id.tvPriceFor;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null rather than throwing when nothing matches; the
            // null checks depend on that.
            AppCompatTextView tvPriceFor = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFor == null) {
                break missingId;
            }

            id = R.id.tvTyreCategory;
            AppCompatTextView tvTyreCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreCategory == null) {
                break missingId;
            }

            id = R.id.tvTyreMark;
            AppCompatTextView tvTyreMark = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreMark == null) {
                break missingId;
            }

            id = R.id.tvTyreModel;
            AppCompatTextView tvTyreModel = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreModel == null) {
                break missingId;
            }

            id = R.id.tvTyreSize;
            AppCompatTextView tvTyreSize = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreSize == null) {
                break missingId;
            }

            id = R.id.tvTyreSpike;
            AppCompatTextView tvTyreSpike = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreSpike == null) {
                break missingId;
            }

            id = R.id.tvTyreWear;
            AppCompatTextView tvTyreWear = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreWear == null) {
                break missingId;
            }

            id = R.id.tvTyreWeather;
            AppCompatTextView tvTyreWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreWeather == null) {
                break missingId;
            }

            id = R.id.tvTyreWheelCompl;
            AppCompatTextView tvTyreWheelCompl = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreWheelCompl == null) {
                break missingId;
            }

            id = R.id.tvTyreYear;
            AppCompatTextView tvTyreYear = ViewBindings.findChildViewById(rootView, id);
            if (tvTyreYear == null) {
                break missingId;
            }

            id = R.id.tvWheelDiameter;
            AppCompatTextView tvWheelDiameter = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelDiameter == null) {
                break missingId;
            }

            id = R.id.tvWheelMark;
            AppCompatTextView tvWheelMark = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelMark == null) {
                break missingId;
            }

            id = R.id.tvWheelModel;
            AppCompatTextView tvWheelModel = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelModel == null) {
                break missingId;
            }

            id = R.id.tvWheelOff;
            AppCompatTextView tvWheelOff = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelOff == null) {
                break missingId;
            }

            id = R.id.tvWheelPcdWithHoles;
            AppCompatTextView tvWheelPcdWithHoles = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelPcdWithHoles == null) {
                break missingId;
            }

            id = R.id.tvWheelWidth;
            AppCompatTextView tvWheelWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelWidth == null) {
                break missingId;
            }

            // The root is taken by cast rather than searched, since the child search never returns
            // the root itself; a root of any other type throws ClassCastException here.
            LinearLayout vgAdDetail = (LinearLayout) rootView;

            id = R.id.vgTyre;
            LinearLayout vgTyre = ViewBindings.findChildViewById(rootView, id);
            if (vgTyre == null) {
                break missingId;
            }

            id = R.id.vgWheel;
            LinearLayout vgWheel = ViewBindings.findChildViewById(rootView, id);
            if (vgWheel == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the root is cast again to fit the
            // constructor's LinearLayout parameter.
            return new LayoutAdDetailTyresBinding((LinearLayout) rootView, tvPriceFor,
                    tvTyreCategory, tvTyreMark, tvTyreModel, tvTyreSize, tvTyreSpike, tvTyreWear,
                    tvTyreWeather, tvTyreWheelCompl, tvTyreYear, tvWheelDiameter, tvWheelMark,
                    tvWheelModel, tvWheelOff, tvWheelPcdWithHoles, tvWheelWidth, vgAdDetail, vgTyre,
                    vgWheel);
        }
        // Runs only after a break; getResourceName turns the integer ID into its full resource
        // name, so the message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException reports the absent required view and stops the caller before a
        // binding with a null field could be returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
