/*
 * Gives typed access to the six child views of the layout_send_feedback layout under a ScrollView
 * root. Both inflate methods end in bind, the single-argument one by passing a null parent and no
 * attachment. bind resolves every child by ID, stopping at the first absent one with a
 * NullPointerException that carries that view's resource name; when all six are found it calls the
 * private constructor, which only stores them.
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

public final class LayoutSendFeedbackBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etQuestion;

  @NonNull
  public final AppCompatEditText etSubject;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vgProgress;

  /**
   * Private, so each instance comes from bind with every view already checked for null.
   */
  private LayoutSendFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etQuestion, @NonNull AppCompatEditText etSubject,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout vgProgress) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etQuestion = etQuestion;
    this.etSubject = etSubject;
    this.progressBar = progressBar;
    this.vgProgress = vgProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets LayoutInflater build the root's layout params
    // from parent and still return the root itself.
    View root = inflater.inflate(R.layout.layout_send_feedback, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Because id is updated before each lookup, a missing etName, for example, leaves id equal
      // to R.id.etName when the block is left, and the exception names that view.
      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etQuestion;
      AppCompatEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.etSubject;
      AppCompatEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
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

      // A root that is not a ScrollView fails this cast with ClassCastException rather than the
      // missing-view error.
      return new LayoutSendFeedbackBinding((ScrollView) rootView, etEmail, etName, etQuestion,
          etSubject, progressBar, vgProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
