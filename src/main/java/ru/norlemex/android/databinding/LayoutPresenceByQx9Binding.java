/*
 * Binds the layout_presence_by_qx9 tree, a FrameLayout root holding a single text view. inflate
 * builds the tree and calls bind. bind requires tvPresenceByQX9 to be present and otherwise throws
 * with its resource name. The root is exposed both by getRoot and as a public field.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutPresenceByQx9Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvPresenceByQX9;

  /**
   * Holds the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout vgPresenceByQX9;

  private LayoutPresenceByQx9Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvPresenceByQX9, @NonNull FrameLayout vgPresenceByQX9) {
    this.rootView = rootView;
    this.tvPresenceByQX9 = tvPresenceByQX9;
    this.vgPresenceByQX9 = vgPresenceByQX9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPresenceByQx9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPresenceByQx9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set layout params; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_presence_by_qx9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPresenceByQx9Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break can only come from tvPresenceByQX9, and id still names it
    // for the exception below.
    missingId: {
      id = R.id.tvPresenceByQX9;
      AppCompatTextView tvPresenceByQX9 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceByQX9 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a FrameLayout.
      FrameLayout vgPresenceByQX9 = (FrameLayout) rootView;

      return new LayoutPresenceByQx9Binding((FrameLayout) rootView, tvPresenceByQX9,
          vgPresenceByQX9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
