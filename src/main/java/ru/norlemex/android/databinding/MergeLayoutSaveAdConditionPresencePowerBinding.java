/*
 * Binds a layout inflated directly into a parent that the caller must supply. inflate attaches the
 * content to that parent and then calls bind on it, so the parent becomes the binding's root. bind
 * requires rbConditionNew, rbConditionOld and rgCondition to be present beneath the root.
 * Otherwise it throws and names the first one missing.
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

public final class MergeLayoutSaveAdConditionPresencePowerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbConditionNew;

  @NonNull
  public final RadioButton rbConditionOld;

  @NonNull
  public final RadioGroup rgCondition;

  /**
   * Private: instances come only from bind, after all three lookups succeed.
   */
  private MergeLayoutSaveAdConditionPresencePowerBinding(@NonNull View rootView,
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
  public static MergeLayoutSaveAdConditionPresencePowerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with the argument name if parent is null, since the inflate below relies on a
    // real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag adds the content to parent. Binding parent
    // afterwards means views outside this layout but inside parent are searched as well.
    inflater.inflate(R.layout.merge_layout_save_ad_condition_presence_power, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdConditionPresencePowerBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup, so id then names that view. If all three are
    // found, the return inside the block runs instead.
    missingId: {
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

      // rootView is stored as is, without a cast, so getRoot returns exactly the view passed to
      // bind.
      return new MergeLayoutSaveAdConditionPresencePowerBinding(rootView, rbConditionNew,
          rbConditionOld, rgCondition);
    }
    // Converts the failing id into its resource name so the exception shows which required view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
