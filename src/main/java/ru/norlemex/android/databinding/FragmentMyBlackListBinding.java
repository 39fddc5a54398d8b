/*
 * Wraps the fragment_my_black_list tree and exposes its list, refresh layout and notice text view
 * as final fields. inflate builds the tree, adds it to a parent only when told to, and passes the
 * root to bind. bind looks up the three IDs one after another and either builds the binding or
 * throws an exception naming the first absent ID.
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

/**
 * Binding for fragment_my_black_list: the blocked sellers list and the note shown when it is empty.
 */
public final class FragmentMyBlackListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view that inflate attaches to a parent when asked.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvNotify;

  /**
   * Private, so the only way to get an instance is bind, which guarantees all three views were
   * found.
   */
  private FragmentMyBlackListBinding(@NonNull FrameLayout rootView, @NonNull ListView lv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvNotify) {
    this.rootView = rootView;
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
  public static FragmentMyBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the manual addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBlackListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, with id still holding
    // the ID that was not found.
    missingId: {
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
      AppCompatTextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentMyBlackListBinding((FrameLayout) rootView, lv, swipeRefreshLayout,
          tvNotify);
    }
    // The message carries the full resource name, such as one ending in id/tvNotify when the text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
