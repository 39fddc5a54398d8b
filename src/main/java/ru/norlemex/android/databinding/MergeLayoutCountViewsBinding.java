/*
 * Binds the single view-count text view of a merge layout. inflate merges the layout into a parent
 * and then calls bind on it, while bind alone works on a parent already holding the text view. The
 * parent serves as the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutCountViewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvCountViews;

  private MergeLayoutCountViewsBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvCountViews) {
    this.rootView = rootView;
    this.tvCountViews = tvCountViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutCountViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the merged text view is attached to parent, which bind then
    // searches.
    inflater.inflate(R.layout.merge_layout_count_views, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutCountViewsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means tvCountViews is absent, and the message
    // names exactly that id.
    missingId: {
      id = R.id.tvCountViews;
      AppCompatTextView tvCountViews = ViewBindings.findChildViewById(rootView, id);
      if (tvCountViews == null) {
        break missingId;
      }

      return new MergeLayoutCountViewsBinding(rootView, tvCountViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
