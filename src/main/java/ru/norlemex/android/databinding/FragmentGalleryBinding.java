/*
 * Binds a layout whose root is a RelativeLayout to its one required child, a GalleryViewPager.
 * `inflate` builds the view tree and hands the root to `bind`. `bind` finds the pager by id and
 * passes it and the cast root to the private constructor, or throws a NullPointerException naming
 * the id if the pager is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.GalleryViewPager;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once constructed, because `bind` throws before construction if the pager is
   * missing.
   */
  @NonNull
  public final GalleryViewPager viewPagerGallery;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull GalleryViewPager viewPagerGallery) {
    this.rootView = rootView;
    this.viewPagerGallery = viewPagerGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // With `attachToParent` true, `parent` must be non-null or `addView` throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.viewPagerGallery;
      // Searches beneath `rootView` for the id. A view of another class under this id fails with
      // ClassCastException at this assignment rather than reaching the missing-view path.
      GalleryViewPager viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentGalleryBinding((RelativeLayout) rootView, viewPagerGallery);
    }
    // `id` can only be `R.id.viewPagerGallery` here, so the message reads like
    // "ru.norlemex.android:id/viewPagerGallery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
