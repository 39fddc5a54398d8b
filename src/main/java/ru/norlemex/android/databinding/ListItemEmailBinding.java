/*
 * Binds the list_item_email layout: a LinearLayout root holding an email text view and a copy
 * image view. Inflate creates the row and passes it to bind. Bind resolves ivCopy and then tvEmail
 * by id and throws NullPointerException naming the first one absent. Only then does it build the
 * binding through the private constructor.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemEmailBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; not exposed as a public field here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view found by the ivCopy id, looked up before tvEmail.
   */
  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatTextView tvEmail;

  private ListItemEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatTextView tvEmail) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate that uses no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so bind always receives the row root.
    View root = inflater.inflate(R.layout.list_item_email, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ivCopy;
      // If both views are absent, only ivCopy is reported, because the lookup stops at the first
      // null.
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ListItemEmailBinding((LinearLayout) rootView, ivCopy, tvEmail);
    }
    // Turns the failing int id into its package:id/name string so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
