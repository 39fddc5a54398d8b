/*
 * Binds the list_item_delete layout, a LinearLayout root with one name text view. Inflate creates
 * the row and calls bind. Bind looks up tvName by id and throws NullPointerException naming that
 * id if it is absent. On success it returns a binding whose getRoot gives the inflated row.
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

public final class ListItemDeleteBinding implements ViewBinding {
  /**
   * Root of the row, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private ListItemDeleteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row root that bind casts.
    View root = inflater.inflate(R.layout.list_item_delete, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tvName;
      // Only one required view, so a missing tvName is the only way bind reaches the error path.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here; a non-LinearLayout root throws ClassCastException after tvName
      // was found.
      return new ListItemDeleteBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
