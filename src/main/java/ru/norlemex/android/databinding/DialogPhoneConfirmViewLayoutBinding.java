/*
 * Makes the dialog_phone_confirm_view_layout views reachable as fields: a LinearLayout root
 * holding tvPhone and tvPhoneTitle text views. inflate creates the tree and hands it to bind,
 * which must find both text views before it will construct the holder.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogPhoneConfirmViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  private DialogPhoneConfirmViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPhoneTitle) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneConfirmViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneConfirmViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches. Parent only informs layout
    // parameters, and attaching is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.dialog_phone_confirm_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneConfirmViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tvPhone is checked before tvPhoneTitle. When both are absent, the exception names tvPhone
      // and the second lookup never runs.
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

      // Requires a LinearLayout root; any other root type throws ClassCastException before a
      // binding exists.
      return new DialogPhoneConfirmViewLayoutBinding((LinearLayout) rootView, tvPhone,
          tvPhoneTitle);
    }
    // getResourceName turns the int id kept from the failed step into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
