/*
 * Binds a phone confirmation row with a heading, a number and a copy icon under a LinearLayout
 * root. Either inflate overload loads R.layout.list_item_phone_confirm and hands the root to bind.
 * bind resolves ivCopy, tvPhone and tvPhoneTitle in that order inside a labeled block. It
 * constructs the binding only after all three are found, so callers can use every field directly.
 * A missing view ends the call with a NullPointerException naming its id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemPhoneConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  private ListItemPhoneConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPhoneTitle) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the row root for bind and still takes layout params from a non-null
    // parent. The manual addView below throws a NullPointerException if attachment is requested
    // without a parent.
    View root = inflater.inflate(R.layout.list_item_phone_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPhoneConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id on that view. For example, if only tvPhoneTitle is
    // missing, the first two lookups pass and the message names tvPhoneTitle.
    missingId: {
      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      AppCompatTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemPhoneConfirmBinding((LinearLayout) rootView, ivCopy, tvPhone,
          tvPhoneTitle);
    }
    // Reached only through a break; the resource name replaces the bare number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
