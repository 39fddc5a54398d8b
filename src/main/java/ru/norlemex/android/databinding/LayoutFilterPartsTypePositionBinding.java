/*
 * Binds the layout_filter_parts_type_position layout, whose root is a RelativeLayout, to typed
 * fields for the LinearLayout ll1 and the text views tvType and tvPosition. inflate produces the
 * root and passes it to bind, which looks up each child and fails on the first one missing.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterPartsTypePositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Not looked up by id: bind stores the cast root here, so vgTypePosition and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vgTypePosition;

  private LayoutFilterPartsTypePositionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ll1, @NonNull AppCompatTextView tvPosition,
      @NonNull AppCompatTextView tvType, @NonNull RelativeLayout vgTypePosition) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tvPosition = tvPosition;
    this.tvType = tvType;
    this.vgTypePosition = vgTypePosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPartsTypePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPartsTypePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added by addView below rather than by the inflater,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_filter_parts_type_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPartsTypePositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // If ll1 and tvPosition are found but tvType is absent, id holds R.id.tvType at the break
      // and the message names that id.
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the three lookups. Any other root type fails here
      // with ClassCastException.
      RelativeLayout vgTypePosition = (RelativeLayout) rootView;

      return new LayoutFilterPartsTypePositionBinding((RelativeLayout) rootView, ll1, tvPosition,
          tvType, vgTypePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
