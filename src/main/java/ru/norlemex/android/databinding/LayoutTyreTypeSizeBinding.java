/*
 * Gives typed access to the layout_tyre_type_size layout: a MaterialButtonToggleGroup root with
 * two buttons. inflate builds the tree and calls bind, which finds btnImperial and then
 * btnMetrical by ID, reuses the root as tgTyreTypeSize and calls the private constructor; if
 * either button is absent it throws a NullPointerException naming it.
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

public final class LayoutTyreTypeSizeBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton btnImperial;

  @NonNull
  public final MaterialButton btnMetrical;

  /**
   * Points to the same group as rootView because bind passes the cast root for both.
   */
  @NonNull
  public final MaterialButtonToggleGroup tgTyreTypeSize;

  private LayoutTyreTypeSizeBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton btnImperial, @NonNull MaterialButton btnMetrical,
      @NonNull MaterialButtonToggleGroup tgTyreTypeSize) {
    this.rootView = rootView;
    this.btnImperial = btnImperial;
    this.btnMetrical = btnMetrical;
    this.tgTyreTypeSize = tgTyreTypeSize;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyreTypeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyreTypeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tyre_type_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyreTypeSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If btnImperial is missing the block ends before btnMetrical is checked, so the message
      // names btnImperial even when both are absent.
      id = R.id.btnImperial;
      MaterialButton btnImperial = ViewBindings.findChildViewById(rootView, id);
      if (btnImperial == null) {
        break missingId;
      }

      id = R.id.btnMetrical;
      MaterialButton btnMetrical = ViewBindings.findChildViewById(rootView, id);
      if (btnMetrical == null) {
        break missingId;
      }

      MaterialButtonToggleGroup tgTyreTypeSize = (MaterialButtonToggleGroup) rootView;

      // Casting fails with ClassCastException if the layout's root is not a
      // MaterialButtonToggleGroup.
      return new LayoutTyreTypeSizeBinding((MaterialButtonToggleGroup) rootView, btnImperial,
          btnMetrical, tgTyreTypeSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
