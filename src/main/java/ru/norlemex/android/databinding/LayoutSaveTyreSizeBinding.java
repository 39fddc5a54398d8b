/*
 * Binds a layout whose root is a PaddingTextInputLayout holding one TextInputEditText, giving
 * callers typed references instead of repeated lookups. Either inflate overload builds the tree
 * from R.layout.layout_save_tyre_size and hands it to bind. bind checks that the edit text exists
 * and wraps both views in a new instance. The root and tilTyreSize are the same object, so bind
 * needs a root of exactly that type.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutSaveTyreSizeBinding implements ViewBinding {
  @NonNull
  private final PaddingTextInputLayout rootView;

  @NonNull
  public final TextInputEditText etTyreSize;

  @NonNull
  public final PaddingTextInputLayout tilTyreSize;

  private LayoutSaveTyreSizeBinding(@NonNull final PaddingTextInputLayout rootView,
      @NonNull final TextInputEditText etTyreSize,
      @NonNull final PaddingTextInputLayout tilTyreSize) {
    this.rootView = rootView;
    this.etTyreSize = etTyreSize;
    this.tilTyreSize = tilTyreSize;
  }

  @Override
  @NonNull
  public PaddingTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveTyreSizeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveTyreSizeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets attachToParent false so that parent only supplies layout parameters, and
    // attaching is done by hand below; passing true with a null parent throws NullPointerException
    // at addView.
    final View root = inflater.inflate(R.layout.layout_save_tyre_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveTyreSizeBinding bind(@NonNull final View rootView) {
    final TextInputEditText etTyreSize = ViewBindings.findChildViewById(rootView, R.id.etTyreSize);
    if (etTyreSize == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.etTyreSize);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is done for the root, only a cast, so a root of another type throws
    // ClassCastException.
    final PaddingTextInputLayout tilTyreSize = (PaddingTextInputLayout) rootView;

    return new LayoutSaveTyreSizeBinding((PaddingTextInputLayout) rootView, etTyreSize, tilTyreSize
    );
  }
}
