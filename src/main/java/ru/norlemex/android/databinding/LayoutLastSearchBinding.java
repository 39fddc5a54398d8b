/*
 * Wraps the layout_last_search view tree and keeps typed references to its children, so callers do
 * not repeat lookups. Both inflate overloads build the tree and hand it to bind, which finds each
 * required child by id and throws if one is absent. bind can also be called on a view that was
 * inflated elsewhere. The root LinearLayout is exposed twice, through getRoot and as vgLastSearch.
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
import ru.norlemex.android.uicomponents.RecyclerViewExpanded;

public final class LayoutLastSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerViewExpanded rvSearch;

  @NonNull
  public final AppCompatTextView tvTitleHeader;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout vgLastSearch;

  private LayoutLastSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewExpanded rvSearch, @NonNull AppCompatTextView tvTitleHeader,
      @NonNull LinearLayout vgLastSearch) {
    this.rootView = rootView;
    this.rvSearch = rvSearch;
    this.tvTitleHeader = tvTitleHeader;
    this.vgLastSearch = vgLastSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that parent only supplies layout parameters;
    // attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_last_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLastSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this block early keeps id pointing at
    // the first view that was not found, and the code after the block turns it into the exception
    // message.
    missingId: {
      id = R.id.rvSearch;
      RecyclerViewExpanded rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleHeader;
      AppCompatTextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      LinearLayout vgLastSearch = (LinearLayout) rootView;

      return new LayoutLastSearchBinding((LinearLayout) rootView, rvSearch, tvTitleHeader,
          vgLastSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
