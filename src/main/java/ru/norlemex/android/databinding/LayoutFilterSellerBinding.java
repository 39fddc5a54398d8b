/*
 * Binds layout_filter_seller, whose root is a PaddingTextInputLayout that wraps one
 * TextInputEditText. The root is also exposed as tilSeller, so that field and getRoot return the
 * same object. inflate creates the tree and hands it to bind, which finds the edit text or throws.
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

public final class LayoutFilterSellerBinding implements ViewBinding {
  @NonNull
  private final PaddingTextInputLayout rootView;

  /**
   * Found below the root by id. If it is missing, bind throws a NullPointerException with the
   * resource name in the message.
   */
  @NonNull
  public final TextInputEditText etSellerName;

  @NonNull
  public final PaddingTextInputLayout tilSeller;

  /**
   * Private; bind passes rootView both as the root and as tilSeller.
   */
  private LayoutFilterSellerBinding(@NonNull PaddingTextInputLayout rootView,
      @NonNull TextInputEditText etSellerName, @NonNull PaddingTextInputLayout tilSeller) {
    this.rootView = rootView;
    this.etSellerName = etSellerName;
    this.tilSeller = tilSeller;
  }

  @Override
  @NonNull
  public PaddingTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout params. The addView below attaches the
    // root, and a true attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.layout_filter_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSellerBinding bind(@NonNull View rootView) {
    // The only lookup. The id is reused directly in the message, so no labeled block is needed.
    TextInputEditText etSellerName = ViewBindings.findChildViewById(rootView, R.id.etSellerName);
    if (etSellerName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.etSellerName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast succeeds only if the layout's root really is a PaddingTextInputLayout.
    // Otherwise it throws ClassCastException.
    PaddingTextInputLayout tilSeller = (PaddingTextInputLayout) rootView;

    return new LayoutFilterSellerBinding((PaddingTextInputLayout) rootView, etSellerName, tilSeller);
  }
}
