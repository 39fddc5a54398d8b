/*
 * Binds the layout_list_photo resource, whose root is a FrameLayout holding ivPhoto, of the
 * project's CustomWidthImageView type, and the text view tvNoPhoto. inflate creates the tree and
 * passes it to bind. bind requires both children and also exposes the root as vgPhoto.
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

import ru.norlemex.android.R;
import ru.norlemex.android.utils.CustomWidthImageView;

public final class LayoutListPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomWidthImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvNoPhoto;

  @NonNull
  public final FrameLayout vgPhoto;

  private LayoutListPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull CustomWidthImageView ivPhoto, @NonNull AppCompatTextView tvNoPhoto,
      @NonNull FrameLayout vgPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvNoPhoto = tvNoPhoto;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only when attachToParent is true.
    // In that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_list_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPhotoBinding bind(@NonNull View rootView) {
    int id;
    // ivPhoto is checked before tvNoPhoto. If both are missing, the exception names ivPhoto,
    // because the block is left at the first null.
    missingId: {
      id = R.id.ivPhoto;
      // The generic findViewById result is cast to the field's type. A view with this id but
      // another class raises ClassCastException, not the missing-view error.
      CustomWidthImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvNoPhoto;
      AppCompatTextView tvNoPhoto = rootView.findViewById(id);
      if (tvNoPhoto == null) {
        break missingId;
      }

      // vgPhoto is the root itself, so a non-FrameLayout root fails this cast.
      FrameLayout vgPhoto = (FrameLayout) rootView;

      return new LayoutListPhotoBinding((FrameLayout) rootView, ivPhoto, tvNoPhoto, vgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
