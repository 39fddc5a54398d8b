/*
 * Binds the views of a photo section in an ad form, which come from a merge layout, to typed
 * fields: an add button, a single image view, two text views and a container. inflate puts the
 * layout's children into the caller's parent and then calls bind on it, making that parent the
 * root. bind looks up five ids in sequence and gives up at the first one that is missing. Any
 * binding it returns holds all five views.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ScreenWidthShapeableImageView;

public final class MergeLayoutSaveAdPhotos2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnPhotoAdd;

  @NonNull
  public final ScreenWidthShapeableImageView iv1;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final ConstraintLayout vgPhotoCountEdit;

  /**
   * Callable only from bind, which checks each view for null before this runs.
   */
  private MergeLayoutSaveAdPhotos2Binding(@NonNull View rootView,
      @NonNull MaterialButton btnPhotoAdd, @NonNull ScreenWidthShapeableImageView iv1,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvEdit,
      @NonNull ConstraintLayout vgPhotoCountEdit) {
    this.rootView = rootView;
    this.btnPhotoAdd = btnPhotoAdd;
    this.iv1 = iv1;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.vgPhotoCountEdit = vgPhotoCountEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is whatever view bind searched, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdPhotos2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here with its name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge content needs an attached parent, which the two-argument inflate provides. Repeated
    // calls keep adding children to the same parent.
    inflater.inflate(R.layout.merge_layout_save_ad_photos_2, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdPhotos2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here, leaving id set to the view just searched for.
    missingId: {
      id = R.id.btnPhotoAdd;
      MaterialButton btnPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoAdd == null) {
        break missingId;
      }

      id = R.id.iv1;
      ScreenWidthShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.vgPhotoCountEdit;
      ConstraintLayout vgPhotoCountEdit = ViewBindings.findChildViewById(rootView, id);
      if (vgPhotoCountEdit == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all five arguments are non-null.
      return new MergeLayoutSaveAdPhotos2Binding(rootView, btnPhotoAdd, iv1, tvCount, tvEdit,
          vgPhotoCountEdit);
    }
    // The numeric id is turned into its full resource name, so a missing iv1 is reported by its
    // package:id/entry name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
