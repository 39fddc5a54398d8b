/*
 * Binds the layout_profile_drafts tree, a LinearLayout root with a single tvDraftsCount text view.
 * inflate builds the tree and passes it to bind. bind requires that text view and throws with its
 * resource name if it is absent. The root is reachable both through getRoot and as vgDrafts.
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

public final class LayoutProfileDraftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDraftsCount;

  /**
   * The same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout vgDrafts;

  private LayoutProfileDraftsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDraftsCount, @NonNull LinearLayout vgDrafts) {
    this.rootView = rootView;
    this.tvDraftsCount = tvDraftsCount;
    this.vgDrafts = vgDrafts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that parent only supplies layout params; when attachToParent is
    // true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_profile_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileDraftsBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is tvDraftsCount, so a break always reports that id.
    missingId: {
      id = R.id.tvDraftsCount;
      AppCompatTextView tvDraftsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout vgDrafts = (LinearLayout) rootView;

      return new LayoutProfileDraftsBinding((LinearLayout) rootView, tvDraftsCount, vgDrafts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
