/*
 * Binds the views of layout_filter_pts_have_auto, whose root is a LinearLayout that holds a
 * RadioGroup and three RadioButtons. Both inflate methods end in bind, and bind can also take a
 * root that was inflated elsewhere. bind finds every required child or throws, so a binding it
 * returns never holds a null view.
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

public final class LayoutFilterPtsHaveAutoBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. Child lookups search the views below this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAny;

  @NonNull
  public final RadioButton rbWith;

  @NonNull
  public final RadioButton rbWithout;

  @NonNull
  public final RadioGroup rgHaveAuto;

  /**
   * The constructor is private, so bind is the only way to get an instance and its null checks
   * always run first.
   */
  private LayoutFilterPtsHaveAutoBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbAny,
      @NonNull RadioButton rbWith, @NonNull RadioButton rbWithout,
      @NonNull RadioGroup rgHaveAuto) {
    this.rootView = rootView;
    this.rbAny = rbAny;
    this.rbWith = rbWith;
    this.rbWithout = rbWithout;
    this.rgHaveAuto = rgHaveAuto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPtsHaveAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPtsHaveAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it supplies the root's layout params, while
    // attaching is left to addView below. A caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_pts_have_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPtsHaveAutoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    // The order is rbAny, rbWith, rbWithout, rgHaveAuto. For example, if rbWith is absent, id
    // holds R.id.rbWith and the last two lookups never run.
    missingId: {
      id = R.id.rbAny;
      RadioButton rbAny = ViewBindings.findChildViewById(rootView, id);
      if (rbAny == null) {
        break missingId;
      }

      id = R.id.rbWith;
      RadioButton rbWith = ViewBindings.findChildViewById(rootView, id);
      if (rbWith == null) {
        break missingId;
      }

      id = R.id.rbWithout;
      RadioButton rbWithout = ViewBindings.findChildViewById(rootView, id);
      if (rbWithout == null) {
        break missingId;
      }

      id = R.id.rgHaveAuto;
      RadioGroup rgHaveAuto = ViewBindings.findChildViewById(rootView, id);
      if (rgHaveAuto == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. Any other root type throws ClassCastException here
      // instead of the NullPointerException below.
      return new LayoutFilterPtsHaveAutoBinding((LinearLayout) rootView, rbAny, rbWith, rbWithout,
          rgHaveAuto);
    }
    // This is reached only through a break. getResourceName turns the int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
