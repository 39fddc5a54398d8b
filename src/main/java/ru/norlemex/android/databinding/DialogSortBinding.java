/*
 * Gives typed access to every control in the dialog_sort layout: a LinearLayout root, nine radio
 * buttons, two radio groups and a title text view. inflate produces the tree and passes it to
 * bind, which checks all twelve ids below the root in declaration order and creates the holder
 * only if each one is found. Fields are assigned only in the private constructor, so a returned
 * binding has every field non-null and fixed for its lifetime.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSortDate;

  @NonNull
  public final RadioButton rbSortDateAsc;

  @NonNull
  public final RadioButton rbSortDateDesc;

  @NonNull
  public final RadioButton rbSortDelivery;

  @NonNull
  public final RadioButton rbSortPrice;

  @NonNull
  public final RadioButton rbSortPriceAsc;

  @NonNull
  public final RadioButton rbSortPriceDesc;

  @NonNull
  public final RadioButton rbSortYearAsc;

  @NonNull
  public final RadioButton rbSortYearDesc;

  /**
   * rgSort and rgSortOem are looked up independently. bind checks each id below the root and does
   * not verify which buttons sit in which group.
   */
  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final RadioGroup rgSortOem;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Nine parameters share the RadioButton type and two share RadioGroup, so the compiler cannot
   * catch a misordered call. The call in bind must list its arguments in this exact order.
   */
  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSortDate,
      @NonNull RadioButton rbSortDateAsc, @NonNull RadioButton rbSortDateDesc,
      @NonNull RadioButton rbSortDelivery, @NonNull RadioButton rbSortPrice,
      @NonNull RadioButton rbSortPriceAsc, @NonNull RadioButton rbSortPriceDesc,
      @NonNull RadioButton rbSortYearAsc, @NonNull RadioButton rbSortYearDesc,
      @NonNull RadioGroup rgSort, @NonNull RadioGroup rgSortOem,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rbSortDate = rbSortDate;
    this.rbSortDateAsc = rbSortDateAsc;
    this.rbSortDateDesc = rbSortDateDesc;
    this.rbSortDelivery = rbSortDelivery;
    this.rbSortPrice = rbSortPrice;
    this.rbSortPriceAsc = rbSortPriceAsc;
    this.rbSortPriceDesc = rbSortPriceDesc;
    this.rbSortYearAsc = rbSortYearAsc;
    this.rbSortYearDesc = rbSortYearDesc;
    this.rgSort = rgSort;
    this.rgSortOem = rgSortOem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater never attaches. Parent only helps build layout
    // parameters, and attaching falls to the explicit addView.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the root stays attached to parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds the id that failed. For
    // example, if only rgSortOem were absent, the ten earlier lookups succeed, tvTitle is never
    // searched, and the message names rgSortOem.
    missingId: {
      id = R.id.rbSortDate;
      RadioButton rbSortDate = ViewBindings.findChildViewById(rootView, id);
      if (rbSortDate == null) {
        break missingId;
      }

      id = R.id.rbSortDateAsc;
      RadioButton rbSortDateAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbSortDateAsc == null) {
        break missingId;
      }

      id = R.id.rbSortDateDesc;
      RadioButton rbSortDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbSortDateDesc == null) {
        break missingId;
      }

      id = R.id.rbSortDelivery;
      RadioButton rbSortDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rbSortDelivery == null) {
        break missingId;
      }

      id = R.id.rbSortPrice;
      RadioButton rbSortPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPrice == null) {
        break missingId;
      }

      id = R.id.rbSortPriceAsc;
      RadioButton rbSortPriceAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPriceAsc == null) {
        break missingId;
      }

      id = R.id.rbSortPriceDesc;
      RadioButton rbSortPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPriceDesc == null) {
        break missingId;
      }

      id = R.id.rbSortYearAsc;
      RadioButton rbSortYearAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbSortYearAsc == null) {
        break missingId;
      }

      id = R.id.rbSortYearDesc;
      RadioButton rbSortYearDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbSortYearDesc == null) {
        break missingId;
      }

      // Radio groups are checked after all nine buttons, so a missing button is reported even when
      // a group is also missing.
      id = R.id.rgSort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.rgSortOem;
      RadioGroup rgSortOem = ViewBindings.findChildViewById(rootView, id);
      if (rgSortOem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all twelve
      // lookups have already succeeded.
      return new DialogSortBinding((LinearLayout) rootView, rbSortDate, rbSortDateAsc,
          rbSortDateDesc, rbSortDelivery, rbSortPrice, rbSortPriceAsc, rbSortPriceDesc,
          rbSortYearAsc, rbSortYearDesc, rgSort, rgSortOem, tvTitle);
    }
    // getResourceName converts the int held in id into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
