/*
 * Binds the layout_filter_presence_vertical layout, whose root is itself the RadioGroup, to typed
 * fields for that group and its four radio buttons. inflate produces the root and passes it to
 * bind, which looks up the buttons in a fixed order and builds the instance only when all four are
 * found.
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

public final class LayoutFilterPresenceVerticalBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbPresenceAll;

  @NonNull
  public final RadioButton rbPresenceInStock;

  @NonNull
  public final RadioButton rbPresenceInTransit;

  @NonNull
  public final RadioButton rbPresenceOnOrder;

  /**
   * bind assigns the cast root here, so this is the same RadioGroup that getRoot() returns. It is
   * never looked up by id and cannot be reported missing.
   */
  @NonNull
  public final RadioGroup rgPresence;

  private LayoutFilterPresenceVerticalBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbPresenceAll, @NonNull RadioButton rbPresenceInStock,
      @NonNull RadioButton rbPresenceInTransit, @NonNull RadioButton rbPresenceOnOrder,
      @NonNull RadioGroup rgPresence) {
    this.rootView = rootView;
    this.rbPresenceAll = rbPresenceAll;
    this.rbPresenceInStock = rbPresenceInStock;
    this.rbPresenceInTransit = rbPresenceInTransit;
    this.rbPresenceOnOrder = rbPresenceOnOrder;
    this.rgPresence = rgPresence;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPresenceVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the inflater has no container to take layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPresenceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added by addView below, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.layout_filter_presence_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPresenceVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The first null lookup ends the block with id still set to that view's id. For example,
      // with rbPresenceInTransit missing, id is R.id.rbPresenceInTransit and rbPresenceOnOrder is
      // never looked up.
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

      // A root that is not a RadioGroup throws ClassCastException here, and only after all four
      // buttons have been found.
      RadioGroup rgPresence = (RadioGroup) rootView;

      return new LayoutFilterPresenceVerticalBinding((RadioGroup) rootView, rbPresenceAll,
          rbPresenceInStock, rbPresenceInTransit, rbPresenceOnOrder, rgPresence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
