/*
 * Binds the list_item_ad_part_car_oem_producer_title resource, whose root is a ConstraintLayout.
 * inflate creates the tree and calls bind. bind requires the text views tvSubTitle and tvTitle
 * under that root and stores them with the root, which is also exposed as vgTitle. Any missing
 * child stops binding with a NullPointerException naming it.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class ListItemAdPartCarOemProducerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgTitle;

  /**
   * Private, so callers obtain instances only through inflate or bind, whose checks guarantee
   * non-null fields.
   */
  private ListItemAdPartCarOemProducerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout vgTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vgTitle = vgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdPartCarOemProducerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdPartCarOemProducerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, while the attachment happens only through addView below.
    // That call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_ad_part_car_oem_producer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdPartCarOemProducerTitleBinding bind(@NonNull View rootView) {
    int id;
    // tvSubTitle is looked up before tvTitle. If only tvTitle is missing, id is R.id.tvTitle when
    // the block is left, and the message names it.
    missingId: {
      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The title container is the root view itself, cast once more under the vgTitle name.
      ConstraintLayout vgTitle = (ConstraintLayout) rootView;

      return new ListItemAdPartCarOemProducerTitleBinding((ConstraintLayout) rootView, tvSubTitle,
          tvTitle, vgTitle);
    }
    // Reached only by a break from the block above, since the successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
