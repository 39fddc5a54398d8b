/*
 * Binds the list_item_category layout, whose FrameLayout root holds a LinearLayout and the section
 * name and info texts. Inflate creates the row and hands it to bind. Bind casts the root, resolves
 * the three children by id, and throws NullPointerException naming the first that is absent. In
 * the returned binding, fl and getRoot both refer to the inflated root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class ListItemCategoryBinding implements ViewBinding {
  /**
   * Backs getRoot; bind also stores this same FrameLayout in fl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fl;

  /**
   * The LinearLayout child found by id under the root, separate from the root itself.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView tvSectionInfo;

  @NonNull
  public final AppCompatTextView tvSectionName;

  private ListItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull LinearLayout ll, @NonNull AppCompatTextView tvSectionInfo,
      @NonNull AppCompatTextView tvSectionName) {
    this.rootView = rootView;
    this.fl = fl;
    this.ll = ll;
    this.tvSectionInfo = tvSectionInfo;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the FrameLayout row root, not the parent.
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // fl is the root itself, cast rather than looked up; a non-FrameLayout root throws
      // ClassCastException.
      FrameLayout fl = (FrameLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvSectionInfo;
      AppCompatTextView tvSectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionInfo == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      AppCompatTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new ListItemCategoryBinding((FrameLayout) rootView, fl, ll, tvSectionInfo,
          tvSectionName);
    }
    // Reports only the first absent child in the order ll, tvSectionInfo, tvSectionName, using its
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
