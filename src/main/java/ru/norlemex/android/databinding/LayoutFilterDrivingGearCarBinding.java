/*
 * Binds the layout_filter_driving_gear_car layout, whose root is a RadioGroup with four
 * RadioButton children. Both inflate overloads end in bind, and bind also accepts a view that was
 * inflated elsewhere. bind resolves the buttons one at a time in a fixed order and throws at the
 * first missing one. On success, every field of the instance is non-null.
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

public final class LayoutFilterDrivingGearCarBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbDrivingGear4WD;

  @NonNull
  public final RadioButton rbDrivingGearAny;

  @NonNull
  public final RadioButton rbDrivingGearFront;

  @NonNull
  public final RadioButton rbDrivingGearRear;

  /**
   * This is the same RadioGroup as rootView; both fields are filled from a single cast in bind.
   */
  @NonNull
  public final RadioGroup rgDrivingGear;

  /**
   * The constructor is private and only stores what bind has already checked.
   */
  private LayoutFilterDrivingGearCarBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbDrivingGear4WD, @NonNull RadioButton rbDrivingGearAny,
      @NonNull RadioButton rbDrivingGearFront, @NonNull RadioButton rbDrivingGearRear,
      @NonNull RadioGroup rgDrivingGear) {
    this.rootView = rootView;
    this.rbDrivingGear4WD = rbDrivingGear4WD;
    this.rbDrivingGearAny = rbDrivingGearAny;
    this.rbDrivingGearFront = rbDrivingGearFront;
    this.rbDrivingGearRear = rbDrivingGearRear;
    this.rgDrivingGear = rgDrivingGear;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterDrivingGearCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater is passed attachToRoot false, so the parent only provides layout parameters and the
   * view is attached afterwards.
   */
  @NonNull
  public static LayoutFilterDrivingGearCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_driving_gear_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterDrivingGearCarBinding bind(@NonNull View rootView) {
    // Before each search, id is set to the id being searched for, so when the block breaks it
    // still holds the failing id. For example, if rbDrivingGear4WD and rbDrivingGearAny are found
    // but rbDrivingGearFront is not, the exception names rbDrivingGearFront and rbDrivingGearRear
    // is not searched.
    int id;
    missingId: {
      id = R.id.rbDrivingGear4WD;
      RadioButton rbDrivingGear4WD = ViewBindings.findChildViewById(rootView, id);
      if (rbDrivingGear4WD == null) {
        break missingId;
      }

      id = R.id.rbDrivingGearAny;
      RadioButton rbDrivingGearAny = ViewBindings.findChildViewById(rootView, id);
      if (rbDrivingGearAny == null) {
        break missingId;
      }

      id = R.id.rbDrivingGearFront;
      RadioButton rbDrivingGearFront = ViewBindings.findChildViewById(rootView, id);
      if (rbDrivingGearFront == null) {
        break missingId;
      }

      id = R.id.rbDrivingGearRear;
      RadioButton rbDrivingGearRear = ViewBindings.findChildViewById(rootView, id);
      if (rbDrivingGearRear == null) {
        break missingId;
      }

      // The group is the root rather than a child, so it is cast instead of looked up; a root of
      // another type throws ClassCastException.
      RadioGroup rgDrivingGear = (RadioGroup) rootView;

      return new LayoutFilterDrivingGearCarBinding((RadioGroup) rootView, rbDrivingGear4WD,
          rbDrivingGearAny, rbDrivingGearFront, rbDrivingGearRear, rgDrivingGear);
    }
    // This is reached only by a break, and it converts the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
