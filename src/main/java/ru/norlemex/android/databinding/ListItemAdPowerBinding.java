/*
 * Binds the list_item_ad_power_ row, a LinearLayout root, to three text views (engine, title,
 * volume) and three nested bindings for the photo, price/presence and seller/town/date/status
 * blocks. The inflate overloads inflate the layout and delegate to bind. bind resolves every
 * required child in a fixed order, builds the nested bindings from their found views, and throws
 * with the first absent id's name if any child is missing. Every field is final, so the instance
 * only holds these references.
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

public final class ListItemAdPowerBinding implements ViewBinding {
  /**
   * getRoot returns this view, and root refers to the same LinearLayout object, because bind
   * passes the cast rootView twice.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVolume;

  /**
   * Nested binding over the vgPhoto child, created during this class's bind.
   */
  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutListPricePresenceHorizontalBinding vgPricePresence;

  @NonNull
  public final LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus;

  private ListItemAdPowerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvEngine, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVolume, @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutListPricePresenceHorizontalBinding vgPricePresence,
      @NonNull LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.root = root;
    this.tvEngine = tvEngine;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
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
  public static ListItemAdPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-built LayoutParams for the root until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches through addView only on request, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_ad_power_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdPowerBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the first missing child.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, R.id.tvEngine);
      if (tvEngine == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, R.id.tvVolume);
      if (tvVolume == null) {
        break missingId;
      }
      id = R.id.vgPhoto;
      View vgPhoto = ViewBindings.findChildViewById(rootView, R.id.vgPhoto);
      if (vgPhoto == null) {
        break missingId;
      }
      // The nested bind performs its own required-view checks; an exception from it comes from
      // that nested bind, not from the message below.
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);
      id = R.id.vgPricePresence;
      View vgPricePresence = ViewBindings.findChildViewById(rootView, R.id.vgPricePresence);
      if (vgPricePresence == null) {
        break missingId;
      }
      LayoutListPricePresenceHorizontalBinding binding_vgPricePresence = LayoutListPricePresenceHorizontalBinding.bind(vgPricePresence);
      id = R.id.vgSellerTownDateStatus;
      View vgSellerTownDateStatus = ViewBindings.findChildViewById(rootView, R.id.vgSellerTownDateStatus);
      if (vgSellerTownDateStatus == null) {
        break missingId;
      }
      LayoutListSellerTownDateStatusBinding binding_vgSellerTownDateStatus = LayoutListSellerTownDateStatusBinding.bind(vgSellerTownDateStatus);
      return new ListItemAdPowerBinding((LinearLayout) rootView, root, tvEngine, tvTitle, tvVolume,
          binding_vgPhoto, binding_vgPricePresence, binding_vgSellerTownDateStatus);
    }
    // Example: with tvVolume absent, id still equals R.id.tvVolume here, and getResourceName gives
    // its full package:id/tvVolume name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
