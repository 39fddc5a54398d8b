/*
 * Binds the layout_filter_gpay layout, whose root is a LinearLayout containing a CheckBox. The
 * inflate overloads inflate the layout and then call bind, and bind can also wrap a view that is
 * already inflated. bind looks up only the checkbox, because vgGpay is the root itself.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterGpayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbGpayOnly;

  /**
   * This is the same object as rootView, because both are filled from one cast in bind.
   */
  @NonNull
  public final LinearLayout vgGpay;

  private LayoutFilterGpayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbGpayOnly,
      @NonNull LinearLayout vgGpay) {
    this.rootView = rootView;
    this.cbGpayOnly = cbGpayOnly;
    this.vgGpay = vgGpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterGpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. The
   * parent is given to the inflater only to supply layout parameters.
   */
  @NonNull
  public static LayoutFilterGpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_gpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterGpayBinding bind(@NonNull View rootView) {
    // With only one lookup, a break always means that cbGpayOnly is missing, so the message names
    // that id.
    int id;
    missingId: {
      id = R.id.cbGpayOnly;
      CheckBox cbGpayOnly = ViewBindings.findChildViewById(rootView, id);
      if (cbGpayOnly == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      LinearLayout vgGpay = (LinearLayout) rootView;

      return new LayoutFilterGpayBinding((LinearLayout) rootView, cbGpayOnly, vgGpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
