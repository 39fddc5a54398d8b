/*
 * Wraps the transmission filter layout, whose root is a RadioGroup holding four radio buttons, and
 * exposes those views as final fields. Callers either inflate the layout through an inflate method
 * or pass an existing view to bind, and both paths end in bind. bind looks up each button under
 * the root and fails fast, naming the id of the first one it cannot find. The root RadioGroup is
 * stored twice: as rootView for getRoot, and as rgTransmission.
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

public final class LayoutFilterTransmissionCarBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbTransmissionAny;

  @NonNull
  public final RadioButton rbTransmissionAuto;

  @NonNull
  public final RadioButton rbTransmissionCvt;

  @NonNull
  public final RadioButton rbTransmissionManual;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child
   * with this id.
   */
  @NonNull
  public final RadioGroup rgTransmission;

  private LayoutFilterTransmissionCarBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbTransmissionAny, @NonNull RadioButton rbTransmissionAuto,
      @NonNull RadioButton rbTransmissionCvt, @NonNull RadioButton rbTransmissionManual,
      @NonNull RadioGroup rgTransmission) {
    this.rootView = rootView;
    this.rbTransmissionAny = rbTransmissionAny;
    this.rbTransmissionAuto = rbTransmissionAuto;
    this.rbTransmissionCvt = rbTransmissionCvt;
    this.rbTransmissionManual = rbTransmissionManual;
    this.rgTransmission = rgTransmission;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTransmissionCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and its layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTransmissionCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards, so bind gets the layout
    // root and not the parent. Passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_filter_transmission_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTransmissionCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if rbTransmissionAny exists but rbTransmissionAuto
    // does not, id still holds R.id.rbTransmissionAuto when the block is left, and the later
    // buttons are never searched.
    missingId: {
      id = R.id.rbTransmissionAny;
      RadioButton rbTransmissionAny = ViewBindings.findChildViewById(rootView, id);
      if (rbTransmissionAny == null) {
        break missingId;
      }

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

      // Casts instead of searching, so a root that is not a RadioGroup throws ClassCastException
      // here rather than the missing-view error.
      RadioGroup rgTransmission = (RadioGroup) rootView;

      return new LayoutFilterTransmissionCarBinding((RadioGroup) rootView, rbTransmissionAny,
          rbTransmissionAuto, rbTransmissionCvt, rbTransmissionManual, rgTransmission);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. The
    // message then names the view, for example ending in id/rbTransmissionAuto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
