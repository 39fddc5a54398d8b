/*
 * Binds the layout_list_price_presence_horizontal tree, a LinearLayout root holding price and
 * presence text views. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up both children by id and fails on the first one it cannot find. The result
 * exposes the children as final fields alongside the root.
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

public final class LayoutListPricePresenceHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPresence;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Refers to the root LinearLayout itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout vgPricePresence;

  private LayoutListPricePresenceHorizontalBinding(@NonNull LinearLayout rootView,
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
  public static LayoutListPricePresenceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPricePresenceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent provides only layout params; with
    // attachToParent true and a null parent, the call to addView fails.
    View root = inflater.inflate(R.layout.layout_list_price_presence_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPricePresenceHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left on the first missing view while id still holds that view's
    // resource id. tvPresence is checked before tvPrice, so if both are absent the message names
    // tvPresence.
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

      // This cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      LinearLayout vgPricePresence = (LinearLayout) rootView;

      return new LayoutListPricePresenceHorizontalBinding((LinearLayout) rootView, tvPresence,
          tvPrice, vgPricePresence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
