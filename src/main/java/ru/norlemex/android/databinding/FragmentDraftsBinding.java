/*
 * Holds typed references to the drafts screen's floating button, two lists and three text views,
 * so callers skip repeated id lookups. Both inflate overloads build the tree from
 * R.layout.fragment_drafts and pass its root to bind. bind looks up every view by id and stops at
 * the first one that is missing; otherwise it builds the immutable holder. getRoot gives the top
 * view that the host must show.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.norlemex.android.R;

public final class FragmentDraftsBinding implements ViewBinding {
    /**
     * The top of the bound tree is private and reached only through getRoot; bind casts it to
     * RelativeLayout, so any other root type in the layout throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ListView lvDrafts;

    @NonNull
    public final ListView lvSections;

    @NonNull
    public final AppCompatTextView tvBlank;

    @NonNull
    public final AppCompatTextView tvDrafts;

    @NonNull
    public final AppCompatTextView tvSections;

    private FragmentDraftsBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull ListView lvDrafts, @NonNull ListView lvSections, @NonNull AppCompatTextView tvBlank,
            @NonNull AppCompatTextView tvDrafts, @NonNull AppCompatTextView tvSections) {
        this.rootView = rootView;
        this.fab = fab;
        this.lvDrafts = lvDrafts;
        this.lvSections = lvSections;
        this.tvBlank = tvBlank;
        this.tvDrafts = tvDrafts;
        this.tvSections = tvSections;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached anywhere and gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout parameters and the
        // returned view is the inflated root rather than the parent; attaching is done below.
        View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
        if (attachToParent) {
            // A parent is required whenever attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDraftsBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view for the error below.
        int id;
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.lvDrafts;
            ListView lvDrafts = ViewBindings.findChildViewById(rootView, id);
            if (lvDrafts == null) {
                break missingId;
            }

            id = R.id.lvSections;
            ListView lvSections = ViewBindings.findChildViewById(rootView, id);
            if (lvSections == null) {
                break missingId;
            }

            id = R.id.tvBlank;
            AppCompatTextView tvBlank = ViewBindings.findChildViewById(rootView, id);
            if (tvBlank == null) {
                break missingId;
            }

            id = R.id.tvDrafts;
            AppCompatTextView tvDrafts = ViewBindings.findChildViewById(rootView, id);
            if (tvDrafts == null) {
                break missingId;
            }

            id = R.id.tvSections;
            AppCompatTextView tvSections = ViewBindings.findChildViewById(rootView, id);
            if (tvSections == null) {
                break missingId;
            }

            // This line is reached only after all six lookups succeed, so every field of the
            // holder is non-null.
            return new FragmentDraftsBinding((RelativeLayout) rootView, fab, lvDrafts, lvSections, tvBlank, tvDrafts,
                    tvSections);
        }
        // id still holds the value set just before the failed lookup: a missing tvDrafts leaves
        // R.id.tvDrafts, which getResourceName turns into a package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
