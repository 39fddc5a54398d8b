/*
 * Binds a layout whose root is a FrameLayout containing one CheckBox. The inflate overloads create
 * the layout and can attach it to a parent, then hand it to bind. bind finds the checkbox by id
 * and casts the root to FrameLayout.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class PhoneViewCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbPhone;

  private PhoneViewCheckLayoutBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbPhone) {
    this.rootView = rootView;
    this.cbPhone = cbPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneViewCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneViewCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params when it is non-null.
    // Attaching is then done separately so the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.phone_view_check_layout, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneViewCheckLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbPhone;
      CheckBox cbPhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type makes bind
      // throw ClassCastException.
      return new PhoneViewCheckLayoutBinding((FrameLayout) rootView, cbPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
