/*
 * Holds the single text view of a header layout with a FrameLayout root. The inflate overloads
 * create the views and delegate to bind, which finds tvHeaderName below the root and throws if it
 * cannot. A constructed binding therefore always has a non-null tvHeaderName.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListHeaderRegionTownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeaderName;

  private ListHeaderRegionTownBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvHeaderName) {
    this.rootView = rootView;
    this.tvHeaderName = tvHeaderName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderRegionTownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderRegionTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_header_region_town, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderRegionTownBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.tvHeaderName;
      AppCompatTextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException at this cast.
      return new ListHeaderRegionTownBinding((FrameLayout) rootView, tvHeaderName);
    }
    // The numeric id is turned into its resource name so the exception shows something like
    // "<package>:id/tvHeaderName" rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
