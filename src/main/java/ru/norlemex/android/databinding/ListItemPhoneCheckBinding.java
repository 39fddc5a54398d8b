/*
 * Binds a phone row whose entire layout is one checked text view, with no container around it.
 * Either inflate overload loads R.layout.list_item_phone_check and passes it to bind, which needs
 * no id lookups.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class ListItemPhoneCheckBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView ctv1;

  private ListItemPhoneCheckBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView ctv1) {
    this.rootView = rootView;
    this.ctv1 = ctv1;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPhoneCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPhoneCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from a non-null parent even though the view is not attached here;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_phone_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPhoneCheckBinding bind(@NonNull View rootView) {
    // This is the only required-view check, because the single view is the root; a null argument
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ctv1 and rootView refer to the same object. Any root that is not an AppCompatCheckedTextView
    // fails here with ClassCastException.
    AppCompatCheckedTextView ctv1 = (AppCompatCheckedTextView) rootView;

    return new ListItemPhoneCheckBinding((AppCompatCheckedTextView) rootView, ctv1);
  }
}
