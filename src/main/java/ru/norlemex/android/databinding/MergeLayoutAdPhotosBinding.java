/*
 * Binds the four views of the ad-photos merge layout (the gallery list, the photo counter text,
 * its frame and the no-photo view) to typed fields. inflate merges the layout into a
 * caller-supplied container and then calls bind on that same container. Callers whose container
 * already holds the merged views can call bind directly. Either way the container becomes the
 * root, and construction fails on the first required view that cannot be found.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutAdPhotosBinding implements ViewBinding {
  /**
   * Holds the container the merged views were attached to, not a view created by the layout,
   * because a merge layout has no root element of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final AppCompatTextView tvPhotoCounter;

  @NonNull
  public final FrameLayout vgGalleryPhotoCounter;

  @NonNull
  public final View viewNoPhoto;

  private MergeLayoutAdPhotosBinding(@NonNull View rootView, @NonNull RecyclerView rvGallery,
      @NonNull AppCompatTextView tvPhotoCounter, @NonNull FrameLayout vgGalleryPhotoCounter,
      @NonNull View viewNoPhoto) {
    this.rootView = rootView;
    this.rvGallery = rvGallery;
    this.tvPhotoCounter = tvPhotoCounter;
    this.vgGalleryPhotoCounter = vgGalleryPhotoCounter;
    this.viewNoPhoto = viewNoPhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutAdPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent, so a null parent is rejected up
    // front with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Since parent is non-null, this two-argument inflate attaches the merged children directly to
    // parent, which is why bind can then search parent for them.
    inflater.inflate(R.layout.merge_layout_ad_photos, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutAdPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // the error always names the first missing view in field order.
    missingId: {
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

      id = R.id.vgGalleryPhotoCounter;
      FrameLayout vgGalleryPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (vgGalleryPhotoCounter == null) {
        break missingId;
      }

      id = R.id.viewNoPhoto;
      View viewNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewNoPhoto == null) {
        break missingId;
      }

      return new MergeLayoutAdPhotosBinding(rootView, rvGallery, tvPhotoCounter,
          vgGalleryPhotoCounter, viewNoPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
