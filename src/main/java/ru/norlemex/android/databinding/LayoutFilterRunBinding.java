/*
 * Binds layout_filter_run: a ConstraintLayout root with a title, a Barrier, and two
 * PaddingTextInputLayouts wrapping the "from" and "to" TextInputEditTexts. The root is also
 * exposed as vgRun. inflate creates the tree, attaches it if asked, and always finishes in bind.
 * bind looks up six children in a fixed order and fails on the first one it cannot find.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterRunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constraint Barrier is held like any other view. It is found by id and must be present in
   * the layout, or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputEditText etRunFrom;

  @NonNull
  public final TextInputEditText etRunTo;

  /**
   * The layouts that wrap etRunFrom and etRunTo. Both are looked up separately from their edit
   * texts, so each of the two must carry its own id.
   */
  @NonNull
  public final PaddingTextInputLayout tilRunFrom;

  @NonNull
  public final PaddingTextInputLayout tilRunTo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This is the root itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgRun;

  /**
   * Private. bind supplies every argument after a null check, and passes rootView both as the root
   * and as vgRun.
   */
  private LayoutFilterRunBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextInputEditText etRunFrom, @NonNull TextInputEditText etRunTo,
      @NonNull PaddingTextInputLayout tilRunFrom, @NonNull PaddingTextInputLayout tilRunTo,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vgRun) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.etRunFrom = etRunFrom;
    this.etRunTo = etRunTo;
    this.tilRunFrom = tilRunFrom;
    this.tilRunTo = tilRunTo;
    this.tvTitle = tvTitle;
    this.vgRun = vgRun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attach is false. Attaching is done by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterRunBinding bind(@NonNull View rootView) {
    int id;
    // The order is barrier, etRunFrom, etRunTo, tilRunFrom, tilRunTo, tvTitle. Each id is stored
    // before its lookup, so if tilRunTo is absent, id holds R.id.tilRunTo and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.etRunFrom;
      TextInputEditText etRunFrom = ViewBindings.findChildViewById(rootView, id);
      if (etRunFrom == null) {
        break missingId;
      }

      id = R.id.etRunTo;
      TextInputEditText etRunTo = ViewBindings.findChildViewById(rootView, id);
      if (etRunTo == null) {
        break missingId;
      }

      id = R.id.tilRunFrom;
      PaddingTextInputLayout tilRunFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilRunFrom == null) {
        break missingId;
      }

      id = R.id.tilRunTo;
      PaddingTextInputLayout tilRunTo = ViewBindings.findChildViewById(rootView, id);
      if (tilRunTo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A cast of the root, not a search. A root of another type throws ClassCastException here.
      ConstraintLayout vgRun = (ConstraintLayout) rootView;

      // Reached only when all six children were found.
      return new LayoutFilterRunBinding((ConstraintLayout) rootView, barrier, etRunFrom, etRunTo,
          tilRunFrom, tilRunTo, tvTitle, vgRun);
    }
    // Only a break leads here. The resource name of the id that failed goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
