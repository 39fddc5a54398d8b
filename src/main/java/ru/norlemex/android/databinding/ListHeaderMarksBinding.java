/*
 * Exposes the ListViewExpanded of a header layout rooted at a LinearLayout. Both inflate overloads
 * create the view tree and pass it to bind, which looks up lvHistoryMarksModels among the root's
 * descendants and throws a NullPointerException naming its id if it is absent. The resulting
 * binding holds the root and that list view as final fields.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ListViewExpanded;

public final class ListHeaderMarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListViewExpanded lvHistoryMarksModels;

  private ListHeaderMarksBinding(@NonNull LinearLayout rootView,
      @NonNull ListViewExpanded lvHistoryMarksModels) {
    this.rootView = rootView;
    this.lvHistoryMarksModels = lvHistoryMarksModels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the optional addView afterwards
    // does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.list_header_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderMarksBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      // With one required child, any failure here always reports lvHistoryMarksModels as the
      // missing id.
      id = R.id.lvHistoryMarksModels;
      ListViewExpanded lvHistoryMarksModels = ViewBindings.findChildViewById(rootView, id);
      if (lvHistoryMarksModels == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type makes this cast throw
      // ClassCastException even though the child was found.
      return new ListHeaderMarksBinding((LinearLayout) rootView, lvHistoryMarksModels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
