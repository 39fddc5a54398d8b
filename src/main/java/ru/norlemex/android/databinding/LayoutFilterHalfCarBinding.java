/*
 * Binds the views of the layout_filter_half_car layout to typed public fields: a checkbox, a radio
 * group, its three radio buttons and the container. Callers can inflate the layout through either
 * inflate overload, which both end in bind, or pass an already inflated root straight to bind.
 * bind checks every required child before the private constructor runs, so an instance exists only
 * when all its fields are non-null.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

/**
 * Only bind creates instances. Each field is set once in the constructor and holds a view from the
 * tree under rootView.
 */
public final class LayoutFilterHalfCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHalf;

  @NonNull
  public final RadioButton rbHalfAny;

  @NonNull
  public final RadioButton rbHalfF;

  @NonNull
  public final RadioButton rbHalfR;

  @NonNull
  public final RadioGroup rgHalf;

  /**
   * vgHalf is not looked up by id: bind fills it with the root itself, so it and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout vgHalf;

  private LayoutFilterHalfCarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbHalf,
      @NonNull RadioButton rbHalfAny, @NonNull RadioButton rbHalfF, @NonNull RadioButton rbHalfR,
      @NonNull RadioGroup rgHalf, @NonNull LinearLayout vgHalf) {
    this.rootView = rootView;
    this.cbHalf = cbHalf;
    this.rbHalfAny = rbHalfAny;
    this.rbHalfF = rbHalfF;
    this.rbHalfR = rbHalfR;
    this.rgHalf = rgHalf;
    this.vgHalf = vgHalf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterHalfCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterHalfCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens below, before bind runs. When
    // attachToParent is true, parent must be non-null, or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.layout_filter_half_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterHalfCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the exception names
      // the first one. For example, with cbHalf and rbHalfF both absent, the message names cbHalf.
      id = R.id.cbHalf;
      CheckBox cbHalf = ViewBindings.findChildViewById(rootView, id);
      if (cbHalf == null) {
        break missingId;
      }

      id = R.id.rbHalfAny;
      RadioButton rbHalfAny = ViewBindings.findChildViewById(rootView, id);
      if (rbHalfAny == null) {
        break missingId;
      }

      id = R.id.rbHalfF;
      RadioButton rbHalfF = ViewBindings.findChildViewById(rootView, id);
      if (rbHalfF == null) {
        break missingId;
      }

      id = R.id.rbHalfR;
      RadioButton rbHalfR = ViewBindings.findChildViewById(rootView, id);
      if (rbHalfR == null) {
        break missingId;
      }

      id = R.id.rgHalf;
      RadioGroup rgHalf = ViewBindings.findChildViewById(rootView, id);
      if (rgHalf == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type fails here with ClassCastException, which
      // is reached only after every child lookup above has succeeded.
      LinearLayout vgHalf = (LinearLayout) rootView;

      return new LayoutFilterHalfCarBinding((LinearLayout) rootView, cbHalf, rbHalfAny, rbHalfF,
          rbHalfR, rgHalf, vgHalf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
