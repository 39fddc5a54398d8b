/*
 * Connects the views of the power condition layout to typed fields: two radio buttons and the
 * radio group that holds them. inflate adds the layout's views straight into the supplied parent
 * and then binds against that parent. bind returns a holder only when all three ids resolve, and
 * otherwise throws with the resource name of the first one missing.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdConditionPowerBinding implements ViewBinding {
  /**
   * Holds the parent (or the view given to bind); because the views are added into it, getRoot
   * hands back this container rather than a layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbConditionNew;

  @NonNull
  public final RadioButton rbConditionOld;

  @NonNull
  public final RadioGroup rgCondition;

  private MergeLayoutSaveAdConditionPowerBinding(@NonNull View rootView,
      @NonNull RadioButton rbConditionNew, @NonNull RadioButton rbConditionOld,
      @NonNull RadioGroup rgCondition) {
    this.rootView = rootView;
    this.rbConditionNew = rbConditionNew;
    this.rbConditionOld = rbConditionOld;
    this.rgCondition = rgCondition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdConditionPowerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runs before inflate, so a null parent is reported by name and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent attaches the new views to it, so bind(parent) can find them among its
    // children.
    inflater.inflate(R.layout.merge_layout_save_ad_condition_power, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdConditionPowerBinding bind(@NonNull View rootView) {
    // Each lookup first writes its id here, so breaking out of the block carries the id that
    // failed to resolve; for example, a missing rgCondition reports rgCondition after both buttons
    // were found.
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

      return new MergeLayoutSaveAdConditionPowerBinding(rootView, rbConditionNew, rbConditionOld,
          rgCondition);
    }
    // The numeric id is converted to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
