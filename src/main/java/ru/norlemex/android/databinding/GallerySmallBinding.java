/*
 * Holds typed references to the small gallery layout: a FrameLayout root containing one
 * ScreenWidthImageView. inflate inflates unattached, optionally adds the root to the given parent,
 * and passes it to bind.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ScreenWidthImageView;

public final class GallerySmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScreenWidthImageView photoView;

  private GallerySmallBinding(@NonNull FrameLayout rootView,
      @NonNull ScreenWidthImageView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than the parent; the root is attached
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoView;
      // The found view is assigned straight to ScreenWidthImageView, so a view with this ID of
      // another class fails with ClassCastException.
      ScreenWidthImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new GallerySmallBinding((FrameLayout) rootView, photoView);
    }
    // Reached only when photoView is absent; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
