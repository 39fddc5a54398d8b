/*
 * Gives typed access to the views of the layout_save_wheel_size_properties layout so callers avoid
 * repeated ID lookups. Instances come only from the static methods: the one-argument inflate calls
 * the three-argument one, which inflates the layout and passes its root to bind. bind looks up ten
 * required children by ID, treats the root itself as a LinearLayout and hands everything to the
 * private constructor; the first child not found ends the call with a NullPointerException naming
 * its resource.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class LayoutSaveWheelSizePropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelDiameters;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelHoles;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelPCD;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelWidths;

  @NonNull
  public final TextInputEditText etWheelOff;

  @NonNull
  public final TextInputLayout tilWheelDiameters;

  @NonNull
  public final TextInputLayout tilWheelHoles;

  @NonNull
  public final TextInputLayout tilWheelOff;

  @NonNull
  public final TextInputLayout tilWheelPCD;

  @NonNull
  public final TextInputLayout tilWheelWidths;

  /**
   * Not looked up by ID: bind passes the cast root for both this and rootView, so the two fields
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout vgWheelSizeProperties;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null.
   */
  private LayoutSaveWheelSizePropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvWheelDiameters,
      @NonNull AppCompatAutoCompleteTextView actvWheelHoles,
      @NonNull AppCompatAutoCompleteTextView actvWheelPCD,
      @NonNull AppCompatAutoCompleteTextView actvWheelWidths,
      @NonNull TextInputEditText etWheelOff, @NonNull TextInputLayout tilWheelDiameters,
      @NonNull TextInputLayout tilWheelHoles, @NonNull TextInputLayout tilWheelOff,
      @NonNull TextInputLayout tilWheelPCD, @NonNull TextInputLayout tilWheelWidths,
      @NonNull LinearLayout vgWheelSizeProperties) {
    this.rootView = rootView;
    this.actvWheelDiameters = actvWheelDiameters;
    this.actvWheelHoles = actvWheelHoles;
    this.actvWheelPCD = actvWheelPCD;
    this.actvWheelWidths = actvWheelWidths;
    this.etWheelOff = etWheelOff;
    this.tilWheelDiameters = tilWheelDiameters;
    this.tilWheelHoles = tilWheelHoles;
    this.tilWheelOff = tilWheelOff;
    this.tilWheelPCD = tilWheelPCD;
    this.tilWheelWidths = tilWheelWidths;
    this.vgWheelSizeProperties = vgWheelSizeProperties;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add the view somewhere itself.
   */
  @NonNull
  public static LayoutSaveWheelSizePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveWheelSizePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching so that LayoutInflater returns the new root instead of
    // parent; parent only supplies the layout params.
    View root = inflater.inflate(R.layout.layout_save_wheel_size_properties, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, for example one inflated elsewhere, and
   * searches below it for each required child in a fixed order.
   */
  @NonNull
  public static LayoutSaveWheelSizePropertiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that failed; if
      // actvWheelHoles and tilWheelOff were both absent, the lookup order means only
      // actvWheelHoles is reported.
      id = R.id.actvWheelDiameters;
      AppCompatAutoCompleteTextView actvWheelDiameters = ViewBindings.findChildViewById(rootView, id);
      if (actvWheelDiameters == null) {
        break missingId;
      }

      id = R.id.actvWheelHoles;
      AppCompatAutoCompleteTextView actvWheelHoles = ViewBindings.findChildViewById(rootView, id);
      if (actvWheelHoles == null) {
        break missingId;
      }

      id = R.id.actvWheelPCD;
      AppCompatAutoCompleteTextView actvWheelPCD = ViewBindings.findChildViewById(rootView, id);
      if (actvWheelPCD == null) {
        break missingId;
      }

      id = R.id.actvWheelWidths;
      AppCompatAutoCompleteTextView actvWheelWidths = ViewBindings.findChildViewById(rootView, id);
      if (actvWheelWidths == null) {
        break missingId;
      }

      id = R.id.etWheelOff;
      TextInputEditText etWheelOff = ViewBindings.findChildViewById(rootView, id);
      if (etWheelOff == null) {
        break missingId;
      }

      id = R.id.tilWheelDiameters;
      TextInputLayout tilWheelDiameters = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelDiameters == null) {
        break missingId;
      }

      id = R.id.tilWheelHoles;
      TextInputLayout tilWheelHoles = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelHoles == null) {
        break missingId;
      }

      id = R.id.tilWheelOff;
      TextInputLayout tilWheelOff = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelOff == null) {
        break missingId;
      }

      id = R.id.tilWheelPCD;
      TextInputLayout tilWheelPCD = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelPCD == null) {
        break missingId;
      }

      id = R.id.tilWheelWidths;
      TextInputLayout tilWheelWidths = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelWidths == null) {
        break missingId;
      }

      // The root serves as the container view without a lookup; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout vgWheelSizeProperties = (LinearLayout) rootView;

      return new LayoutSaveWheelSizePropertiesBinding((LinearLayout) rootView, actvWheelDiameters,
          actvWheelHoles, actvWheelPCD, actvWheelWidths, etWheelOff, tilWheelDiameters,
          tilWheelHoles, tilWheelOff, tilWheelPCD, tilWheelWidths, vgWheelSizeProperties);
    }
    // Reached only through a break; getResourceName turns the numeric ID into package:type/entry
    // form, so a missing actvWheelPCD yields a message ending in id/actvWheelPCD.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
