/*
 * Binds the photos layout: a SwipeRefreshLayout root that holds a RecyclerView, an info text view
 * and a LinearLayout. inflate creates the view and calls bind. bind looks up each child by id,
 * stops at the first one missing and reports its resource name.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentPhotosBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is the same object as rootView. bind casts the root and stores it under both names, so
   * the refresh layout is the root itself, not a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvPhotoInfo;

  @NonNull
  public final LinearLayout vg;

  private FragmentPhotosBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvPhotoInfo,
      @NonNull LinearLayout vg) {
    this.rootView = rootView;
    this.rv = rv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvPhotoInfo = tvPhotoInfo;
    this.vg = vg;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosBinding bind(@NonNull View rootView) {
    // Here id is assigned only on the failing branch, but every break is preceded by an
    // assignment, so id is always set when the lookup block is left.
    int id;
    missingId: {
      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        id = R.id.rv;
        break missingId;
      }

      // Taken from the root instead of searched for, because the child lookup looks only below
      // rootView and never matches the root itself.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      AppCompatTextView tvPhotoInfo = ViewBindings.findChildViewById(rootView, R.id.tvPhotoInfo);
      if (tvPhotoInfo == null) {
        id = R.id.tvPhotoInfo;
        break missingId;
      }

      LinearLayout vg = ViewBindings.findChildViewById(rootView, R.id.vg);
      if (vg == null) {
        id = R.id.vg;
        break missingId;
      }

      return new FragmentPhotosBinding((SwipeRefreshLayout) rootView, rv, swipeRefreshLayout,
          tvPhotoInfo, vg);
    }
    // Only a missing rv, tvPhotoInfo or vg reaches this point. Their id is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
