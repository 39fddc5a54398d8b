/*
 * Binds layout_filter_pts_write_off: a LinearLayout root, the RadioGroup rgWriteOff and its rbAny,
 * rbWith and rbWithout buttons. Callers go through inflate or bind. inflate only inflates the
 * layout, optionally attaches it, and hands the root to bind, which owns all the id checks. A
 * successful return guarantees that all four views exist under the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterPtsWriteOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAny;

  @NonNull
  public final RadioButton rbWith;

  @NonNull
  public final RadioButton rbWithout;

  @NonNull
  public final RadioGroup rgWriteOff;

  /**
   * Private, so the only instances are ones that bind has validated.
   */
  private LayoutFilterPtsWriteOffBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbAny,
      @NonNull RadioButton rbWith, @NonNull RadioButton rbWithout, @NonNull RadioGroup rgWriteOff) {
    this.rootView = rootView;
    this.rbAny = rbAny;
    this.rbWith = rbWith;
    this.rbWithout = rbWithout;
    this.rgWriteOff = rgWriteOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPtsWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPtsWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below through addView, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_filter_pts_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPtsWriteOffBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView and is checked before the next one starts. Whichever
    // fails first leaves its id in id, in the order rbAny, rbWith, rbWithout, rgWriteOff.
    missingId: {
      id = R.id.rbAny;
      RadioButton rbAny = ViewBindings.findChildViewById(rootView, id);
      if (rbAny == null) {
        break missingId;
      }

      id = R.id.rbWith;
      RadioButton rbWith = ViewBindings.findChildViewById(rootView, id);
      if (rbWith == null) {
        break missingId;
      }

      id = R.id.rbWithout;
      RadioButton rbWithout = ViewBindings.findChildViewById(rootView, id);
      if (rbWithout == null) {
        break missingId;
      }

      id = R.id.rgWriteOff;
      RadioGroup rgWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (rgWriteOff == null) {
        break missingId;
      }

      // This runs only after all four lookups have succeeded. A non-LinearLayout root throws
      // ClassCastException at the cast.
      return new LayoutFilterPtsWriteOffBinding((LinearLayout) rootView, rbAny, rbWith, rbWithout,
          rgWriteOff);
    }
    // Builds the message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
