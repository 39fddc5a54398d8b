/*
 * Binds layout_filter_saled: a LinearLayout root with one CheckBox. The root is also exposed as
 * vgSaled. Both inflate methods end in bind, which needs only the CheckBox lookup.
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

public final class LayoutFilterSaledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that is looked up. A layout without R.id.cbWithSaled makes bind throw.
   */
  @NonNull
  public final CheckBox cbWithSaled;

  @NonNull
  public final LinearLayout vgSaled;

  /**
   * Private; bind supplies rootView for both the root and vgSaled.
   */
  private LayoutFilterSaledBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbWithSaled,
      @NonNull LinearLayout vgSaled) {
    this.rootView = rootView;
    this.cbWithSaled = cbWithSaled;
    this.vgSaled = vgSaled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSaledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSaledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_saled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSaledBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. The id is used directly, both for the
    // lookup and for the error message.
    CheckBox cbWithSaled = ViewBindings.findChildViewById(rootView, R.id.cbWithSaled);
    if (cbWithSaled == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cbWithSaled);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Taken by a cast of the root, which throws ClassCastException if the root is not a
    // LinearLayout.
    LinearLayout vgSaled = (LinearLayout) rootView;

    return new LayoutFilterSaledBinding((LinearLayout) rootView, cbWithSaled, vgSaled);
  }
}
