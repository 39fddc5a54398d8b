/*
 * Binds the list_item_ad_part_car_oem_producer resource, whose root is a ConstraintLayout. inflate
 * builds the tree and hands it to bind. bind looks up twelve required children in a fixed order:
 * four Barrier helpers, the MaterialButton btnContact, the image view ivPhoto and six text views.
 * If any one is absent, no binding is created and an exception names it. The root is also exposed
 * as vgOemProducer.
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

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class ListItemAdPartCarOemProducerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier fields refer to ConstraintLayout helper views. They are bound like any other child
   * and are required, so removing one from the layout makes bind throw.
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

  @NonNull
  public final ConstraintLayout vgOemProducer;

  /**
   * Private: instances come only from bind, which passes a non-null view for every argument.
   */
  private ListItemAdPartCarOemProducerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrierAvailablePrice,
      @NonNull Barrier barrierBtnContact, @NonNull MaterialButton btnContact,
      @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvAvailable,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDelivery,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vgOemProducer) {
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
    this.vgOemProducer = vgOemProducer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdPartCarOemProducerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdPartCarOemProducerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent. addView below
    // attaches it only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_ad_part_car_oem_producer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdPartCarOemProducerBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve steps stores the next id in id before the lookup. On the first null the
    // block is left with id naming that view, and later lookups are skipped.
    missingId: {
      // The check order decides which view the error reports. If barrier3 and tvTitle are both
      // missing, only barrier3 is named, since it is checked second and tvTitle last.
      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = rootView.findViewById(id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrierAvailablePrice;
      Barrier barrierAvailablePrice = rootView.findViewById(id);
      if (barrierAvailablePrice == null) {
        break missingId;
      }

      id = R.id.barrierBtnContact;
      Barrier barrierBtnContact = rootView.findViewById(id);
      if (barrierBtnContact == null) {
        break missingId;
      }

      id = R.id.btnContact;
      // btnContact must be a MaterialButton, or the cast on assignment fails with
      // ClassCastException.
      MaterialButton btnContact = rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      AppCompatTextView tvAvailable = rootView.findViewById(id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      AppCompatTextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgOemProducer is the root itself, so a root of another class fails this cast rather than
      // the lookups.
      ConstraintLayout vgOemProducer = (ConstraintLayout) rootView;

      return new ListItemAdPartCarOemProducerBinding((ConstraintLayout) rootView, barrier2,
          barrier3, barrierAvailablePrice, barrierBtnContact, btnContact, ivPhoto, tvAvailable,
          tvDate, tvDelivery, tvDesc, tvPrice, tvTitle, vgOemProducer);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
