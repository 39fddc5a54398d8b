/*
 * Binds a ConstraintLayout row to typed fields: four Barrier helpers, a MaterialButton, an image
 * view and six text views. The inflate overloads inflate list_item_ad_part_car_oem and hand the
 * view to bind. bind resolves twelve children in a fixed order, stops at the first one it cannot
 * find and throws with that view's resource name, and otherwise builds the instance. The root
 * fills two slots, the private rootView returned by getRoot and the public vgOem field, so both
 * always refer to one object, and every field is final once it is set.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class ListItemAdPartCarOemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers with no content of their own, yet bind requires each of
   * them, so removing a barrier id from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrierAvailablePrice;

  @NonNull
  public final Barrier barrierBtnContact;

  @NonNull
  public final MaterialButton btnContact;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvAvailable;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDelivery;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the same object as rootView, exposed under the id that the layout gives its root
   * element.
   */
  @NonNull
  public final ConstraintLayout vgOem;

  /**
   * Reached only from bind, after all twelve lookups have succeeded.
   */
  private ListItemAdPartCarOemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrierAvailablePrice,
      @NonNull Barrier barrierBtnContact, @NonNull MaterialButton btnContact,
      @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvAvailable,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDelivery,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vgOem) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrierAvailablePrice = barrierAvailablePrice;
    this.barrierBtnContact = barrierBtnContact;
    this.btnContact = btnContact;
    this.ivPhoto = ivPhoto;
    this.tvAvailable = tvAvailable;
    this.tvDate = tvDate;
    this.tvDelivery = tvDelivery;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vgOem = vgOem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdPartCarOemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root carries no parent-derived LayoutParams
    // until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdPartCarOemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is always false, so the view is not yet in parent during inflation.
    // It joins parent only through addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_item_ad_part_car_oem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdPartCarOemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each lookup, so a break leaves
    // it on the view that failed.
    int id;
    missingId: {
      id = R.id.barrier2;
      // The barriers are looked up first, so a layout missing both a barrier and a text view
      // reports the barrier.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, R.id.barrier2);
      if (barrier2 == null) {
        break missingId;
      }
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, R.id.barrier3);
      if (barrier3 == null) {
        break missingId;
      }
      id = R.id.barrierAvailablePrice;
      Barrier barrierAvailablePrice = ViewBindings.findChildViewById(rootView, R.id.barrierAvailablePrice);
      if (barrierAvailablePrice == null) {
        break missingId;
      }
      id = R.id.barrierBtnContact;
      Barrier barrierBtnContact = ViewBindings.findChildViewById(rootView, R.id.barrierBtnContact);
      if (barrierBtnContact == null) {
        break missingId;
      }
      id = R.id.btnContact;
      // The generic return type is cast to MaterialButton at this assignment, so a view with this
      // id but of another type throws ClassCastException instead of the missing-view message.
      MaterialButton btnContact = ViewBindings.findChildViewById(rootView, R.id.btnContact);
      if (btnContact == null) {
        break missingId;
      }
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.ivPhoto);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.tvAvailable;
      AppCompatTextView tvAvailable = ViewBindings.findChildViewById(rootView, R.id.tvAvailable);
      if (tvAvailable == null) {
        break missingId;
      }
      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvDelivery;
      AppCompatTextView tvDelivery = ViewBindings.findChildViewById(rootView, R.id.tvDelivery);
      if (tvDelivery == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      // The root is cast only after all twelve lookups, so a root that is not a ConstraintLayout
      // is found only once every child is present; the LinearLayout bindings here cast before
      // their lookups.
      ConstraintLayout vgOem = (ConstraintLayout) rootView;

      return new ListItemAdPartCarOemBinding((ConstraintLayout) rootView, barrier2, barrier3,
          barrierAvailablePrice, barrierBtnContact, btnContact, ivPhoto, tvAvailable, tvDate,
          tvDelivery, tvDesc, tvPrice, tvTitle, vgOem);
    }
    // Example: a layout without tvDelivery leaves id at R.id.tvDelivery, and the exception text
    // ends with that view's full package:id/tvDelivery resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
