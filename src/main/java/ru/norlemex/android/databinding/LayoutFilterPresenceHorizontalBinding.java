/*
 * Binds the layout_filter_presence_horizontal layout to typed fields: the LinearLayout root, a
 * RadioGroup and four radio buttons. inflate produces the root and passes it to bind, which
 * confirms each child and only then calls the private constructor. A missing child ends in a
 * NullPointerException that names its id. rootView and llPresence hold the same view.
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

public final class LayoutFilterPresenceHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root itself rather than by id lookup, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout llPresence;

  @NonNull
  public final RadioButton rbPresenceAll;

  @NonNull
  public final RadioButton rbPresenceInStock;

  @NonNull
  public final RadioButton rbPresenceInTransit;

  @NonNull
  public final RadioButton rbPresenceOnOrder;

  @NonNull
  public final RadioGroup rgPresence;

  private LayoutFilterPresenceHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPresence, @NonNull RadioButton rbPresenceAll,
      @NonNull RadioButton rbPresenceInStock, @NonNull RadioButton rbPresenceInTransit,
      @NonNull RadioButton rbPresenceOnOrder, @NonNull RadioGroup rgPresence) {
    this.rootView = rootView;
    this.llPresence = llPresence;
    this.rbPresenceAll = rbPresenceAll;
    this.rbPresenceInStock = rbPresenceInStock;
    this.rbPresenceInTransit = rbPresenceInTransit;
    this.rbPresenceOnOrder = rbPresenceOnOrder;
    this.rgPresence = rgPresence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPresenceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPresenceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_presence_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPresenceHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Unlike in the other bind methods here, this cast runs before any lookup. A root that is
      // not a LinearLayout therefore throws ClassCastException before any child is checked, and a
      // missing-child error can only come from a LinearLayout root.
      LinearLayout llPresence = (LinearLayout) rootView;

      // The buttons are checked before their group. If the group and all four buttons are missing,
      // the message names rbPresenceAll.
      id = R.id.rbPresenceAll;
      RadioButton rbPresenceAll = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceAll == null) {
        break missingId;
      }

      id = R.id.rbPresenceInStock;
      RadioButton rbPresenceInStock = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceInStock == null) {
        break missingId;
      }

      id = R.id.rbPresenceInTransit;
      RadioButton rbPresenceInTransit = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceInTransit == null) {
        break missingId;
      }

      id = R.id.rbPresenceOnOrder;
      RadioButton rbPresenceOnOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceOnOrder == null) {
        break missingId;
      }

      // The RadioGroup is a child here, not the root, so it needs its own lookup and can be
      // reported missing.
      id = R.id.rgPresence;
      RadioGroup rgPresence = ViewBindings.findChildViewById(rootView, id);
      if (rgPresence == null) {
        break missingId;
      }

      return new LayoutFilterPresenceHorizontalBinding((LinearLayout) rootView, llPresence,
          rbPresenceAll, rbPresenceInStock, rbPresenceInTransit, rbPresenceOnOrder, rgPresence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
