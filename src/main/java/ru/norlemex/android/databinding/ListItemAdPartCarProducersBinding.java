/*
 * Binds a ConstraintLayout row holding a title text view and a description text view. The inflate
 * overloads produce the list_item_ad_part_car_producers view and hand it to bind, which checks
 * both children and builds the holder. No public field exposes the root; callers reach it only
 * through getRoot.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemAdPartCarProducersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ListItemAdPartCarProducersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdPartCarProducersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from the inflater until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdPartCarProducersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, and the addView that may follow needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_ad_part_car_producers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdPartCarProducersBinding bind(@NonNull View rootView) {
    // Set before each lookup; tvDesc is checked before tvTitle, so a layout missing both reports
    // tvDesc.
    int id;
    missingId: {
      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      // The ConstraintLayout cast is the last step, so a different root type throws
      // ClassCastException only after both children were found.
      return new ListItemAdPartCarProducersBinding((ConstraintLayout) rootView, tvDesc, tvTitle);
    }
    // For example, a missing tvTitle leaves id at R.id.tvTitle, and its full resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
