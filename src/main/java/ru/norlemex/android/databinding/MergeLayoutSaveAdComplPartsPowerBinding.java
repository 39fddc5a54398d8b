/*
 * Binds a radio group with three completeness options, full, one and two, under a given parent.
 * inflate adds the layout's views to a required parent and binds it; bind resolves the buttons in
 * the order full, one, two, then the group, and builds the binding only when all are present.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdComplPartsPowerBinding implements ViewBinding {
  private final View rootView;

  public final RadioButton rbComplFull;

  public final RadioButton rbComplOne;

  public final RadioButton rbComplTwo;

  /**
   * Exposed alongside the three buttons; the binding keeps both but defines no relation between
   * them.
   */
  public final RadioGroup rgComplPartsPower;

  private MergeLayoutSaveAdComplPartsPowerBinding(View rootView, RadioButton rbComplFull,
      RadioButton rbComplOne, RadioButton rbComplTwo, RadioGroup rgComplPartsPower) {
    this.rootView = rootView;
    this.rbComplFull = rbComplFull;
    this.rbComplOne = rbComplOne;
    this.rbComplTwo = rbComplTwo;
    this.rgComplPartsPower = rgComplPartsPower;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutSaveAdComplPartsPowerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_save_ad_compl_parts_power, parent);
    return bind(parent);
  }

  public static MergeLayoutSaveAdComplPartsPowerBinding bind(View rootView) {
    // id is reassigned before every lookup, so the shared error path below knows which view
    // failed.
    int id;
    missingId: {
      id = R.id.rbComplFull;
      RadioButton rbComplFull = ViewBindings.findChildViewById(rootView, id);
      if (rbComplFull == null) {
        break missingId;
      }

      id = R.id.rbComplOne;
      RadioButton rbComplOne = ViewBindings.findChildViewById(rootView, id);
      if (rbComplOne == null) {
        break missingId;
      }

      id = R.id.rbComplTwo;
      RadioButton rbComplTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbComplTwo == null) {
        break missingId;
      }

      id = R.id.rgComplPartsPower;
      RadioGroup rgComplPartsPower = ViewBindings.findChildViewById(rootView, id);
      if (rgComplPartsPower == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdComplPartsPowerBinding(rootView, rbComplFull, rbComplOne,
          rbComplTwo, rgComplPartsPower);
    }
    // Example: if rbComplTwo is missing, the two earlier lookups succeed, the group is never
    // searched, and the message names id/rbComplTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
