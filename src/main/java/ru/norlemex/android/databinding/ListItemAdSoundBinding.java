/*
 * Holds typed references to the views of the list_item_ad_sound_ layout, so a sound ad row can be
 * filled without repeated id lookups. Either inflate overload creates the row and passes it to
 * bind. Bind checks each required child id in order and wraps the photo, price-presence and
 * seller-town-date-status groups in their own bindings. It then builds the instance through the
 * private constructor. A missing child stops binding with an exception that names its resource id.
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

public final class ListItemAdSoundBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the public root field, because bind passes the one
   * cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvProducerModel;

  @NonNull
  public final AppCompatTextView tvSoundClass;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * These three nested bindings expose the children of the included groups through their own
   * fields instead of as plain views.
   */
  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutListPricePresenceHorizontalBinding vgPricePresence;

  @NonNull
  public final LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus;

  private ListItemAdSoundBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvProducerModel, @NonNull AppCompatTextView tvSoundClass,
      @NonNull AppCompatTextView tvTitle, @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutListPricePresenceHorizontalBinding vgPricePresence,
      @NonNull LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.root = root;
    this.tvProducerModel = tvProducerModel;
    this.tvSoundClass = tvSoundClass;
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
  public static ListItemAdSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no layout params from a container and stays detached, so the
    // caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attaching to the check below, so bind always gets the row's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.list_item_ad_sound_, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdSoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Throws ClassCastException if the view is not a LinearLayout; the root itself is never
      // looked up by id.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvProducerModel;
      AppCompatTextView tvProducerModel = ViewBindings.findChildViewById(rootView, id);
      if (tvProducerModel == null) {
        break missingId;
      }

      id = R.id.tvSoundClass;
      AppCompatTextView tvSoundClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundClass == null) {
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
      // Each found group is handed to its own binding class before the next id is tried.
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

      return new ListItemAdSoundBinding((LinearLayout) rootView, root, tvProducerModel, tvSoundClass,
          tvTitle, binding_vgPhoto, binding_vgPricePresence, binding_vgSellerTownDateStatus);
    }
    // Only the first absent view in lookup order is reported, and getResourceName turns its int id
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
