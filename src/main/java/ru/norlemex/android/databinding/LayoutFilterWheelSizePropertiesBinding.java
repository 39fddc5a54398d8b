/*
 * Binds the wheel size filter block: four auto-complete fields, one plain edit text and five
 * TextInputLayouts inside a root LinearLayout. inflate builds the views and passes the root to
 * bind. bind looks up all ten children by id, in the order the fields are declared, and stops at
 * the first one that is absent. The constructor only stores what bind found, so a caller gets
 * either a fully populated binding or a NullPointerException naming the missing id. The fields are
 * public and final, so callers read the views directly but cannot reassign them.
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

/**
 * An instance only holds view references and does no work of its own after bind returns.
 */
public final class LayoutFilterWheelSizePropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each auto-complete field is typed AppCompatAutoCompleteTextView; the widget in the layout must
   * be that class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelDiameters;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelHoles;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelPCD;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelWidths;

  /**
   * The one plain text entry in this block, unlike the four auto-complete fields above.
   */
  @NonNull
  public final TextInputEditText etWheelOff;

  /**
   * The five TextInputLayouts are held alongside the input views, and each needs its own id in the
   * layout for bind to succeed.
   */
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

  @NonNull
  public final LinearLayout vgWheelSizeProperties;

  private LayoutFilterWheelSizePropertiesBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static LayoutFilterWheelSizePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterWheelSizePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it only decides whether addView runs next,
    // which adds the root as the last child of parent.
    View root = inflater.inflate(R.layout.layout_filter_wheel_size_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterWheelSizePropertiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All ten ids are checked in sequence, so if both actvWheelHoles and tilWheelOff are absent,
      // holes is checked first and ends up in the message.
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

      // The root is reused as vgWheelSizeProperties rather than found by id, so getRoot() and this
      // field return the same view.
      LinearLayout vgWheelSizeProperties = (LinearLayout) rootView;

      return new LayoutFilterWheelSizePropertiesBinding((LinearLayout) rootView, actvWheelDiameters,
          actvWheelHoles, actvWheelPCD, actvWheelWidths, etWheelOff, tilWheelDiameters,
          tilWheelHoles, tilWheelOff, tilWheelPCD, tilWheelWidths, vgWheelSizeProperties);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
