/*
 * Binds a two-option condition choice, new or old, and a radio group within a caller-supplied
 * parent. inflate attaches the layout's views to the parent and binds it; bind looks up the new
 * button, the old button and the group in turn and throws on the first one missing.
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

public final class MergeLayoutSaveAdConditionBinding implements ViewBinding {
  private final View rootView;

  public final RadioButton rbConditionNew;

  public final RadioButton rbConditionOld;

  public final RadioGroup rgCondition;

  private MergeLayoutSaveAdConditionBinding(View rootView, RadioButton rbConditionNew,
      RadioButton rbConditionOld, RadioGroup rgCondition) {
    this.rootView = rootView;
    this.rbConditionNew = rbConditionNew;
    this.rbConditionOld = rbConditionOld;
    this.rgCondition = rgCondition;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutSaveAdConditionBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Required because the views are attached to parent and parent becomes the root returned by
    // getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_save_ad_condition, parent);
    return bind(parent);
  }

  public static MergeLayoutSaveAdConditionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rbConditionNew;
      RadioButton rbConditionNew = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionNew == null) {
        break missingId;
      }

      id = R.id.rbConditionOld;
      RadioButton rbConditionOld = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionOld == null) {
        break missingId;
      }

      id = R.id.rgCondition;
      RadioGroup rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdConditionBinding(rootView, rbConditionNew, rbConditionOld,
          rgCondition);
    }
    // Example: if rbConditionOld is absent, the break leaves id at R.id.rbConditionOld, so the
    // message is the fixed prefix followed by its package:id/rbConditionOld name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
