/*
 * Binds the list_item_ad_water_ layout for a water ad row. Unlike the other ad rows, it holds
 * price, seller-town-date and status as plain text views, next to length, volume and title. Only
 * the photo group gets a nested binding. Inflate builds the row and calls bind. Bind checks all
 * seven child ids in alphabetical field order and throws, naming the first absent one, before the
 * private constructor runs.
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

public final class ListItemAdWaterBinding implements ViewBinding {
  /**
   * Same object as root; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvLength;

  /**
   * A direct text view, not a nested price-presence binding as in the other ad item bindings.
   */
  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSellerTownDate;

  @NonNull
  public final AppCompatTextView tvStatusAd;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVolume;

  /**
   * The only nested binding here; its children are reached through LayoutItemPhotoBinding's
   * fields.
   */
  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  private ListItemAdWaterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvLength, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSellerTownDate, @NonNull AppCompatTextView tvStatusAd,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVolume,
      @NonNull LayoutItemPhotoBinding vgPhoto) {
    this.rootView = rootView;
    this.root = root;
    this.tvLength = tvLength;
    this.tvPrice = tvPrice;
    this.tvSellerTownDate = tvSellerTownDate;
    this.tvStatusAd = tvStatusAd;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always yields the row root, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.list_item_ad_water_, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdWaterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvLength;
      AppCompatTextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, with tvLength and tvPrice absent, only
      // tvLength is reported.
      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSellerTownDate;
      AppCompatTextView tvSellerTownDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerTownDate == null) {
        break missingId;
      }

      id = R.id.tvStatusAd;
      AppCompatTextView tvStatusAd = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.vgPhoto;
      View vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }
      // Built only after all six text views were found, since the photo group is looked up last.
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);

      return new ListItemAdWaterBinding((LinearLayout) rootView, root, tvLength, tvPrice,
          tvSellerTownDate, tvStatusAd, tvTitle, tvVolume, binding_vgPhoto);
    }
    // getResourceName maps the failing int id to its package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
