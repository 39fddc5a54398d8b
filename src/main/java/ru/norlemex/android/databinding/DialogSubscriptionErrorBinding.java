/*
 * Wraps the dialog_subscription_error layout, a LinearLayout root containing one required tvTitle
 * text view, so callers read that view by field. Every path, whether inflate or a direct bind on
 * an existing view, goes through the single tvTitle lookup. Because the constructor is private, no
 * holder exists without that view.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogSubscriptionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSubscriptionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the addView below does, and a
    // null parent would make that call throw.
    View root = inflater.inflate(R.layout.dialog_subscription_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires dialog_subscription_error to have a LinearLayout root; other root types
      // throw ClassCastException.
      return new DialogSubscriptionErrorBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
