/*
 * Binds the condition text view of a merge layout to a typed field. inflate attaches the layout's
 * children to a parent and then binds that parent, and bind can also be used on a parent that
 * already contains the view. The parent itself is returned by getRoot.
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

public final class MergeLayoutDetailConditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvCondition;

  private MergeLayoutDetailConditionBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvCondition) {
    this.rootView = rootView;
    this.tvCondition = tvCondition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutDetailConditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating because merge content has nowhere to go without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_detail_condition, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutDetailConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCondition;
      AppCompatTextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      return new MergeLayoutDetailConditionBinding(rootView, tvCondition);
    }
    // Only reached when tvCondition was not found; its numeric id is turned into a resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
