/*
 * Binds a row of the user's own phone list, with a number, a delete icon and an SMS switch inside
 * a LinearLayout group. Both inflate overloads load R.layout.list_item_phone_my and pass the root
 * to bind. bind looks up the four child views in a fixed order and constructs the binding only
 * when all are present. Otherwise a NullPointerException names the first missing id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemPhoneMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * Container looked up by its own id, separate from the root, that the SMS switch belongs to in
   * the layout.
   */
  @NonNull
  public final LinearLayout llSms;

  /**
   * Platform Switch from android.widget, not an AppCompat widget, so the layout must declare that
   * exact class for the lookup to cast.
   */
  @NonNull
  public final Switch swSms;

  @NonNull
  public final AppCompatTextView tvPhone;

  private ListItemPhoneMyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull LinearLayout llSms, @NonNull Switch swSms,
      @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llSms = llSms;
    this.swSms = swSms;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPhoneMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPhoneMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row root for bind, while a non-null parent supplies layout params.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_phone_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPhoneMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaks with id set to the failed view. The order is ivDelete, llSms, swSms, tvPhone, so a
    // layout lacking both llSms and tvPhone reports llSms.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llSms;
      LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.swSms;
      Switch swSms = ViewBindings.findChildViewById(rootView, id);
      if (swSms == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListItemPhoneMyBinding((LinearLayout) rootView, ivDelete, llSms, swSms, tvPhone);
    }
    // The numeric id becomes its resource name so the exception identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
