/*
 * Binds the grid_button layout, a ConstraintLayout root with one required MaterialButton under id
 * tvAddPhoto. inflate builds the tree and bind looks up the button, throwing a
 * NullPointerException with the id's resource name if it is missing.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class GridButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton tvAddPhoto;

  private GridButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton tvAddPhoto) {
    this.rootView = rootView;
    this.tvAddPhoto = tvAddPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_button, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, and its generic return type casts the result to
      // MaterialButton, so a different widget under this id fails with ClassCastException rather
      // than a null.
      id = R.id.tvAddPhoto;
      MaterialButton tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      return new GridButtonBinding((ConstraintLayout) rootView, tvAddPhoto);
    }
    // Reached only when the lookup above found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
