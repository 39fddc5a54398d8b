/*
 * Binds the tyre size filter layout. Its ConstraintLayout root holds six auto-complete fields,
 * covering metric and imperial variants of diameter, height and width, each with its own
 * TextInputLayout. It also holds two LinearLayout groups and a nested tyre type size layout. Both
 * inflate methods lead into bind, which searches the root for fifteen ids in a fixed order, wraps
 * the nested view in its own LayoutTyreTypeSizeBinding, and aborts on the first id not found.
 * vgTyreSizeProperties is not searched: it is the root cast to ConstraintLayout, so it and getRoot
 * return the same object.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class LayoutFilterTyreSizePropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreDiametersImperial;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreDiametersMetrical;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreHeightsImperial;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreHeightsMetrical;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreWidthsImperial;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreWidthsMetrical;

  /**
   * Holds a nested binding built from the view found under R.id.tgTyreTypeSize, not that view
   * itself.
   */
  @NonNull
  public final LayoutTyreTypeSizeBinding tgTyreTypeSize;

  @NonNull
  public final TextInputLayout tilTyreDiametersImperial;

  @NonNull
  public final TextInputLayout tilTyreDiametersMetrical;

  @NonNull
  public final TextInputLayout tilTyreHeightsImperial;

  @NonNull
  public final TextInputLayout tilTyreHeightsMetrical;

  @NonNull
  public final TextInputLayout tilTyreWidthsImperial;

  @NonNull
  public final TextInputLayout tilTyreWidthsMetrical;

  /**
   * Container for the imperial fields; like vgTyreMetrical below it is required, and missing
   * either one aborts bind.
   */
  @NonNull
  public final LinearLayout vgTyreImperial;

  @NonNull
  public final LinearLayout vgTyreMetrical;

  /**
   * Same object as rootView, assigned by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout vgTyreSizeProperties;

  /**
   * Stores all seventeen references unchanged. The constructor is private and only bind calls it,
   * so every looked-up argument has already passed its null check.
   */
  private LayoutFilterTyreSizePropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvTyreDiametersImperial,
      @NonNull AppCompatAutoCompleteTextView actvTyreDiametersMetrical,
      @NonNull AppCompatAutoCompleteTextView actvTyreHeightsImperial,
      @NonNull AppCompatAutoCompleteTextView actvTyreHeightsMetrical,
      @NonNull AppCompatAutoCompleteTextView actvTyreWidthsImperial,
      @NonNull AppCompatAutoCompleteTextView actvTyreWidthsMetrical,
      @NonNull LayoutTyreTypeSizeBinding tgTyreTypeSize,
      @NonNull TextInputLayout tilTyreDiametersImperial,
      @NonNull TextInputLayout tilTyreDiametersMetrical,
      @NonNull TextInputLayout tilTyreHeightsImperial,
      @NonNull TextInputLayout tilTyreHeightsMetrical,
      @NonNull TextInputLayout tilTyreWidthsImperial,
      @NonNull TextInputLayout tilTyreWidthsMetrical, @NonNull LinearLayout vgTyreImperial,
      @NonNull LinearLayout vgTyreMetrical, @NonNull ConstraintLayout vgTyreSizeProperties) {
    this.rootView = rootView;
    this.actvTyreDiametersImperial = actvTyreDiametersImperial;
    this.actvTyreDiametersMetrical = actvTyreDiametersMetrical;
    this.actvTyreHeightsImperial = actvTyreHeightsImperial;
    this.actvTyreHeightsMetrical = actvTyreHeightsMetrical;
    this.actvTyreWidthsImperial = actvTyreWidthsImperial;
    this.actvTyreWidthsMetrical = actvTyreWidthsMetrical;
    this.tgTyreTypeSize = tgTyreTypeSize;
    this.tilTyreDiametersImperial = tilTyreDiametersImperial;
    this.tilTyreDiametersMetrical = tilTyreDiametersMetrical;
    this.tilTyreHeightsImperial = tilTyreHeightsImperial;
    this.tilTyreHeightsMetrical = tilTyreHeightsMetrical;
    this.tilTyreWidthsImperial = tilTyreWidthsImperial;
    this.tilTyreWidthsMetrical = tilTyreWidthsMetrical;
    this.vgTyreImperial = vgTyreImperial;
    this.vgTyreMetrical = vgTyreMetrical;
    this.vgTyreSizeProperties = vgTyreSizeProperties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTyreSizePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, giving a detached root whose layout parameters are not tied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTyreSizePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked. attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_filter_tyre_size_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTyreSizePropertiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters for the error message. For example, with both actvTyreDiametersImperial and
    // tilTyreWidthsMetrical absent, id is R.id.actvTyreDiametersImperial when the block exits, so
    // only that name is reported.
    missingId: {
      id = R.id.actvTyreDiametersImperial;
      AppCompatAutoCompleteTextView actvTyreDiametersImperial = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreDiametersImperial == null) {
        break missingId;
      }

      id = R.id.actvTyreDiametersMetrical;
      AppCompatAutoCompleteTextView actvTyreDiametersMetrical = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreDiametersMetrical == null) {
        break missingId;
      }

      id = R.id.actvTyreHeightsImperial;
      AppCompatAutoCompleteTextView actvTyreHeightsImperial = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreHeightsImperial == null) {
        break missingId;
      }

      id = R.id.actvTyreHeightsMetrical;
      AppCompatAutoCompleteTextView actvTyreHeightsMetrical = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreHeightsMetrical == null) {
        break missingId;
      }

      id = R.id.actvTyreWidthsImperial;
      AppCompatAutoCompleteTextView actvTyreWidthsImperial = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreWidthsImperial == null) {
        break missingId;
      }

      id = R.id.actvTyreWidthsMetrical;
      AppCompatAutoCompleteTextView actvTyreWidthsMetrical = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreWidthsMetrical == null) {
        break missingId;
      }

      // Found as a plain View and then passed to LayoutTyreTypeSizeBinding.bind to build the
      // nested binding. Any exception from that call ends this bind before the remaining lookups
      // run.
      id = R.id.tgTyreTypeSize;
      View tgTyreTypeSize = ViewBindings.findChildViewById(rootView, id);
      if (tgTyreTypeSize == null) {
        break missingId;
      }
      LayoutTyreTypeSizeBinding binding_tgTyreTypeSize = LayoutTyreTypeSizeBinding.bind(tgTyreTypeSize);

      // The TextInputLayout wrappers are checked in the same diameter, height, width order as
      // their auto-complete fields above.
      id = R.id.tilTyreDiametersImperial;
      TextInputLayout tilTyreDiametersImperial = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreDiametersImperial == null) {
        break missingId;
      }

      id = R.id.tilTyreDiametersMetrical;
      TextInputLayout tilTyreDiametersMetrical = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreDiametersMetrical == null) {
        break missingId;
      }

      id = R.id.tilTyreHeightsImperial;
      TextInputLayout tilTyreHeightsImperial = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreHeightsImperial == null) {
        break missingId;
      }

      id = R.id.tilTyreHeightsMetrical;
      TextInputLayout tilTyreHeightsMetrical = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreHeightsMetrical == null) {
        break missingId;
      }

      id = R.id.tilTyreWidthsImperial;
      TextInputLayout tilTyreWidthsImperial = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreWidthsImperial == null) {
        break missingId;
      }

      id = R.id.tilTyreWidthsMetrical;
      TextInputLayout tilTyreWidthsMetrical = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreWidthsMetrical == null) {
        break missingId;
      }

      // The two groups are looked up last, so they are reported only when every field above was
      // found.
      id = R.id.vgTyreImperial;
      LinearLayout vgTyreImperial = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreImperial == null) {
        break missingId;
      }

      id = R.id.vgTyreMetrical;
      LinearLayout vgTyreMetrical = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreMetrical == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all fifteen
      // lookups have succeeded.
      ConstraintLayout vgTyreSizeProperties = (ConstraintLayout) rootView;

      // Argument order must match the constructor's parameter list exactly. Neighbouring
      // parameters share a type, so swapping two would still compile and silently cross-wire the
      // fields.
      return new LayoutFilterTyreSizePropertiesBinding((ConstraintLayout) rootView,
          actvTyreDiametersImperial, actvTyreDiametersMetrical, actvTyreHeightsImperial,
          actvTyreHeightsMetrical, actvTyreWidthsImperial, actvTyreWidthsMetrical,
          binding_tgTyreTypeSize, tilTyreDiametersImperial, tilTyreDiametersMetrical,
          tilTyreHeightsImperial, tilTyreHeightsMetrical, tilTyreWidthsImperial,
          tilTyreWidthsMetrical, vgTyreImperial, vgTyreMetrical, vgTyreSizeProperties);
    }
    // The message carries the full resource name of the id that was missing, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
