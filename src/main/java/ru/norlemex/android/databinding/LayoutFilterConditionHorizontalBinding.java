/*
 * Binds the layout_filter_condition_horizontal layout, whose root is a LinearLayout containing a
 * RadioGroup and three RadioButton views. The inflate overloads inflate the layout and then call
 * bind, and bind can also be called on its own with a view that is already inflated. bind resolves
 * every child by id and fails on the first one that is missing, so a successful instance holds a
 * non-null reference in each field.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterConditionHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbConditionAny;

  @NonNull
  public final RadioButton rbConditionPartCarNew;

  @NonNull
  public final RadioButton rbConditionPartCarOld;

  /**
   * Unlike the vertical condition layouts, here the group is a child of the root, not the root
   * itself, so bind has to look it up by id.
   */
  @NonNull
  public final RadioGroup rgCondition;

  private LayoutFilterConditionHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbConditionAny, @NonNull RadioButton rbConditionPartCarNew,
      @NonNull RadioButton rbConditionPartCarOld, @NonNull RadioGroup rgCondition) {
    this.rootView = rootView;
    this.rbConditionAny = rbConditionAny;
    this.rbConditionPartCarNew = rbConditionPartCarNew;
    this.rbConditionPartCarOld = rbConditionPartCarOld;
    this.rgCondition = rgCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterConditionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null because addView is called on it.
   * Passing the parent to the inflater with attachToRoot false only lets it supply layout
   * parameters.
   */
  @NonNull
  public static LayoutFilterConditionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_condition_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterConditionHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so the failing id is the one reported. If all three buttons
    // resolve but rgCondition does not, id is left at R.id.rgCondition when the break happens.
    int id;
    missingId: {
      id = R.id.rbConditionAny;
      RadioButton rbConditionAny = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionAny == null) {
        break missingId;
      }

      id = R.id.rbConditionPartCarNew;
      RadioButton rbConditionPartCarNew = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionPartCarNew == null) {
        break missingId;
      }

      id = R.id.rbConditionPartCarOld;
      RadioButton rbConditionPartCarOld = ViewBindings.findChildViewById(rootView, id);
      if (rbConditionPartCarOld == null) {
        break missingId;
      }

      id = R.id.rgCondition;
      // The group goes through the same null check as the buttons, because it is searched for
      // under the root instead of being taken from a cast.
      RadioGroup rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a LinearLayout throws ClassCastException.
      return new LayoutFilterConditionHorizontalBinding((LinearLayout) rootView, rbConditionAny,
          rbConditionPartCarNew, rbConditionPartCarOld, rgCondition);
    }
    // This line is reached only through a break, and it turns the id of the missing view into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
