/*
 * Binds the header_fragment_filter layout, a LinearLayout root exposed again as vgFilter, with a
 * required FrameLayout child fragmentFilter. bind looks up the child first and only then casts the
 * root, throwing a NullPointerException with the child's resource name if it is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class HeaderFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentFilter;

  @NonNull
  public final LinearLayout vgFilter;

  private HeaderFragmentFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentFilter, @NonNull LinearLayout vgFilter) {
    this.rootView = rootView;
    this.fragmentFilter = fragmentFilter;
    this.vgFilter = vgFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_fragment_filter, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; its FrameLayout type is enforced by the generic cast of the
      // lookup result.
      id = R.id.fragmentFilter;
      FrameLayout fragmentFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFilter == null) {
        break missingId;
      }

      // Unlike the lookup above, vgFilter is the root itself, so it can never be missing; rootView
      // and vgFilter are the same object.
      LinearLayout vgFilter = (LinearLayout) rootView;

      return new HeaderFragmentFilterBinding((LinearLayout) rootView, fragmentFilter, vgFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
