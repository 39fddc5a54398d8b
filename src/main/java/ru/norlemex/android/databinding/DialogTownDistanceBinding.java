/*
 * Binds the dialog_town_distance layout, a LinearLayout holding a Material Slider, a title text
 * view and seven ConstraintLayout Guideline views: bottom_guideline and six left_guideline
 * entries. inflate builds the view tree and passes it to bind. bind checks for each required child
 * in a fixed order and stops at the first absent one, naming it in a NullPointerException. A
 * binding object exists only when all nine children were found, so its public fields are never
 * null.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ru.norlemex.android.R;

public final class DialogTownDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each Guideline field takes the camel-case form of its layout ID, so R.id.left_guideline100 is
   * held in leftGuideline100.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline leftGuideline0;

  @NonNull
  public final Guideline leftGuideline100;

  @NonNull
  public final Guideline leftGuideline1000;

  @NonNull
  public final Guideline leftGuideline200;

  @NonNull
  public final Guideline leftGuideline300;

  @NonNull
  public final Guideline leftGuideline500;

  /**
   * The Material Slider from the layout, found under R.id.slider.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogTownDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline leftGuideline0,
      @NonNull Guideline leftGuideline100, @NonNull Guideline leftGuideline1000,
      @NonNull Guideline leftGuideline200, @NonNull Guideline leftGuideline300,
      @NonNull Guideline leftGuideline500, @NonNull Slider slider,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.leftGuideline0 = leftGuideline0;
    this.leftGuideline100 = leftGuideline100;
    this.leftGuideline1000 = leftGuideline1000;
    this.leftGuideline200 = leftGuideline200;
    this.leftGuideline300 = leftGuideline300;
    this.leftGuideline500 = leftGuideline500;
    this.slider = slider;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout root that the dialog shows as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating into a null parent without attaching, so the root carries no parent-derived
   * layout params.
   */
  @NonNull
  public static DialogTownDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. addView does that afterwards when attachToParent
   * is true, and a null parent with true throws from that call.
   */
  @NonNull
  public static DialogTownDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_town_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: bottom_guideline, then left_guideline0, 100, 1000, 200, 300, 500,
   * then slider and tvTitle. For example, if left_guideline200 and left_guideline1000 are both
   * missing, the exception names left_guideline1000, because it is checked first.
   */
  @NonNull
  public static DialogTownDistanceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline0;
      Guideline leftGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline0 == null) {
        break missingId;
      }

      id = R.id.left_guideline100;
      Guideline leftGuideline100 = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline100 == null) {
        break missingId;
      }

      id = R.id.left_guideline1000;
      Guideline leftGuideline1000 = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline1000 == null) {
        break missingId;
      }

      id = R.id.left_guideline200;
      Guideline leftGuideline200 = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline200 == null) {
        break missingId;
      }

      id = R.id.left_guideline300;
      Guideline leftGuideline300 = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline300 == null) {
        break missingId;
      }

      id = R.id.left_guideline500;
      Guideline leftGuideline500 = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline500 == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new DialogTownDistanceBinding((LinearLayout) rootView, bottomGuideline, leftGuideline0,
          leftGuideline100, leftGuideline1000, leftGuideline200, leftGuideline300, leftGuideline500,
          slider, tvTitle);
    }
    // Turns the last ID tried into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
