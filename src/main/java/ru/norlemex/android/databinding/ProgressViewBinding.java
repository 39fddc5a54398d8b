/*
 * Binds a progress overlay whose FrameLayout root contains a ProgressBar and a button. inflate
 * builds the layout, optionally attaches it, and passes it to bind. bind finds the button and the
 * bar by id, and exposes the root both through getRoot and as vgProgress.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnHide;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout vgProgress;

  private ProgressViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnHide,
      @NonNull ProgressBar progress, @NonNull FrameLayout vgProgress) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.progress = progress;
    this.vgProgress = vgProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so the inflated root is
    // the view that gets bound.
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnHide;
      AppCompatButton btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself, so vgProgress and getRoot()
      // refer to the same FrameLayout. If the root is not a FrameLayout, this cast throws
      // ClassCastException.
      FrameLayout vgProgress = (FrameLayout) rootView;

      return new ProgressViewBinding((FrameLayout) rootView, btnHide, progress, vgProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
