/*
 * Binds the layout_filter_condition_vertical layout, whose root is a RadioGroup holding three
 * RadioButton children. The inflate overloads inflate the layout and then call bind, and bind can
 * also wrap a view that is already inflated. bind looks up the three buttons in a fixed order and
 * stops at the first one it cannot find, so every field of a built instance points at a real view.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterConditionVerticalBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbConditionAny;

  @NonNull
  public final RadioButton rbConditionNew;

  @NonNull
  public final RadioButton rbConditionOld;

  /**
   * This refers to the same object as rootView, because both come from casting the root in bind.
   */
  @NonNull
  public final RadioGroup rgCondition;

  private LayoutFilterConditionVerticalBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbConditionAny, @NonNull RadioButton rbConditionNew,
      @NonNull RadioButton rbConditionOld, @NonNull RadioGroup rgCondition) {
    this.rootView = rootView;
    this.rbConditionAny = rbConditionAny;
    this.rbConditionNew = rbConditionNew;
    this.rbConditionOld = rbConditionOld;
    this.rgCondition = rgCondition;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterConditionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it receives addView. The inflater
   * is always given attachToRoot false, so the parent is used only for layout parameters.
   */
  @NonNull
  public static LayoutFilterConditionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_condition_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterConditionVerticalBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it naming the view that failed. If
    // rbConditionAny is found but rbConditionNew is not, the message names rbConditionNew, and
    // rbConditionOld is never searched for.
    int id;
    missingId: {
      id = R.id.rbConditionAny;
      RadioButton rbConditionAny = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionAny == null) {
        break missingId;
      }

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

      // The group is the root itself, so no lookup is done for it; if the root is not a
      // RadioGroup, the cast throws ClassCastException.
      RadioGroup rgCondition = (RadioGroup) rootView;

      return new LayoutFilterConditionVerticalBinding((RadioGroup) rootView, rbConditionAny,
          rbConditionNew, rbConditionOld, rgCondition);
    }
    // This is reached only after a break, and it reports the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
