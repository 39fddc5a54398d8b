/*
 * Wraps the fragment_my_phones tree and exposes a floating action button, a list and a refresh
 * layout as final fields. inflate builds the tree and hands the root to bind, which resolves the
 * three IDs in order. The binding is built only when all three are present; otherwise a
 * NullPointerException names the first one missing.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.norlemex.android.R;

/**
 * Binding for fragment_my_phones: the user's phone list and the button that adds a phone.
 */
public final class FragmentMyPhonesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Reached only from bind, so every field is non-null once an instance exists.
   */
  private FragmentMyPhonesBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull ListView lv, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.lv = lv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root itself; attaching is
    // done below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhonesBinding bind(@NonNull View rootView) {
    int id;
    // The button is resolved first, then lv and swipeRefreshLayout; on a null result id still
    // holds the ID that failed.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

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

      // The FrameLayout cast throws ClassCastException if the layout root has another class.
      return new FragmentMyPhonesBinding((FrameLayout) rootView, fab, lv, swipeRefreshLayout);
    }
    // getResourceName maps the failing id to its package:type/entry name, for example one ending
    // in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
