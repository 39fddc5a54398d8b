/*
 * Binds a layout that is inflated into, and attached to, a caller-supplied parent. The parent then
 * serves as the binding's root. bind requires three radio buttons, rbConditionBroken,
 * rbConditionNew and rbConditionOld, plus the radio group rgCondition, somewhere under the root it
 * receives. inflate accepts only a non-null parent and always attaches, with no separate attach
 * flag.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdConditionPresenceCarBinding implements ViewBinding {
  /**
   * Kept as plain View: it is the parent given to inflate, or the view given to bind, and is never
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbConditionBroken;

  @NonNull
  public final RadioButton rbConditionNew;

  @NonNull
  public final RadioButton rbConditionOld;

  @NonNull
  public final RadioGroup rgCondition;

  private MergeLayoutSaveAdConditionPresenceCarBinding(@NonNull View rootView,
      @NonNull RadioButton rbConditionBroken, @NonNull RadioButton rbConditionNew,
      @NonNull RadioButton rbConditionOld, @NonNull RadioGroup rgCondition) {
    this.rootView = rootView;
    this.rbConditionBroken = rbConditionBroken;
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
  public static MergeLayoutSaveAdConditionPresenceCarBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit null check gives a NullPointerException naming parent before the inflater runs,
    // whatever the annotation promises.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is added to parent here, and bind(parent) searches the whole subtree of parent
    // for the required ids.
    inflater.inflate(R.layout.merge_layout_save_ad_condition_presence_car, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdConditionPresenceCarBinding bind(@NonNull View rootView) {
    int id;
    // There are four lookups, checked in field order. For example, if rbConditionBroken and
    // rgCondition are both absent, only rbConditionBroken is reported, because it is checked first
    // and the block ends there.
    missingId: {
      id = R.id.rbConditionBroken;
      RadioButton rbConditionBroken = rootView.findViewById(id);
      if (rbConditionBroken == null) {
        break missingId;
      }

      id = R.id.rbConditionNew;
      RadioButton rbConditionNew = rootView.findViewById(id);
      if (rbConditionNew == null) {
        break missingId;
      }

      id = R.id.rbConditionOld;
      RadioButton rbConditionOld = rootView.findViewById(id);
      if (rbConditionOld == null) {
        break missingId;
      }

      id = R.id.rgCondition;
      RadioGroup rgCondition = rootView.findViewById(id);
      if (rgCondition == null) {
        break missingId;
      }

      // The root is passed through unchanged, so getRoot returns the same object the caller
      // supplied.
      return new MergeLayoutSaveAdConditionPresenceCarBinding(rootView, rbConditionBroken,
          rbConditionNew, rbConditionOld, rgCondition);
    }
    // The message is built from the resource name of the id that failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
