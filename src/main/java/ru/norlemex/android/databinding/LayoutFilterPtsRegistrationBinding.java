/*
 * Binds layout_filter_pts_registration, a LinearLayout holding a RadioGroup with three
 * RadioButtons for any, with and without. The data flow runs from inflate, which inflates the
 * layout and may attach it, into bind, which finds the children and builds the instance. The
 * binding keeps references only and does no listening or state handling. Every field is final and
 * non-null once bind returns.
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

public final class LayoutFilterPtsRegistrationBinding implements ViewBinding {
  /**
   * The same object is exposed through getRoot, as required by ViewBinding.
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
  public final RadioGroup rgRegistration;

  /**
   * Only bind calls this constructor, after it has checked that every argument is non-null.
   */
  private LayoutFilterPtsRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbAny, @NonNull RadioButton rbWith, @NonNull RadioButton rbWithout,
      @NonNull RadioGroup rgRegistration) {
    this.rootView = rootView;
    this.rbAny = rbAny;
    this.rbWith = rbWith;
    this.rbWithout = rbWithout;
    this.rgRegistration = rgRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPtsRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attach, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPtsRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps inflate's return value
    // as the layout root itself, rather than the parent. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_filter_pts_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPtsRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order rbAny, rbWith, rbWithout, rgRegistration. The first null breaks
    // out with id still set to that view's id, and the remaining lookups are skipped.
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

      id = R.id.rgRegistration;
      RadioGroup rgRegistration = ViewBindings.findChildViewById(rootView, id);
      if (rgRegistration == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is of a different type fails here
      // with ClassCastException.
      return new LayoutFilterPtsRegistrationBinding((LinearLayout) rootView, rbAny, rbWith,
          rbWithout, rgRegistration);
    }
    // Only a break arrives here. The resource name makes the message readable instead of showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
