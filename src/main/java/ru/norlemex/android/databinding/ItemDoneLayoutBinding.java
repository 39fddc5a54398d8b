/*
 * Binds the item_done_layout layout: a LinearLayout root, also exposed as vgDone, containing a
 * required AppCompatTextView tvTitleDone. bind looks up the text view, then reuses the root for
 * vgDone, and throws a NullPointerException naming tvTitleDone when it is not found.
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

public final class ItemDoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitleDone;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout vgDone;

  private ItemDoneLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ItemDoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_done_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup in bind, so this is the only id the error message can name.
      id = R.id.tvTitleDone;
      AppCompatTextView tvTitleDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDone == null) {
        break missingId;
      }

      // No lookup is needed because vgDone is the root itself.
      LinearLayout vgDone = (LinearLayout) rootView;

      return new ItemDoneLayoutBinding((LinearLayout) rootView, tvTitleDone, vgDone);
    }
    // Resolves the id to its resource name, ending in id/tvTitleDone, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
