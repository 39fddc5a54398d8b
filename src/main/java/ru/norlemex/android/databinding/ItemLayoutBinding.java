/*
 * Holds typed references to the views of the item_layout resource. Either inflate builds the tree
 * and passes its root to bind, or bind is called on a tree that already exists. bind looks up the
 * one required child text view and stores it along with the root. The root LinearLayout is exposed
 * both through getRoot and as vgDone, so both refer to the same object.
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

import ru.norlemex.android.R;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitleDone;

  @NonNull
  public final LinearLayout vgDone;

  private ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitleDone, @NonNull LinearLayout vgDone) {
    this.rootView = rootView;
    this.tvTitleDone = tvTitleDone;
    this.vgDone = vgDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from
    // parent without adding the view. The view is added below only when asked, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the resource id of the lookup in progress, so breaking out of this block lets the
    // code after it name the required view that was absent.
    missingId: {
      id = R.id.tvTitleDone;
      AppCompatTextView tvTitleDone = rootView.findViewById(id);
      if (tvTitleDone == null) {
        break missingId;
      }

      // The root itself serves as vgDone. A root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout vgDone = (LinearLayout) rootView;

      return new ItemLayoutBinding((LinearLayout) rootView, tvTitleDone, vgDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
