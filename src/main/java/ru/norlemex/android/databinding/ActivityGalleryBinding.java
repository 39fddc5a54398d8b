/*
 * Binds the activity_gallery layout, a RelativeLayout root with a GalleryViewPager child found by
 * id. inflate creates the tree and passes it to bind. bind either returns a holder with both views
 * or throws a NullPointerException naming the missing id.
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

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GalleryViewPager viewPagerGallery;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself, which bind needs to cast.
    // Attaching to parent happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path. A successful lookup
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.viewPagerGallery;
      GalleryViewPager viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGallery == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((RelativeLayout) rootView, viewPagerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
