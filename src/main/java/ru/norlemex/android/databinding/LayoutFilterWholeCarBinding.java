/*
 * Binds the whole-car filter row, a single check box inside a root LinearLayout that is also
 * exposed as vgWhole. Callers inflate through either overload or pass an existing root to bind,
 * which looks the check box up by id and throws if it is absent.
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

public final class LayoutFilterWholeCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbWhole;

  @NonNull
  public final LinearLayout vgWhole;

  private LayoutFilterWholeCarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbWhole,
      @NonNull LinearLayout vgWhole) {
    this.rootView = rootView;
    this.cbWhole = cbWhole;
    this.vgWhole = vgWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form for callers that add the root to a container themselves.
   */
  @NonNull
  public static LayoutFilterWholeCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterWholeCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_whole_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterWholeCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbWhole;
      // This is the only child lookup, so a missing-view message can only name cbWhole; a root
      // that is not a LinearLayout instead fails with ClassCastException at the cast below.
      CheckBox cbWhole = ViewBindings.findChildViewById(rootView, id);
      if (cbWhole == null) {
        break missingId;
      }

      LinearLayout vgWhole = (LinearLayout) rootView;

      return new LayoutFilterWholeCarBinding((LinearLayout) rootView, cbWhole, vgWhole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
