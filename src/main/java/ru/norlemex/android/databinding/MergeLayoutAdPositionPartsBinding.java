/*
 * Binds the position-choice merge layout: nine radio buttons and the three radio groups rgFR, rgRL
 * and rgUD. Their names suggest front/rear, right/left and up/down choices, each with an "any"
 * option. inflate merges the layout into a container and then calls bind on that container, while
 * bind alone works on a container that already holds the views. bind looks the twelve views up in
 * a fixed order and stops at the first one that is absent. The container itself is kept as the
 * root.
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

public final class MergeLayoutAdPositionPartsBinding implements ViewBinding {
  /**
   * The container passed to bind. getRoot returns this parent rather than a layout-owned view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbDown;

  @NonNull
  public final RadioButton rbFRAny;

  @NonNull
  public final RadioButton rbFront;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRLAny;

  @NonNull
  public final RadioButton rbRear;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioButton rbUDAny;

  @NonNull
  public final RadioButton rbUp;

  @NonNull
  public final RadioGroup rgFR;

  @NonNull
  public final RadioGroup rgRL;

  @NonNull
  public final RadioGroup rgUD;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MergeLayoutAdPositionPartsBinding(@NonNull View rootView, @NonNull RadioButton rbDown,
      @NonNull RadioButton rbFRAny, @NonNull RadioButton rbFront, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRLAny, @NonNull RadioButton rbRear, @NonNull RadioButton rbRight,
      @NonNull RadioButton rbUDAny, @NonNull RadioButton rbUp, @NonNull RadioGroup rgFR,
      @NonNull RadioGroup rgRL, @NonNull RadioGroup rgUD) {
    this.rootView = rootView;
    this.rbDown = rbDown;
    this.rbFRAny = rbFRAny;
    this.rbFront = rbFront;
    this.rbLeft = rbLeft;
    this.rbRLAny = rbRLAny;
    this.rbRear = rbRear;
    this.rbRight = rbRight;
    this.rbUDAny = rbUDAny;
    this.rbUp = rbUp;
    this.rgFR = rgFR;
    this.rgRL = rgRL;
    this.rgUD = rgUD;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutAdPositionPartsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge children are added straight into parent, so afterwards parent contains the radio
    // groups and buttons that bind searches for.
    inflater.inflate(R.layout.merge_layout_ad_position_parts, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutAdPositionPartsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: the buttons alphabetically first, then the groups. For
    // example, if rbDown and rbFRAny are found but rbFront is absent, the break leaves id equal to
    // R.id.rbFront and no later lookup is attempted.
    missingId: {
      id = R.id.rbDown;
      RadioButton rbDown = ViewBindings.findChildViewById(rootView, id);
      if (rbDown == null) {
        break missingId;
      }

      id = R.id.rbFRAny;
      RadioButton rbFRAny = ViewBindings.findChildViewById(rootView, id);
      if (rbFRAny == null) {
        break missingId;
      }

      id = R.id.rbFront;
      RadioButton rbFront = ViewBindings.findChildViewById(rootView, id);
      if (rbFront == null) {
        break missingId;
      }

      id = R.id.rbLeft;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rbRLAny;
      RadioButton rbRLAny = ViewBindings.findChildViewById(rootView, id);
      if (rbRLAny == null) {
        break missingId;
      }

      id = R.id.rbRear;
      RadioButton rbRear = ViewBindings.findChildViewById(rootView, id);
      if (rbRear == null) {
        break missingId;
      }

      id = R.id.rbRight;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rbUDAny;
      RadioButton rbUDAny = ViewBindings.findChildViewById(rootView, id);
      if (rbUDAny == null) {
        break missingId;
      }

      id = R.id.rbUp;
      RadioButton rbUp = ViewBindings.findChildViewById(rootView, id);
      if (rbUp == null) {
        break missingId;
      }

      // The groups are checked only after all nine buttons have been found. If a button and a
      // group are both missing, only the button is reported.
      id = R.id.rgFR;
      RadioGroup rgFR = ViewBindings.findChildViewById(rootView, id);
      if (rgFR == null) {
        break missingId;
      }

      id = R.id.rgRL;
      RadioGroup rgRL = ViewBindings.findChildViewById(rootView, id);
      if (rgRL == null) {
        break missingId;
      }

      id = R.id.rgUD;
      RadioGroup rgUD = ViewBindings.findChildViewById(rootView, id);
      if (rgUD == null) {
        break missingId;
      }

      return new MergeLayoutAdPositionPartsBinding(rootView, rbDown, rbFRAny, rbFront, rbLeft,
          rbRLAny, rbRear, rbRight, rbUDAny, rbUp, rgFR, rgRL, rgUD);
    }
    // For the rbFront case, getResourceName gives a name of the form <package>:id/rbFront, and the
    // message becomes "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
