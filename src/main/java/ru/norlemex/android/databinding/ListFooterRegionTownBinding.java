/*
 * Holds the single text view of a footer layout with a FrameLayout root. The inflate overloads
 * build the view tree and hand it to bind, which finds tvFooterName below the root and throws if
 * it is missing. A binding is only ever created by bind, so its field is never null.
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

public final class ListFooterRegionTownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvFooterName;

  private ListFooterRegionTownBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvFooterName) {
    this.rootView = rootView;
    this.tvFooterName = tvFooterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterRegionTownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterRegionTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params; if
    // attachToParent is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_footer_region_town, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterRegionTownBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.tvFooterName;
      AppCompatTextView tvFooterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterName == null) {
        break missingId;
      }

      return new ListFooterRegionTownBinding((FrameLayout) rootView, tvFooterName);
    }
    // getResourceName turns the numeric id into its full resource name, so the text reads like
    // "Missing required view with ID: <package>:id/tvFooterName" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
