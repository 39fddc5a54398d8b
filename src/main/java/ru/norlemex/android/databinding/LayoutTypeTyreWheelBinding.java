/*
 * Gives typed access to the layout_type_tyre_wheel layout, whose root is a
 * MaterialButtonToggleGroup holding four buttons. Both inflate methods hand the inflated root to
 * bind, which looks up the four buttons by ID in a fixed order, reuses the root as tgTypeTyreWheel
 * and builds the object; the first button not found causes a NullPointerException naming its
 * resource.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.norlemex.android.R;

public final class LayoutTypeTyreWheelBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton btnTyre;

  @NonNull
  public final MaterialButton btnTyreAll;

  @NonNull
  public final MaterialButton btnTyreWheel;

  @NonNull
  public final MaterialButton btnWheel;

  /**
   * Same object as rootView, giving the toggle group a public field while getRoot also returns it.
   */
  @NonNull
  public final MaterialButtonToggleGroup tgTypeTyreWheel;

  private LayoutTypeTyreWheelBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton btnTyre, @NonNull MaterialButton btnTyreAll,
      @NonNull MaterialButton btnTyreWheel, @NonNull MaterialButton btnWheel,
      @NonNull MaterialButtonToggleGroup tgTypeTyreWheel) {
    this.rootView = rootView;
    this.btnTyre = btnTyre;
    this.btnTyreAll = btnTyreAll;
    this.btnTyreWheel = btnTyreWheel;
    this.btnWheel = btnWheel;
    this.tgTypeTyreWheel = tgTypeTyreWheel;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeTyreWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeTyreWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps LayoutInflater from returning parent, so bind always receives the toggle group
    // root.
    View root = inflater.inflate(R.layout.layout_type_tyre_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeTyreWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order is btnTyre, btnTyreAll, btnTyreWheel, btnWheel; with btnTyreAll and btnWheel both
      // missing, id still equals R.id.btnTyreAll at the break and only that view is named.
      id = R.id.btnTyre;
      MaterialButton btnTyre = ViewBindings.findChildViewById(rootView, id);
      if (btnTyre == null) {
        break missingId;
      }

      id = R.id.btnTyreAll;
      MaterialButton btnTyreAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTyreAll == null) {
        break missingId;
      }

      id = R.id.btnTyreWheel;
      MaterialButton btnTyreWheel = ViewBindings.findChildViewById(rootView, id);
      if (btnTyreWheel == null) {
        break missingId;
      }

      id = R.id.btnWheel;
      MaterialButton btnWheel = ViewBindings.findChildViewById(rootView, id);
      if (btnWheel == null) {
        break missingId;
      }

      // The root is used directly as the group; a different root type throws ClassCastException.
      MaterialButtonToggleGroup tgTypeTyreWheel = (MaterialButtonToggleGroup) rootView;

      return new LayoutTypeTyreWheelBinding((MaterialButtonToggleGroup) rootView, btnTyre, btnTyreAll,
          btnTyreWheel, btnWheel, tgTypeTyreWheel);
    }
    // getResourceName gives the package:type/entry form, so a missing btnWheel produces a message
    // ending in id/btnWheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
