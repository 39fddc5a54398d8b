/*
 * Gives typed access to the layout_sound_standart_mark layout: a LinearLayout root holding two
 * text views. The inflate methods inflate the layout and pass the root to bind, which looks up the
 * two text views by ID, reuses the root as vgSoundStandartMark and calls the private constructor;
 * a missing text view ends in a NullPointerException naming it.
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

public final class LayoutSoundStandartMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSoundStandartMark;

  @NonNull
  public final AppCompatTextView tvSoundStandartMarkPlaceholder;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout vgSoundStandartMark;

  private LayoutSoundStandartMarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSoundStandartMark,
      @NonNull AppCompatTextView tvSoundStandartMarkPlaceholder,
      @NonNull LinearLayout vgSoundStandartMark) {
    this.rootView = rootView;
    this.tvSoundStandartMark = tvSoundStandartMark;
    this.tvSoundStandartMarkPlaceholder = tvSoundStandartMarkPlaceholder;
    this.vgSoundStandartMark = vgSoundStandartMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundStandartMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent to take layout params from and leaves attaching it to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoundStandartMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sound_standart_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundStandartMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Only the two text views are required; if tvSoundStandartMark is absent the block ends at
      // once and the placeholder is never looked up.
      id = R.id.tvSoundStandartMark;
      AppCompatTextView tvSoundStandartMark = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundStandartMark == null) {
        break missingId;
      }

      id = R.id.tvSoundStandartMarkPlaceholder;
      AppCompatTextView tvSoundStandartMarkPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundStandartMarkPlaceholder == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root; a root of another type
      // throws ClassCastException here.
      LinearLayout vgSoundStandartMark = (LinearLayout) rootView;

      return new LayoutSoundStandartMarkBinding((LinearLayout) rootView, tvSoundStandartMark,
          tvSoundStandartMarkPlaceholder, vgSoundStandartMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
