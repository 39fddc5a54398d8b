/*
 * Provides typed fields for the wheel dialog layout R.layout.fragment_dialog_wheel, rooted in a
 * RelativeLayout. It covers the marks and model inputs, the done button, a progress bar, a
 * ScrollView, a LinearLayout and one included size-properties section held as a nested binding.
 * Both inflate overloads end in bind, which resolves the nine children in a fixed order and
 * creates the instance only when all are found. The first missing id instead produces a
 * NullPointerException carrying its resource name.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class FragmentDialogWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvWheelMarks;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final AppCompatAutoCompleteTextView etWheelModel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextInputLayout tilWheelMarks;

  @NonNull
  public final TextInputLayout tilWheelModel;

  @NonNull
  public final LinearLayout vgWheel;

  /**
   * Holds the nested binding of the included size-properties section; its views are reached
   * through that object's fields.
   */
  @NonNull
  public final LayoutFilterWheelSizePropertiesBinding vgWheelSizeProperties;

  /**
   * Private; bind calls it only with non-null arguments, so every field is always set.
   */
  private FragmentDialogWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvWheelMarks, @NonNull MaterialButton btnDone,
      @NonNull AppCompatAutoCompleteTextView etWheelModel, @NonNull ProgressBar progressBar,
      @NonNull ScrollView sv, @NonNull TextInputLayout tilWheelMarks,
      @NonNull TextInputLayout tilWheelModel, @NonNull LinearLayout vgWheel,
      @NonNull LayoutFilterWheelSizePropertiesBinding vgWheelSizeProperties) {
    this.rootView = rootView;
    this.actvWheelMarks = actvWheelMarks;
    this.btnDone = btnDone;
    this.etWheelModel = etWheelModel;
    this.progressBar = progressBar;
    this.sv = sv;
    this.tilWheelMarks = tilWheelMarks;
    this.tilWheelModel = tilWheelModel;
    this.vgWheel = vgWheel;
    this.vgWheelSizeProperties = vgWheelSizeProperties;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, as the root is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentDialogWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while passing the parent gives the root that parent's layout
    // params without adding it yet.
    View root = inflater.inflate(R.layout.fragment_dialog_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWheelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so it names the missing view when a break leaves this
    // block.
    missingId: {
      id = R.id.actvWheelMarks;
      AppCompatAutoCompleteTextView actvWheelMarks = ViewBindings.findChildViewById(rootView, id);
      if (actvWheelMarks == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etWheelModel;
      AppCompatAutoCompleteTextView etWheelModel = ViewBindings.findChildViewById(rootView, id);
      if (etWheelModel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tilWheelMarks;
      TextInputLayout tilWheelMarks = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelMarks == null) {
        break missingId;
      }

      id = R.id.tilWheelModel;
      TextInputLayout tilWheelModel = ViewBindings.findChildViewById(rootView, id);
      if (tilWheelModel == null) {
        break missingId;
      }

      id = R.id.vgWheel;
      LinearLayout vgWheel = ViewBindings.findChildViewById(rootView, id);
      if (vgWheel == null) {
        break missingId;
      }

      id = R.id.vgWheelSizeProperties;
      // Looked up as a plain View, since it only serves as the root handed to the nested bind call
      // below.
      View vgWheelSizeProperties = ViewBindings.findChildViewById(rootView, id);
      if (vgWheelSizeProperties == null) {
        break missingId;
      }
      // Reached only when the include's root was found, so the nested bind never gets null.
      LayoutFilterWheelSizePropertiesBinding binding_vgWheelSizeProperties = LayoutFilterWheelSizePropertiesBinding.bind(vgWheelSizeProperties);

      // The RelativeLayout cast comes after every lookup; a root of another class throws
      // ClassCastException here.
      return new FragmentDialogWheelBinding((RelativeLayout) rootView, actvWheelMarks, btnDone,
          etWheelModel, progressBar, sv, tilWheelMarks, tilWheelModel, vgWheel,
          binding_vgWheelSizeProperties);
    }
    // Example: if actvWheelMarks, btnDone and etWheelModel are found but progressBar is not, id
    // holds R.id.progressBar and the message ends with its resource name in the form
    // package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
