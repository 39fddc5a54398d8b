/*
 * Inflates or wraps the fragment_ads_list view tree and keeps typed references to its three
 * required children, each found once by ID so callers need no later lookups. Callers either use
 * inflate, which builds the tree and hands its root to bind, or call bind on a view that is
 * already inflated. bind checks the children in a fixed order and throws on the first one that is
 * absent. The included top button is kept as its own nested binding rather than as a bare view.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

/**
 * Binding for fragment_ads_list: the ads list, its pull-to-refresh and the button that scrolls back
 * to the top.
 */
public final class FragmentAdsListBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; bind casts the root to that class, so a layout with
   * another root class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutButtonTopBinding btnReturnToTop;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind after every child was found; no field is ever null.
   */
  private FragmentAdsListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutButtonTopBinding btnReturnToTop, @NonNull ListView lv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnReturnToTop = btnReturnToTop;
    this.lv = lv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by hand
    // below so that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_ads_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names the view that was missing.
    missingId: {
      id = R.id.btnReturnToTop;
      View btnReturnToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToTop == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped in its own binding and
      // stored in that form.
      LayoutButtonTopBinding binding_btnReturnToTop = LayoutButtonTopBinding.bind(btnReturnToTop);

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAdsListBinding((FrameLayout) rootView, binding_btnReturnToTop, lv,
          swipeRefreshLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing list yields a message ending
    // in id/lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
