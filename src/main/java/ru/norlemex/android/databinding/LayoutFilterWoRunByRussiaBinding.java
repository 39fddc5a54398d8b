/*
 * Binds the filter row that holds the cbWithoutRunByRussia check box inside a root LinearLayout,
 * which also serves as vgWithoutRunByRussia. Both inflate overloads pass the new root to bind, and
 * bind accepts any root already inflated from this layout. bind throws a NullPointerException with
 * the resource name when the check box id is not found.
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

public final class LayoutFilterWoRunByRussiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind throws rather than leaving this field null.
   */
  @NonNull
  public final CheckBox cbWithoutRunByRussia;

  @NonNull
  public final LinearLayout vgWithoutRunByRussia;

  private LayoutFilterWoRunByRussiaBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbWithoutRunByRussia,
      @NonNull LinearLayout vgWithoutRunByRussia) {
    this.rootView = rootView;
    this.cbWithoutRunByRussia = cbWithoutRunByRussia;
    this.vgWithoutRunByRussia = vgWithoutRunByRussia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterWoRunByRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterWoRunByRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result always goes through bind, so a layout without the check box fails at inflate
    // time, not later at first use.
    View root = inflater.inflate(R.layout.layout_filter_wo_run_by_russia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterWoRunByRussiaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbWithoutRunByRussia;
      CheckBox cbWithoutRunByRussia = ViewBindings.findChildViewById(rootView, id);
      if (cbWithoutRunByRussia == null) {
        break missingId;
      }

      // A cast of the root, not a lookup; the same view is stored as both rootView and this field.
      LinearLayout vgWithoutRunByRussia = (LinearLayout) rootView;

      return new LayoutFilterWoRunByRussiaBinding((LinearLayout) rootView, cbWithoutRunByRussia,
          vgWithoutRunByRussia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
