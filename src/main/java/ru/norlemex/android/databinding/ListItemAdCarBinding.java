/*
 * Binds a car ad list row: five text views for title and technical details plus three nested
 * sections, each with its own binding class. The inflate overloads build the tree and delegate to
 * bind, which checks children in a fixed order and throws at the first missing one, naming its
 * resource id. Nested sections are found as plain views before their own bind is called, so the
 * finished binding exposes both direct views and sub-bindings through final fields.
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

public final class ListItemAdCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, kept as a public field; getRoot returns the same instance.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvDrivingGear;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTransmission;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutListPricePresenceHorizontalBinding vgPricePresence;

  @NonNull
  public final LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus;

  private ListItemAdCarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvDrivingGear, @NonNull AppCompatTextView tvEngine,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTransmission,
      @NonNull AppCompatTextView tvVolume, @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutListPricePresenceHorizontalBinding vgPricePresence,
      @NonNull LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.root = root;
    this.tvDrivingGear = tvDrivingGear;
    this.tvEngine = tvEngine;
    this.tvTitle = tvTitle;
    this.tvTransmission = tvTransmission;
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
  public static ListItemAdCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the optional addView does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_ad_car_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdCarBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast before any child lookup; the cast value
      // serves as both rootView and root.
      LinearLayout root = (LinearLayout) rootView;

      // Checks run tvDrivingGear, tvEngine, tvTitle, tvTransmission, tvVolume, then the sections.
      // If tvEngine is absent, id holds R.id.tvEngine when the block is left, the message names
      // it, and nothing after it is looked up.
      id = R.id.tvDrivingGear;
      AppCompatTextView tvDrivingGear = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingGear == null) {
        break missingId;
      }

      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransmission;
      AppCompatTextView tvTransmission = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmission == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.vgPhoto;
      // The section is looked up as a plain view so its absence is caught by this null check; only
      // a found view is passed to the nested bind, whose exceptions are not caught here.
      View vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);

      id = R.id.vgPricePresence;
      View vgPricePresence = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePresence == null) {
        break missingId;
      }
      // This row binds the price section with the horizontal binding class, so the view under
      // vgPricePresence must match what that class expects.
      LayoutListPricePresenceHorizontalBinding binding_vgPricePresence = LayoutListPricePresenceHorizontalBinding.bind(vgPricePresence);

      id = R.id.vgSellerTownDateStatus;
      View vgSellerTownDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (vgSellerTownDateStatus == null) {
        break missingId;
      }
      LayoutListSellerTownDateStatusBinding binding_vgSellerTownDateStatus = LayoutListSellerTownDateStatusBinding.bind(vgSellerTownDateStatus);

      // All eight children were found to get here; this return is the only exit from the block
      // that does not lead to the exception.
      return new ListItemAdCarBinding((LinearLayout) rootView, root, tvDrivingGear, tvEngine,
          tvTitle, tvTransmission, tvVolume, binding_vgPhoto, binding_vgPricePresence,
          binding_vgSellerTownDateStatus);
    }
    // The last id tried becomes a full resource name, giving text such as "Missing required view
    // with ID: <package>:id/tvVolume".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
