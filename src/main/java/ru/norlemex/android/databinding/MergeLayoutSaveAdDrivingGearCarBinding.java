/*
 * Connects the views of the car drive-type layout to typed fields: three radio buttons and their
 * radio group. inflate adds the layout's views directly into the parent it is given and then calls
 * bind on that parent. bind resolves the four ids in order and either constructs the holder or
 * throws at the first id that is absent, so no field of a returned holder is null.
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

public final class MergeLayoutSaveAdDrivingGearCarBinding implements ViewBinding {
  /**
   * This is the parent that received the inflated views, or the view passed to bind; getRoot
   * returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbDrivingGear4WD;

  @NonNull
  public final RadioButton rbDrivingGearFront;

  @NonNull
  public final RadioButton rbDrivingGearRear;

  @NonNull
  public final RadioGroup rgDrivingGear;

  private MergeLayoutSaveAdDrivingGearCarBinding(@NonNull View rootView,
      @NonNull RadioButton rbDrivingGear4WD, @NonNull RadioButton rbDrivingGearFront,
      @NonNull RadioButton rbDrivingGearRear, @NonNull RadioGroup rgDrivingGear) {
    this.rootView = rootView;
    this.rbDrivingGear4WD = rbDrivingGear4WD;
    this.rbDrivingGearFront = rbDrivingGearFront;
    this.rbDrivingGearRear = rbDrivingGearRear;
    this.rgDrivingGear = rgDrivingGear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdDrivingGearCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check gives a clear failure with the message
    // "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this overload attach the views to parent, so bind(parent) searches the
    // right container.
    inflater.inflate(R.layout.merge_layout_save_ad_driving_gear_car, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdDrivingGearCarBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break out of the labeled block leaves the failing id in
    // place. For example, if rbDrivingGear4WD resolves but rbDrivingGearFront does not, the
    // message names rbDrivingGearFront and the remaining lookups are skipped.
    int id;
    missingId: {
      id = R.id.rbDrivingGear4WD;
      RadioButton rbDrivingGear4WD = ViewBindings.findChildViewById(rootView, id);
      if (rbDrivingGear4WD == null) {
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

      // The group is looked up after its buttons, so a layout missing both a button and the group
      // reports the button.
      id = R.id.rgDrivingGear;
      RadioGroup rgDrivingGear = ViewBindings.findChildViewById(rootView, id);
      if (rgDrivingGear == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdDrivingGearCarBinding(rootView, rbDrivingGear4WD,
          rbDrivingGearFront, rbDrivingGearRear, rgDrivingGear);
    }
    // The failing id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
