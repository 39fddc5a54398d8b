/*
 * Binds the layout_position tree, a LinearLayout root with four CheckedTextView children: front,
 * left, rear and right. inflate builds the tree and passes it to bind. bind resolves the four
 * children by id in that order and throws on the first that is missing. No public field exposes
 * the root, so callers reach it through getRoot.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvFront;

  @NonNull
  public final CheckedTextView ctvLeft;

  @NonNull
  public final CheckedTextView ctvRear;

  @NonNull
  public final CheckedTextView ctvRight;

  private LayoutPositionBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView ctvFront,
      @NonNull CheckedTextView ctvLeft, @NonNull CheckedTextView ctvRear,
      @NonNull CheckedTextView ctvRight) {
    this.rootView = rootView;
    this.ctvFront = ctvFront;
    this.ctvLeft = ctvLeft;
    this.ctvRear = ctvRear;
    this.ctvRight = ctvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so parent only contributes layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPositionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run front, left, rear, right, and id keeps the id of the lookup that failed. For
    // example, with ctvLeft and ctvRight both absent, the break happens at ctvLeft, which becomes
    // the one named in the message.
    missingId: {
      id = R.id.ctvFront;
      CheckedTextView ctvFront = ViewBindings.findChildViewById(rootView, id);
      if (ctvFront == null) {
        break missingId;
      }

      id = R.id.ctvLeft;
      CheckedTextView ctvLeft = ViewBindings.findChildViewById(rootView, id);
      if (ctvLeft == null) {
        break missingId;
      }

      id = R.id.ctvRear;
      CheckedTextView ctvRear = ViewBindings.findChildViewById(rootView, id);
      if (ctvRear == null) {
        break missingId;
      }

      id = R.id.ctvRight;
      CheckedTextView ctvRight = ViewBindings.findChildViewById(rootView, id);
      if (ctvRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeed, so a wrongly
      // typed root surfaces as ClassCastException rather than a missing-view error.
      return new LayoutPositionBinding((LinearLayout) rootView, ctvFront, ctvLeft, ctvRear,
          ctvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
