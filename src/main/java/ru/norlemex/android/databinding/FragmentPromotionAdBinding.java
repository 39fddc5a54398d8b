/*
 * Binds the promotion screen: a SwipeRefreshLayout root with three included card layouts, each
 * wrapped in its own LayoutPromotionAdCardviewBinding. bind finds the root view of each include by
 * id and hands it to that binding's bind, so callers reach the card contents through typed nested
 * objects. Either inflate overload ends in the same bind.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentPromotionAdBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, stored a second time by bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The three fields share one binding type, so each card exposes the same set of child names.
   */
  @NonNull
  public final LayoutPromotionAdCardviewBinding vgPromoItemDraw;

  @NonNull
  public final LayoutPromotionAdCardviewBinding vgPromoItemUp;

  @NonNull
  public final LayoutPromotionAdCardviewBinding vgPromoItemVip;

  private FragmentPromotionAdBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutPromotionAdCardviewBinding vgPromoItemDraw,
      @NonNull LayoutPromotionAdCardviewBinding vgPromoItemUp,
      @NonNull LayoutPromotionAdCardviewBinding vgPromoItemVip) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgPromoItemDraw = vgPromoItemDraw;
    this.vgPromoItemUp = vgPromoItemUp;
    this.vgPromoItemVip = vgPromoItemVip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotion_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException before any child is searched.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.vgPromoItemDraw;
      // Kept as a plain View because it is only passed to the nested bind, which builds the card's
      // fields from it.
      View vgPromoItemDraw = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoItemDraw == null) {
        break missingId;
      }
      // The nested binding is built right away, before the next card is looked up. If it throws,
      // the Up and Vip cards are never reached.
      LayoutPromotionAdCardviewBinding binding_vgPromoItemDraw = LayoutPromotionAdCardviewBinding.bind(vgPromoItemDraw);

      id = R.id.vgPromoItemUp;
      View vgPromoItemUp = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoItemUp == null) {
        break missingId;
      }
      LayoutPromotionAdCardviewBinding binding_vgPromoItemUp = LayoutPromotionAdCardviewBinding.bind(vgPromoItemUp);

      id = R.id.vgPromoItemVip;
      View vgPromoItemVip = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoItemVip == null) {
        break missingId;
      }
      LayoutPromotionAdCardviewBinding binding_vgPromoItemVip = LayoutPromotionAdCardviewBinding.bind(vgPromoItemVip);

      return new FragmentPromotionAdBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout,
          binding_vgPromoItemDraw, binding_vgPromoItemUp, binding_vgPromoItemVip);
    }
    // A break leaves only the id of the include that was not found. That id is turned into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
