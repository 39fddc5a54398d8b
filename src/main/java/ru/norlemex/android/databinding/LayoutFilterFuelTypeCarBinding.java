/*
 * Binds the layout_filter_fuel_type_car layout, whose root is a RadioGroup with six RadioButton
 * children. Both inflate overloads end in bind, and bind also accepts a view that was inflated
 * elsewhere. bind looks up the six buttons in a fixed order and stops at the first missing one, so
 * an instance exists only when all six were found. The group field and the root are the same view.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterFuelTypeCarBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbFuelAny;

  @NonNull
  public final RadioButton rbFuelDiesel;

  @NonNull
  public final RadioButton rbFuelElectric;

  @NonNull
  public final RadioButton rbFuelGas;

  @NonNull
  public final RadioButton rbFuelGasoline;

  @NonNull
  public final RadioButton rbFuelHybrid;

  /**
   * This refers to the same object as rootView, because both come from a single cast in bind.
   */
  @NonNull
  public final RadioGroup rgFuelType;

  /**
   * The constructor is private, so every instance comes from bind, with all seven views already
   * checked.
   */
  private LayoutFilterFuelTypeCarBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbFuelAny, @NonNull RadioButton rbFuelDiesel,
      @NonNull RadioButton rbFuelElectric, @NonNull RadioButton rbFuelGas,
      @NonNull RadioButton rbFuelGasoline, @NonNull RadioButton rbFuelHybrid,
      @NonNull RadioGroup rgFuelType) {
    this.rootView = rootView;
    this.rbFuelAny = rbFuelAny;
    this.rbFuelDiesel = rbFuelDiesel;
    this.rbFuelElectric = rbFuelElectric;
    this.rbFuelGas = rbFuelGas;
    this.rbFuelGasoline = rbFuelGasoline;
    this.rbFuelHybrid = rbFuelHybrid;
    this.rgFuelType = rgFuelType;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterFuelTypeCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it. The
   * inflater receives attachToRoot false, so the parent only provides layout parameters and the
   * view is added afterwards.
   */
  @NonNull
  public static LayoutFilterFuelTypeCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_fuel_type_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterFuelTypeCarBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the six lookups, so a break leaves it holding the first
    // failure. For example, if rbFuelGas is absent, the first three lookups succeed, the exception
    // names rbFuelGas, and the last two buttons are never searched for.
    int id;
    missingId: {
      id = R.id.rbFuelAny;
      RadioButton rbFuelAny = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelAny == null) {
        break missingId;
      }

      id = R.id.rbFuelDiesel;
      RadioButton rbFuelDiesel = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelDiesel == null) {
        break missingId;
      }

      id = R.id.rbFuelElectric;
      RadioButton rbFuelElectric = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelElectric == null) {
        break missingId;
      }

      id = R.id.rbFuelGas;
      RadioButton rbFuelGas = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelGas == null) {
        break missingId;
      }

      id = R.id.rbFuelGasoline;
      RadioButton rbFuelGasoline = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelGasoline == null) {
        break missingId;
      }

      id = R.id.rbFuelHybrid;
      RadioButton rbFuelHybrid = ViewBindings.findChildViewById(rootView, id);
      if (rbFuelHybrid == null) {
        break missingId;
      }

      // The group is the root rather than a child, so it is cast and not looked up; if the root is
      // not a RadioGroup, the cast throws ClassCastException.
      RadioGroup rgFuelType = (RadioGroup) rootView;

      return new LayoutFilterFuelTypeCarBinding((RadioGroup) rootView, rbFuelAny, rbFuelDiesel,
          rbFuelElectric, rbFuelGas, rbFuelGasoline, rbFuelHybrid, rgFuelType);
    }
    // This is reached only by a break, and it converts the failing id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
