/*
 * Binds the layout_list_price_presence resource. inflate builds the view tree and passes its root
 * to bind. bind requires the text views tvPresence and tvPrice under the root LinearLayout and
 * stores them with that root, which also serves as vgPricePresence. Both fields and getRoot are
 * therefore non-null in any instance returned.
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

import ru.norlemex.android.R;

public final class LayoutListPricePresenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPresence;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final LinearLayout vgPricePresence;

  private LayoutListPricePresenceBinding(@NonNull LinearLayout rootView,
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
  public static LayoutListPricePresenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPricePresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view joins parent through addView when
    // attachToParent is set, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_list_price_presence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPricePresenceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block is the only route to the exception below. A successful pass
    // returns from inside it, so reaching the code after the block always means a lookup found
    // nothing.
    missingId: {
      id = R.id.tvPresence;
      AppCompatTextView tvPresence = rootView.findViewById(id);
      if (tvPresence == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The same LinearLayout object is stored twice, as rootView and as vgPricePresence.
      LinearLayout vgPricePresence = (LinearLayout) rootView;

      return new LayoutListPricePresenceBinding((LinearLayout) rootView, tvPresence, tvPrice,
          vgPricePresence);
    }
    // id is the last one assigned before the break, so the message names exactly the first view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
