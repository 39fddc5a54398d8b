/*
 * Wraps the layout_ad_detail_cars_for_parts tree: eight AppCompatTextView children under a
 * LinearLayout root, kept as public final fields. It shares six IDs with layout_ad_detail_cars,
 * but it has tvHalf and tvWhole where that layout has tvPts and tvRun. inflate builds the tree and
 * passes its root to bind. bind looks the eight IDs up alphabetically and throws
 * NullPointerException naming the first one that is absent.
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

/**
 * Binding for layout_ad_detail_cars_for_parts: the section-specific lines of an ad.
 */
public final class LayoutAdDetailCarsForPartsBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvDrivingGear;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvHalf;

  @NonNull
  public final AppCompatTextView tvHelm;

  @NonNull
  public final AppCompatTextView tvTransmission;

  @NonNull
  public final AppCompatTextView tvWhole;

  /**
   * All eight parameters share one type, so argument order is checked only by matching bind's
   * call, which follows the alphabetical field order.
   */
  private LayoutAdDetailCarsForPartsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvColor,
      @NonNull AppCompatTextView tvDrivingGear, @NonNull AppCompatTextView tvEngine,
      @NonNull AppCompatTextView tvHalf, @NonNull AppCompatTextView tvHelm,
      @NonNull AppCompatTextView tvTransmission, @NonNull AppCompatTextView tvWhole) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvColor = tvColor;
    this.tvDrivingGear = tvDrivingGear;
    this.tvEngine = tvEngine;
    this.tvHalf = tvHalf;
    this.tvHelm = tvHelm;
    this.tvTransmission = tvTransmission;
    this.tvWhole = tvWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailCarsForPartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is neither attached nor given layout
    // params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailCarsForPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; the manual addView below runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_detail_cars_for_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailCarsForPartsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; if tvHalf is missing, the four before it were found
    // and the break leaves id equal to R.id.tvHalf.
    missingId: {
      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvColor;
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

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

      id = R.id.tvHalf;
      AppCompatTextView tvHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf == null) {
        break missingId;
      }

      id = R.id.tvHelm;
      AppCompatTextView tvHelm = ViewBindings.findChildViewById(rootView, id);
      if (tvHelm == null) {
        break missingId;
      }

      id = R.id.tvTransmission;
      AppCompatTextView tvTransmission = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmission == null) {
        break missingId;
      }

      id = R.id.tvWhole;
      AppCompatTextView tvWhole = ViewBindings.findChildViewById(rootView, id);
      if (tvWhole == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutAdDetailCarsForPartsBinding((LinearLayout) rootView, tvBody, tvColor,
          tvDrivingGear, tvEngine, tvHalf, tvHelm, tvTransmission, tvWhole);
    }
    // getResourceName gives the package:type/entry name of the first missing view, for example one
    // ending in id/tvWhole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
