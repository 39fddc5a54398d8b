/*
 * Wraps the view tree of R.layout.fragment_dialog_position, a ScrollView holding six check boxes
 * and three LinearLayout rows, so callers reach each view through a typed field instead of looking
 * it up. Both inflate overloads end in bind, which finds every child by id and only then calls the
 * private constructor. The first id that is not found stops the lookups and throws a
 * NullPointerException naming it, so a returned instance has every field set.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentDialogPositionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ScrollView rather than as a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox cbDown;

  @NonNull
  public final AppCompatCheckBox cbFront;

  @NonNull
  public final AppCompatCheckBox cbLeft;

  @NonNull
  public final AppCompatCheckBox cbRear;

  @NonNull
  public final AppCompatCheckBox cbRight;

  @NonNull
  public final AppCompatCheckBox cbUp;

  @NonNull
  public final LinearLayout vgFR;

  @NonNull
  public final LinearLayout vgRL;

  @NonNull
  public final LinearLayout vgUD;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all nine
   * lookups returned a view.
   */
  private FragmentDialogPositionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox cbDown, @NonNull AppCompatCheckBox cbFront,
      @NonNull AppCompatCheckBox cbLeft, @NonNull AppCompatCheckBox cbRear,
      @NonNull AppCompatCheckBox cbRight, @NonNull AppCompatCheckBox cbUp,
      @NonNull LinearLayout vgFR, @NonNull LinearLayout vgRL, @NonNull LinearLayout vgUD) {
    this.rootView = rootView;
    this.cbDown = cbDown;
    this.cbFront = cbFront;
    this.cbLeft = cbLeft;
    this.cbRear = cbRear;
    this.cbRight = cbRight;
    this.cbUp = cbUp;
    this.vgFR = vgFR;
    this.vgRL = vgRL;
    this.vgUD = vgUD;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentDialogPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params from that
    // parent, while the attach is left to the step below.
    View root = inflater.inflate(R.layout.fragment_dialog_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and the break
    // leaves this block, id still holds the view that was missing.
    missingId: {
      id = R.id.cbDown;
      AppCompatCheckBox cbDown = ViewBindings.findChildViewById(rootView, id);
      if (cbDown == null) {
        break missingId;
      }

      id = R.id.cbFront;
      AppCompatCheckBox cbFront = ViewBindings.findChildViewById(rootView, id);
      if (cbFront == null) {
        break missingId;
      }

      id = R.id.cbLeft;
      AppCompatCheckBox cbLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLeft == null) {
        break missingId;
      }

      id = R.id.cbRear;
      AppCompatCheckBox cbRear = ViewBindings.findChildViewById(rootView, id);
      if (cbRear == null) {
        break missingId;
      }

      id = R.id.cbRight;
      AppCompatCheckBox cbRight = ViewBindings.findChildViewById(rootView, id);
      if (cbRight == null) {
        break missingId;
      }

      id = R.id.cbUp;
      AppCompatCheckBox cbUp = ViewBindings.findChildViewById(rootView, id);
      if (cbUp == null) {
        break missingId;
      }

      id = R.id.vgFR;
      LinearLayout vgFR = ViewBindings.findChildViewById(rootView, id);
      if (vgFR == null) {
        break missingId;
      }

      id = R.id.vgRL;
      LinearLayout vgRL = ViewBindings.findChildViewById(rootView, id);
      if (vgRL == null) {
        break missingId;
      }

      id = R.id.vgUD;
      LinearLayout vgUD = ViewBindings.findChildViewById(rootView, id);
      if (vgUD == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView; it runs only
      // after every child was found.
      return new FragmentDialogPositionBinding((ScrollView) rootView, cbDown, cbFront, cbLeft,
          cbRear, cbRight, cbUp, vgFR, vgRL, vgUD);
    }
    // For example, if cbDown and cbFront are found but cbLeft is not, id holds R.id.cbLeft, and
    // the message ends with its full resource name in the form package:id/cbLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
