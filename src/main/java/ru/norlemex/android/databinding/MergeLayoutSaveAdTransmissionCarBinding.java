/*
 * Binds a merge layout for choosing a transmission: three radio buttons and the radio group,
 * exposed as typed fields. inflate merges the layout's children into the caller's parent and binds
 * against that parent, so getRoot returns the parent. bind returns a binding only when all four
 * views are found; otherwise it throws, naming the first missing id.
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

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdTransmissionCarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbTransmissionAuto;

  @NonNull
  public final RadioButton rbTransmissionCvt;

  @NonNull
  public final RadioButton rbTransmissionManual;

  @NonNull
  public final RadioGroup rgTransmission;

  private MergeLayoutSaveAdTransmissionCarBinding(@NonNull View rootView,
      @NonNull RadioButton rbTransmissionAuto, @NonNull RadioButton rbTransmissionCvt,
      @NonNull RadioButton rbTransmissionManual, @NonNull RadioGroup rgTransmission) {
    this.rootView = rootView;
    this.rbTransmissionAuto = rbTransmissionAuto;
    this.rbTransmissionCvt = rbTransmissionCvt;
    this.rbTransmissionManual = rbTransmissionManual;
    this.rgTransmission = rgTransmission;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdTransmissionCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes LayoutInflater attach the merged children to parent directly;
    // a merge layout has no root of its own to return.
    inflater.inflate(R.layout.merge_layout_save_ad_transmission_car, parent);
    // rootView is the parent, so the returned binding's root is a view the caller already owned.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdTransmissionCarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id.
    // Falling through to the end builds the binding.
    missingId: {
      id = R.id.rbTransmissionAuto;
      RadioButton rbTransmissionAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbTransmissionAuto == null) {
        break missingId;
      }

      id = R.id.rbTransmissionCvt;
      RadioButton rbTransmissionCvt = ViewBindings.findChildViewById(rootView, id);
      if (rbTransmissionCvt == null) {
        break missingId;
      }

      id = R.id.rbTransmissionManual;
      RadioButton rbTransmissionManual = ViewBindings.findChildViewById(rootView, id);
      if (rbTransmissionManual == null) {
        break missingId;
      }

      // The group is looked up after the three buttons, so if a button and the group are both
      // missing, the button's id is the one reported.
      id = R.id.rgTransmission;
      RadioGroup rgTransmission = ViewBindings.findChildViewById(rootView, id);
      if (rgTransmission == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdTransmissionCarBinding(rootView, rbTransmissionAuto,
          rbTransmissionCvt, rbTransmissionManual, rgTransmission);
    }
    // Reached only through a break, so id is the first id in lookup order that had no matching
    // view under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
