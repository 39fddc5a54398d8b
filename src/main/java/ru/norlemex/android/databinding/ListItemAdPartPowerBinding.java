/*
 * Binds the list_item_ad_part_power_ row, a LinearLayout root, to five text views and three nested
 * bindings for the photo, price/presence and seller/town/date/status blocks. The inflate overloads
 * create the view and delegate to bind. bind checks each required child in a fixed order, wraps
 * the three sub-layouts in their own bindings, and either returns a complete instance or throws
 * naming the first absent id. Every field is final, so the instance is a fixed set of view
 * references.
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

public final class ListItemAdPartPowerBinding implements ViewBinding {
  /**
   * getRoot returns this view, and root holds the same LinearLayout object, since bind passes the
   * cast rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvOEM;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A nested binding over the vgPhoto child; the photo block's views are reached through it rather
   * than through fields of this class.
   */
  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutListPricePresenceHorizontalBinding vgPricePresence;

  @NonNull
  public final LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus;

  /**
   * Private, so instances come only from bind, and only after every argument has been found.
   */
  private ListItemAdPartPowerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvEngine,
      @NonNull AppCompatTextView tvOEM, @NonNull AppCompatTextView tvPosition,
      @NonNull AppCompatTextView tvTitle, @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutListPricePresenceHorizontalBinding vgPricePresence,
      @NonNull LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.root = root;
    this.tvBody = tvBody;
    this.tvEngine = tvEngine;
    this.tvOEM = tvOEM;
    this.tvPosition = tvPosition;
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
  public static ListItemAdPartPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdPartPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, with parent used only for LayoutParams; the addView
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_ad_part_power_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdPartPowerBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it identifies the first child that was
    // not found.
    int id;
    missingId: {
      // This cast precedes all lookups, so a wrong root type throws ClassCastException before any
      // missing-view check runs.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tvBody);
      if (tvBody == null) {
        break missingId;
      }
      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, R.id.tvEngine);
      if (tvEngine == null) {
        break missingId;
      }
      id = R.id.tvOEM;
      AppCompatTextView tvOEM = ViewBindings.findChildViewById(rootView, R.id.tvOEM);
      if (tvOEM == null) {
        break missingId;
      }
      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, R.id.tvPosition);
      if (tvPosition == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.vgPhoto;
      // Fetched as a plain View because the child is handed on to LayoutItemPhotoBinding.bind,
      // which verifies its own contents.
      View vgPhoto = ViewBindings.findChildViewById(rootView, R.id.vgPhoto);
      if (vgPhoto == null) {
        break missingId;
      }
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
      // Each nested bind runs only after its own null check, so its lookups never see a null root.
      LayoutListSellerTownDateStatusBinding binding_vgSellerTownDateStatus = LayoutListSellerTownDateStatusBinding.bind(vgSellerTownDateStatus);
      return new ListItemAdPartPowerBinding((LinearLayout) rootView, root, tvBody, tvEngine, tvOEM,
          tvPosition, tvTitle, binding_vgPhoto, binding_vgPricePresence,
          binding_vgSellerTownDateStatus);
    }
    // Example: a layout without vgPricePresence leaves id at R.id.vgPricePresence, and the message
    // carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
