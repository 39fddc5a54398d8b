/*
 * Binds a favorite row of a second kind, with title, body, engine, OEM, position, seller/town/date
 * and status text, a delete icon and one included horizontal price block. The row is loaded from
 * R.layout.list_item_favorite_parts_auto_ by either inflate overload, or taken from an existing
 * view. bind then finds each child by id in a fixed order and nests a binding for the included
 * block. Construction happens only after every lookup succeeds, so any field of a returned
 * instance can be used without a null check; the first missing id ends the call with a
 * NullPointerException that names it.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemFavoritePartsAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvOEM;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvSellerTownDate;

  @NonNull
  public final AppCompatTextView tvStatusAd;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the row root itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout vgItemFavorite;

  /**
   * Binding of the included horizontal price block; its own view checks have already passed by the
   * time this field is set.
   */
  @NonNull
  public final LayoutListPricePresenceHorizontalBinding vgPricePresence;

  private ListItemFavoritePartsAutoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvEngine, @NonNull AppCompatTextView tvOEM,
      @NonNull AppCompatTextView tvPosition, @NonNull AppCompatTextView tvSellerTownDate,
      @NonNull AppCompatTextView tvStatusAd, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout vgItemFavorite,
      @NonNull LayoutListPricePresenceHorizontalBinding vgPricePresence) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvBody = tvBody;
    this.tvEngine = tvEngine;
    this.tvOEM = tvOEM;
    this.tvPosition = tvPosition;
    this.tvSellerTownDate = tvSellerTownDate;
    this.tvStatusAd = tvStatusAd;
    this.tvTitle = tvTitle;
    this.vgItemFavorite = vgItemFavorite;
    this.vgPricePresence = vgPricePresence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoritePartsAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without container layout params; the caller is responsible for
    // adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoritePartsAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root for bind, while a non-null parent
    // still supplies layout params. When attachToParent is true the parent must be non-null, or
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_favorite_parts_auto_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoritePartsAutoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks here with id naming the failed view. Because the order
    // is ivDelete, tvBody, tvEngine, tvOEM, tvPosition, tvSellerTownDate, tvStatusAd, tvTitle,
    // vgPricePresence, a layout lacking both tvEngine and tvTitle reports tvEngine.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tvOEM;
      AppCompatTextView tvOEM = ViewBindings.findChildViewById(rootView, id);
      if (tvOEM == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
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

      // No lookup is needed because the container is the root; a root of another type fails here
      // with ClassCastException.
      LinearLayout vgItemFavorite = (LinearLayout) rootView;

      id = R.id.vgPricePresence;
      View vgPricePresence = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePresence == null) {
        break missingId;
      }
      // May throw a missing-view exception of its own for views inside the included block, before
      // this binding is built.
      LayoutListPricePresenceHorizontalBinding binding_vgPricePresence = LayoutListPricePresenceHorizontalBinding.bind(vgPricePresence);

      return new ListItemFavoritePartsAutoBinding((LinearLayout) rootView, ivDelete, tvBody,
          tvEngine, tvOEM, tvPosition, tvSellerTownDate, tvStatusAd, tvTitle, vgItemFavorite,
          binding_vgPricePresence);
    }
    // The reached id is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
