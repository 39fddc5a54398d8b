/*
 * Binds an ad list row made of five text views plus four nested sections, each wrapped by its own
 * binding class. bind checks every child id in a fixed order, stops at the first absent one and
 * reports it by resource name. Nested sections are first found as plain views and only then passed
 * to the matching binding's bind. The finished binding holds both the direct views and the
 * sub-bindings in final fields, so callers reach nested views through fields such as vgPhoto.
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

public final class ListItemAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field; getRoot returns this instance too.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvAttribute1;

  @NonNull
  public final AppCompatTextView tvAttribute2;

  @NonNull
  public final AppCompatTextView tvAttribute3;

  @NonNull
  public final AppCompatTextView tvAttribute4;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutPresenceByQx9Binding vgPresenceByQX9;

  @NonNull
  public final LayoutListPricePresenceVerticalBinding vgPricePresence;

  @NonNull
  public final LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus;

  private ListItemAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvAttribute1, @NonNull AppCompatTextView tvAttribute2,
      @NonNull AppCompatTextView tvAttribute3, @NonNull AppCompatTextView tvAttribute4,
      @NonNull AppCompatTextView tvTitle, @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutPresenceByQx9Binding vgPresenceByQX9,
      @NonNull LayoutListPricePresenceVerticalBinding vgPricePresence,
      @NonNull LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus) {
    this.rootView = rootView;
    this.root = root;
    this.tvAttribute1 = tvAttribute1;
    this.tvAttribute2 = tvAttribute2;
    this.tvAttribute3 = tvAttribute3;
    this.tvAttribute4 = tvAttribute4;
    this.tvTitle = tvTitle;
    this.vgPhoto = vgPhoto;
    this.vgPresenceByQX9 = vgPresenceByQX9;
    this.vgPricePresence = vgPricePresence;
    this.vgSellerTownDateStatus = vgSellerTownDateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate addView that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      // The root is cast once before any lookup, so a root of another type throws
      // ClassCastException first; the result is later passed as both rootView and root.
      LinearLayout root = (LinearLayout) rootView;

      // Order matters for the error: tvAttribute1 to tvAttribute4, then tvTitle, then the four
      // sections. If tvTitle is absent while the four attributes exist, id holds R.id.tvTitle on
      // exit, the message names it, and the sections are never checked.
      id = R.id.tvAttribute1;
      AppCompatTextView tvAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute1 == null) {
        break missingId;
      }

      id = R.id.tvAttribute2;
      AppCompatTextView tvAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute2 == null) {
        break missingId;
      }

      id = R.id.tvAttribute3;
      AppCompatTextView tvAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute3 == null) {
        break missingId;
      }

      id = R.id.tvAttribute4;
      AppCompatTextView tvAttribute4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgPhoto;
      // Sections are fetched as plain views so this null check catches a missing id; the
      // sub-binding's bind runs only on a found view, and anything it throws is not caught here.
      View vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);

      id = R.id.vgPresenceByQX9;
      View vgPresenceByQX9 = ViewBindings.findChildViewById(rootView, id);
      if (vgPresenceByQX9 == null) {
        break missingId;
      }
      // Same pattern as vgPhoto: lookup and null check first, then the nested binding is built
      // from the found view.
      LayoutPresenceByQx9Binding binding_vgPresenceByQX9 = LayoutPresenceByQx9Binding.bind(vgPresenceByQX9);

      id = R.id.vgPricePresence;
      View vgPricePresence = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePresence == null) {
        break missingId;
      }
      LayoutListPricePresenceVerticalBinding binding_vgPricePresence = LayoutListPricePresenceVerticalBinding.bind(vgPricePresence);

      id = R.id.vgSellerTownDateStatus;
      View vgSellerTownDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (vgSellerTownDateStatus == null) {
        break missingId;
      }
      LayoutListSellerTownDateStatusBinding binding_vgSellerTownDateStatus = LayoutListSellerTownDateStatusBinding.bind(vgSellerTownDateStatus);

      // Reaching this line means all nine children were found; this return is the only way out of
      // the block that does not end in the exception below.
      return new ListItemAdBinding((LinearLayout) rootView, root, tvAttribute1, tvAttribute2,
          tvAttribute3, tvAttribute4, tvTitle, binding_vgPhoto, binding_vgPresenceByQX9,
          binding_vgPricePresence, binding_vgSellerTownDateStatus);
    }
    // Converts the last id tried into its full resource name, giving a message such as "Missing
    // required view with ID: <package>:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
