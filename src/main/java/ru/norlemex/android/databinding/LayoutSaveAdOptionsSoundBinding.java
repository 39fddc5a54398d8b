/*
 * Binds a layout of five sound-option check boxes inside a LinearLayout root, giving each one a
 * typed, non-null field. Both inflate overloads inflate the layout and pass its root to bind, and
 * bind can also wrap a view tree built elsewhere. bind finds the boxes one by one in a fixed order
 * and stops at the first that is absent. It turns that id into a resource name for the
 * NullPointerException it throws.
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

public final class LayoutSaveAdOptionsSoundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCD;

    @NonNull
    public final CheckBox cbCassete;

    @NonNull
    public final CheckBox cbDVD;

    @NonNull
    public final CheckBox cbMD;

    @NonNull
    public final CheckBox cbMP3;

    /**
     * This is the root LinearLayout itself, the same object as rootView, and not a child view.
     */
    @NonNull
    public final LinearLayout vgSoundOptions;

    private LayoutSaveAdOptionsSoundBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCD,
            @NonNull CheckBox cbCassete, @NonNull CheckBox cbDVD, @NonNull CheckBox cbMD,
            @NonNull CheckBox cbMP3, @NonNull LinearLayout vgSoundOptions) {
        this.rootView = rootView;
        this.cbCD = cbCD;
        this.cbCassete = cbCassete;
        this.cbDVD = cbDVD;
        this.cbMD = cbMD;
        this.cbMP3 = cbMP3;
        this.vgSoundOptions = vgSoundOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveAdOptionsSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSaveAdOptionsSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. With attachToRoot false, the returned
        // view is the layout root and not the parent. Attaching happens below only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_save_ad_options_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSaveAdOptionsSoundBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The check order is cbCD, cbCassete, cbDVD, cbMD, cbMP3. If cbDVD and cbMP3 are both
        // missing, id holds the cbDVD value when the block breaks, so only cbDVD appears in the
        // message.
        missingId: {
            id = R.id.cbCD;
            CheckBox cbCD = ViewBindings.findChildViewById(rootView, id);
            if (cbCD == null) {
                break missingId;
            }

            id = R.id.cbCassete;
            CheckBox cbCassete = ViewBindings.findChildViewById(rootView, id);
            if (cbCassete == null) {
                break missingId;
            }

            id = R.id.cbDVD;
            CheckBox cbDVD = ViewBindings.findChildViewById(rootView, id);
            if (cbDVD == null) {
                break missingId;
            }

            id = R.id.cbMD;
            CheckBox cbMD = ViewBindings.findChildViewById(rootView, id);
            if (cbMD == null) {
                break missingId;
            }

            id = R.id.cbMP3;
            CheckBox cbMP3 = ViewBindings.findChildViewById(rootView, id);
            if (cbMP3 == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // all five boxes were found.
            LinearLayout vgSoundOptions = (LinearLayout) rootView;

            return new LayoutSaveAdOptionsSoundBinding((LinearLayout) rootView, cbCD, cbCassete,
                    cbDVD, cbMD, cbMP3, vgSoundOptions);
        }
        // getResourceName turns the integer id into a readable package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
