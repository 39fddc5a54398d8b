/*
 * Binds a phone row that shows a number in a Material text view next to a copy icon, under a
 * LinearLayout root. Both inflate overloads load R.layout.list_item_phone_2 and send the root to
 * bind. bind resolves ivCopy, then tvPhone, and builds the binding only when both are found. If
 * one is absent, the exception names the first id that failed.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.norlemex.android.R;

public final class ListItemPhone2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final MaterialTextView tvPhone;

  private ListItemPhone2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull MaterialTextView tvPhone) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root for bind, with layout params taken from a non-null
    // parent. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_phone_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPhone2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaks out with id holding the failing view, so ivCopy is reported ahead of tvPhone when
    // both are missing.
    missingId: {
      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      // The lookup is generic, so a view with this id that is not a MaterialTextView fails at this
      // assignment with ClassCastException rather than returning null.
      MaterialTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemPhone2Binding((LinearLayout) rootView, ivCopy, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
