/*
 * Gives typed access to the vehicle-type filter layout, which is one text view inside a root
 * LinearLayout. Both inflate overloads end in bind, which finds the text view below the root and
 * throws when it is absent, so a constructed instance never holds a null field.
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

public final class LayoutFilterVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTypeVehicle;

  @NonNull
  public final LinearLayout vgTypeVehicle;

  private LayoutFilterVehicleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTypeVehicle, @NonNull LinearLayout vgTypeVehicle) {
    this.rootView = rootView;
    this.tvTypeVehicle = tvTypeVehicle;
    this.vgTypeVehicle = vgTypeVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_vehicle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterVehicleTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTypeVehicle;
      AppCompatTextView tvTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeVehicle == null) {
        break missingId;
      }

      // The root doubles as vgTypeVehicle, so both fields name one view.
      LinearLayout vgTypeVehicle = (LinearLayout) rootView;

      return new LayoutFilterVehicleTypeBinding((LinearLayout) rootView, tvTypeVehicle,
          vgTypeVehicle);
    }
    // Reached only when tvTypeVehicle was not found, so the id here is always R.id.tvTypeVehicle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
