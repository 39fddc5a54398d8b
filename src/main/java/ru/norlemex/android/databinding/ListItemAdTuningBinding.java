/*
 * Binds the views of the list_item_ad_tuning_ layout for a tuning ad row: the car and title texts
 * plus nested bindings for the photo, price-presence and seller-town-date-status groups. Inflate
 * creates the row and then calls bind. Bind looks up every required child by id before anything is
 * built and throws NullPointerException naming the first one absent. Otherwise it returns an
 * instance whose root and getRoot both point at the inflated LinearLayout.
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

public final class ListItemAdTuningBinding implements ViewBinding {
  /**
   * The same view as root. Keeping it private lets getRoot return it typed as LinearLayout, as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvCar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutListPricePresenceHorizontalBinding vgPricePresence;

  @NonNull
  public final LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus;

  private ListItemAdTuningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvCar, @NonNull AppCompatTextView tvTitle,
      @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutListPricePresenceHorizontalBinding vgPricePresence,
      @NonNull LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.root = root;
    this.tvCar = tvCar;
    this.tvTitle = tvTitle;
    this.vgPhoto = vgPhoto;
    this.vgPricePresence = vgPricePresence;
    this.vgSellerTownDateStatus = vgSellerTownDateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdTuningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the row root that bind expects,
    // whatever the attachToParent flag says.
    View root = inflater.inflate(R.layout.list_item_ad_tuning_, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdTuningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Cast without a check: a root of any other type throws ClassCastException before any child
      // is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvCar;
      AppCompatTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgPhoto;
      View vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }
      // Wrapping the group view right away means the caller works with typed children of the photo
      // block, not a bare View.
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);

      id = R.id.vgPricePresence;
      View vgPricePresence = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePresence == null) {
        break missingId;
      }
      LayoutListPricePresenceHorizontalBinding binding_vgPricePresence = LayoutListPricePresenceHorizontalBinding.bind(vgPricePresence);

      id = R.id.vgSellerTownDateStatus;
      View vgSellerTownDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (vgSellerTownDateStatus == null) {
        break missingId;
      }
      LayoutListSellerTownDateStatusBinding binding_vgSellerTownDateStatus = LayoutListSellerTownDateStatusBinding.bind(vgSellerTownDateStatus);

      return new ListItemAdTuningBinding((LinearLayout) rootView, root, tvCar, tvTitle, binding_vgPhoto,
          binding_vgPricePresence, binding_vgSellerTownDateStatus);
    }
    // id still holds the lookup that failed. For example, if tvTitle is absent after tvCar was
    // found, the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
