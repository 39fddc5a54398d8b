/*
 * Binds the photo gallery views of an ad form, which come from a merge layout, to typed fields: an
 * add button, a remove icon, a RecyclerView, two text views and a container. inflate merges the
 * layout's children into the caller's parent and then hands the parent to bind, so getRoot later
 * returns that same parent. bind resolves six ids in order and throws on the first missing one. A
 * binding therefore exists only with all six views present, and its fields never change
 * afterwards.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdPhotosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnPhotoAdd;

  @NonNull
  public final AppCompatImageView ivPhotoRemove;

  /**
   * The RecyclerView is only looked up here; attaching an adapter or layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final AppCompatTextView tvPhotoCounter;

  @NonNull
  public final AppCompatTextView tvPhotoInfo;

  @NonNull
  public final ConstraintLayout vgGalleryPhotoCounter;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private MergeLayoutSaveAdPhotosBinding(@NonNull View rootView,
      @NonNull MaterialButton btnPhotoAdd, @NonNull AppCompatImageView ivPhotoRemove,
      @NonNull RecyclerView rvGallery, @NonNull AppCompatTextView tvPhotoCounter,
      @NonNull AppCompatTextView tvPhotoInfo, @NonNull ConstraintLayout vgGalleryPhotoCounter) {
    this.rootView = rootView;
    this.btnPhotoAdd = btnPhotoAdd;
    this.ivPhotoRemove = ivPhotoRemove;
    this.rvGallery = rvGallery;
    this.tvPhotoCounter = tvPhotoCounter;
    this.tvPhotoInfo = tvPhotoInfo;
    this.vgGalleryPhotoCounter = vgGalleryPhotoCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would otherwise fail later inside the inflater, because @NonNull is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaching to parent is required for a merge layout, which the two-argument inflate does. A
    // second call adds a second copy of the children.
    inflater.inflate(R.layout.merge_layout_save_ad_photos, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // findChildViewById looks among the children of rootView, not at rootView itself. Any view
    // whose id is not found sends control past the return to the throw.
    missingId: {
      id = R.id.btnPhotoAdd;
      MaterialButton btnPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoAdd == null) {
        break missingId;
      }

      id = R.id.ivPhotoRemove;
      AppCompatImageView ivPhotoRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoRemove == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tvPhotoCounter;
      AppCompatTextView tvPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCounter == null) {
        break missingId;
      }

      id = R.id.tvPhotoInfo;
      AppCompatTextView tvPhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoInfo == null) {
        break missingId;
      }

      id = R.id.vgGalleryPhotoCounter;
      ConstraintLayout vgGalleryPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (vgGalleryPhotoCounter == null) {
        break missingId;
      }

      // All six lookups succeeded, which is the only way to reach this constructor call.
      return new MergeLayoutSaveAdPhotosBinding(rootView, btnPhotoAdd, ivPhotoRemove, rvGallery,
          tvPhotoCounter, tvPhotoInfo, vgGalleryPhotoCounter);
    }
    // Example: if the first four views are found but tvPhotoInfo is not, id holds R.id.tvPhotoInfo
    // and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
