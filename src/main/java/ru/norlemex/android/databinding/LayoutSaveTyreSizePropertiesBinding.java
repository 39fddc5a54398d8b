/*
 * Binds the tyre size properties layout, a ConstraintLayout holding six autocomplete fields in
 * Imperial and Metrical pairs for diameters, heights and widths. It also holds their paired text
 * input layouts, two Groups, two Spaces and a nested LayoutTyreTypeSizeBinding. Both inflate
 * overloads end in bind, which looks up every child by id in a fixed order. bind throws on the
 * first id it cannot find, and the nested view found under tgTyreTypeSize is passed to
 * LayoutTyreTypeSizeBinding.bind. The root is cast rather than looked up and fills both rootView
 * and vgTyreSizeProperties. The result is an immutable holder whose fields are all non-null once
 * bind returns.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class LayoutSaveTyreSizePropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six autocomplete fields are each found by their own id, and each must exist for bind to
   * succeed; the Imperial and Metrical variants are separate views, not one view switched between
   * modes.
   */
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
   * A ConstraintLayout Group sets the visibility of the views it references, so changing one of
   * these shows or hides its whole set at once instead of field by field.
   */
  @NonNull
  public final Group groupTyreImperial;

  @NonNull
  public final Group groupTyreMetrical;

  /**
   * Space views are bound like the others, so bind fails if the layout loses them; they draw
   * nothing themselves.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  /**
   * Holds a nested binding rather than a plain view: bind wraps the view found under
   * tgTyreTypeSize with LayoutTyreTypeSizeBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutTyreTypeSizeBinding tgTyreTypeSize;

  /**
   * These text input layouts pair by name with the actv fields above, and each is a separate
   * lookup, so the binding keeps both the container and the field.
   */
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
   * Same instance as rootView, exposed under its layout id name; bind fills both from a single
   * cast of the root.
   */
  @NonNull
  public final ConstraintLayout vgTyreSizeProperties;

  /**
   * This constructor is private and only bind calls it, after every lookup has passed, so no field
   * can be null.
   */
  private LayoutSaveTyreSizePropertiesBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatAutoCompleteTextView actvTyreDiametersImperial,
      @NonNull final AppCompatAutoCompleteTextView actvTyreDiametersMetrical,
      @NonNull final AppCompatAutoCompleteTextView actvTyreHeightsImperial,
      @NonNull final AppCompatAutoCompleteTextView actvTyreHeightsMetrical,
      @NonNull final AppCompatAutoCompleteTextView actvTyreWidthsImperial,
      @NonNull final AppCompatAutoCompleteTextView actvTyreWidthsMetrical,
      @NonNull final Group groupTyreImperial, @NonNull final Group groupTyreMetrical,
      @NonNull final Space space1, @NonNull final Space space2,
      @NonNull final LayoutTyreTypeSizeBinding tgTyreTypeSize,
      @NonNull final TextInputLayout tilTyreDiametersImperial,
      @NonNull final TextInputLayout tilTyreDiametersMetrical,
      @NonNull final TextInputLayout tilTyreHeightsImperial,
      @NonNull final TextInputLayout tilTyreHeightsMetrical,
      @NonNull final TextInputLayout tilTyreWidthsImperial,
      @NonNull final TextInputLayout tilTyreWidthsMetrical,
      @NonNull final ConstraintLayout vgTyreSizeProperties) {
    this.rootView = rootView;
    this.actvTyreDiametersImperial = actvTyreDiametersImperial;
    this.actvTyreDiametersMetrical = actvTyreDiametersMetrical;
    this.actvTyreHeightsImperial = actvTyreHeightsImperial;
    this.actvTyreHeightsMetrical = actvTyreHeightsMetrical;
    this.actvTyreWidthsImperial = actvTyreWidthsImperial;
    this.actvTyreWidthsMetrical = actvTyreWidthsMetrical;
    this.groupTyreImperial = groupTyreImperial;
    this.groupTyreMetrical = groupTyreMetrical;
    this.space1 = space1;
    this.space2 = space2;
    this.tgTyreTypeSize = tgTyreTypeSize;
    this.tilTyreDiametersImperial = tilTyreDiametersImperial;
    this.tilTyreDiametersMetrical = tilTyreDiametersMetrical;
    this.tilTyreHeightsImperial = tilTyreHeightsImperial;
    this.tilTyreHeightsMetrical = tilTyreHeightsMetrical;
    this.tilTyreWidthsImperial = tilTyreWidthsImperial;
    this.tilTyreWidthsMetrical = tilTyreWidthsMetrical;
    this.vgTyreSizeProperties = vgTyreSizeProperties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the bound tree, the same object as vgTyreSizeProperties.
    return rootView;
  }

  @NonNull
  public static LayoutSaveTyreSizePropertiesBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters have no parent to resolve against and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveTyreSizePropertiesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is fixed at false here, so the inflater uses parent only to build layout
    // parameters; adding the view to parent is done explicitly afterwards.
    final View root = inflater.inflate(R.layout.layout_save_tyre_size_properties, parent, false);
    // A true flag with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does not depend on whether the root was attached, so both paths produce the same
    // binding.
    return bind(root);
  }

  @NonNull
  public static LayoutSaveTyreSizePropertiesBinding bind(@NonNull final View rootView) {
    // Each lookup searches below rootView for one id and, if nothing is found, throws
    // NullPointerException naming the resource. The checks run in field order, so when several ids
    // are missing the message names the first, for example actvTyreDiametersImperial before
    // space1.
    final AppCompatAutoCompleteTextView actvTyreDiametersImperial = ViewBindings.findChildViewById(rootView, R.id.actvTyreDiametersImperial);
    if (actvTyreDiametersImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreDiametersImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final AppCompatAutoCompleteTextView actvTyreDiametersMetrical = ViewBindings.findChildViewById(rootView, R.id.actvTyreDiametersMetrical);
    if (actvTyreDiametersMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreDiametersMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final AppCompatAutoCompleteTextView actvTyreHeightsImperial = ViewBindings.findChildViewById(rootView, R.id.actvTyreHeightsImperial);
    if (actvTyreHeightsImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreHeightsImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final AppCompatAutoCompleteTextView actvTyreHeightsMetrical = ViewBindings.findChildViewById(rootView, R.id.actvTyreHeightsMetrical);
    if (actvTyreHeightsMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreHeightsMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final AppCompatAutoCompleteTextView actvTyreWidthsImperial = ViewBindings.findChildViewById(rootView, R.id.actvTyreWidthsImperial);
    if (actvTyreWidthsImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreWidthsImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final AppCompatAutoCompleteTextView actvTyreWidthsMetrical = ViewBindings.findChildViewById(rootView, R.id.actvTyreWidthsMetrical);
    if (actvTyreWidthsMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreWidthsMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Groups sit in the ConstraintLayout tree as views, so they are found and checked like any
    // other child.
    final Group groupTyreImperial = ViewBindings.findChildViewById(rootView, R.id.groupTyreImperial);
    if (groupTyreImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.groupTyreImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final Group groupTyreMetrical = ViewBindings.findChildViewById(rootView, R.id.groupTyreMetrical);
    if (groupTyreMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.groupTyreMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final Space space1 = ViewBindings.findChildViewById(rootView, R.id.space1);
    if (space1 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.space1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final Space space2 = ViewBindings.findChildViewById(rootView, R.id.space2);
    if (space2 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.space2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This lookup is typed as a plain View because only the nested binding knows its inner
    // structure. The null check here reports a missing tgTyreTypeSize view before the nested bind
    // is reached.
    final View tgTyreTypeSize = ViewBindings.findChildViewById(rootView, R.id.tgTyreTypeSize);
    if (tgTyreTypeSize == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tgTyreTypeSize);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The binding that LayoutTyreTypeSizeBinding.bind builds from the found view is passed to the
    // constructor in place of the raw view.
    final LayoutTyreTypeSizeBinding binding_tgTyreTypeSize = LayoutTyreTypeSizeBinding.bind(tgTyreTypeSize);

    final TextInputLayout tilTyreDiametersImperial = ViewBindings.findChildViewById(rootView, R.id.tilTyreDiametersImperial);
    if (tilTyreDiametersImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreDiametersImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final TextInputLayout tilTyreDiametersMetrical = ViewBindings.findChildViewById(rootView, R.id.tilTyreDiametersMetrical);
    if (tilTyreDiametersMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreDiametersMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final TextInputLayout tilTyreHeightsImperial = ViewBindings.findChildViewById(rootView, R.id.tilTyreHeightsImperial);
    if (tilTyreHeightsImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreHeightsImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final TextInputLayout tilTyreHeightsMetrical = ViewBindings.findChildViewById(rootView, R.id.tilTyreHeightsMetrical);
    if (tilTyreHeightsMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreHeightsMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final TextInputLayout tilTyreWidthsImperial = ViewBindings.findChildViewById(rootView, R.id.tilTyreWidthsImperial);
    if (tilTyreWidthsImperial == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreWidthsImperial);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final TextInputLayout tilTyreWidthsMetrical = ViewBindings.findChildViewById(rootView, R.id.tilTyreWidthsMetrical);
    if (tilTyreWidthsMetrical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreWidthsMetrical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast directly, so a root of any other type throws ClassCastException here, after
    // all child lookups have already passed.
    final ConstraintLayout vgTyreSizeProperties = (ConstraintLayout) rootView;

    // The argument order must match the constructor's parameter list exactly, because many
    // neighbouring parameters share a type and a swap would still compile.
    return new LayoutSaveTyreSizePropertiesBinding((ConstraintLayout) rootView,
        actvTyreDiametersImperial, actvTyreDiametersMetrical, actvTyreHeightsImperial,
        actvTyreHeightsMetrical, actvTyreWidthsImperial, actvTyreWidthsMetrical, groupTyreImperial,
        groupTyreMetrical, space1, space2, binding_tgTyreTypeSize, tilTyreDiametersImperial,
        tilTyreDiametersMetrical, tilTyreHeightsImperial, tilTyreHeightsMetrical,
        tilTyreWidthsImperial, tilTyreWidthsMetrical, vgTyreSizeProperties);
  }
}
