/*
 * Binds layout_filter_sellers: a LinearLayout root holding three AppCompatTextViews. The root is
 * also exposed as vgSeller. inflate creates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind finds the three text views in a fixed order and throws on the
 * first one that is missing, so callers get either a complete binding or an exception.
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

public final class LayoutFilterSellersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSellerSearchNotify;

  @NonNull
  public final AppCompatTextView tvSellers;

  @NonNull
  public final AppCompatTextView tvSellersPlaceholder;

  /**
   * This is the root itself, the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout vgSeller;

  /**
   * Private. bind passes rootView both as the root and as vgSeller.
   */
  private LayoutFilterSellersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSellerSearchNotify, @NonNull AppCompatTextView tvSellers,
      @NonNull AppCompatTextView tvSellersPlaceholder, @NonNull LinearLayout vgSeller) {
    this.rootView = rootView;
    this.tvSellerSearchNotify = tvSellerSearchNotify;
    this.tvSellers = tvSellers;
    this.tvSellersPlaceholder = tvSellersPlaceholder;
    this.vgSeller = vgSeller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSellersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the explicit addView does the attaching. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.layout_filter_sellers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSellersBinding bind(@NonNull View rootView) {
    int id;
    // The order is tvSellerSearchNotify, tvSellers, tvSellersPlaceholder. For example, if only
    // tvSellersPlaceholder is missing, the first two lookups succeed and the break leaves id equal
    // to R.id.tvSellersPlaceholder.
    missingId: {
      id = R.id.tvSellerSearchNotify;
      AppCompatTextView tvSellerSearchNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerSearchNotify == null) {
        break missingId;
      }

      id = R.id.tvSellers;
      AppCompatTextView tvSellers = ViewBindings.findChildViewById(rootView, id);
      if (tvSellers == null) {
        break missingId;
      }

      id = R.id.tvSellersPlaceholder;
      AppCompatTextView tvSellersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSellersPlaceholder == null) {
        break missingId;
      }

      // A cast, not a lookup, because the child search does not include the root. A root of any
      // other type throws ClassCastException.
      LinearLayout vgSeller = (LinearLayout) rootView;

      // Reached only when all three text views were found.
      return new LayoutFilterSellersBinding((LinearLayout) rootView, tvSellerSearchNotify, tvSellers,
          tvSellersPlaceholder, vgSeller);
    }
    // Only a break leads here. The id's resource name identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
