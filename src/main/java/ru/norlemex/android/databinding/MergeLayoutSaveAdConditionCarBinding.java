/*
 * Connects the views of the car condition layout to typed fields. inflate adds the layout's views
 * directly into the given parent and then passes that parent to bind. bind looks up three radio
 * buttons and one radio group by id, then either builds the holder or throws, naming the first id
 * it could not find.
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

public final class MergeLayoutSaveAdConditionCarBinding implements ViewBinding {
  /**
   * This is the parent the layout was inflated into, or whatever view was passed to bind; getRoot
   * returns it rather than a view from the layout itself.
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

  private MergeLayoutSaveAdConditionCarBinding(@NonNull View rootView,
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
  public static MergeLayoutSaveAdConditionCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent, which is why
    // bind runs on parent rather than on the value inflate returns.
    inflater.inflate(R.layout.merge_layout_save_ad_condition_car, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdConditionCarBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so a break leaves the id of the first
    // missing view for the message. For example, if rbConditionBroken is found but rbConditionNew
    // is not, the message names rbConditionNew and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.rbConditionBroken;
      RadioButton rbConditionBroken = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionBroken == null) {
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

      id = R.id.rgCondition;
      RadioGroup rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdConditionCarBinding(rootView, rbConditionBroken, rbConditionNew,
          rbConditionOld, rgCondition);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
