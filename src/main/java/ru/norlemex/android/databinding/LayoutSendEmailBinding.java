/*
 * Gives typed access to the five child views of the layout_send_email layout, whose root is a
 * ScrollView. The one-argument inflate forwards to the three-argument one, which inflates the
 * layout and passes its root to bind; bind finds each child by ID and builds the object through
 * the private constructor, or throws a NullPointerException naming the first child it could not
 * find.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutSendEmailBinding implements ViewBinding {
  /**
   * The ScrollView root, returned by getRoot; unlike the child fields it is private and reached
   * only through that method.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etInfo;

  @NonNull
  public final AppCompatEditText etQuestion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vgProgress;

  private LayoutSendEmailBinding(@NonNull ScrollView rootView, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etInfo, @NonNull AppCompatEditText etQuestion,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout vgProgress) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etInfo = etInfo;
    this.etQuestion = etQuestion;
    this.progressBar = progressBar;
    this.vgProgress = vgProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_send_email, parent, false);
    // Adding the view after inflating keeps the returned binding rooted at the inflated view;
    // parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order etEmail, etInfo, etQuestion, progressBar, vgProgress, so when
      // several are absent the message names the earliest.
      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etInfo;
      AppCompatEditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.etQuestion;
      AppCompatEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      LinearLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException.
      return new LayoutSendEmailBinding((ScrollView) rootView, etEmail, etInfo, etQuestion,
          progressBar, vgProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
