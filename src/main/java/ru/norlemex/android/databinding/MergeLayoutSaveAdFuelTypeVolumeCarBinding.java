/*
 * Connects the views of the car fuel type and volume layout to typed fields: five fuel radio
 * buttons, their radio group, and a volume edit field with its input layout. inflate puts the
 * layout's views directly into the given parent and then binds against that parent. bind resolves
 * all eight ids in a fixed order. It builds the holder only when each one is found and otherwise
 * throws, naming the first id that is missing.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutSaveAdFuelTypeVolumeCarBinding implements ViewBinding {
  /**
   * Refers to the parent that received the views, or the view given to bind, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText etVolume;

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

  @NonNull
  public final RadioGroup rgFuelType;

  @NonNull
  public final PaddingTextInputLayout tilVolume;

  /**
   * The constructor is private and bind calls it only after all eight lookups succeed, so every
   * public field of a holder refers to a view that was found.
   */
  private MergeLayoutSaveAdFuelTypeVolumeCarBinding(@NonNull View rootView,
      @NonNull TextInputEditText etVolume, @NonNull RadioButton rbFuelDiesel,
      @NonNull RadioButton rbFuelElectric, @NonNull RadioButton rbFuelGas,
      @NonNull RadioButton rbFuelGasoline, @NonNull RadioButton rbFuelHybrid,
      @NonNull RadioGroup rgFuelType, @NonNull PaddingTextInputLayout tilVolume) {
    this.rootView = rootView;
    this.etVolume = etVolume;
    this.rbFuelDiesel = rbFuelDiesel;
    this.rbFuelElectric = rbFuelElectric;
    this.rbFuelGas = rbFuelGas;
    this.rbFuelGasoline = rbFuelGasoline;
    this.rbFuelHybrid = rbFuelHybrid;
    this.rgFuelType = rgFuelType;
    this.tilVolume = tilVolume;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdFuelTypeVolumeCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check, a null parent would slip past the unenforced @NonNull annotation; the
    // explicit check stops it with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the inflated views are attached to it, and bind then searches
    // parent's children for them.
    inflater.inflate(R.layout.merge_layout_save_ad_fuel_type_volume_car, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdFuelTypeVolumeCarBinding bind(@NonNull View rootView) {
    // Before each lookup the id is stored here, so the exception after the block always names the
    // lookup that failed. The order runs etVolume, the five fuel buttons, rgFuelType and then
    // tilVolume; if both rbFuelGas and tilVolume are missing, only rbFuelGas is reported.
    int id;
    missingId: {
      id = R.id.etVolume;
      // The lookup searches the subtrees of rootView's children, so the edit field is found even
      // when it sits inside its input layout. The result is cast to TextInputEditText, so a
      // different view class under this id fails with a ClassCastException.
      TextInputEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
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

      id = R.id.rgFuelType;
      RadioGroup rgFuelType = ViewBindings.findChildViewById(rootView, id);
      if (rgFuelType == null) {
        break missingId;
      }

      id = R.id.tilVolume;
      // The input layout is checked last and separately from etVolume, so a layout that has the
      // edit field but not its input layout still fails here.
      PaddingTextInputLayout tilVolume = ViewBindings.findChildViewById(rootView, id);
      if (tilVolume == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdFuelTypeVolumeCarBinding(rootView, etVolume, rbFuelDiesel,
          rbFuelElectric, rbFuelGas, rbFuelGasoline, rbFuelHybrid, rgFuelType, tilVolume);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
