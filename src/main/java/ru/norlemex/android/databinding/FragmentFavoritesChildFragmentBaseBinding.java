/*
 * Binds the fragment_favorites_child_fragment_base layout: a FrameLayout root with a nested
 * binding for the btnReturnToTop sub-layout, plus a ListView, a SwipeRefreshLayout and a text
 * view. inflate builds the tree and hands it to bind, which finds the four children by id in a
 * fixed order and constructs the instance only when all are present.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentFavoritesChildFragmentBaseBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Nested binding of the included layout under R.id.btnReturnToTop, not a plain button view.
   */
  public final LayoutButtonTopBinding btnReturnToTop;

  public final ListView lv;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final AppCompatTextView tvNotify;

  private FragmentFavoritesChildFragmentBaseBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutButtonTopBinding btnReturnToTop, @NonNull ListView lv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvNotify) {
    this.rootView = rootView;
    this.btnReturnToTop = btnReturnToTop;
    this.lv = lv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesChildFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesChildFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does, and it fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_favorites_child_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesChildFragmentBaseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports its id below.
    int id;
    missingId: {
      // Checked first, so a layout missing both this and lv reports only btnReturnToTop.
      id = R.id.btnReturnToTop;
      View btnReturnToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its own failure surfaces ahead of
      // any missing lv or tvNotify.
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

      id = R.id.tvNotify;
      // Typed lookup: a view of another class under this id throws ClassCastException at
      // assignment instead of the missing-id error.
      AppCompatTextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      return new FragmentFavoritesChildFragmentBaseBinding((FrameLayout) rootView,
          binding_btnReturnToTop, lv, swipeRefreshLayout, tvNotify);
    }
    // Only the failure path reaches here, and id names the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
