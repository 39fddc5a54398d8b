/*
 * Binds a radio group for stock presence together with three options: in stock, in transit and on
 * order. inflate places the layout's views into a required parent and binds that parent; bind
 * resolves the three buttons and then the group, in that order, and returns a binding only when
 * all four are found.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutPresenceHorizontalBinding implements ViewBinding {
  private final View rootView;

  public final RadioButton rbPresenceInStock;

  public final RadioButton rbPresenceInTransit;

  public final RadioButton rbPresenceOnOrder;

  /**
   * The group is stored separately from the buttons; this binding does not link them itself or set
   * any selection.
   */
  public final RadioGroup rgPresence;

  private MergeLayoutPresenceHorizontalBinding(View rootView, RadioButton rbPresenceInStock,
      RadioButton rbPresenceInTransit, RadioButton rbPresenceOnOrder, RadioGroup rgPresence) {
    this.rootView = rootView;
    this.rbPresenceInStock = rbPresenceInStock;
    this.rbPresenceInTransit = rbPresenceInTransit;
    this.rbPresenceOnOrder = rbPresenceOnOrder;
    this.rgPresence = rgPresence;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutPresenceHorizontalBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_presence_horizontal, parent);
    return bind(parent);
  }

  public static MergeLayoutPresenceHorizontalBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, with
    // id still holding the failing view.
    missingId: {
      id = R.id.rbPresenceInStock;
      RadioButton rbPresenceInStock = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceInStock == null) {
        break missingId;
      }

      id = R.id.rbPresenceInTransit;
      RadioButton rbPresenceInTransit = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceInTransit == null) {
        break missingId;
      }

      id = R.id.rbPresenceOnOrder;
      RadioButton rbPresenceOnOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbPresenceOnOrder == null) {
        break missingId;
      }

      id = R.id.rgPresence;
      RadioGroup rgPresence = ViewBindings.findChildViewById(rootView, id);
      if (rgPresence == null) {
        break missingId;
      }

      return new MergeLayoutPresenceHorizontalBinding(rootView, rbPresenceInStock,
          rbPresenceInTransit, rbPresenceOnOrder, rgPresence);
    }
    // Example: with all three buttons present but no rgPresence view, the last lookup breaks and
    // the thrown message names id/rgPresence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
