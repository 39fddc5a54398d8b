/*
 * Wraps one inflated favorite list row so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads load R.layout.list_item_favorite and hand
 * the root to bind. bind resolves every required child, including three included sub-layouts that
 * get their own nested bindings, then builds the instance through the private constructor. A
 * missing view aborts the whole bind with a NullPointerException naming the id, so a returned
 * binding has every field set.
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

public final class ListItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTown;

  /**
   * Same object as rootView, because bind assigns the row root itself here; the container is
   * reachable both through this field and through getRoot().
   */
  @NonNull
  public final LinearLayout vgItemFavorite;

  /**
   * Nested binding for an included layout, whose own bind has already checked that layout's
   * children.
   */
  @NonNull
  public final LayoutItemPhotoBinding vgPhoto;

  @NonNull
  public final LayoutPresenceByQx9Binding vgPresenceByQX9;

  @NonNull
  public final LayoutListPricePresenceVerticalBinding vgPricePresence;

  private ListItemFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTown,
      @NonNull LinearLayout vgItemFavorite, @NonNull LayoutItemPhotoBinding vgPhoto,
      @NonNull LayoutPresenceByQx9Binding vgPresenceByQX9,
      @NonNull LayoutListPricePresenceVerticalBinding vgPricePresence) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvTown = tvTown;
    this.vgItemFavorite = vgItemFavorite;
    this.vgPhoto = vgPhoto;
    this.vgPresenceByQX9 = vgPresenceByQX9;
    this.vgPricePresence = vgPricePresence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root rather than the parent, which is what bind needs;
    // a given parent still supplies layout params, and attachment is done by hand below. Passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing resource, so
    // the constructor is skipped. Lookups run in field order, so when several views are missing
    // only the first one (ivDelete before tvDate, and so on) is reported.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTown;
      AppCompatTextView tvTown = ViewBindings.findChildViewById(rootView, id);
      if (tvTown == null) {
        break missingId;
      }

      // The row root is itself the container, so no lookup is needed; this cast and the one in the
      // constructor call throw ClassCastException if the layout root is not a LinearLayout.
      LinearLayout vgItemFavorite = (LinearLayout) rootView;

      id = R.id.vgPhoto;
      View vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }
      // Delegates to the included layout's binding, which can throw its own missing-view exception
      // for views inside that layout.
      LayoutItemPhotoBinding binding_vgPhoto = LayoutItemPhotoBinding.bind(vgPhoto);

      id = R.id.vgPresenceByQX9;
      View vgPresenceByQX9 = ViewBindings.findChildViewById(rootView, id);
      if (vgPresenceByQX9 == null) {
        break missingId;
      }
      LayoutPresenceByQx9Binding binding_vgPresenceByQX9 = LayoutPresenceByQx9Binding.bind(vgPresenceByQX9);

      id = R.id.vgPricePresence;
      View vgPricePresence = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePresence == null) {
        break missingId;
      }
      LayoutListPricePresenceVerticalBinding binding_vgPricePresence = LayoutListPricePresenceVerticalBinding.bind(vgPricePresence);

      return new ListItemFavoriteBinding((LinearLayout) rootView, ivDelete, tvDate, tvTitle,
          tvTown, vgItemFavorite, binding_vgPhoto, binding_vgPresenceByQX9, binding_vgPricePresence
          );
    }
    // Turns the numeric id into its resource name, of the form package:id/tvTown, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
