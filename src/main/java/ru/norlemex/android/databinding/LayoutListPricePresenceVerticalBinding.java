/*
 * Binds the layout_list_price_presence_vertical tree. It has the same shape as the horizontal
 * variant: a LinearLayout root with tvPresence and tvPrice. inflate builds the view and delegates
 * to bind, which resolves the two text views by id and throws a NullPointerException naming the
 * first one that is missing. Field values never change after construction.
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

public final class LayoutListPricePresenceVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPresence;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Not a separate child: bind assigns the cast root here, so this field and rootView hold one
   * object.
   */
  @NonNull
  public final LinearLayout vgPricePresence;

  private LayoutListPricePresenceVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPresence, @NonNull AppCompatTextView tvPrice,
      @NonNull LinearLayout vgPricePresence) {
    this.rootView = rootView;
    this.tvPresence = tvPresence;
    this.tvPrice = tvPrice;
    this.vgPricePresence = vgPricePresence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListPricePresenceVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPricePresenceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still shapes the layout
    // params; attaching is done by addView only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_list_price_presence_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPricePresenceVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, tvPresence and then tvPrice. A null result breaks out with id
    // left on the failed lookup, which skips the constructor call and reaches the throw below.
    missingId: {
      id = R.id.tvPresence;
      AppCompatTextView tvPresence = ViewBindings.findChildViewById(rootView, id);
      if (tvPresence == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, before any binding
      // is returned.
      LinearLayout vgPricePresence = (LinearLayout) rootView;

      return new LayoutListPricePresenceVerticalBinding((LinearLayout) rootView, tvPresence,
          tvPrice, vgPricePresence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
