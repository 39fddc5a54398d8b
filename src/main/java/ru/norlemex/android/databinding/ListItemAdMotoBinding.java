/*
 * Binds a motorcycle ad list row: six text views, including price, seller-town-date and status as
 * plain text, plus one nested photo section. The inflate overloads create the tree and pass it to
 * bind, which looks up each child in order and throws at the first missing one, naming its
 * resource id. The photo section is found as a plain view and then wrapped by its own binding,
 * which the finished object exposes as vgPhoto.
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

public final class ListItemAdMotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, kept as a public field; getRoot returns this instance as well.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView tvEngine;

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

  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  private ListItemAdMotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView tvEngine, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSellerTownDate, @NonNull AppCompatTextView tvStatusAd,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVolume,
      @NonNull LayoutItemPhotoBinding vgPhoto) {
    this.rootView = rootView;
    this.root = root;
    this.tvEngine = tvEngine;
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
  public static ListItemAdMotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdMotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params; the
    // optional addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_ad_moto_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdMotoBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // first; the cast value is passed as both rootView and root.
      LinearLayout root = (LinearLayout) rootView;

      // Order is tvEngine, tvPrice, tvSellerTownDate, tvStatusAd, tvTitle, tvVolume, then vgPhoto.
      // If tvStatusAd is absent, id holds R.id.tvStatusAd on exit, so the message names it and
      // later views are never checked.
      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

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
      // The photo section is found as a plain view first, so a missing id ends in this method's
      // message; its nested bind runs only on a found view and its exceptions are not caught here.
      View vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);

      // All seven children were found to reach this line; this return is the only exit from the
      // block that does not throw.
      return new ListItemAdMotoBinding((LinearLayout) rootView, root, tvEngine, tvPrice,
          tvSellerTownDate, tvStatusAd, tvTitle, tvVolume, binding_vgPhoto);
    }
    // The last id tried becomes a full resource name such as "<package>:id/tvPrice" for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
