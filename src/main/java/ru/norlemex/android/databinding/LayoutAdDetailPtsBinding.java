/*
 * Binds layout_ad_detail_pts. inflate builds the view and passes it to bind, which looks up six
 * text views by id, one after another, and keeps them along with the LinearLayout root. The first
 * view that cannot be found stops the search with an exception, so every public field of a
 * returned binding is non-null.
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
 * Binding for layout_ad_detail_pts: the section-specific lines of an ad.
 */
public final class LayoutAdDetailPtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six text views are set once by the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvHaveAuto;

  @NonNull
  public final AppCompatTextView tvHaveNumber;

  @NonNull
  public final AppCompatTextView tvRegistration;

  @NonNull
  public final AppCompatTextView tvWriteOff;

  /**
   * Private, so each instance comes from bind, which has confirmed that every argument is
   * non-null.
   */
  private LayoutAdDetailPtsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvEngine,
      @NonNull AppCompatTextView tvHaveAuto, @NonNull AppCompatTextView tvHaveNumber,
      @NonNull AppCompatTextView tvRegistration, @NonNull AppCompatTextView tvWriteOff) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvEngine = tvEngine;
    this.tvHaveAuto = tvHaveAuto;
    this.tvHaveNumber = tvHaveNumber;
    this.tvRegistration = tvRegistration;
    this.tvWriteOff = tvWriteOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailPtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailPtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the inflated root rather than the parent, and adding
    // it afterwards attaches it. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_ad_detail_pts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailPtsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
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

      id = R.id.tvHaveAuto;
      AppCompatTextView tvHaveAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAuto == null) {
        break missingId;
      }

      id = R.id.tvHaveNumber;
      AppCompatTextView tvHaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNumber == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      AppCompatTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvWriteOff;
      AppCompatTextView tvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOff == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new LayoutAdDetailPtsBinding((LinearLayout) rootView, tvBody, tvEngine, tvHaveAuto,
          tvHaveNumber, tvRegistration, tvWriteOff);
    }
    // Example: with tvBody, tvEngine and tvHaveAuto present but tvHaveNumber absent, id is
    // R.id.tvHaveNumber and the message names that resource. tvRegistration and tvWriteOff are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
