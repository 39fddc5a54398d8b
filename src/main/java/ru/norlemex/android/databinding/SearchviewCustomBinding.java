/*
 * Binds a search layout whose LinearLayout root contains one AppCompatEditText. inflate creates
 * the layout with parent's layout params, adds it to parent only when asked, and binds the new
 * root. bind finds the edit text by id and throws a NullPointerException naming the id if it is
 * absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class SearchviewCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText svEdit;

  private SearchviewCustomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText svEdit) {
    this.rootView = rootView;
    this.svEdit = svEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchviewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchviewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflated root is returned; the conditional addView
    // below then attaches it if requested.
    View root = inflater.inflate(R.layout.searchview_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchviewCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svEdit;
      AppCompatEditText svEdit = ViewBindings.findChildViewById(rootView, id);
      if (svEdit == null) {
        break missingId;
      }

      // The binding's root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new SearchviewCustomBinding((LinearLayout) rootView, svEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
