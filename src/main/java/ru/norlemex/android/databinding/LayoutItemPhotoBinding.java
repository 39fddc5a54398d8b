/*
 * Binds the photo item layout, which is a FrameLayout root holding a nested ConstraintLayout, a
 * CustomWidthImageView and two text views. Each inflate overload passes the new root to bind. bind
 * resolves the four children in declaration order and throws a NullPointerException naming the
 * first id it cannot find. The root is stored twice, as rootView and as vgPhoto.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.CustomWidthImageView;

public final class LayoutItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested container found by id, unlike vgPhoto, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final CustomWidthImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvNoPhoto;

  /**
   * Both text views are required; bind fails if either id is absent from the layout.
   */
  @NonNull
  public final AppCompatTextView tvPhotosCount;

  @NonNull
  public final FrameLayout vgPhoto;

  private LayoutItemPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull CustomWidthImageView ivPhoto,
      @NonNull AppCompatTextView tvNoPhoto, @NonNull AppCompatTextView tvPhotosCount,
      @NonNull FrameLayout vgPhoto) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.ivPhoto = ivPhoto;
    this.tvNoPhoto = tvNoPhoto;
    this.tvPhotosCount = tvPhotosCount;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that container
    // without adding the root, so the addView call below is the only attach step.
    View root = inflater.inflate(R.layout.layout_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout lacking both clPhoto and ivPhoto reports clPhoto.
      id = R.id.clPhoto;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      CustomWidthImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvNoPhoto;
      AppCompatTextView tvNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotosCount;
      AppCompatTextView tvPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosCount == null) {
        break missingId;
      }

      FrameLayout vgPhoto = (FrameLayout) rootView;

      return new LayoutItemPhotoBinding((FrameLayout) rootView, clPhoto, ivPhoto, tvNoPhoto,
          tvPhotosCount, vgPhoto);
    }
    // Reached after any of the four breaks; id holds the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
