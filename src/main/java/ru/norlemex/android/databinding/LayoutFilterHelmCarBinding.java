/*
 * Binds the layout_filter_helm_car layout, whose root is a RadioGroup, to typed fields for its
 * three radio buttons and for the group itself. The inflate overloads inflate the layout and pass
 * the root to bind, which checks the buttons before building the instance.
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

public final class LayoutFilterHelmCarBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbHelmAny;

  @NonNull
  public final RadioButton rbHelmLeft;

  @NonNull
  public final RadioButton rbHelmRight;

  /**
   * Same object as rootView: bind assigns the cast root to both, so rgHelm and getRoot() return
   * one RadioGroup.
   */
  @NonNull
  public final RadioGroup rgHelm;

  private LayoutFilterHelmCarBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbHelmAny,
      @NonNull RadioButton rbHelmLeft, @NonNull RadioButton rbHelmRight,
      @NonNull RadioGroup rgHelm) {
    this.rootView = rootView;
    this.rbHelmAny = rbHelmAny;
    this.rbHelmLeft = rbHelmLeft;
    this.rbHelmRight = rbHelmRight;
    this.rgHelm = rgHelm;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterHelmCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterHelmCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as a source of layout params here. Attaching is done by addView below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_helm_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterHelmCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.rbHelmAny;
      RadioButton rbHelmAny = ViewBindings.findChildViewById(rootView, id);
      if (rbHelmAny == null) {
        break missingId;
      }

      id = R.id.rbHelmLeft;
      RadioButton rbHelmLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbHelmLeft == null) {
        break missingId;
      }

      id = R.id.rbHelmRight;
      RadioButton rbHelmRight = ViewBindings.findChildViewById(rootView, id);
      if (rbHelmRight == null) {
        break missingId;
      }

      // A root that is not a RadioGroup fails here with ClassCastException, after all three button
      // lookups have passed.
      RadioGroup rgHelm = (RadioGroup) rootView;

      return new LayoutFilterHelmCarBinding((RadioGroup) rootView, rbHelmAny, rbHelmLeft,
          rbHelmRight, rgHelm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
