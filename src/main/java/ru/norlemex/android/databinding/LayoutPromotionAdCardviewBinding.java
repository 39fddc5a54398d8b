/*
 * Binds a promotion card layout whose root is a FrameLayout, giving callers typed access to a
 * MaterialButton and two text views. Both inflate overloads inflate the layout and end in bind,
 * and bind also works on a view tree built elsewhere. bind looks the three children up by id in a
 * fixed order and throws on the first one it cannot find. A binding that is returned therefore
 * holds no null views.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class LayoutPromotionAdCardviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btn1;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * This is the same FrameLayout object as rootView. It is the root itself, not a child found by
     * id.
     */
    @NonNull
    public final FrameLayout vgPromoItem;

    private LayoutPromotionAdCardviewBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton btn1, @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvTitle, @NonNull FrameLayout vgPromoItem) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vgPromoItem = vgPromoItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPromotionAdCardviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPromotionAdCardviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below, so the view passed
        // to bind is the card root and not the parent. If attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.layout_promotion_ad_cardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPromotionAdCardviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The lookups run in the order btn1, tvSubtitle, tvTitle. If both tvSubtitle and tvTitle
        // are missing, the message names tvSubtitle, because id still holds that value when the
        // block is left.
        missingId: {
            id = R.id.btn1;
            MaterialButton btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout. Otherwise this cast throws ClassCastException, but
            // only after all three children were found.
            FrameLayout vgPromoItem = (FrameLayout) rootView;

            return new LayoutPromotionAdCardviewBinding((FrameLayout) rootView, btn1, tvSubtitle,
                    tvTitle, vgPromoItem);
        }
        // getResourceName changes the integer id into a readable package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
