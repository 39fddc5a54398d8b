/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. inflate attaches
 * that content to parent and then binds parent itself, so getRoot returns the parent, not a view
 * from this layout. bind finds the two radio buttons and the radio group under whatever root it is
 * given. inflate takes a required parent and has no attachToParent flag.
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

public final class MergeLayoutSaveAdConditionPresenceBinding implements ViewBinding {
  /**
   * Typed only as View, because the root is whichever container the content was attached to, or
   * whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbConditionNew;

  @NonNull
  public final RadioButton rbConditionOld;

  @NonNull
  public final RadioGroup rgCondition;

  private MergeLayoutSaveAdConditionPresenceBinding(@NonNull View rootView,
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
  public static MergeLayoutSaveAdConditionPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime. This check fails with the name parent
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent. bind is then given parent, so
    // its lookups search all of parent's descendants, not only the new views.
    inflater.inflate(R.layout.merge_layout_save_ad_condition_presence, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdConditionPresenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in order rbConditionNew, rbConditionOld, rgCondition. The first one not found
      // is the one the exception names.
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

      // No cast of the root is done here, so any View type is accepted as the root.
      return new MergeLayoutSaveAdConditionPresenceBinding(rootView, rbConditionNew, rbConditionOld,
          rgCondition);
    }
    // Reached only after a break, with id set to the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
