/*
 * Provides typed handles for the dialog_photo layout: a ConstraintLayout root and three text
 * views. inflate builds the tree and defers to bind, which checks the three ids in a fixed order
 * and stops at the first one it cannot find. The holder is created only when all three exist, and
 * its fields are final.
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

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChoosePhoto;

  @NonNull
  public final AppCompatTextView tvTakeSnapshot;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvChoosePhoto, @NonNull AppCompatTextView tvTakeSnapshot,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvChoosePhoto = tvChoosePhoto;
    this.tvTakeSnapshot = tvTakeSnapshot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching. The explicit addView below handles it, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is tvChoosePhoto, tvTakeSnapshot, tvTitle. If the layout lacked the last two,
    // the message would name tvTakeSnapshot, because the search stops at the first failure.
    missingId: {
      id = R.id.tvChoosePhoto;
      AppCompatTextView tvChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tvTakeSnapshot;
      AppCompatTextView tvTakeSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeSnapshot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three text view arguments share one type, so their order must match the constructor's
      // parameters. Swapping two would compile but bind the wrong views.
      return new DialogPhotoBinding((ConstraintLayout) rootView, tvChoosePhoto, tvTakeSnapshot,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
