/*
 * Exposes the dialog_phone_no_confirm_view_layout tree, a FrameLayout root around one tvPhone text
 * view, through typed fields. bind is the only caller of the private constructor, and it demands
 * tvPhone, so getRoot and tvPhone are never null on a returned object.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogPhoneNoConfirmViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvPhone;

  private DialogPhoneNoConfirmViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneNoConfirmViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneNoConfirmViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true the addView below does it, and
    // a null parent would then fail.
    View root = inflater.inflate(R.layout.dialog_phone_no_confirm_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneNoConfirmViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvPhone;
      // The lookup is scoped to this root, so another layout elsewhere in the window reusing the
      // tvPhone id does not interfere.
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogPhoneNoConfirmViewLayoutBinding((FrameLayout) rootView, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
