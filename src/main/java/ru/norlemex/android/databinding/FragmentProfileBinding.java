/*
 * Binds the profile layout under a FrameLayout root: two ViewStubs, a ScrollView, a
 * SwipeRefreshLayout and four text views. Either inflate overload creates the layout and passes it
 * to bind. bind checks the eight children in a fixed order and builds the binding only when all
 * are found. The stub fields hold the ViewStub objects themselves. Once a stub is inflated it
 * removes itself from the tree, so the field then no longer points at displayed content.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A placeholder, not the content it later inflates. The caller decides which of the two stubs to
   * inflate.
   */
  @NonNull
  public final ViewStub llAuthorizedViewStub;

  @NonNull
  public final ViewStub llNonAuthorizedViewStub;

  @NonNull
  public final ScrollView sv;

  /**
   * Unlike layouts whose root is the refresh layout, this one is a child found by id under the
   * FrameLayout root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvRefillBalance;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub llAuthorizedViewStub, @NonNull ViewStub llNonAuthorizedViewStub,
      @NonNull ScrollView sv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvAppVersion, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvRate, @NonNull AppCompatTextView tvRefillBalance) {
    this.rootView = rootView;
    this.llAuthorizedViewStub = llAuthorizedViewStub;
    this.llNonAuthorizedViewStub = llNonAuthorizedViewStub;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvFeedback = tvFeedback;
    this.tvRate = tvRate;
    this.tvRefillBalance = tvRefillBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The eight lookups run in declaration order and id always holds the one in progress. If sv is
    // absent, for example, the search stops there, and swipeRefreshLayout and the four text views
    // are never looked up.
    int id;
    missingId: {
      id = R.id.llAuthorizedViewStub;
      // Found by id like any other view, so bind expects the stubs to be present, which holds only
      // before they are inflated.
      ViewStub llAuthorizedViewStub = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizedViewStub == null) {
        break missingId;
      }

      id = R.id.llNonAuthorizedViewStub;
      ViewStub llNonAuthorizedViewStub = ViewBindings.findChildViewById(rootView, id);
      if (llNonAuthorizedViewStub == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvRate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRefillBalance;
      AppCompatTextView tvRefillBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillBalance == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException after
      // every child was found.
      return new FragmentProfileBinding((FrameLayout) rootView, llAuthorizedViewStub,
          llNonAuthorizedViewStub, sv, swipeRefreshLayout, tvAppVersion, tvFeedback, tvRate,
          tvRefillBalance);
    }
    // Converts the failing id into its resource name, so the exception shows which view is missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
