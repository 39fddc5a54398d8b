/*
 * Holds direct references to the views of the fragment_subscriptions layout: a button, a ListView,
 * a SwipeRefreshLayout and a text view. inflate inflates the layout and passes the root to bind;
 * bind can also be called on an existing root. bind checks the four children in a fixed order and
 * throws with the first missing id's resource name if any is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot. The cast in bind makes a non-FrameLayout root fail
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvBlank;

  private FragmentSubscriptionsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ListView lv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvBlank) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.lv = lv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBlank = tvBlank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is attached to only when attachToParent
   * is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if btnLogin and lv are found but swipeRefreshLayout is not, id is
    // R.id.swipeRefreshLayout at the break and tvBlank is never looked up.
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.tvBlank;
      AppCompatTextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so none of the fields is null.
      return new FragmentSubscriptionsBinding((FrameLayout) rootView, btnLogin, lv,
          swipeRefreshLayout, tvBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
